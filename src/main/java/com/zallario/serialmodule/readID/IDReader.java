/*
 * Drives a serial card reader over USB through the CH34x UART driver and hands each card-data
 * reply to a subclass. The constructor sets up the driver, asks for USB permission, and opens and
 * initialises the UART. Only if that succeeds does it start a background thread. That thread loops
 * while isOpen is true. It writes a find command and reads the reply; if the reply matches, it
 * writes a select command and then a read command, and passes the bytes it reads to parseIdData.
 * Replies are checked by turning them into lowercase, space-separated hex text and searching it
 * for fixed reply strings.
 */
package com.zallario.serialmodule.readID;

import android.content.Context;
import android.hardware.usb.UsbManager;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

import com.zallario.commonlib.utils.LogUtil;

/**
 * Subclasses supply parseIdData, which is called from the reader thread rather than from the
 * thread that built the object.
 */
public abstract class IDReader {
    private static final String TAG = IDReader.class.getSimpleName();
    /**
     * Set true only after UartInit succeeds. The reader thread checks it at the top of each cycle
     * and leaves its loop when it is false.
     */
    private boolean isOpen = false;
    /**
     * Static, so every IDReader instance shares it, and each new instance replaces it with a fresh
     * driver.
     */
    private static CH34xUARTDriver ch34xUARTDriver;
    private static final String ACTION_USB_PERMISSION =
            "cn.wch.wchusbdriver.USB_PERMISSION";

    protected ReadIDThread mReadIDThread;

    private int retval;
    private String strRec;

    /**
     * Matched as a substring of the hex text of a reply, so it must keep the lowercase,
     * single-space form that toHexString produces.
     */
    private static final String FIND_SUCCESS = "aa aa aa 96 69 00 08 00 00 9f 00 00 00 00 97";//找寻到证件
    private static final String SELECT_SUCCESS = "aa aa aa 96 69 00 0c 00 00 90 00 00 00 00 00 00 00 00 9c";//证件选择成功

    /**
     * Outgoing commands, each sent whole using its array length. Each cycle sends them in the
     * order find, select, read.
     */
    byte[] find_ID_card = new byte[]{-86, -86, -86, -106, 105, 0, 3, 32, 1, 34};//寻第一卡
    byte[] select_ID_card = new byte[]{-86, -86, -86, -106, 105, 0, 3, 32, 2, 33};//选第一卡
    byte[] read_ID_card = new byte[]{-86, -86, -86, -106, 105, 0, 3, 48, 1, 50};//读卡

    protected IDReader(Context context) {

        initIDReader(context);
    }

    /**
     * Returns the driver's result unchanged. The thread treats a negative result as a failed
     * write.
     */
    private int writeData(byte[] buffer, int length) {
        return ch34xUARTDriver.WriteData(buffer, length);
    }

    /**
     * A count of zero or less makes toHexString return an empty string, so no success pattern can
     * match it.
     */
    private int readData(byte[] buffer, int length) {
        return ch34xUARTDriver.ReadData(buffer, length);
    }

