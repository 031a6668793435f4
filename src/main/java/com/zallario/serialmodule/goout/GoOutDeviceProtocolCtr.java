/*
 * Handles the exit-device protocol over the RS-485 serial link. functionDispatch validates an
 * incoming frame, checks that it is addressed to this unit, records the sender's address, and
 * routes by function code to the card, password, reply or Bluetooth-MAC handlers; it returns any
 * reply frame for the caller to send. Card swipes are repackaged as card frames for
 * SerialportServer, and passwords are posted on EventBus. The static nativeAddr and dstAddr are
 * shared state: nativeAddr is loaded from the database config, while dstAddr is overwritten and
 * persisted by each accepted frame, so outgoing commands target the device that spoke last.
 */
package com.zallario.serialmodule.goout;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.MMKVHelper;
import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.CardInfo;
import com.alvator.bluetoothprotocol_android.model.PasswordInfo;
import com.zallario.commonlib.message.UploadEqConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.base.SerialportServer;
import com.zallario.serialmodule.base.Total485SerialManager;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUCard;
import com.zallario.serialmodule.message.HandleGoOutPwdOpenDoor;

import lz.protocol.util.ByteUtil;

import org.greenrobot.eventbus.EventBus;

public class GoOutDeviceProtocolCtr {
    private static GoOutDeviceProtocolCtr goOutDeviceProtocolCtr;
    public static final String TAG = GoOutDeviceProtocolCtr.class.getSimpleName();

    /**
     * Frame layout: byte 0 is GUIDE_CODE, byte 1 is the length (total minus 3), byte 2 is
     * ORDER_CODE, bytes 3-6 and 7-10 are two 4-byte addresses, byte 11 is the function code, and
     * content starts at byte 12.
     */
    private static final int DATA_LEN_POSITION = 1;
    public static final int DST_ADDR_POSITION = 3;
    public static final int NATIVE_ADDR_POSITION = 7;
    private static final int ORDER_CODE_POSITION = 2;
    public static final int FUCTION_POSITION = 11;
    public static final int CONTENT_POSITION = 12;
    /**
     * These are bytes counted by the length byte that are not content, so content length is the
     * length byte minus 10 and the shortest accepted frame is 13 bytes.
     */
    public static final int MESSAGE_FIX_LENGTH = 10;
    public static final byte GUIDE_CODE = (byte) 0xbd;
    public static final byte ORDER_CODE = (byte) 0x81;

    public static final byte XERR_OK = 1;
    public static final byte XERR_ERROR = 2;
    public static final byte XERR_NO_EXIST = 3;
    public static final byte XERR_UNKNOW_PARAMENT = 4;
    public static final byte XERR_CHKSUM = 5;
    public static final byte XERR_TIMEOUT = 6;
    public static final byte XERR_STORAGE_FAIL = 7;

    /**
     * The default value marks the address as not yet loaded; isRightNativeAddress retries the
     * database while it is unchanged.
     */
    private static String nativeAddr = "00000000";
    /**
     * getOriginAddr overwrites this from each accepted frame and persists it through MMKVHelper.
     * Outgoing commands use it as their target.
     */
    private static String dstAddr = "00000000";

    public static final byte FUN_SWIP_CARD_OPEN_DOOR = 1;
    public static final byte FUN_PASSWORD_OPEN_DOOR = 2;
    public static final byte FUN_OPEN_DOOR_RESULT = 3;
    public static final byte FUN_SET_SWIP_TYPE = 4;
    public static final byte FUN_GET_BLUETOOTH_MAC = 5;

    private BluetoothProtocolInterface goOutDevice;

    /**
     * Lazily creates one shared instance. The constructor is also public, and both addresses are
     * static, so every instance shares them.
     */
    public static GoOutDeviceProtocolCtr getInstance() {
        if (goOutDeviceProtocolCtr == null) {
            goOutDeviceProtocolCtr = new GoOutDeviceProtocolCtr();
        }
        return goOutDeviceProtocolCtr;
    }

    public GoOutDeviceProtocolCtr() {
        goOutDevice = BluetoothProtocolInterface.getInstance();
        initNativeAddr();
        initDstAddr();
    }

    private void initDstAddr() {
        dstAddr = MMKVHelper.getInstance().getDstAddr();
    }

