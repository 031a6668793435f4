/*
 * Reads a serial port on its own thread, turns raw reads into whole frames and hands each frame to
 * a listener. run() opens the port, then loops: it blocks on a 128-byte read, passes the chunk to
 * handleContinuousData and pauses 200 ms. Reads starting with 0xBD are unit frames, assembled by
 * handleUnitProtocol from the length in byte 1. Other frames run from 0xFA to 0x00 0xFB and may
 * arrive in two reads. A finished frame goes to the listener on a pool thread, and that task also
 * clears the assembly flags. WriteToMcu writes nothing until run() has opened the port, and
 * setReadThreadInterapt(false) ends the loop and closes the port.
 */
package com.zallario.serialmodule.bluetooth;

import android.os.SystemClock;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lz.protocol.util.ByteUtil;
import lz.terminal.serialPort.SerialPort;

public class SerialThread extends Thread {
    private static final String TAG = SerialThread.class.getSimpleName();

    private InputStream mInputStream;
    private FileOutputStream mOutputStream;

    /**
     * True keeps the read loop running; passing true to the setter only sets the flag, while false
     * also closes the streams and port.
     */
    private boolean IsReadThreadInterapt; // 停止接收数据线程的标识位


    private SerialDataListenner serialDataListenner;

    private SerialPort serialPort;

    private final String serialPath;
    private final int baudrate;
    /**
     * Static, so the stored head of a split 0xFA frame is shared by every instance of this class.
     */
    public static byte[] bytes;

    private int tempSize;
    private boolean isFinish = true;//是否完成接收，包含蓝牙通讯和之前传递显示屏可能分批次传递的数据。


    /**
     * isUnit marks that the current read was taken as a unit frame; isUnitWait means a unit frame
     * still needs more chunks.
     */
    private boolean isUnit = false;
    private boolean isUnitWait = false;
    /**
     * Count of bytes already copied into serialMessage for the unit frame being assembled.
     */
    private int unitMessageLength;
    private byte[] serialMessage;
    /**
     * Chunks still expected, set to the frame length divided by 20 and rounded up, then lowered by
     * one per chunk.
     */
    private int unitIndex;//标记判断分批次传递数据的标记。

    public SerialThread(String serialPath, int baudrate, SerialDataListenner serialDataListenner) {
        LogUtil.i(TAG, "波特率:" + baudrate);
        this.serialPath = serialPath;
        this.baudrate = baudrate;
        this.serialDataListenner = serialDataListenner;
    }

