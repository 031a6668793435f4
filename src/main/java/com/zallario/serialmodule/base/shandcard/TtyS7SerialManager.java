/*
 * Runs the RS-485/Bluetooth serial link on /dev/ttyS7 by starting one reader thread, which hands
 * each received frame to the inner listener. The listener sorts frames by their leading bytes and
 * routes them to the unit Bluetooth protocol, the exit device, entry access control, lift sync,
 * the temperature sensor, the two scanner formats, or the AT-command path. Any reply is written
 * back over the same port. Shared state is the one static reader thread, a lazily loaded device
 * config, and one reused StringBuilder for hex logging. startS7SerialWork must run first, because
 * every write is silently dropped while no thread exists.
 */
package com.zallario.serialmodule.base.shandcard;

import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.message.TempTips;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.utils.ByteUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.bluetooth.UnitDeviceBluetoothCtrl;
import com.zallario.serialmodule.enterInto.EnterIntoDevice_test;
import com.zallario.serialmodule.goout.GoOutDeviceProtocolCtr;
import com.zallario.serialmodule.lift.LiftBTBaseCmd;
import com.zallario.serialmodule.lift.LiftDataSycManager;
import com.zallario.serialmodule.ystemp.YsTempManager;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

import org.greenrobot.eventbus.EventBus;

public class TtyS7SerialManager {
    private static final String TAG = "TtyS7SerialManager";

    private static final String SERIALPATH = "/dev/ttyS7";

    /**
     * Public so other classes can read the line speed used when the reader thread is created.
     */
    public static final int BAUDRATE = 9600;

    /**
     * Static, so all callers share one port thread; null means not started or stopped, and writes
     * are then ignored.
     */
    private static SerialS7Thread serialS7Thread = null;

    /**
     * Loaded from the database the first time a lift frame reaches parseS7BlueData, then kept for
     * later frames.
     */
    private DevSetInfo devSetInfo = null;

    /**
     * One builder reused by both getMessageString overloads; it is cleared at the start of each
     * call, not reallocated.
     */
    private StringBuilder stringBuilder;


    /**
     * The instance is built when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static final class Holder {
        public static final TtyS7SerialManager TOTAL_485_SERIAL_MANAGER = new TtyS7SerialManager();
    }

    private TtyS7SerialManager() {

    }

    public static TtyS7SerialManager getInstance() {
        return Holder.TOTAL_485_SERIAL_MANAGER;
    }

    /**
     * Repeated calls do nothing while a thread exists, so only one reader is ever started through
     * this method.
     */
    public void startS7SerialWork() {
        LogUtil.d(TAG, "startS7SerialWork: ");
        if (serialS7Thread == null) {
            serialS7Thread = new SerialS7Thread(SERIALPATH, BAUDRATE, new SerialS7DataListenner());
            serialS7Thread.start();
        }
    }