    /**
     * Accepts the configured address only when it is exactly 8 characters long and stores it
     * lowercased. If the config row or address is missing or the address has another length, it
     * returns false and leaves nativeAddr unchanged.
     */
    private boolean initNativeAddr() {
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
        boolean res = false;
        if (devSetInfo != null) {
            String addr = devSetInfo.getUnit_eq_addr();
            if (!TextUtils.isEmpty(addr) && addr.length() == 8) {
                nativeAddr = addr.toLowerCase();
                res = true;
                LogUtil.i(TAG, "GoOutDeviceProtocolCtr>>nativeAddr:" + nativeAddr);
            }else{
                LogUtil.i(TAG, "GoOutDeviceProtocolCtr>>nativeAddr:null");
            }
        }
        return res;
    }

    //本机地址判断
    private boolean isRightNativeAddress(byte[] data, boolean isIniative) {
        // While nativeAddr still holds the default, this retries loading it. Without a configured
        // address, every frame is rejected here.
        if (nativeAddr.equals("00000000")) {
            if (!initNativeAddr()) {
                return false;
            }
        }
        // The local variable shadows the static field, which is why the comparison below is
        // class-qualified. The match is an exact, case-sensitive string comparison.
        String nativeAddr = getNativeAddrFromProtocol(data, isIniative);

        if (GoOutDeviceProtocolCtr.nativeAddr.equals(nativeAddr)) {
            return true;
        }
        return false;
    }


    //获取功能码
    private GoOutMessageInfo getFunctionCode(byte[] data) {
        GoOutMessageInfo messageInfo = new GoOutMessageInfo();
        // Any failed check returns an info whose funCode is still -1, which functionDispatch
        // treats as invalid.
        if ((data[0] & 0xff) != (GUIDE_CODE & 0xff)) {
            Log.e(TAG, "报文引导码错误");
            return messageInfo;
        }
        // Byte 1 must equal the total length minus 3; for example, a 16-byte frame needs 13 there.
        if ((data[DATA_LEN_POSITION] & 0xff) != (data.length - 3)) {
            Log.e(TAG, "报文长度错误:报文长度》" + Integer.toString((data[DATA_LEN_POSITION] & 0xff)) + " 计算长度>>" + (data.length - 3));
            return messageInfo;
        }
        if ((data[ORDER_CODE_POSITION] & 0xff) != (ORDER_CODE & 0xff)) {
            Log.e(TAG, "报文命令字错误");
            return messageInfo;
        }
        // Only function codes 1 through 5 pass this check.
        if ((data[FUCTION_POSITION] & 0xff) > FUN_GET_BLUETOOTH_MAC || (data[FUCTION_POSITION] & 0xff) < FUN_SWIP_CARD_OPEN_DOOR) {
            Log.e(TAG, "报文功能码错误");
            return messageInfo;
        }
        messageInfo.setFunCode((byte) (data[FUCTION_POSITION] & 0xff));
        // The direction flag decides which address field is read as this unit's address and which
        // as the sender's.
        messageInfo.setInitiative(judgeMessageDir(messageInfo.getFunCode()));

        return messageInfo;
    }
    private int getDataLength(byte[] data) {
        int length = data.length - MESSAGE_FIX_LENGTH - 3;
        return length;
    }

    private class GoOutMessageInfo {
        private boolean isInitiative;
        private byte funCode = -1;

        public byte getFunCode() {
            return funCode;
        }

        public void setFunCode(byte funCode) {
            this.funCode = funCode;
        }

        public boolean isInitiative() {
            return isInitiative;
        }

        public void setInitiative(boolean initiative) {
            isInitiative = initiative;
        }
    }

