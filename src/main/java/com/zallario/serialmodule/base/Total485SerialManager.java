/*
 * Owns the serial link on /dev/ttyS5 and routes incoming frames to the handler for each device
 * type on the 485 bus. The lazy Holder singleton starts a SerialThread whose listener classifies
 * each received buffer. 0xBD-led bus frames go to the unit board, go-out, enter or lift
 * controllers. Frames running from 0xFA to 0xFB carry temperature readings, and anything else goes
 * down the AT command data path. Replies from the unit and go-out handlers are written back
 * through the same thread, whose reference is static, so start and stop act on one link for the
 * whole process.
 */
package com.zallario.serialmodule.base;

import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.TempTips;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.ByteUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.bluetooth.SerialThread;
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

/**
 * 单元机管理Mcu低层和应用的协议通信 管理类  485 总串口
 */
public class Total485SerialManager {
    private static final String TAG = "Total485SerialManager";
    /**
     * Baud rate constant; startSerialWork takes the rate from MMKVHelper instead.
     */
    public static final int BAUDRATE = 9600;
    private static final String SERIALPATH = "/dev/ttyS5";

    private DevSetInfo devSetInfo = null;

    /**
     * Private so the only instance comes from Holder, which opens the port when getInstance is
     * first called.
     */
    private Total485SerialManager() {
        startSerialWork();
    }

    /**
     * Holder idiom: the JVM initializes this class once, on first access, which gives thread-safe
     * lazy creation.
     */
    public static final class Holder {
        public static final Total485SerialManager TOTAL_485_SERIAL_MANAGER = new Total485SerialManager();
    }

    public static Total485SerialManager getInstance() {
        return Holder.TOTAL_485_SERIAL_MANAGER;
    }

    private static SerialThread serialThread;

    /**
     * 开启串口通信
     */
    public void startSerialWork() {
        LogUtil.d(TAG, "startBlueSerialWork: ");
        // The guard keeps a second call from opening the port again while a thread reference
        // exists.
        if (serialThread == null) {
            serialThread = new SerialThread(SERIALPATH, MMKVHelper.getInstance().getBaudrate(), new BlueToothSerialDataListenner());
            serialThread.start();
        }
    }

