/*
 * Java front end to a native protocol library: the static block loads "protocol-lib" when the
 * class is first initialized, and every other method is a native call into it. The compose, query
 * and send methods build byte arrays to transmit, while the parse, extract and receive methods
 * turn received byte arrays back into the model objects imported above. VerifyMessage checks a
 * received buffer before it goes to a parser. Apart from the lazily created shared instance, the
 * class holds no state, so from the Java side the calls need no fixed order.
 */
package com.alvator.bluetoothprotocol_android;

import com.alvator.bluetoothprotocol_android.model.AddressInfo;
import com.alvator.bluetoothprotocol_android.model.BrightVolumeInfo;
import com.alvator.bluetoothprotocol_android.model.CardInfo;
import com.alvator.bluetoothprotocol_android.model.EenterIntoOpenDoorLog;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.alvator.bluetoothprotocol_android.model.EnterIntoResult;
import com.alvator.bluetoothprotocol_android.model.EquipmentInfoModel;
import com.alvator.bluetoothprotocol_android.model.EquitmentType;
import com.alvator.bluetoothprotocol_android.model.MoreEqInfo;
import com.alvator.bluetoothprotocol_android.model.NetWorkModel;
import com.alvator.bluetoothprotocol_android.model.PasswordInfo;
import com.alvator.bluetoothprotocol_android.model.ScreenOffTimeInfo;

import java.util.ArrayList;

public class BluetoothProtocolInterface {

    /**
     * Single shared instance; it stays null until the first getInstance call stores one here.
     */
    private static BluetoothProtocolInterface instance;
    private static final String TAG = "ProtocolInterface";

    static {
        // Runs once at class initialization, before getInstance or any native method can be
        // reached. If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError,
        // the class fails to initialize, and later uses of it fail with NoClassDefFoundError.
        System.loadLibrary("protocol-lib");
    }

    /**
     * Returns the shared instance, creating it on first use; the constructor is the implicit
     * default one, and nothing else in the class touches the field.
     */
    public static BluetoothProtocolInterface getInstance() {
        // Only a call that still finds the field null constructs an object; each later call skips
        // straight to the return.
        if (instance == null)
            instance = new BluetoothProtocolInterface();

        return instance;
    }

    //1.验证信息
    //返回值：1表示校检码不合法；2表示数据不完整 ;0表示完整通信数据
    public native int VerifyMessage(byte[] data, byte type);

    //初始化数据
    public native byte[] initData();

    //通用应答
    public native byte[] composeCommonReply(String nativeAddr, String dstAddr, byte type, byte result);


    //2.3、登陆信息(0xD0)
    public native byte[] login_send(String d2dAddr, int sipId);
    /**
     * Reply side of login_send. It takes the received bytes plus a type as int (VerifyMessage
     * takes its type as byte) and returns the decoded result as a String.
     */
    public native String login_receive(byte[] data, int type);


    //3.1、设置设备地址 App2Unit(0x60)
    public native byte[] composeSetAddress(String nativeAdd,String destAdd,int type);

    //3.2、读取设备地址App2Unit(0x61)
    public native byte[] composeReadAddress();

    //3.3、读取设备地址成功后响应
    public native AddressInfo parseAddress(byte[] data, int type);

    //4.2、数据透传响应（响应 0x62）
    public native String parseGoOutBluetoothMac(String nativeAdd,byte[] data);
    /**
     * Same inputs as parseGoOutBluetoothMac, but the byte array comes first here and last there;
     * each parser in this group has its own argument order.
     */
    public native PasswordInfo parseGoOutPasswordOpenDoor(byte[] data, String nativeAdd);
    /**
     * Returns the swipe fields in a CardInfo, with the address argument last, as in the password
     * parser.
     */
    public native CardInfo parseGoOutSwipingCard(byte[] data,String nativeAdd);
    /**
     * Returns a bare int status instead of a model object, with the address first and the data
     * last.
     */
    public native int parseCommonResult(String nativeAdd,byte[] data);

    //门口机获取蓝牙Mac
    public native byte[] composeGoOutGetBluetoothMac(String nativeAddr, String dstAddr);

    //门口机开门结果
    public native byte[] composeGoOutOpenDoorResultProtocol(String nativeAddr, String dstAddr, int result);


    //5.1、数据透传指令，非属主卡，密码添加(属主开门 0x63)
    public native byte[] composeEnterIntoAddSingleCard(EnterIntoCardInfo card,String dstAddr,String nativeAddr);

    //属主机修改卡
    public native byte[] composeEnterIntoModifyCard(EnterIntoCardInfo card, String dstAddr, String nativeAddr);

    //5.2、数据透传响应（属主开门 0x63）
    public native EnterIntoResult parseEnterIntoResult(int type, String nativeAddr, byte[] data);

    //属主机是否支持梯控
    public native byte[] composeEnterIntoIsSupportLift(String nativeAddr, String dstAddr);

    //属主机时间校准
    public native byte[] composeEnterIntoTimeCalibration(String nativeAddr, String dstAddr, String time);

    //7.1、查询网络状态(0x72)
    public native byte[] queryNetworkType_send();

    //7.2、网络状态响应 EQMainBoard2App(0x72)
    public native NetWorkModel queryNetworkType_receive(byte[] data, int type, int msgType);

    /**
     * Builds the query frame; its reply goes to parseSerialNumber below, which returns the serial
     * number as a String.
     */
    public native byte[] querySerialNumber_send();
    /**
     * Takes the received bytes and a type value; composeSerialNumberEq builds the matching set
     * command.
     */
    public native String parseSerialNumber(byte[] data, int type);

    //设置设备序号
    public native byte[] composeSerialNumberEq(String serialNumber);