    public String getMessageString(byte[] data) {
        String messageString = "";
        for (int i = 0; i < data.length; i++) {
            // Hex without zero padding, separated by spaces: 0x0a becomes "a ".
            messageString += Integer.toHexString((data[i] & 0xff)) + " ";
        }
        return messageString;
    }
    //获取出门一体机地址
    public String getOriginAddr(byte[] data, boolean isInitiative) {
        // Device-initiated frames (card, password) carry the sender at bytes 3-6, and replies
        // carry it at bytes 7-10. This mirrors getNativeAddrFromProtocol.
        int start = DST_ADDR_POSITION;
        int end = DST_ADDR_POSITION + 4;
        if(!isInitiative){
            start = NATIVE_ADDR_POSITION;
            end = NATIVE_ADDR_POSITION + 4;
        }
        StringBuilder addrString = new StringBuilder();
        for (int i = start; i < end; i++) {
            addrString.append(ByteUtil.byteToHexStr(data[i]));
        }
        // Side effect: this updates the shared dstAddr and persists it, so later commands go to
        // this sender.
        dstAddr = addrString.toString();
        MMKVHelper.getInstance().setDstAddr(dstAddr);
        return dstAddr;
    }

    public void sendOpenDoorResult(int result){
        LogUtil.i(TAG,"sendOpenDoorResult给出门一体款发送开门结果result："+result);
        // Waits 100 ms before writing, which blocks the calling thread. The frame goes to the
        // current dstAddr.
        SystemClock.sleep(100);
        byte[] message = goOutDevice.composeGoOutOpenDoorResultProtocol(nativeAddr, dstAddr, result);
        writeDataToSerial(message);
    }

    public String getNativeAddrFromProtocol(byte[] data, boolean isIniative) {
        String nativeAddr;
        int start = NATIVE_ADDR_POSITION;
        int end = NATIVE_ADDR_POSITION + 4;
        // Initiative frames hold this unit's address at bytes 7-10, and reply frames hold it at
        // bytes 3-6.
        if (isIniative) {
            start = NATIVE_ADDR_POSITION;
            end = NATIVE_ADDR_POSITION + 4;
        } else {
            start = NATIVE_ADDR_POSITION - 4;
            end = NATIVE_ADDR_POSITION;
        }
        StringBuilder addrString = new StringBuilder();
        for (int i = start; i < end; i++) {
            addrString.append(ByteUtil.byteToHexStr(data[i]));
        }
        nativeAddr = addrString.toString();
        LogUtil.i(TAG, "getNativeAddrFromProtocol>>协议中本机地址为：" + nativeAddr);
        return nativeAddr;
    }

    public byte[] functionDispatch(byte[] data) {
        // A frame under 13 bytes cannot hold the fixed header. GoOutBase relies on this check and
        // the length-byte check to avoid a negative content size.
        if (data == null || data.length < MESSAGE_FIX_LENGTH + 3) {
            LogUtil.e(TAG, "接收到一体款门禁数据为空");
            return null;
        }
        GoOutMessageInfo messageInfo = getFunctionCode(data);
        if (messageInfo.getFunCode() == -1) {
            LogUtil.e(TAG, "一体款门禁协议数据不合法");
            return null;
        }
        LogUtil.i(TAG, "接收到一体款门禁数据：" + getMessageString(data));

        if (!isRightNativeAddress(data, messageInfo.isInitiative())) {
            LogUtil.i(TAG, "functionDispatch>>本机地址不匹配");
            return null;
        }
        // Records the sender so that replies and later commands address it. This happens only
        // after the address check passes.
        getOriginAddr(data, messageInfo.isInitiative());
        byte[] replyData = null;
        // Reply and notification function codes build no reply frame, so they clear this flag to
        // keep a null result from being logged as an error.
        boolean isException = true;
        switch (messageInfo.getFunCode()) {
            case FUN_SWIP_CARD_OPEN_DOOR:
                LogUtil.d(TAG,"一体款门禁数据:刷卡开门");
                replyData = SwipingCardOpenDoor(data);
                break;
            case FUN_SET_SWIP_TYPE:
                LogUtil.d(TAG,"一体款门禁回复数据:收到设置刷卡模式结果通知");
                parseCommonReply(data);
                isException = false;
                break;
            case FUN_OPEN_DOOR_RESULT:
                LogUtil.d(TAG,"一体款门禁回复数据:收到开门结果通知");
                parseCommonReply(data);
                isException = false;
                break;
            case FUN_PASSWORD_OPEN_DOOR:
                LogUtil.d(TAG,"一体款门禁数据:密码开门");
                replyData = PasswordOpenDoor(data);
                break;
            case FUN_GET_BLUETOOTH_MAC:
                LogUtil.d(TAG,"一体款门禁回复数据:收到蓝牙Mac");
                parseGoOutBluetoothMac(data);
                isException = false;
                break;
            default:
                break;
        }
        if (replyData != null) {
            LogUtil.i(TAG, "回复一体款门禁消息：长度》"+replyData.length+" 内容》" + getMessageString(replyData));
        } else if (isException) {
            LogUtil.e(TAG, "回复一体款门禁消息出错");
        }
        // Returns the reply for the caller to transmit. It is null for notifications or when no
        // reply could be built.
        return replyData;
    }