    /**
     * 关闭串口通信
     */
    public void stopSerialWork() {
        LogUtil.d(TAG, "stopBlueSerialWork: ");
        // Clearing the reference lets a later startSerialWork create a new thread.
        if (serialThread != null) {
            serialThread.setReadThreadInterapt(false);
            serialThread = null;
        }
    }

    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy() called with: ");
    }

    /**
     * 向串口中写入信息
     */
    public void WriteToSerial(byte[] msgSend) {
        Log.d(TAG, "WriteToSerial: " + LzUtil.getMessageString(msgSend));
        // A null message or a stopped link means nothing is written.
        if (msgSend != null && serialThread != null) {
            serialThread.WriteToMcu(msgSend);
        }
    }

    /**
     * 向串口中写入信息
     */
    private void WriteToSerial(String msgSend) {
        // Empty or null strings are dropped; text is sent as UTF-8 bytes.
        if (TextUtils.isEmpty(msgSend)) {
            return;
        }
        if (serialThread != null) {
            try {
                serialThread.WriteToMcu(msgSend.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Normalizes a raw buffer before parsing. A buffer whose hex form starts with "bd" (first byte
     * 0xBD) comes back as a copy of its first bufsize bytes, so bufsize must not exceed
     * disbuf.length; the caller passes an array of exactly that length.
     */
    private byte[] handleReceive(byte[] disbuf, int bufsize) {
        if (disbuf == null){
            return disbuf;
        }
        LogUtil.i(TAG,"handleReceive>>蓝牙接收数据sourcesize："+ bufsize+" source:" + getMessageString(disbuf));
        String sourceStr = ByteUtil.bytesToHexStr(disbuf).toLowerCase();
        LogUtil.i(TAG,"handleReceive>>蓝牙接收数据sourceStr："+ sourceStr);
        if (sourceStr.startsWith("BD") || sourceStr.startsWith("bd")) {
            byte[] buffer = new byte[bufsize];
            System.arraycopy(disbuf, 0, buffer, 0, bufsize);
            return buffer;
        }
        String[] strArr = sourceStr.split("0d");
        //数据长度
        int len = disbuf.length;
        //是否剔除第一个0d
        boolean first0d = false;
        //是否剔除最后一个0d
        boolean last0d = false;

        int indexF = sourceStr.indexOf("0d");
        int indexL = sourceStr.lastIndexOf("0d");
        if (indexF == 0) {
            first0d = true;
        }
        if (indexF != indexL) {
            if (indexL == (len - 4)) {
                last0d = true;
            }
        }
        StringBuilder receiveSb = new StringBuilder();
        if (first0d == true) {
            receiveSb.append("0d");
        }
        String hex = null;
        for (int i = 0; i < strArr.length; i++) {
            hex = strArr[i];
            hex = hex.replace("00", "");
            receiveSb.append(hex);
            if (last0d == true) {
                receiveSb.append("0a");
            }
        }
        // Any other input is returned through ByteUtil.removeZeroBytes applied to the whole array,
        // not only bufsize bytes.
        return ByteUtil.removeZeroBytes(disbuf);

    }

    private String getMessageString(byte[] msgSend) {
        return getMessageString(msgSend, msgSend.length);
    }

    private StringBuilder stringBuilder;

    /**
     * Formats up to countMsg bytes for logging as upper-case two-digit hex, each followed by a
     * space, with countMsg clamped to the array length. Example: {0x05, (byte) 0xBD} gives "05 BD
     * ". One builder is reused and reset on each call.
     */
    private String getMessageString(byte[] msgSend, int countMsg) {
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        } else {
            stringBuilder.setLength(0);
        }
        if (msgSend.length <= countMsg) {
            countMsg = msgSend.length;
        }
        for (int i = 0; i < countMsg; i++) {

            // Only bytes 0x00–0x0F need a leading zero; negative bytes take the else branch and
            // are masked with 0xFF so they print as 80–FF.
            if (msgSend[i] <= 0xF && msgSend[i] >= 0) {
                stringBuilder.append("0");
                stringBuilder.append(Integer.toHexString(msgSend[i] & 0xFF) + " ");
            } else {
                stringBuilder.append(Integer.toHexString(msgSend[i] & 0xFF) + " ");
            }
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Decodes the first ssize bytes as UTF-8 and splits on CRLF; a trailing CRLF adds no empty
     * last element because String.split drops trailing empty strings.
     */
    private String[] parseBytesToStrings(byte[] sbuffer, int ssize) throws UnsupportedEncodingException {
        String target = new String(sbuffer, 0, ssize, "utf-8");
        LogUtil.i(TAG, "parseBytesToStrings st=" + target);
        return target.split("\r\n");
    }


    private int tryout;

    /**
     * 蓝牙传递过来的值
     */
    class BlueToothSerialDataListenner implements SerialThread.SerialDataListenner {
        /**
         * Classifies each buffer by its first bytes. 0xBD frames whose third byte is a bus order
         * code take the first branch. Buffers of 48 or more bytes running from 0xFA at index 0 to
         * 0xFB at index 47, with 0x51 at index 2, are temperature frames. Everything else falls to
         * the AT path. The first and third branches also raise the stored temperature retry count
         * and pass it to any registered temperature listener.
         */
        @Override
        public void onDataReceived(byte[] sbuffer, int ssize) {
            YsTempManager.YsTempListenner ysTempListenner = YsTempManager.getInstance().getYsTempListenner();
            LogUtil.i(TAG,"onDataReceived>>蓝牙接收数据 未处理 size=",Integer.toString(ssize)," sousource=",getMessageString(sbuffer,ssize));
            if ((sbuffer[0] & 0xff) == 0xBD && isBus485OrderCode(sbuffer[2], sbuffer.length)){
                //单元机硬件板通讯
                boolean isUint = false;
                // Order code 0x80 marks the unit hardware board; 0x81, 0x42 and 0x00 are the other
                // bus devices.
                if ((sbuffer[2] & 0xff) == 0x80){
                    isUint = true;
                    LogUtil.d(TAG,"onDataReceived>>接收单元机蓝牙通讯数据");
                }else {
                    isUint = false;
                    LogUtil.d(TAG,"onDataReceived>>接收出门一体款、进门门禁、梯控通讯数据");
                }
                // A bus frame is three header bytes (lead, length, order) plus datalen bytes.
                // Example: datalen 0x0B gives a 14-byte frame. If ssize or the array is shorter
                // than that, the frame is dropped.
                int ssize_head = 3;
                int datalen = sbuffer[1] & 0xff;
                if (ssize_head + datalen > ssize || ssize_head + datalen > sbuffer.length) {
                    LogUtil.e(TAG, "onDataReceived>>接收的数据长度出错");
                    return;
                }
                byte[] buffer = new byte[ssize_head + datalen];
                // Bytes past the declared frame length are discarded.
                System.arraycopy(sbuffer, 0, buffer, 0, buffer.length);
                handleUintDeviceProtocol(buffer,buffer.length,isUint);
                if (ysTempListenner != null ){
                    LogUtil.i(TAG,"测温数据异常1");
                    int tempTryOut = DevConfig.getInstance().getTempTryOut();
                    // Pre-increment, so the stored value and the value passed on are the same
                    // incremented count.
                    DevConfig.getInstance().setTempTryOut(++tempTryOut);
                    ysTempListenner.resetWriteSerialNumber(DevConfig.getInstance().getTempTryOut());
                }
            }else if ((sbuffer[0] & 0xff) == 0xFA && (sbuffer[2] & 0xff) == 0x51
                    && sbuffer.length >= 48 && (sbuffer[47] & 0xff) == 0xFB){

                if (YsTempManager.getInstance().getYsTempListenner() != null) {
                    // Copies the whole array, not ssize bytes, in line with the length checks
                    // above, which use sbuffer.length.
                    byte[] buffer = new byte[sbuffer.length];
                    System.arraycopy(sbuffer, 0, buffer, 0, buffer.length);
                    handleYsTemp(buffer);
                }else {
                    // With no temperature listener registered, the frame is reported as a TempTips
                    // event on EventBus instead.
                    EventBus.getDefault().post(new TempTips("22", "", false, 0,4));
                }
            } else {
                //AT指令消息?
                byte[] buffer = new byte[ssize];
                // An ssize larger than the array would make the copy below throw, so such input is
                // dropped.
                if (sbuffer.length < ssize) {
                    LogUtil.e(TAG, "onDataReceived>>接收的数据长度出错");
                    return;
                }
                System.arraycopy(sbuffer, 0, buffer, 0, ssize);
                //解析蓝牙下发指令
                LogUtil.i(TAG, "onDataReceived>>接收AT指令数据");
                handleBlueDataSingle(buffer, ssize);
                if (ysTempListenner != null ){
                    LogUtil.i(TAG,"测温数据异常2");
                    int tempTryOut = DevConfig.getInstance().getTempTryOut();
                    DevConfig.getInstance().setTempTryOut(++tempTryOut);
                    ysTempListenner.resetWriteSerialNumber(DevConfig.getInstance().getTempTryOut());
                }
            }
        }

        /**
         * 判断设备类型
         */
        private int deviceType(byte orderCode , byte funCode){
            LogUtil.i(TAG,"deviceType>>orderCode:",Integer.toHexString(orderCode)," funCode:",Integer.toHexString(funCode));
            int deviceTypeCode = 0;
            // Type 1 is order 0x81 with function byte 0x00–0x0A, type 2 is order 0x81 with
            // function 0x20 or above, and type 3 is order 0x42 or 0x00. Other orders, and function
            // bytes 0x0B–0x1F under 0x81, give 0, which no branch dispatches.
            if ((orderCode & 0xff) == 0x81 && (funCode & 0xff) <= 0xA &&  (funCode & 0xff) >= 0x0 ){
                deviceTypeCode = 1;
            }
            if ((orderCode & 0xff) == 0x81 && (funCode & 0xff) >= 0x20 ){
                deviceTypeCode = 2;
            }
            if ((orderCode & 0xff) == 0x42 || (orderCode & 0xff) == 0x00 ){
                deviceTypeCode = 3; //梯控
            }
            return deviceTypeCode;
        }

        private void handleYsTemp(byte[] sbuffer){
            // The channel comes from index 27, and the temperature is a little-endian 16-bit value
            // at indices 23–24, divided by 100. Example: bytes 0x34, 0x0E form "0E34" = 3636, and
            // 36.36 is formatted to "36.4" and parsed back as 36.4. Locale.US keeps the decimal
            // separator a dot, so parseFloat succeeds.
            int channel_t = sbuffer[27] & 0xFF;

            String temp1 = ByteUtils.byteToHex(sbuffer[23]);
            String temp2 = ByteUtils.byteToHex(sbuffer[24]);
            String countTemp = temp2 + temp1;
            int sumtempdata = Integer.valueOf(countTemp, 16);
            DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            float temperature = Float.parseFloat(decimalFormat.format(sumtempdata / 100f));
            YsTempManager.getInstance().setTemp(temperature, channel_t);
        }

        /**
         * @param sbuffer
         * @param ssize
         * @param isUint 是否为单元机硬件板数据
         */
        private void handleUintDeviceProtocol(byte[] sbuffer, int ssize ,boolean isUint){
            LogUtil.i(TAG,"handleUintDeviceProtocol");
            if (sbuffer != null) {
                LogUtil.e(TAG, "handleUintDeviceProtocol>>",getMessageString(sbuffer));
            }
            byte[] retBuffer = null;
            if (isUint){
               retBuffer = UnitDeviceBluetoothCtrl.getInstance().functionDispatch(sbuffer);
            }else {
                //判断设备类型
                int deviceType = -1;
                // The device-type check reads index 11, so shorter frames get type -1 and are not
                // dispatched.
                if (sbuffer.length < 12){
                    deviceType = -1;
                }else {
                    deviceType = deviceType(sbuffer[2],sbuffer[11]);
                }

                LogUtil.i(TAG,"handleUintDeviceProtocol>>deviceType:",Integer.toString(deviceType));
                if (deviceType == 1){
                    retBuffer = GoOutDeviceProtocolCtr.getInstance().functionDispatch(sbuffer);
                }else if (deviceType == 2){
                    EnterIntoDevice_test.getInstance().functionDispatch(sbuffer);
                }else if (deviceType == 3){
                    LogUtil.i(TAG,"handleUintDeviceProtocol>>梯控data：",getMessageString(sbuffer));
                    //整合梯控的代码
                    if (!DevConfig.getInstance().isLift() || sbuffer.length - 13 <= 0){
                        return;
                    }
                    byte[] destByte = LiftBTBaseCmd.getBTBasecmd(ByteUtil.getBytes(sbuffer,12,sbuffer.length - 13));
                    // Operator precedence makes this "null || (not main && address mismatch)". A
                    // main device accepts any decoded command; other devices accept only those
                    // whose receive address reads 0A0A0A7A.
                    if (destByte == null || !DevConfig.getInstance().isMain()
                            && !getReceiveAddr(destByte).equalsIgnoreCase("0A0A0A7A")) {
                        return;
                    }
                    LiftDataSycManager.getInstance().functionDispatch(destByte);
                }
            }
            // Only the unit and type-1 paths set retBuffer. A reply is sent only if it has at
            // least 14 bytes and starts with 0xBD; otherwise the error is logged.
            if (retBuffer != null && retBuffer.length >= 14 && (retBuffer[0] & 0xFF) == 0xBD){
                LogUtil.i(TAG, "发送报文：长度>>", Integer.toString(retBuffer.length), "\n数据：", getMessageString(retBuffer));
                if (isUint) {
                    // 单元机数据按20字节分包发送
                    int sendtime = retBuffer.length / 20 + (retBuffer.length % 20 > 0 ? 1 : 0);
                    byte[] tempChar = new byte[20];
                    for (int i = 0; i < sendtime; i++) {
                        if (retBuffer.length % 20 > 0 && i == sendtime - 1) {
                            tempChar = new byte[retBuffer.length % 20];
                        }
                        System.arraycopy(retBuffer, i * 20, tempChar, 0, tempChar.length);
                        LogUtil.d(TAG, "单元机分包发送蓝牙通讯协议分包次数：", Integer.toString(sendtime) + "\n数据：", getMessageString(tempChar));
                        WriteToSerial(tempChar);
                        long i1 = 50;
                        try {
                            // The sleep blocks the thread that delivered the frame for 50 ms per
                            // chunk; an InterruptedException just ends that pause early.
                            Thread.sleep(i1);
                        }catch (Exception e){}
                    }
                }else {
                    WriteToSerial(retBuffer);
                }
            }else {
                LogUtil.e(TAG,"单元机发送数据出错");
            }
        }

        /**
         * 获取接收地址
         *
         * @param datas
         * @return
         */
        private String getReceiveAddr(byte[] datas) {
            // Returns the receive address as eight lower-case hex digits from bytes 7–10, or an
            // empty string for null or fewer than 11 bytes; the caller compares it ignoring case.
            String addr = "";

            if (datas == null || datas.length < 11) {
                return addr;
            }

            addr =
                    String.format("%02x", datas[7])
                            + String.format("%02x", datas[8])
                            + String.format("%02x", datas[9])
                            + String.format("%02x", datas[10]);
            return addr;
        }

        private boolean isBus485OrderCode(byte orderByte , int botlen){
            // Accepts order codes 0x80, 0x81 and 0x42 outright; 0x00 counts only when the buffer
            // is longer than 7 bytes.
            return  (orderByte & 0xff) == 0x80 || (orderByte & 0xff) == 0x81 || (orderByte & 0xff) == 0x42 || ((orderByte & 0xff) == 0x00 && botlen > 7);
        }

        /**
         * AT path: normalizes the buffer, passes it to parseBlueData for frame checks, then
         * decodes it as UTF-8 and writes that text back to the serial port.
         */
        private void handleBlueDataSingle(byte[] bytesDis, int ssize) {
            LogUtil.i(TAG, "handleBlueDataSingle>>蓝牙接收数据{初始位置}ssize：", Integer.toString(ssize) + " sbuffer>>", getMessageString(bytesDis));
            byte[] buffer = handleReceive(bytesDis, ssize);
            if (buffer == null) {
                return;
            }
            LogUtil.d(TAG, "蓝牙接收数据 已处理onDataReceived()>>: ", "buffer = " + buffer);
            int length = buffer.length;
            //校验未知
            LogUtil.i(TAG, "校验未知");

            parseBlueData(buffer, length);
            try {
                String info = new String(buffer, 0, length, "UTF-8");
                info.trim();
                Log.d(TAG, "收到蓝牙信息内容:  " + info);
                WriteToSerial(info);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks frames on the AT path: a frame is dropped unless CalculateUtil.verification passes
     * and byte 0 is -67, which is 0xBD as a signed byte. Only order 0x42 (lift) is acted on.
     */
    private void parseBlueData(byte[] sbuffer, int ssize) {
        byte[] buffer = new byte[ssize];
        System.arraycopy(sbuffer, 0, buffer, 0, ssize);
        LogUtil.d(TAG, "parseBlueData>>parseConnect: ", ByteUtil.bytesToHexStr(buffer));
        //串口校验
        boolean verification = CalculateUtil.verification(buffer);
        if (!verification) {
            LogUtil.e(TAG, "parseBlueData>>校验不通过");
            return;
        }
        if (buffer[0] != -67) {
            LogUtil.d(TAG,"parseBlueData>>错误引导码");
            return;
        }
        if (buffer[2] == 0x42) {//处理梯控的协议
            LogUtil.i(TAG, "Total485SerialManager>>parseBlueData>>梯控data：", getMessageString(buffer));
            byte[] destByte = LiftBTBaseCmd.getBTBasecmd(ByteUtil.getBytes(buffer,12,buffer.length - 13));
            // Device settings are loaded from the database on the first lift frame, and that first
            // frame is dispatched even if decoding returned null. Later frames are skipped only
            // when decoding fails and no lift address is set.
            if (devSetInfo == null) {
                devSetInfo = DbHandle.getInstance().getConfig();
            } else {
                if (destByte == null && TextUtils.isEmpty(devSetInfo.getTk_addr()) ){
                    return;
                }
            }
            LiftDataSycManager.getInstance().functionDispatch(destByte);
        }
    }

}