    //设置屏灭时间（0x7a）
    public native byte[] composeScreenOffTime(String startTimeH,String startTimeM,String endTimeH,String endTimeM);
    /**
     * Takes the same four hour and minute strings as composeScreenOffTime but is a separate native
     * entry point, so the two may build different frames.
     */
    public native byte[] setScreenOffTime(String startTimeH, String startTimeM, String endTimeH, String endTimeM);

    //查询屏灭时间 (0x7b)
    public native byte[] queryScreenOffTime();

    //屏灭时间信息(0x7c)
    public native ScreenOffTimeInfo extractScreenOffTime(byte[] data, int type);
    /**
     * Same signature as extractScreenOffTime; callers pick between the two native entry points by
     * name, and both fill a ScreenOffTimeInfo.
     */
    public native ScreenOffTimeInfo extractScreenOffTime_eq(byte[] data, int type);

    //设置音量（0x7d)
    public native byte[] composeSetVolume(ArrayList<BrightVolumeInfo> dayAndNight,int forceInfo);

    //online调用接口
    public native byte[] queryVolume();
    /**
     * The buffer length is passed separately from the array, so the caller states how many bytes
     * the native side should read. The result is the same BrightVolumeInfo list type that
     * composeSetVolume takes.
     */
    public native ArrayList<BrightVolumeInfo> parseVolume(byte[] sceenMsg, int sceenMsgLength ,int type);

    //设置亮度，复用0x7d指令
    public native byte[] composeSetBrightness(ArrayList<BrightVolumeInfo> dayAndNight, int forceInfo);
    
    /**
     * Query counterpart of composeSetBrightness; the reply goes to parseBrightness.
     */
    public native byte[] queryBrightness();
    /**
     * Mirrors parseVolume, with the array and an explicit length, returning a list of
     * BrightVolumeInfo entries.
     */
    public native ArrayList<BrightVolumeInfo> parseBrightness(byte[] sceenMsg, int sceenMsgLength , int type);


    //9.2、开门日志上报(0x81)
    public native EenterIntoOpenDoorLog parseEnterIntoOpenResult(int type, String nativeAddr, byte[] data);

    //10.1、门口机的刷卡方式设置(0x8a)
    public native byte[] composeGoOutSetSwipCardType(String nativeAddr, String dstAddr, int swipType);

    //10.2、属主机的刷卡方式设置(0x8b)
    public native byte[] composeEnterIntoSetSwipCardType(String nativeAddr, String dstAddr, int swipType);

    //10.3、对透传的操作响应（不带时间参数） (0x8c)
    public native int parseOperationResult(byte swipType, byte[] msg);

    //11.2、删除除属主名额之外的所有卡片(0x8e)
       public native byte[] composeEnterIntoDeleteSingleCard(String cardNo,String dstAddr,String nativeAddr);

    //12.2、批量下载卡发指令(0x92)
        public native byte[] composeEnterIntoAddCard(int type, ArrayList<EnterIntoCardInfo> roomCardLsit, String dstAddr, String nativeAddr);

    //12.4、通用应答消息（批量下载卡编号数据始答）(0x93)
    //注意：通用应答消息有的含时间戳，也有不含时间戳，底层都用0x93发，跟底层协商靠判断其帧长来具体适配
        public native byte[] composeOperationResultMessage(byte type, int length);

    //32.3、恢复出厂设置(0xb8)
    public native byte[] factoryReset();

    //33.1、设备类型设置(0xb9)
    public native byte[] composeEquitmentType(EquitmentType equitmentType,int length);

    //33.3、门口机读取设备设置(0xbb)
    public native byte[] queryEquitmentType();
    
    //33.4、设备类型响应(0xbc)
    public native EquitmentType parseEquitmentType(byte[] data, int offset, int type);

    //33.1、设备类型设置（0xb9）
    public native byte[] composeLockType(int lockType,int delayTime);

    //33.3、锁类型设置（0xbb）
    public native byte[] queryLockType();

    //33.4、锁类型响应(0xbc)
    public native byte[] parseLockType(byte[] data,int type);


    //34.1、通用设备信息(0xbe)
    public native byte[] composeEqInfoMessage(EquipmentInfoModel info);
    /**
     * Decode side of composeEqInfoMessage: one EquipmentInfoModel goes into the compose call, and
     * this method returns one from received bytes.
     */
    public native EquipmentInfoModel parseEqInformation_app(byte[] data, int type);

    //34.2、App查询通用设备信息消息(0xbf)
    public native byte[] queryEqInformation_app();


    //34.3、特定设备信息消息(0xc0)
    public native byte[] composeMoreEqInfoMessage(MoreEqInfo info);
    /**
     * Decode side of composeMoreEqInfoMessage: both sides use the same MoreEqInfo type.
     */
    public native MoreEqInfo parseMoreEqInfo(byte[] data, int type);


    //34.4、app查询网络状态信息消息(0xc1)
    public native byte[] queryMoreEqInformation_app();

    //38.1、查询门口机储存卡量（0xca）
    public native byte[] composeEnterIntoQueryCardAmount(String nativeAddr,String dstAddr);

    //38.2、查询属主机指定个数的卡（0xcb）
    public native byte[] composeEnterIntoQueryCardInfo(int data,int amount,String cardNo,String nativeAddr,String dstAddr);

    //40.1、系统重启(0xd4)
    //注意：单元机有该指令
    public native byte[] restartSystem();
    
    //40.3、APK程序重启(0xd6)
    //注意：单元机有该指令
    public native byte[] restartAPK();

    //42.1、网络类型设置(0xe0)
    public native byte[] composeNetworkTypeMessage_eq(NetWorkModel info, int length);



}