    public void setReadThreadInterapt(boolean isRead) {
        IsReadThreadInterapt = isRead;
        if (isRead) {
            return;
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (serialPort != null) {
            serialPort.close();
        }
    }

    public void run() {
        try {
            // Set before opening so the loop runs; an IOException clears it again, and the loop is
            // then skipped.
            IsReadThreadInterapt = true;
            serialPort = new SerialPort(new File(serialPath), baudrate, 0);
            mInputStream = serialPort.getInputStream();

            mOutputStream = (FileOutputStream) serialPort.getOutputStream();
            LogUtil.d(TAG, "run: OK");
        } catch (IOException e) {
            e.printStackTrace();
            IsReadThreadInterapt = false;
        }

        int size;
        byte[] buffer = new byte[BUFFER_SIZE];
        // A one-element array so the pool task below can clear the frame reference it was given.
        final byte[][] temp = new byte[1][1];
        try {
            while (IsReadThreadInterapt) {

                if (mInputStream == null) {
                    return;
                }
                size = mInputStream.read(buffer);//读取完成前会阻塞当前线程
                temp[0] = handleContinuousData(buffer, size);
                // A unit frame reports its full length; otherwise the size is this read plus
                // tempSize. Example: a 100-byte head sets tempSize to 100, and a 28-byte tail then
                // gives 128, the length of the joined array.
                final int finalSize = temp[0] == serialMessage ? serialMessage.length : size + tempSize;
                // && binds tighter than ||, so a frame is sent either when it is a finished
                // non-unit frame with a listener set, or when it is a non-null unit frame that is
                // not waiting for more chunks.
                if (finalSize > 0 && serialDataListenner != null
                        && isFinish && !isUnit || temp[0] != null && !isUnitWait && isUnit) {
                    final byte[] finalBuffer = temp[0];
                    ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {

                            serialDataListenner.onDataReceived(finalBuffer, finalSize);
                            temp[0] = null;
                            tempSize = 0;
                            isUnit = false;
                            isUnitWait = false;
                        }
                    });
                }
                // Each pass waits 200 ms after handling a read, so at most about five reads are
                // handled per second.
                SystemClock.sleep(200);
            }
        } catch (IOException e) {
            e.printStackTrace();

            return;
        }
        LogUtil.d(TAG, "串口退出");
    }


    /**
     * 处理分批传送的数据
     */

    private byte[] handleContinuousData(byte[] buffer, int size) {
        // A read with 0xBD first and 0x40 third is returned as it is. Other 0xBD reads, and reads
        // that continue a pending unit frame, go to handleUnitProtocol, and a completed frame is
        // returned from there. Anything else falls through to the 0xFA/0x00 0xFB joining below.
        byte[] temp = null;
        LogUtil.d(TAG, "handleContinuousData>>蓝牙接收数据：" + getMessageString(buffer, size));
        if (buffer[0] == (byte) 0xbd && buffer[2] == (byte) 0x40) {
            isUnit = true;
            return buffer;
        } else if (buffer[0] == (byte) 0xbd || isUnitWait) {
            LogUtil.i(TAG, "单元机蓝牙通讯数据");
            // 上一包未接收完整时又收到新的包头，丢弃未完成的数据
            if (buffer[0] == (byte) 0xbd && unitIndex != 0) {
                LogUtil.e(TAG, "单元机蓝牙通讯接收到不完整包：" + LzUtil.getMessageString(serialMessage));
                isUnitWait = false;
                serialMessage = null;
            }
            // Null here means the unit frame is still incomplete or was rejected, and the read
            // then falls through to the 0xFA checks.
            temp = handleUnitProtocol(buffer, size);
            if (temp != null) {
                return temp;
            }
        }

        // While a head is stored, the array is sized for head plus this read so the tail can be
        // joined after it.
        if (isFinish) {
            temp = new byte[size];
        } else {
            temp = new byte[size + bytes.length];
        }

        // The frame markers are matched on the hex text: "fa" at the start is a first byte of
        // 0xFA, and "00fb" at the end is the last two bytes 0x00 0xFB.
        String strPro = ByteUtil.bytesToHexStr(buffer, size);
        if (strPro.startsWith("fa") && !strPro.endsWith("00fb")) {//分批传送（表示接收到数据包的开始部分，但不是尾部），记录开始部分，并记录实际接收长度
            isFinish = false;
            bytes = new byte[size];
            tempSize = size;
            System.arraycopy(buffer, 0, bytes, 0, size);
        } else if (strPro.endsWith("00fb") && !isFinish && bytes != null) {
            isFinish = true;
            System.arraycopy(bytes, 0, temp, 0, bytes.length);
            System.arraycopy(buffer, 0, temp, bytes.length, size);
            bytes = null;
        } else if (strPro.startsWith("fa") && strPro.endsWith("00fb")) {
            isFinish = true;
            System.arraycopy(buffer, 0, temp, 0, size);
        }

        return temp;
    }

    /**
     * 处理单元机蓝牙通讯部分协议。
     */
    private byte[] handleUnitProtocol(byte[] buffer, int size) {
        // Example: byte 1 = 42 gives a 45-byte frame and unitIndex 3. Reads of 20, 20 and 5 bytes
        // then fill offsets 0, 20 and 40, and the 45-byte total clears isUnitWait, so the frame is
        // returned.
        isUnit = true;
        if (isUnitWait) {
            unitIndex--;
            LogUtil.i(TAG, "单元机再次接收蓝牙数据size:" + size + " 数据buffer：" + getMessageString(buffer, size));
            // A chunk that would overrun the frame is dropped, but isUnitWait stays true and
            // unitIndex has already been lowered.
            if (serialMessage != null && size > serialMessage.length - unitMessageLength) {
                LogUtil.i(TAG, "handleUnitProtocol>>接收的数据有问题" + "dst_len:" + serialMessage.length + " dstPos:" + unitMessageLength + " size:" + size);
                return null;
            }
            System.arraycopy(buffer, 0, serialMessage, unitMessageLength, size);
            // The frame is complete when the bytes copied so far equal the length from byte 1 plus
            // 3.
            if ((serialMessage[1] & 0xFF) + 3 == unitMessageLength + size) {
                isUnitWait = false;
            } else {
                isUnitWait = true;
                unitMessageLength += size;
                LogUtil.i(TAG, "单元机再次接收蓝牙数据unitMessageLength:" + unitMessageLength);
            }
        } else {
            int this_unitMessageLength = (buffer[1] & 0xFF) + 3;
            serialMessage = new byte[this_unitMessageLength];
            unitIndex = this_unitMessageLength / 20 + (this_unitMessageLength % 20 > 0 ? 1 : 0);
            LogUtil.i(TAG, "单元机接收到数据信息buffer:" + getMessageString(buffer, size) + " size:" + size);
            // A first read longer than the declared frame is rejected and isUnit is cleared, but
            // the new empty serialMessage stays in place.
            if (size > this_unitMessageLength) {
                LogUtil.e(TAG, "单元机接收数据出错");
                isUnit = false;
                return null;
            }
            System.arraycopy(buffer, 0, serialMessage, 0, size);
            unitMessageLength = size;
            LogUtil.i(TAG, "单元机蓝牙首次接收数据 实际长度:" + ((serialMessage[1] & 0xFF) + 3) + " 首次接收长度：" + unitMessageLength + " 数据：" + getMessageString(serialMessage, unitMessageLength));
            if ((this_unitMessageLength) != size) {
                isUnitWait = true;
                LogUtil.i(TAG, "单元机接收蓝牙数据:需分包接收");
            } else {
                isUnitWait = false;
            }
            unitIndex--;
        }
        if (!isUnitWait) {
            return serialMessage;
        }
        return null;
    }


    /**
     * Formats each byte as two uppercase hex digits followed by a space, padding 0 to 15 with a
     * zero (0x0A gives "0A "); negative bytes are masked, so 0xBD gives "BD ".
     */
    private String getMessageString(byte[] mInputBuffer, int size) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (mInputBuffer[i] <= 0x0F && mInputBuffer[i] >= 0) {
                stringBuilder.append("0");
                stringBuilder.append(Integer.toHexString(mInputBuffer[i] & 0xFF) + " ");
            } else
                stringBuilder.append(Integer.toHexString(mInputBuffer[i] & 0xFF) + " ");
        }
        return stringBuilder.toString().toUpperCase();
    }


    //向单片机写数据
    public synchronized void WriteToMcu(byte[] protocol) {
        // Synchronized so writes from different threads do not interleave. A null array or an
        // unopened port is skipped without notice, and write errors are logged rather than thrown.
        try {
            if (protocol != null) {
                if (mOutputStream != null) {
                    LogUtil.e(TAG, "报文数据写入MCU:" + getMessageString(protocol, protocol.length));
                    mOutputStream.write(protocol);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "蓝牙写入MCU数据流出错" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on a pool thread, not the reading thread; size is the frame length to use from the
     * array.
     */
    public interface SerialDataListenner {
        void onDataReceived(byte[] mInputBuffer, int size);
    }


    /**
     * The most bytes taken per read, so a longer frame arrives over several reads.
     */
    private static final int BUFFER_SIZE = 128;
}