    private void parseGoOutBluetoothMac(byte[] data) {
        String bluetoothMac = BluetoothProtocolInterface.getInstance().parseGoOutBluetoothMac(nativeAddr,data);
        if (!TextUtils.isEmpty(bluetoothMac)) {
            LogUtil.i(TAG, "一体款门禁蓝牙Mac：" + bluetoothMac);
            // The MAC is saved and an UploadEqConfig event is posted only for a non-empty result.
            MMKVHelper.getInstance().saveGoOutBluetoothMac(bluetoothMac);
            EventBus.getDefault().post(new UploadEqConfig());
        }
    }

    private void parseCommonReply(byte[] data){
        int res = BluetoothProtocolInterface.getInstance().parseCommonResult(nativeAddr,data);
        // This only logs; a zero result is ignored without any message.
        if(res!=0){
            LogUtil.i(TAG, "一体款门禁数据:设备已正常接收数据");
        }
    }

    private byte[] SwipingCardOpenDoor(byte[] data) {
        ParseGoOutSwipingCard goOutSwipingCard = new ParseGoOutSwipingCard(data);
        CardInfo cardInfo = goOutSwipingCard.getCardInfo();

        byte[] replyMessage;
        if (cardInfo != null) {
            LogUtil.i(TAG, "SwipingCardOpenDoor>>cardInfo:" + cardInfo.toString());
            int swipType = MMKVHelper.getInstance().getShareGoOutSwipCardType();
            // On a swipe-mode mismatch, this pushes this unit's mode to the device, waits 200 ms,
            // and answers with error flag 2 (the value of XERR_ERROR) without forwarding the card.
            if(swipType != cardInfo.getSwipType()){
                LogUtil.i(TAG,  "SwipingCardOpenDoor>>:刷卡模式错误》本机模式："+swipType+" 出门一体款："+cardInfo.getSwipType());
                setGoOutDeviceSwipType(swipType);
                SystemClock.sleep(200);
                replyMessage = getReplyData(data,nativeAddr, FUN_SWIP_CARD_OPEN_DOOR,(byte) 2);
                return replyMessage;
            }
            int cardNoLength = cardInfo.getCardNoLength();
            // The copy below reads from index 13 up to index 14 plus the card-number length, so
            // the frame needs at least 15 plus that length bytes.
            if (cardNoLength < 0 || CONTENT_POSITION + 1 + cardNoLength + 2 > data.length) {
                LogUtil.e(TAG, "SwipingCardOpenDoor>>卡号长度错误:" + cardNoLength);
                replyMessage = getReplyData(data,nativeAddr, FUN_SWIP_CARD_OPEN_DOOR,(byte) 2);
                return replyMessage;
            }
            // Builds a card frame from 6 header bytes, the card type, the length byte, the card
            // number and a trailing checksum; a 4-byte card number gives len 13.
            int len = 6 + cardInfo.getCardNoLength() + 3;
            byte[] header = {(byte) 0xad, (byte) 0, (byte) len, (byte) 0, (byte) 0x0b, (byte) 0x01 };
            byte[] cardInfoMessage = new byte[len];
            System.arraycopy(header,0,cardInfoMessage,0,header.length);
            // Copies from content offset 1, skipping the swipe-mode byte, into bytes 6 through
            // len-2.
            System.arraycopy(data,CONTENT_POSITION+1,cardInfoMessage,6,cardInfo.getCardNoLength()+2);
            LogUtil.i(TAG, "SwipingCardOpenDoor>>cardInfoMessage1:" + getMessageString(cardInfoMessage));
            // The checksum covers every byte before the last and is stored in the last byte.
            byte checkByte = CheckSum(cardInfoMessage, cardInfoMessage.length-1);
            cardInfoMessage[cardInfoMessage.length-1] = checkByte;
            LogUtil.i(TAG, "SwipingCardOpenDoor>>cardInfoMessage:" + getMessageString(cardInfoMessage));
            FromMCUCard card = new FromMCUCard(cardInfoMessage, 1);
            // Feeds the rebuilt frame into SerialportServer's handling of messages from the MCU.
            SerialportServer.getInstance().handleFromMcuMessage(card);

            // Acknowledges OK once the card is forwarded; this reply does not report whether the
            // door opened.
            replyMessage = goOutDevice.composeCommonReply(nativeAddr, dstAddr, FUN_SWIP_CARD_OPEN_DOOR, (byte) XERR_OK);
        } else {
            replyMessage = getReplyData(data,nativeAddr, FUN_SWIP_CARD_OPEN_DOOR,(byte) 2);
        }
        return replyMessage;
    }