    /**
     * Clearing the field lets a later startS7SerialWork create a fresh thread; what the flag does
     * to the old thread is decided inside SerialS7Thread.
     */
    public void stopS7SerialWork() {
        LogUtil.d(TAG, "stopS7SerialWork: ");
        if (serialS7Thread != null) {
            serialS7Thread.setReadThreadInterapt(false);
            serialS7Thread = null;
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy() called with: ");
    }

    /**
     * Bytes are passed to the thread unchanged; nothing is sent for null data or when the thread
     * is not running.
     */
    public void WriteToS7Serial(byte[] data) {
        Log.d(TAG, "WriteToS7Serial: " + LzUtil.getMessageString(data));
        if (data != null && serialS7Thread != null) {
            serialS7Thread.WriteToMcu(data);
        }
    }

    /**
     * Sends the text as UTF-8 bytes; null or empty text is skipped.
     */
    private void WriteToS7Serial(String message) {
        if (!TextUtils.isEmpty(message) && serialS7Thread != null) {
            try {
                serialS7Thread.WriteToMcu(message.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理蓝牙接收的原始数据
     */
    private byte[] handleS7Receive(byte[] buffer, int size) {
        // A null buffer comes back as null, and handleS7BlueDataSingle stops on it.
        if (buffer == null) {
            return buffer;
        }

        LogUtil.i(TAG, "handleS7Receive>>蓝牙接收数据sourcesize：" + size + " source:" + getMessageString(buffer));
        String s = ByteUtil.bytesToHexStr(buffer).toLowerCase();

        // The hex string was lowercased, so the "bd" test is the one that matches a 0xBD first
        // byte; such frames return their first size bytes untouched.
        if (s.startsWith("BD") || s.startsWith("bd")) {
            byte[] temp = new byte[size];
            System.arraycopy(buffer, 0, temp, 0, size);
            return temp;
        }

        String[] s1 = s.split("0d");
        int length = buffer.length;
        int start = s.indexOf("0d");
        int end = s.lastIndexOf("0d");
        boolean end0d = false;
        if (start != end && end == length - 4) {
            end0d = true;
        }
        StringBuilder sb = new StringBuilder();
        if (start == 0) {
            sb.append("0d");
        }
        for (String st : s1) {
            sb.append(st.replace("00", ""));
            if (end0d) {
                sb.append("0a");
            }
        }
        // Any other data comes back with its zero bytes removed by ByteUtil.removeZeroBytes.
        return ByteUtil.removeZeroBytes(buffer);
    }

    /**
     * 拿字节数组返回字节string，不保存转换结果
     */
    private String getMessageString(byte[] buffer) {
        // Formats the whole array.
        return getMessageString(buffer, buffer.length);
    }

    /**
     * 拿字节数组返回字节string，不保存转换结果
     */
    private String getMessageString(byte[] buffer, int length) {
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        } else {
            stringBuilder.setLength(0);
        }

        // The requested length is capped at the array length, so passing a larger size cannot
        // overrun the buffer.
        if (buffer.length <= length) {
            length = buffer.length;
        }
        for (int i = 0; i < length; i++) {
            // Values 0 to 15 get a leading zero so that each byte prints as two digits: 0x0A
            // becomes "0A ", while 0xBD (negative as a byte) is masked to "bd " and uppercased to
            // "BD ".
            if (buffer[i] <= 15 && buffer[i] >= 0) {
                stringBuilder.append("0");
                stringBuilder.append(Integer.toHexString(buffer[i] & 0xFF) + " ");
            } else {
                stringBuilder.append(Integer.toHexString(buffer[i] & 0xFF) + " ");
            }
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * 蓝牙数据解析
     */
    private void parseS7BlueData(byte[] data, int dataSize) {
        // Works on a copy of the first dataSize bytes, so the checks below ignore any trailing
        // bytes.
        byte[] buffer = null;
        buffer = new byte[dataSize];
        System.arraycopy(data, 0, buffer, 0, dataSize);
        LogUtil.d(TAG, "parseS7BlueData>>parseConnect: ", ByteUtil.bytesToHexStr(buffer));
        //校验是否通过
        boolean verification = CalculateUtil.verification(buffer);
        if (!verification) {
            LogUtil.e(TAG, "parseS7BlueData>>校验不通过");
            return;
        }
        //校验开始码
        byte codeStart = buffer[0];
        if (codeStart != (byte) 0xBD) {
            LogUtil.d(TAG, "parseS7BlueData>>错误引导码");
            return;
        }
        // A third byte of 0x42 marks a lift frame. Its payload starts at offset 12 and leaves out
        // the last byte: a 20-byte frame yields bytes 12 to 18, seven in all.
        if (buffer[2] == (byte) 0x42) {
            //电梯相关
            LogUtil.i(TAG, "TtyS7SerialManager>>parseS7BlueData>>梯控data：", getMessageString(buffer));
            byte[] va = LiftBTBaseCmd.getBTBasecmd(ByteUtil.getBytes(buffer, 12, buffer.length - 13));
            // On the first lift frame the config is loaded and dispatch always goes ahead. Later
            // frames are dropped only when the payload parses to null and no lift address is
            // configured.
            if (devSetInfo == null) {
                devSetInfo = DbHandle.getInstance().getConfig();
            } else if (va == null && TextUtils.isEmpty(devSetInfo.getTk_addr())) {
                return;
            }
            LiftDataSycManager.getInstance().functionDispatch(va);
        }
    }

    /**
     * 串口返回数据显示
     */
    class SerialS7DataListenner implements SerialS7Thread.SerialS7DataListenner {
        public SerialS7DataListenner() {
        }

        /**
         * 串口接收数据解析一：主要是外设管理和各单元机通讯
         */
        @Override
        public void onDataS7Received(byte[] buffer, int bufferSize) {
            LogUtil.i(TAG, "onDataS7Received>>蓝牙接收数据 未处理 size=", Integer.toString(bufferSize), " sousource=", getMessageString(buffer, bufferSize));
            // A bus frame needs a 0xBD start and an order code accepted by isBus485OrderCode;
            // order code 0x80 goes to the unit Bluetooth handler, and the rest go to the
            // device-type dispatch.
            if ((buffer[0] & 0xFF) == 0xBD && isBus485OrderCode(buffer[2], buffer.length)) {
                //单元机蓝牙通讯数据
                boolean handleMessage;
                if ((buffer[2] & 0xFF) == 0x80) {
                    LogUtil.d(TAG, "onDataS7Received>>接收单元机蓝牙通讯数据");
                    handleMessage = true;
                } else {
                    LogUtil.d(TAG, "onDataS7Received>>接收出门一体款、进门门禁、梯控通讯数据");
                    handleMessage = false;
                }
                // The second byte counts the bytes that follow the first three, so 0x0B gives a
                // 14-byte command. Any extra bytes after it are cut off by the copy below.
                int unitCmdLength = (buffer[1] & 0xFF) + 3;
                if (unitCmdLength > buffer.length) {
                    LogUtil.e(TAG, "onDataS7Received>>接收的数据长度出错");
                    return;
                }
                byte[] unitCmd = new byte[unitCmdLength];
                System.arraycopy(buffer, 0, unitCmd, 0, unitCmdLength);
                handleUintDeviceProtocol(unitCmd, unitCmdLength, handleMessage);
            } else if ((buffer[0] & 0xFF) == 0xFA && (buffer[2] & 0xFF) == 0x51 && buffer.length >= 48 && (buffer[47] & 0xFF) == 0xFB) {
                //云石测温
                if (YsTempManager.getInstance().getYsTempListenner() == null) {
                    // This branch takes frames that start with 0xFA, have 0x51 third, are at least
                    // 48 bytes long and have 0xFB at index 47. With no listener registered, only a
                    // TempTips event is posted and the reading is not parsed.
                    EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                } else {
                    byte[] news = new byte[buffer.length];
                    System.arraycopy(buffer, 0, news, 0, news.length);
                    handleYsTemp(news);
                }
            } else if ((buffer[0] & 0xFF) == 0x73 && (buffer[1] & 0xFF) == 0x68 && (buffer[2] & 0xFF) == 0x61
                    && (buffer[3] & 0xFF) == 0x6E && (buffer[4] & 0xFF) == 0x63 && (buffer[5] & 0xFF) == 0x61
                    && (buffer[6] & 0xFF) == 0x72 && (buffer[7] & 0xFF) == 0x64) {
                //扫码数据格式：(shancard)内容(lzend)(0d)(0a)
                byte[] news = new byte[buffer.length];
                System.arraycopy(buffer, 0, news, 0, news.length);
                // The whole buffer, after the fixed eight-byte prefix check, is decoded with the
                // platform charset. The text between "shancard" and "lzend", trimmed, is posted as
                // a ScanResult.
                String s = new String(news);
                String[] split = s.split("shancard");
                String[] split1 = split[1].split("lzend");
                String trim = split1[0].trim();
                EventBus.getDefault().post(new ScanResult(trim));
            } else if ((buffer[0] & 0xFF) == 0x43 && (buffer[1] & 0xFF) == 0x58 && (buffer[2] & 0xFF) == 0x43
                    && (buffer[3] & 0xFF) == 0x4F && (buffer[4] & 0xFF) == 0x44 && (buffer[5] & 0xFF) == 0x45) {
                //CXCODE 095012 #
                byte[] news = new byte[buffer.length];
                System.arraycopy(buffer, 0, news, 0, news.length);
                String s = new String(news);
                String[] split = s.split("CXCODE");
                // The posted result is the first space-separated piece of the text that follows
                // "CXCODE".
                String[] split1 = split[1].split(" ");
                String trim = split1[0].trim();
                EventBus.getDefault().post(new ScanResult(trim));
            } else {
                // Everything else is treated as AT-command data. It is truncated to bufferSize,
                // and frames shorter than the reported size are rejected.
                byte[] news = new byte[bufferSize];
                if (buffer.length < bufferSize) {
                    LogUtil.e(TAG, "onDataS7Received>>接收的数据长度出错");
                    return;
                }
                System.arraycopy(buffer, 0, news, 0, bufferSize);
                LogUtil.i(TAG, "onDataS7Received>>接收AT指令数据");
                handleS7BlueDataSingle(news, bufferSize);
            }
        }

        //判断是485协议 每个单元机设备不同
        private boolean isBus485OrderCode(byte value, int length) {
            int b = value & 0xFF;
            // 0x80, 0x81 and 0x42 always count as bus order codes, but 0x00 counts only when the
            // frame is longer than seven bytes.
            if (b == 0x80 || b == 0x81 || b == 0x42 || (b == 0x00 && length > 7)) {
                return true;
            } else {
                return false;
            }
        }

        // 返回 1：出门一体款，2：进门门禁，3：梯控，0：未知
        private int deviceType(byte orarValue, byte funValue) {
            LogUtil.i(TAG, "deviceType>>orderCode:", Integer.toHexString(orarValue), " funCode:", Integer.toHexString(funValue));
            // For example, order 0x81 with function 0x05 gives 1, order 0x81 with 0x25 gives 2,
            // and 0x81 with 0x10 matches neither test and gives 0. Orders 0x42 and 0x00 give 3
            // whatever the function code is.
            int value = orarValue & 0xFF;
            int device = 0;
            if (value == 0x81 && (funValue & 0xFF) <= 0x0A && (funValue & 0xFF) >= 0) {
                device = 1;
            } else if ((value == 0x81 && (funValue & 0xFF) >= 0x20)) {
                device = 2;
            } else if (value == 0x42 || value == 0x00) {
                device = 3;
            }
            return device;
        }

        /**
         * 处理云石测温的数据
         *
         * @param msgBody
         */
        private void handleYsTemp(byte[] msgBody) {
            // The byte at index 27 is passed to setTemp next to the temperature. The temperature
            // itself is a little-endian 16-bit value in hundredths: bytes 0x8A, 0x0E become "0E8A"
            // = 3722, or 37.22.
            int i = msgBody[27] & 0xFF;
            String hex1 = ByteUtils.byteToHex(msgBody[23]);
            String hex2 = ByteUtils.byteToHex(msgBody[24]);
            int temp = Integer.valueOf(hex2 + hex1, 16);
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));// 格式化小数
            // Formatting with one decimal rounds 37.22 to "37.2". Locale.US keeps a dot as the
            // separator, which Float.parseFloat needs.
            float tempss = Float.parseFloat(df.format(temp / 100f));
            YsTempManager.getInstance().setTemp(tempss, i);
        }

        /**
         * 处理单元机的bus485协议
         * handleMessage为true标识接收的是单元机蓝牙
         */
        private void handleUintDeviceProtocol(byte[] buffer, int size, boolean handleMessage) {
            LogUtil.i(TAG, "handleUintDeviceProtocol");
            byte[] send_data = null;
            String messageString1 = null;
            if (buffer != null) {
                messageString1 = getMessageString(buffer);
                LogUtil.e(TAG, "handleUintDeviceProtocol>>", messageString1);
            }
            //协议解析用于数据的接收或发送
            if (handleMessage) {
                //交给单元机蓝牙协议处理，返回待发送的数据
                send_data = UnitDeviceBluetoothCtrl.getInstance().functionDispatch(buffer);
            } else {
                int dev_type;
                // The function code sits at index 11, so shorter frames get -1 and fall through to
                // default with no reply.
                if (buffer.length < 12) {
                    dev_type = -1;
                } else {
                    dev_type = deviceType(buffer[2], buffer[11]);
                }
                LogUtil.i(TAG, "handleUintDeviceProtocol>>deviceType:", Integer.toString(dev_type));
                switch (dev_type) {
                    // Only the exit device produces a reply here. Entry access control and lift
                    // frames are handled without one.
                    case 1: {
                        //出门一体款
                        send_data = GoOutDeviceProtocolCtr.getInstance().functionDispatch(buffer);
                    }
                    break;
                    case 2: {
                        //进门门禁
                        EnterIntoDevice_test.getInstance().functionDispatch(buffer);
                        send_data = null;
                    }
                    break;
                    case 3: {
                        LogUtil.i(TAG, "handleUintDeviceProtocol>>梯控data：", getMessageString(buffer));
                        // Lift frames are ignored entirely unless lift control is enabled in the
                        // device config.
                        if (!DevConfig.getInstance().isLift()) {
                            //梯控没开启直接返回
                            return;
                        }
                        // Same payload window as parseS7BlueData: from offset 12, leaving out the
                        // final byte.
                        int length = buffer.length - 13;
                        if (length <= 0) {
                            return;
                        }
                        byte[] va = LiftBTBaseCmd.getBTBasecmd(ByteUtil.getBytes(buffer, 12, length));
                        if (va == null) {
                            return;
                        }
                        // The frame is applied only on the main device, or when the parsed
                        // payload's receive address matches the fixed value.
                        if (DevConfig.getInstance().isMain() || getReceiveAddr(va).equalsIgnoreCase("0A0A0A7A")) {
                            LiftDataSycManager.getInstance().functionDispatch(va);
                        } else {
                            return;
                        }
                        send_data = null;
                    }
                    break;
                    default:
                        break;
                }
            }
            // Only replies of at least 14 bytes that start with 0xBD are sent. A null reply, as in
            // cases 2, 3 and unknown types, reaches the error log instead.
            if (send_data != null && send_data.length >= 14 && (send_data[0] & 0xFF) == 0xBD) {
                LogUtil.i(TAG, "发送报文：长度>>", Integer.toString(send_data.length), "\n数据：", getMessageString(send_data));
                if (handleMessage) {
                    //单元机分包发送蓝牙协议，每包20字节
                    int len = send_data.length;
                    //根据长度计算需要分包的次数
                    int num = len / 20;
                    // A 45-byte reply gives 45 / 20 = 2 with 5 left over, so num becomes 3 and the
                    // chunks are 20, 20 and 5 bytes.
                    if ((len % 20) > 0) {
                        num++;
                    }
                    byte[] content = new byte[20];
                    for (int j = 0; j < num; j++) {
                        //最后一包不足20字节时按剩余长度发送
                        if ((send_data.length % 20) > 0 && j == (num - 1)) {
                            // Only the last partial chunk gets a smaller array. Earlier chunks
                            // reuse the same 20-byte buffer, which is safe because each write
                            // happens before the next copy.
                            byte[] temp = new byte[send_data.length % 20];
                            content = temp;
                        }
                        //拷贝
                        System.arraycopy(send_data, j * 20, content, 0, content.length);
                        LogUtil.d(TAG, "单元机分包发送蓝牙通讯协议分包次数：", Integer.toString(num) + "\n数据：", getMessageString(content));
                        WriteToS7Serial(content);
                        try {
                            //每包发送后停留一下，不然数据发丢
                            long muj = 50;
                            // Pauses 50 ms after every chunk, including the last. Any interruption
                            // is swallowed, and sending goes on with the next chunk.
                            Thread.sleep(muj);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Replies to non-unit devices go out in one write, without chunking.
                    WriteToS7Serial(send_data);
                }
            } else {
                LogUtil.e(TAG, "单元机发送数据出错");
            }
        }

        private String getReceiveAddr(byte[] frame) {
            if (frame != null && frame.length >= 11) {
                // Bytes 7 to 10 of the parsed payload, as lowercase two-digit hex, form an
                // eight-character address. Shorter payloads give "", which never matches the
                // address check.
                String addr = String.format("%02x", frame[7]) +
                        String.format("%02x", frame[8]) +
                        String.format("%02x", frame[9]) +
                        String.format("%02x", frame[10]);

                return addr;
            } else {
                return "";
            }
        }

        /**
         * 处理蓝牙过来的数据
         */
        private void handleS7BlueDataSingle(byte[] source, int ssize) {
            LogUtil.i(TAG, "handleS7BlueDataSingle>>蓝牙接收数据{初始位置}ssize：", Integer.toString(ssize) + " sbuffer>>", getMessageString(source));
            // handleS7Receive copies 0xBD frames unchanged and strips zero bytes from other data.
            // parseS7BlueData then runs the checksum and lift checks on the result.
            byte[] buffer = handleS7Receive(source, ssize);
            if (buffer == null) {
                return;
            }
            int bufferSize = buffer.length;
            LogUtil.d(TAG, "handleS7BlueDataSingle>>蓝牙接收数据 已处理onDataReceived()>>: ", "buffer = " + buffer);
            parseS7BlueData(buffer, bufferSize);
            //AT指令原样回写
            try {
                // After parsing, the same bytes are decoded as UTF-8 and written back to the port
                // as an echo, whether or not parsing accepted them.
                String s = new String(buffer, 0, bufferSize, "UTF-8");
                s.trim();
                Log.d(TAG, "收到蓝牙信息内容:  " + s);
                WriteToS7Serial(s);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private String[] parseBytesToStrings(byte[] data, int length) throws UnsupportedEncodingException {
        // Decodes the first length bytes as UTF-8 and splits the text into CRLF-separated lines.
        String st = new String(data, 0, length, "utf-8");
        LogUtil.i(TAG, "parseBytesToStrings st=" + st);
        String[] splits = st.split("\r\n");
        return splits;
    }

}