    private void delay(int ms) {
        try {
            // An interrupt is only printed and swallowed, so the calling thread carries on after
            // it.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 清空数组数据
     */
    private void clearBuffer(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    private void initIDReader(Context activity) {
        ch34xUARTDriver =
                new CH34xUARTDriver(
                        (UsbManager) activity.getSystemService(Context.USB_SERVICE),
                        activity, ACTION_USB_PERMISSION);

        // Without USB host support the method returns before isOpen is set, so no reader thread is
        // started.
        if (ch34xUARTDriver.UsbFeatureSupported()) {// 判断系统是否支持USB HOST
            LogUtil.i(TAG, "initIDReader>>设备支持USB HOST");
        } else {
            LogUtil.i(TAG, "initIDReader>>设备不支持USB HOST");
            return;
        }

        // A permission result other than 0 or -2 is not logged, and the method goes on to open the
        // device either way.
        if (!ch34xUARTDriver.isConnected()) {
            int retval = ch34xUARTDriver.ResumeUsbPermission();
            if (retval == 0) {
                LogUtil.i(TAG, "initIDReader>>获取权限成功");
            } else if (retval == -2) {
                LogUtil.i(TAG, "initIDReader>>获取权限失败");
            }
        }

        if (!isOpen) {
            // This result is stored in the retval field, unlike the local retval above.
            retval = ch34xUARTDriver.ResumeUsbList();
            if (retval == -1) {
                LogUtil.i(TAG, "initIDReader>>打开身份证读卡器失败");
                ch34xUARTDriver.CloseDevice();
            } else if (retval == 0) {
                // If UART setup fails, isOpen stays false and the thread is never started.
                if (!ch34xUARTDriver.UartInit()) {
                    LogUtil.i(TAG, "initIDReader>>身份证读卡器初始化失败");
                    return;
                }

                LogUtil.i(TAG, "initIDReader>>身份证读卡器初始化成功");
                isOpen = true;

                stardReadIDThread();

            } else {
                LogUtil.i(TAG, "initIDReader>>打开身份证读卡器失败retval:" + retval);
            }
        }
    }

    /**
     * Creates the thread on the first call and reuses the same object on later calls.
     */
    public void stardReadIDThread() {
        if (mReadIDThread == null) {
            mReadIDThread = new ReadIDThread();
        }
        mReadIDThread.start();
    }

    protected abstract void parseIdData(byte[] buffer, int length);

    /**
     * The length fields belong to this thread and are reset at the start of each cycle. One read
     * can return at most the 1500 bytes of the buffer.
     */
    private class ReadIDThread extends Thread {
        int find_length = 0;
        int select_length = 0;
        int read_length = 0;
        byte[] buffer = new byte[1500];

        @Override
        public void run() {
            super.run();

            while (true) {
                find_length = 0;
                select_length = 0;
                read_length = 0;

                if (!isOpen) {
                    break;
                }

                // A failed write waits 1500 ms and then starts the whole cycle again.
                if (writeData(find_ID_card, find_ID_card.length) < 0) {
                    LogUtil.i(TAG, "ReadIDThread>身份证>找卡失败");
                    delay(1500);
                } else {
                    delay(100);
                    // Zeroing first means bytes past the new length are 0 rather than left over
                    // from an earlier, longer reply.
                    clearBuffer(buffer);
                    find_length = readData(buffer, 1500);
                    // A reply longer than 300 bytes is handed straight to parseIdData as card
                    // data, skipping the select and read steps.
                    if (find_length > 300) {
                        strRec = toHexString(buffer, find_length);
                        LogUtil.i(TAG, "ReadIDThread>>读取到身份证信息>>find_length:" + find_length + " 数据：" + strRec);

                        parseIdData(buffer, find_length);
                        delay(200);
                    } else {
                        // A shorter reply moves on only if it contains the find-success pattern.
                        // Otherwise the buffer is cleared and the loop retries after 200 ms.
                        if (toHexString(buffer, find_length).contains(FIND_SUCCESS)) {
                            LogUtil.i(TAG, "ReadIDThread>>找到身份证");

                            delay(100);
                            if (writeData(select_ID_card, select_ID_card.length) < 0) {
                                LogUtil.i(TAG, "ReadIDThread>身份证>选卡失败");
                                // continue skips the remaining steps and begins a new cycle with a
                                // find command.
                                continue;
                            }

                            delay(100);
                            clearBuffer(buffer);
                            select_length = readData(buffer, buffer.length);
                            LogUtil.i(TAG, "ReadIDThread>>身份证>>select_length:" + select_length + " select data>>" + toHexString(buffer, select_length));
                            if (toHexString(buffer, select_length).contains(SELECT_SUCCESS)) {
                                LogUtil.i(TAG, "ReadIDThread>>选到身份证");

                                clearBuffer(buffer);
                                if (writeData(read_ID_card, read_ID_card.length) < 0) {
                                    LogUtil.i(TAG, "ReadIDThread>身份证>读取身份证数据失败");
                                    continue;
                                }

                                delay(100);
                                // The buffer was already cleared before the read command was
                                // written.
                                read_length = readData(buffer, buffer.length);
                                if (read_length > 0) {
                                    strRec = toHexString(buffer, read_length);
                                    LogUtil.i(TAG, "ReadIDThread>身份证>length:" + read_length + " 数据strRec:" + strRec);
                                    parseIdData(buffer, read_length);
                                }

                                delay(100);
                                LogUtil.i(TAG, "readThread>身份证>读取数据");
                                // These two extra reads overwrite read_length, but their bytes are
                                // never passed to parseIdData. The next cycle clears the buffer
                                // before it reads again.
                                read_length = readData(buffer, buffer.length);

                                delay(100);
                                read_length = readData(buffer, buffer.length);

                                delay(400);
                            } else {
                                LogUtil.i(TAG, "ReadIDThread>>未选到身份证");
                                clearBuffer(buffer);
                                delay(500);
                            }
                        } else {
                            clearBuffer(buffer);

                            delay(200);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: the bytes {5, -86} give "05 aa". 5 lies in 0..15 and gets a leading "0"; -86 & 0xFF
     * is 170, which prints as "aa". Every byte becomes two digits, and a length of zero or less
     * gives "".
     */
    private String toHexString(byte[] b, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (b[i] <= 0x0F && b[i] >= 0x00) {
                sb.append("0");
                sb.append(Integer.toHexString(b[i] & 0xFF) + " ");
            } else
                sb.append(Integer.toHexString(b[i] & 0xFF) + " ");
        }
        return sb.toString().trim().toLowerCase();
    }
}