    /**
     * Sends immediately over the serial link to the current dstAddr.
     */
    public void setGoOutDeviceSwipType(int type) {
        LogUtil.i(TAG, "setGoOutDeviceSwipType>>给出门一体款发送刷卡模式type："+type);
        byte[] message = goOutDevice.composeGoOutSetSwipCardType(nativeAddr, dstAddr, type);
        writeDataToSerial(message);
    }

    public void getGoOutBluetoothMac() {
        LogUtil.i(TAG, "getGoOutBluetoothMac给出门一体款发送获取蓝牙Mac请求");
        byte[] message = goOutDevice.composeGoOutGetBluetoothMac(nativeAddr, dstAddr);
        writeDataToSerial(message);
    }

    private void writeDataToSerial(byte[] send) {
        Total485SerialManager.getInstance().WriteToSerial(send);
    }
    //和校验
    public byte CheckSum(byte[] buffer, int size) {
        long checksum = 0;
        for (int i = 0; i < size; ++i) {
            checksum += buffer[i];
        }
        return (byte) (checksum % (0xFF + 1));
    }

    private byte[] PasswordOpenDoor(byte[] data) {
        ParseGoOutPassword parseGoOutPassword = new ParseGoOutPassword(data);
        PasswordInfo passwordInfo = parseGoOutPassword.getPasswordInfo();

        byte[] replyMessage;
        if (passwordInfo != null) {
            LogUtil.i(TAG, "PasswordOpenDoor>>passwordInfo:" + passwordInfo.toString());
            // The password is handed off as an EventBus event rather than checked here, and OK is
            // returned right after posting.
            FromMCUAllKey allKey = new FromMCUAllKey(passwordInfo.getPassword(), 1);
            EventBus.getDefault().post(new HandleGoOutPwdOpenDoor(allKey));
            replyMessage = goOutDevice.composeCommonReply(nativeAddr, dstAddr, FUN_PASSWORD_OPEN_DOOR, (byte) XERR_OK);
        } else {
            replyMessage = getReplyData(data,nativeAddr,FUN_PASSWORD_OPEN_DOOR,(byte) 2);
        }
        return replyMessage;
    }

    private byte[] getReplyData(byte[] data,String addr,byte funCode, byte errFlag){
        byte[] replyData = null;
        // Re-derives the sender from the frame, which also rewrites and persists the shared
        // dstAddr. Returns null if that address is empty.
        String originAddr = getOriginAddr(data, judgeMessageDir(funCode));
        if (!TextUtils.isEmpty(originAddr)) {
            LogUtil.i(TAG, "getReplyData>>originAddr:" + originAddr);
            replyData = goOutDevice.composeCommonReply(addr, originAddr, funCode, errFlag);
        }
        return replyData;
    }

    /**
     * Returns true for device-initiated functions (card, password), and false for replies and
     * unknown codes.
     */
    private boolean judgeMessageDir(byte funCode) {
        switch (funCode) {
            case FUN_PASSWORD_OPEN_DOOR:
            case FUN_SWIP_CARD_OPEN_DOOR:
                return true;
            case FUN_OPEN_DOOR_RESULT:
            case FUN_SET_SWIP_TYPE:
            case FUN_GET_BLUETOOTH_MAC:
                return false;
            default:break;
        }
        return false;
    }
}
