/*
 * Handles the Bluetooth maintenance protocol of a unit device by turning each request frame from
 * the phone app into a reply frame. functionDispatch checks a frame's guide byte, length byte,
 * command byte and function code, refuses every function except login until a login with the
 * configured password has succeeded, and then routes the frame to one handler per function code.
 * Query handlers read the current settings and build a reply through BluetoothProtocolInterface;
 * set handlers parse the frame, apply the change through MMKVHelper, ConfigManager, NetManager,
 * the database or MCU commands, and return a result frame. Network and device-type changes can
 * finish later, when listener callbacks and an EventBus subscriber write the 0x04 or 0x14 result
 * frame straight to the 485 serial port. The login flag and the last parsed device type are state
 * kept across calls.
 */
package com.zallario.serialmodule.bluetooth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.screen.SBParam;
import com.lz.base.devconfig.screen.SBoption;
import com.lz.base.devconfig.screen.ScreenBrightnessManager;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.lz.base.utils.LzUtil;
import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.AddressInfo;
import com.alvator.bluetoothprotocol_android.model.BrightVolumeInfo;
import com.alvator.bluetoothprotocol_android.model.EquipmentInfoModel;
import com.alvator.bluetoothprotocol_android.model.EquitmentType;
import com.alvator.bluetoothprotocol_android.model.MoreEqInfo;
import com.alvator.bluetoothprotocol_android.model.NetWorkModel;
import com.alvator.bluetoothprotocol_android.model.ScreenOffTimeInfo;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
import com.zallario.commonlib.message.InitDevice;
import com.zallario.commonlib.message.UploadEqConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.TableVer;
import com.zallario.netmodule.EtherSetConfig;
import com.zallario.netmodule.NetManager;
import com.zallario.netmodule.WifiAdmin;
import com.zallario.netmodule.WifiSet;
import com.zallario.netmodule.WireLess4GHandle;
import com.zallario.serialmodule.base.Total485SerialManager;
import com.zallario.serialmodule.bean.ToMCUReadMcuVersion;
import com.zallario.serialmodule.bean.ToMCUSetCallAddr;
import com.zallario.serialmodule.bean.ToMCUSetDevType;
import com.zallario.serialmodule.bean.ToMCUSetOpenTime;
import com.zallario.serialmodule.business.SerialBusiness;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 单元机蓝牙控制
 */

public class UnitDeviceBluetoothCtrl {
    private static final String TAG = "UnitDeviceBluetoothCtrl";
    /**
     * Lazily created single instance, so the login flag and the registered listeners persist
     * between frames.
     */
    private static UnitDeviceBluetoothCtrl instance;

    /**
     * 引导码
     */
    public static final byte GUIDE_CODE = (byte) 0xBD;
    /**
     * 操作码
     */
    public static final byte ORDER_CODE = (byte) 0x80;

    /**
     * Result states placed in operation-result frames; XERR_OK (0x01) and XERR_ERROR (0x02) are
     * the ones this class sends, apart from XERR_UNKNOW_PARAMENT, which verifyMessage sends for a
     * frame that fails the library check.
     */
    public static final byte XERR_NO_EXIST = 0x3;
    public static final byte XERR_UNKNOW_PARAMENT = 0x4;
    public static final byte XERR_CHKSUM = 0x5;
    public static final byte XERR_TIMEOUT = 0x6;
    public static final byte XERR_ERROR = 0x02;
    public static final byte XERR_STORAGE_FAIL = 0x7;
    public static final byte XERR_OK = 0x01;

    /**
     * Shared protocol codec that parses incoming payloads and composes every reply frame this
     * class returns or writes to serial.
     */
    private BluetoothProtocolInterface unitBluetoothJniInterface = BluetoothProtocolInterface.getInstance();

    /**
     * 手机APP是否已登录
     */
    private volatile boolean loggedIn = false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UnitDeviceBluetoothCtrl getInstance() {
        if (null == instance) {
            instance = new UnitDeviceBluetoothCtrl();
        }
        return instance;
    }

    /**
     * Installed on NetManager by SetNetworkType; it only logs the previous and new network type
     * and availability, and sends nothing back to the app.
     */
    private NetTypeChangeListenner netTypeChangeListenner = new NetTypeChangeListenner() {

        // 切换3G/4G/以太网
        @Override
        public void NetTypeChange(NetType curNetType) {
            NetManager manager = NetManager.getInstance();

            // parseNetTypeString turns the NetType integer into a label used in the log line; an
            // unknown value gives an empty label.
            String newNetTypeStr = parseNetTypeString(curNetType.getIntValue());

            NetType lastNetType = manager.getSNetType();
            String lastNetTypeStr = "";
            // NetType.NULL means no usable network was recorded before, so a fixed text replaces
            // the previous-type label.
            if (lastNetType == NetType.NULL) {
                lastNetTypeStr = "未记录有可用网络";
            } else {
                lastNetTypeStr = "上次可用网络类型是：" + parseNetTypeString(lastNetType.getIntValue());
            }
            newNetTypeStr = lastNetTypeStr + "\n当前的网络类型是：" + newNetTypeStr;
            LogUtil.i(TAG, newNetTypeStr);
        }

        @Override
        public void NetStateChange(boolean isAvailable) {
            LogUtil.d(TAG, "NetStateChange>>isAvailable" + isAvailable);
        }

    };
    /**
     * Installed on NetManager by SetNetworkType so the outcome of an Ethernet, Wi-Fi or 4G setup,
     * which finishes after the Bluetooth reply has been returned, is reported later as a function
     * 0x04 result frame written to serial.
     */
    private NetManager.NetSetStateChangeListenner netSetStateChangeListenner = new NetManager.NetSetStateChangeListenner() {

        @Override
        public void EtherConnectRst(boolean connect) {
            LogUtil.d(TAG, "UnitDeviceBluetoothCtrl>>EtherConnectRst");
            if (connect) {
                LogUtil.i(TAG, "以太网连接成功");
                // A successful connection sends XERR_OK and a failure sends XERR_ERROR, both under
                // the set-network function code 0x04.
                writeDataToSerial(2, replyToAppResult((byte) 0x04, XERR_OK));
            } else {
                LogUtil.i(TAG, "以太网连接失败");
                writeDataToSerial(2, replyToAppResult((byte) 0x04, XERR_ERROR));
            }
            LogUtil.i(TAG, "以太网网络的当前状态：" + connect);
        }

        @Override
        public void EtherNetConfigChange(EtherSetConfig config) {
            LogUtil.i(TAG, "以太网参数改变EtherSetConfig：" + config.toString());
        }

        @Override
        public void ScanRst(boolean found, String bssid) {
            // Only logs whether the requested BSSID showed up in the scan; no frame is sent for
            // the scan result.
            Total485SerialManager.getInstance();
            if (found) {
                LogUtil.i(TAG, "已搜索到了，您要设置的 Wi-Fi：" + bssid);
            } else {
                LogUtil.i(TAG, "未搜索到您要设置的 Wi-Fi：" + bssid);
            }
        }

        @Override
        public void ConnectRst(boolean connect, WifiSet set) {
            LogUtil.d(TAG, "UnitDeviceBluetoothCtrl>wifi>ConnectRst");
            if (connect) {
                // For Wi-Fi this callback gives the only reply, because SetNetworkType returns
                // null after handing a found network to NetManager.setWifi.
                LogUtil.i(TAG, "Wi-Fi 连接成功" + "wifi信息：" + (set.isState() ? "开" : "关\n") + set.toString());
                writeDataToSerial(2, replyToAppResult((byte) 0x04, XERR_OK));
            } else {
                LogUtil.i(TAG, "Wi-Fi 连接失败");
                writeDataToSerial(2, replyToAppResult((byte) 0x04, XERR_ERROR));
            }
        }

        @Override
        public void Wire4GConnnect(boolean result, WireLess4GHandle._4GType type) {
            if (result) {
                LogUtil.i(TAG, "4G  拨号成功");
                writeDataToSerial(2, replyToAppResult((byte) 0x04, XERR_OK));
            } else {
                LogUtil.i(TAG, "4G  拨号失败");
                writeDataToSerial(2, replyToAppResult((byte) 0x04, XERR_ERROR));
            }
        }
    };

    // 在扫描到的wifi中查找与设置的BSSID一致的wifi，返回其名称
    private String verifyWifiBssid(WifiAdmin wifiAdmin, String reSetCacheBssid) {
        // Returns the SSID of the first scan result whose BSSID equals the requested one, or an
        // empty string when none matches, which SetNetworkType treats as network not found.
        String wifiName = "";
        for (ScanResult scanResult : wifiAdmin.getWifiList()) {
            LogUtil.v(TAG, scanResult.BSSID + "  " + scanResult.SSID + "  " + scanResult.level + " " +
                    scanResult.describeContents() + "  ");
            // The comparison is exact and case-sensitive, so the BSSID from the app must use the
            // same letter case as the scan results.
            if (reSetCacheBssid.equals(scanResult.BSSID)) {

                LogUtil.v(TAG, "获取到您设置的WIFI");
                wifiName = scanResult.SSID;
                break;
            }
        }

        return wifiName;
    }

    /**
     * 功能码
     */

    public static final byte FUN_LOGIN = 0x01;                           //手机APP登录
    /**
     * Function codes sit at byte 11 of a frame; getFunctionCode accepts only the range 0x01 to
     * 0x16, which is exactly FUN_LOGIN through FUN_SET_ADDRESS.
     */
    public static final byte FUN_QUERY_SERIAL_NUMBER = 0x02;             //手机APP查询串号
    public static final byte FUN_QUERY_NETWORK_TYPE = 0x03;              //手机APP查询网络
    public static final byte FUN_SET_NETWORK_TYPE = 0x04;                //手机APP设置网络
    public static final byte FUN_QUERY_MORE_INFORMATION = 0x05;          //手机APP查询更多信息
    public static final byte FUN_QUERY_EQ_INFORMATION = 0x06;           //手机APP查询设备信息
    public static final byte FUN_QUERY_SCREEN_OFF = 0x07;                //手机APP查询熄屏时段
    public static final byte FUN_SET_SCREEN_OFF = 0x08;                  //手机APP设置熄屏时段
    public static final byte FUN_QUERY_LOCK_TYPE = 0x09;                 //手机APP查询锁具类型
    public static final byte FUN_SET_LOCK_TYPE = 0x0A;                   //手机APP设置锁具类型
    public static final byte FUN_QUERY_BRIGHTNESS = 0x0B;                //手机APP查询亮度
    public static final byte FUN_SET_BRIGHTNESS = 0x0C;                  //手机APP设置亮度
    public static final byte FUN_QUERY_VOLUME = 0x0D;                    //手机APP查询声音
    public static final byte FUN_SET_VOLUME = 0x0E;                      //手机APP设置声音
    public static final byte FUN_INIT_DATA = 0x0F;                       //手机APP发送初始化设备
    public static final byte FUN_RESTART_APK = 0x10;                     //手机APP发送重启apk
    public static final byte FUN_RESTART_SYSTEM = 0x11;                  //手机APP发送重启系统
    public static final byte FUN_FACTORY_RESET = 0x12;                   //手机APP发送恢复出厂设置
    public static final byte FUN_QUERY_EQ_TYPE = 0x13;                   //手机APP查询设备类型
    public static final byte FUN_SET_EQ_TYPE = 0x14;                     //手机APP设置设备类型
    public static final byte FUN_READ_ADDRESS = 0x15;                    //手机APP读取接收和发送地址
    public static final byte FUN_SET_ADDRESS = 0x16;                     //手机APP设置接收和发送方地址

    /**
     * 寻址模式
     */
    public static final int CELLPHONE = 0x1;
    /**
     * Addressing mode; the value 2 passed to the codec's compose and parse calls throughout this
     * class equals EQUITMENT.
     */
    public static final int EQUITMENT = 0x2;

    /**
     * 网络切换
     */
    public static final int NETWORK_TYPE_NULL = 0;
    /**
     * Network type numbers used in the protocol; getNetworkType maps NetManager's NetType integers
     * 3, 4, 5 and 6 onto 1, 2, 3 and 4.
     */
    public static final int NETWORK_TYPE_3G = 1;
    public static final int NETWORK_TYPE_4G = 2;
    public static final int NETWORK_TYPE_LINE = 3;
    public static final int NETWORK_TYPE_WIFI = 4;

    /**
     * ip地址状态
     */
    public static final int STATIC_STATE_IP = 0;//静态
    /**
     * Stored in NetWorkModel.netSwitch; QueryNetworkType reports Ethernet with its switch on as 1
     * and otherwise as 0.
     */
    public static final int DYNAMIC_STATE_IP = 1;//动态

    /**
     * @param bytes
     * @return 1、检测协议是否合法
     * 2、获取功能码
     */

    private byte getFunctionCode(byte[] bytes) {
        // Checks in order the guide byte 0xBD at index 0, the length byte at index 1, the command
        // byte 0x80 at index 2 and the function code at index 11; any failure returns -1.
        if ((bytes[0] & 0xFF) != 0xbd) {
            Log.e(TAG, "报文引导码错误");
            return -1;
        }
        int index = 1;
        // The length byte counts every byte after the first three, so a 20-byte frame must carry
        // 17 at index 1.
        if ((bytes[index] & 0xff) != bytes.length - 3) {
            Log.e(TAG, "报文长度错误:报文长度》" + Integer.toString(bytes[index] & 0xff) + " 计算长度>>" + (bytes.length - 3));
            return -1;
        }
        if ((bytes[index + 1] & 0xff) != 0x80) {
            Log.e(TAG, "报文命令字错误");
            return -1;
        }
        // The function code lies ten bytes after the length byte, at index 11; functionDispatch
        // has already rejected frames shorter than 13 bytes, so this index exists.
        int fuctionCode = index + 10;
        if ((bytes[fuctionCode] & 0xFF) > 0x16
                || ((bytes[fuctionCode] & 0xFF) < 0x01)) {
            Log.e(TAG, "报文功能码错误");
            return -1;
        }
        // Codes lie between 0x01 and 0x16, so the result is positive; -1 marks an invalid frame
        // and makes functionDispatch skip the login check and fall into its default branch.
        return (byte) (bytes[fuctionCode] & 0xFF);
    }

    /***
     * 获取数据长度
     *
     * @param bytes
     * @return
     */
    private int getDataLength(byte[] bytes) {
        // Payload length as given to the codec's parse calls: the frame minus 13 bytes of header
        // and trailer, so a 20-byte frame gives 7 and the shortest accepted 13-byte frame gives 0.
        return bytes.length - 13;
    }

    /***
     * 蓝牙返回报文封装工具类
     *
     * @param functionCode
     * @param state
     * @return
     */
    private byte[] replyToAppResult(byte functionCode, byte state) {
        // Builds a generic operation-result frame carrying the function code it answers and one of
        // the XERR states.
        return unitBluetoothJniInterface.composeOperationResultMessage(functionCode, state);
    }

    /***
     * 蓝牙消息处理总入口
     *
     * @param bytes
     */
    public byte[] functionDispatch(byte[] bytes) {
        LogUtil.i(TAG, "单元机接收蓝牙数据：" + LzUtil.getMessageString(bytes));
        byte[] bytesReply = null;
        // Frames that are null or shorter than the 13-byte minimum get no reply at all, because
        // the return value is null.
        if (bytes == null || bytes.length < 13) {
            LogUtil.e(TAG, "蓝牙消息为空");
            return null;
        }
        byte FGCode = getFunctionCode(bytes);
        // Until Login has set loggedIn, every valid function except login is answered with
        // XERR_ERROR under its own code, and its handler is not run.
        if (FGCode > 0 && FGCode != FUN_LOGIN && !loggedIn) {
            LogUtil.e(TAG, "手机APP未登录");
            return replyToAppResult(FGCode, XERR_ERROR);
        }
        // Each case hands the whole frame to one handler and keeps its reply; an invalid frame
        // (-1) matches no case and leaves the reply null.
        switch (FGCode) {
            case FUN_LOGIN:
                LogUtil.d(TAG, "手机APP登录请求");
                bytesReply = Login(bytes);
                break;
            case FUN_QUERY_SERIAL_NUMBER:
                LogUtil.d(TAG, "手机APP查询串号");
                bytesReply = QuerySerialNumber(bytes);
                break;
            case FUN_QUERY_NETWORK_TYPE:
                LogUtil.d(TAG, "手机APP查询网络");
                bytesReply = QueryNetworkType(bytes);
                break;
            case FUN_SET_NETWORK_TYPE:
                LogUtil.d(TAG, "手机APP设置网络");
                bytesReply = SetNetworkType(bytes);
                break;
            case FUN_QUERY_MORE_INFORMATION:
                LogUtil.d(TAG, "手机APP查询更多设备信息");
                bytesReply = QueryMoreEqInfo(bytes);
                break;
            case FUN_QUERY_EQ_INFORMATION:
                LogUtil.d(TAG, "手机APP查询设备信息");
                bytesReply = QueryEqInfo(bytes);
                break;
            case FUN_QUERY_SCREEN_OFF:
                LogUtil.d(TAG, "手机APP查询熄屏时段");
                bytesReply = QueryScreenOffTime(bytes);
                break;
            case FUN_SET_SCREEN_OFF:
                LogUtil.d(TAG, "手机APP设置熄屏时段");
                bytesReply = SetScreenOffTime(bytes);
                break;
            case FUN_QUERY_LOCK_TYPE:
                LogUtil.d(TAG, "手机APP查询锁具类型");
                bytesReply = QueryLockType(bytes);
                break;
            case FUN_SET_LOCK_TYPE:
                LogUtil.d(TAG, "手机APP设置锁具类型");
                bytesReply = SetLockType(bytes);
                break;
            case FUN_QUERY_BRIGHTNESS:
                LogUtil.d(TAG, "手机APP查询亮度");
                bytesReply = QueryBrightness(bytes);
                break;
            case FUN_SET_BRIGHTNESS:
                LogUtil.d(TAG, "手机APP设置亮度");
                bytesReply = SetBrightness(bytes);
                break;
            case FUN_QUERY_VOLUME:
                LogUtil.d(TAG, "手机APP查询声音");
                bytesReply = QueryVolume(bytes);
                break;
            case FUN_SET_VOLUME:
                LogUtil.d(TAG, "手机APP设置声音");
                bytesReply = SetVolume(bytes);
                break;
            case FUN_INIT_DATA:
                LogUtil.d(TAG, "手机APP发送初始化设备");
                bytesReply = InitData(bytes);
                break;
            case FUN_RESTART_APK:
                LogUtil.d(TAG, "手机APP发送重启apk");
                bytesReply = RestartApk(bytes);
                break;
            case FUN_RESTART_SYSTEM:
                LogUtil.d(TAG, "手机APP发送重启系统");
                bytesReply = RestartSystem(bytes);
                break;
            case FUN_FACTORY_RESET:
                LogUtil.d(TAG, "手机APP发送恢复出厂设置");
                bytesReply = FactoryReset(bytes);
                break;
            case FUN_QUERY_EQ_TYPE:
                LogUtil.d(TAG, "手机APP查询设备类型");
                bytesReply = QueryEqType(bytes);
                break;
            case FUN_SET_EQ_TYPE:
                LogUtil.d(TAG, "手机APP设置设备类型");
                bytesReply = SetEqType(bytes);
                break;
            case FUN_READ_ADDRESS:
                LogUtil.d(TAG, "手机APP设置读取发送和接收方地址");
                bytesReply = ReadAddress(bytes);
                break;
            case FUN_SET_ADDRESS:
                LogUtil.d(TAG, "手机APP设置发送和接收方地址");
                bytesReply = SetAddress(bytes);
                break;
            default:
                break;
        }
        // A reply of fewer than 14 bytes, including null, is only logged as an error; it is still
        // returned to the caller unchanged.
        if (bytesReply == null || bytesReply.length < 14) {
            LogUtil.e(TAG, "回复手机APP消息出错");
        } else {
            LogUtil.i(TAG, "回复手机APP消息：长度》" + bytesReply.length + " 内容》" + LzUtil.getMessageString(bytesReply));
        }

        return bytesReply;
    }

    private void writeDataToSerial(int addressRole, byte[] bytes) {

        // Writes the frame through the shared 485 serial manager; the listeners and the EventBus
        // handler use this path to deliver results that arrive after the Bluetooth reply was
        // returned.
        Total485SerialManager serialPortManager = Total485SerialManager.getInstance();
        serialPortManager.WriteToSerial(bytes);
    }

    /***
     * 功能检验合法
     *
     * @param bytes
     * @param functionCode
     * @return
     */
    private byte[] verifyMessage(byte[] bytes, byte functionCode) {
        byte[] bytesReply = null;
        // Returns null when the codec accepts the frame for the given function code, or an
        // XERR_UNKNOW_PARAMENT result frame otherwise; callers use null to mean go ahead and build
        // the normal reply.
        if (!(unitBluetoothJniInterface.VerifyMessage(bytes, functionCode) == 0x01)) {
            LogUtil.e(TAG, "协议不合法");
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage(functionCode, XERR_UNKNOW_PARAMENT);
        }
        return bytesReply;
    }

    /***
     * 登录
     */
    private byte[] Login(byte[] bytes) {
        byte[] bytesReply = null;

        // The codec extracts the password text from the payload; its length comes from
        // getDataLength.
        String pwd_app = unitBluetoothJniInterface.login_receive(bytes, getDataLength(bytes));

        String pwd_mcu = DevConfig.defaultPwd;
        LogUtil.i(TAG, "接收APP登录密码:" + pwd_app + " 本机登录密码：" + pwd_mcu);
        // A match with DevConfig.defaultPwd opens the session; a mismatch sets loggedIn back to
        // false, so a wrong password also ends a session that was already logged in.
        if (pwd_app.equals(pwd_mcu)) {
            loggedIn = true;
            bytesReply = replyToAppResult((byte) 0x1, XERR_OK);

            // After a successful login the MCU version is requested on a separate thread, so the
            // login reply is not held up; QueryEqInfo later reads the stored MCU version from
            // MMKVHelper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ToMCUReadMcuVersion cmd = new ToMCUReadMcuVersion();
                    SerialBusiness.getInstance().writeDataToMcu(cmd);
                }
            }).start();
        } else {
            loggedIn = false;
            bytesReply = replyToAppResult((byte) 0x1, XERR_ERROR);
        }
        if (bytesReply == null) {
            LogUtil.i(TAG, "本机返回APP消息为空");
        } else {
            LogUtil.i(TAG, "本机返回APP消息：" + LzUtil.getMessageString(bytesReply));
        }
        return bytesReply;
    }

    /***
     * 查询串号
     */
    private byte[] QuerySerialNumber(byte[] bytes) {
        byte[] bytesReply = null;
        // The serial number is read from MMKVHelper only when the frame passes the check for
        // function 0x02; otherwise the error frame from verifyMessage is returned.
        bytesReply = verifyMessage(bytes, (byte) 2);
        if (bytesReply == null) {

            MMKVHelper.getInstance().getSerialNum();
            bytesReply = unitBluetoothJniInterface.composeSerialNumberEq(MMKVHelper.getInstance().getSerialNum());
        }
        return bytesReply;
    }

    public boolean isIntenetConnected(Context context) {
        if (context != null) {
            // Reports only whether the Ethernet connection is up; every other network is merely
            // listed in the debug log, and a null context gives false.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ethernetNI = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

            boolean b = (ethernetNI != null) && (ethernetNI.isConnected());

            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();

            StringBuilder builder = new StringBuilder();

            for (NetworkInfo info : allNetworkInfo) {

                builder.append("Name:").append(info.getTypeName())

                        .append(";isAvailable:").append(info.isAvailable())

                        .append("\n");
            }
            LogUtil.d(TAG, "可用网络：" + builder.toString());

            return b;

        }
        return false;
    }

    /***
     * 查询网络
     */
    private byte[] QueryNetworkType(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 3);
        if (bytesReply == null) {

            NetManager netManager = NetManager.getInstance();
            // The USB network type picks the base value of the network-information byte: 1 gives
            // 0x05, 2 gives 0x06, and anything else leaves 0x04.
            int temp = netManager.getUsbType();
            byte currentNetType = (byte) 4;
            switch (temp) {
                case 1:

                    currentNetType = (byte) 0x05;
                    break;
                case 2:
                    currentNetType = (byte) 0x06;
                    break;
                default:
                    break;
            }

            // Switches Wi-Fi on and starts a scan, then blocks the calling thread for 200 ms
            // before reading the scan list.
            WifiAdmin wifiAdmin = new WifiAdmin(DevConfig.mContext);
            wifiAdmin.openWifi();
            wifiAdmin.startScan();
            SystemClock.sleep(200);
            if (!wifiAdmin.getWifiList().isEmpty()) {
                // Bit 0x08 marks that Wi-Fi networks are visible; with USB type 1 and a non-empty
                // scan list the byte becomes 0x05 | 0x08 = 0x0D.
                currentNetType = (byte) (currentNetType | 8);
                LogUtil.d(TAG, "wifi可用");
            }
            NetWorkModel networkModel = new NetWorkModel();
            // preNetType is filled only when NetManager has a previous type; netType comes from
            // the current type, and both pass through getNetworkType, so unknown values become 0.
            if (null != netManager.getSNetType()) {
                networkModel.preNetType = getNetworkType(netManager.getSNetType().getIntValue());
            }
            networkModel.netType = getNetworkType(netManager.getNNetType().getIntValue());
            networkModel.netInfo = currentNetType;

            if (networkModel.netType == NETWORK_TYPE_LINE) {

                EtherSetConfig etherSetConfig = netManager.getEtherConfig();
                // Reports dynamic (1) only when an Ethernet configuration exists and its switch is
                // on; a missing configuration reports static (0).
                networkModel.netSwitch = (null != etherSetConfig && etherSetConfig.isETHERSWITCH()) ? (byte) DYNAMIC_STATE_IP : (byte) STATIC_STATE_IP;

                String MODE = null == etherSetConfig ? null : etherSetConfig.getMODE();
                // An empty or missing MODE string counts as mode 0, and only in mode 0 are the
                // stored IP, DNS, gateway and netmask copied into the reply.
                networkModel.MODE = TextUtils.isEmpty(MODE) ? 0 : Integer.parseInt(MODE);
                if (networkModel.MODE == 0 && null != etherSetConfig) {
                    networkModel.IP = etherSetConfig.getIP();
                    networkModel.DNS = etherSetConfig.getDNS();
                    networkModel.GATEWAY = etherSetConfig.getGATEWAY();
                    networkModel.NETMASK = etherSetConfig.getNETMASK();
                }
            } else if (networkModel.netType == NETWORK_TYPE_WIFI) {
                // For Wi-Fi the reply carries fixed values in place of a real password and BSSID.
                networkModel.netSwitch = (byte) DYNAMIC_STATE_IP;
                networkModel.wifiPassword = "0";
                networkModel.wifiBSSID = "00:00:00:00:00:00";
            } else {
                networkModel._3GType = 0;
            }
            LogUtil.d(TAG, "查询网络》获取网络信息：" + networkModel.toString());
            bytesReply = unitBluetoothJniInterface.composeNetworkTypeMessage_eq(networkModel, 2);
        }
        return bytesReply;
    }

    /***
     * 设置网络
     */
    private byte[] SetNetworkType(byte[] bytes) {
        byte[] bytesReply = null;
        // Parses the requested network settings; a null model means the payload could not be read
        // and is answered with a 0x04 error.
        NetWorkModel networkModel = unitBluetoothJniInterface.queryNetworkType_receive(bytes, getDataLength(bytes), 2);

        if (null != networkModel) {

            LogUtil.i(TAG, "设置的网络信息：" + networkModel.toString());
            String bssid = "";
            NetManager netManager = NetManager.getInstance();
            // Both listeners are installed before any change is applied, so connection results
            // raised by NetManager during the change reach this class.
            netManager.setNetTypeChangeListenner(netTypeChangeListenner);
            netManager.setNetSetStateChangeListenner(netSetStateChangeListenner);
            // 3G and 4G are acknowledged with XERR_OK at once, without calling NetManager.
            if (networkModel.netType == NETWORK_TYPE_3G || networkModel.netType == NETWORK_TYPE_4G) {
                bytesReply = replyToAppResult((byte) 0x04, XERR_OK);
                LogUtil.i(TAG, "设置3G网络成功");
            } else if (networkModel.netType == NETWORK_TYPE_LINE) {
                LogUtil.d(TAG, "单元机设置以太网");
                EtherSetConfig etherSetConfig = new EtherSetConfig();
                // netSwitch 1 (DYNAMIC_STATE_IP) turns Ethernet on and copies MODE; any other
                // value turns it off, and for mode 0 the address fields come from the request.
                etherSetConfig.setNETSTATE(1 == networkModel.netSwitch);
                if (networkModel.netSwitch == DYNAMIC_STATE_IP) {
                    etherSetConfig.setMODE(networkModel.MODE + "");
                    etherSetConfig.setNETSTATE(true);
                    if (networkModel.MODE == 0) {//静态取设置的值
                        etherSetConfig.setIP(networkModel.IP);
                        etherSetConfig.setNETMASK(networkModel.NETMASK);
                        etherSetConfig.setGATEWAY(networkModel.GATEWAY);
                        etherSetConfig.setDNS(networkModel.DNS);

                    }
                } else {
                    LogUtil.i(TAG, "以太网关闭");
                    etherSetConfig.setNETSTATE(false);
                }
                // The immediate OK below only confirms that the setting was handed over; the
                // connection outcome follows later through EtherConnectRst as another 0x04 frame
                // on serial.
                netManager.setEtherNet(etherSetConfig);

                bytesReply = replyToAppResult((byte) 0x04, XERR_OK);

            } else if (networkModel.netType == NETWORK_TYPE_WIFI) {
                LogUtil.d(TAG, "单元机设置WiFi");
                // Starts a fresh scan and resolves the requested BSSID to an SSID from the scan
                // list.
                WifiAdmin wifiAdmin = new WifiAdmin(SerialBusiness.getInstance().mContext);
                wifiAdmin.startScan();
                bssid = verifyWifiBssid(wifiAdmin, networkModel.wifiBSSID);
                WifiSet wifiSet = new WifiSet();
                if ((0xff & networkModel.netSwitch) == 0x01) {
                    LogUtil.d(TAG, "打开WiFi");
                } else {
                    LogUtil.d(TAG, "wifi 未打开");
                }
                // An unknown BSSID is answered with a 0x04 error right away; a found network is
                // handed to NetManager with the switch state, SSID and password, and no reply is
                // returned here, since ConnectRst sends it later.
                if (TextUtils.isEmpty(bssid)) {
                    bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 4, XERR_ERROR);
                    LogUtil.i(TAG, "设置WiFi网络失败：未找到bssid为 " + networkModel.wifiBSSID + " 的WiFi");
                } else {
                    wifiSet.setWifiSet((0xff & networkModel.netSwitch) == 0x01, bssid, networkModel.wifiPassword);
                    netManager.setWifi(wifiSet);
                }
            }
        } else {
            LogUtil.i(TAG, "SetNetworkType》设置的网络出错");
            bytesReply = replyToAppResult((byte) 0x04, XERR_ERROR);
        }

        return bytesReply;
    }

    /***
     * 查询设备信息
     */
    private byte[] QueryEqInfo(byte[] bytes) {
        byte[] bytesReply = null;
        // The check result only decides whether fields are filled in; the reply at the end is
        // always an equipment-info frame, built from an empty model when the check fails.
        bytesReply = verifyMessage(bytes, (byte) 6);
        EquipmentInfoModel infoModel = new EquipmentInfoModel();
        if (bytesReply == null) {

            infoModel.serialNumber = MMKVHelper.getInstance().getSerialNum();

            infoModel.ROMVersion = LzUtil.getRomVersion();
            infoModel.MCUVersion = TextUtils.isEmpty(MMKVHelper.getInstance().getMcuVersion()) ? "0.0.0" : MMKVHelper.getInstance().getMcuVersion();
            infoModel.APKVersion = LzUtil.getApkVersion(SerialBusiness.getInstance().mContext);
            infoModel.VersionCode = String.valueOf(LzUtil.getApkVersionCode(SerialBusiness.getInstance().mContext));

            String ICCID = LzUtil.getICCID(DevConfig.mContext);
            // A null or empty ICCID, or one containing the text "iccid", is replaced with twenty
            // zeros so the frame always carries a fixed-width value.
            infoModel.ICCIDNumber = ICCID == null || TextUtils.isEmpty(ICCID) || ICCID.contains("iccid") ? "00000000000000000000" : ICCID;
            String BT_MAC = MMKVHelper.getInstance().getBT_Mac();
            infoModel.BluetoothMac = TextUtils.isEmpty(BT_MAC) ? "00:00:00:00:00:00" : BT_MAC;
            // A stored lock type of -1 is reported as 0.
            infoModel.lockType = MMKVHelper.getInstance().getLockType() == -1 ? 0 : MMKVHelper.getInstance().getLockType();
            infoModel.delayTime = MMKVHelper.getInstance().getLockType();
        }
        LogUtil.i(TAG, "获取设备详情：" + infoModel.toString());
        bytesReply = unitBluetoothJniInterface.composeEqInfoMessage(infoModel);
        return bytesReply;
    }

    /***
     * 查询更多信息
     */
    private byte[] QueryMoreEqInfo(byte[] bytes) {
        byte[] bytesReply = null;
        // As in QueryEqInfo, a failed check leaves the model empty but a more-info frame is still
        // composed and returned.
        bytesReply = verifyMessage(bytes, (byte) 5);
        MoreEqInfo eqInfo = new MoreEqInfo();
        if (bytesReply == null) {
            DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

            String tSIP_NO = DevConfig.getInstance().getSerialNum();
            // Texts meaning no SIP account, domain or port are replaced with zero-filled
            // placeholders of fixed form.
            eqInfo.SIP_NO = tSIP_NO.equals("当前没有sip帐号") ? "000000000000000000" : tSIP_NO;
            String sipIP = devSetInfo.getSip_ip();
            eqInfo.SIPDomainName = sipIP.equals("当前没有sip域名") ? "000.000.000.000" : devSetInfo.getSip_ip();
            String sipPort = devSetInfo.getSip_port().toString();
            eqInfo.SIPPort = sipPort.equals("当前没有sip端口") ? "0000" : String.valueOf(devSetInfo.getSip_port());
            eqInfo.innerSDRemain = LzUtil.getRomAvailableSize();
            eqInfo.innerSDAll = LzUtil.getRomTotalSize();
            eqInfo.outerSDRemain = LzUtil.getSDAvailableSize();
            eqInfo.outerSDAll = LzUtil.getSDTotalSize();

            // The storage helpers return sizes with an "MB" suffix, which is cut off so that
            // "512MB" becomes "512"; values without the suffix pass through unchanged.
            if (eqInfo.innerSDRemain.endsWith("MB"))
                eqInfo.innerSDRemain = eqInfo.innerSDRemain.substring(0, eqInfo.innerSDRemain.length() - 2);
            if (eqInfo.innerSDAll.endsWith("MB"))
                eqInfo.innerSDAll = eqInfo.innerSDAll.substring(0, eqInfo.innerSDAll.length() - 2);
            if (eqInfo.outerSDRemain.endsWith("MB"))
                eqInfo.outerSDRemain = eqInfo.outerSDRemain.substring(0, eqInfo.outerSDRemain.length() - 2);
            if (eqInfo.outerSDAll.endsWith("MB"))
                eqInfo.outerSDAll = eqInfo.outerSDAll.substring(0, eqInfo.outerSDAll.length() - 2);
            eqInfo.timeingRestart = DevConfig.rebootMin;
            final ScreenBrightnessManager screenBrightnessManager = ConfigManager.getInstance().getScreenBrightnessManager();

            final int start = screenBrightnessManager.getCloseScreenStart();
            final int end = screenBrightnessManager.getCloseScreenEnd();
            // Screen-off times are stored in minutes since midnight and split into hour and minute
            // without zero padding: 1350 becomes "22:30" and 65 becomes "1:5".
            String startH = start / 60 + "";
            String startM = start % 60 + "";
            eqInfo.screenOffTimeStart = startH + ":" + startM;
            String endH = end / 60 + "";
            String endM = end % 60 + "";
            eqInfo.screenOffTimeEnd = endH + ":" + endM;

            // Both call durations are reported as the fixed value 1.
            eqInfo.callDuration = 1;
            eqInfo.callingDuration = 1;
            eqInfo.avoidDismantleSwitch = MMKVHelper.getInstance().getPreventSplitState() ? 1 : 0;
        }
        LogUtil.i(TAG, "获取更多设备详情：" + eqInfo.toString());
        bytesReply = unitBluetoothJniInterface.composeMoreEqInfoMessage(eqInfo);
        return bytesReply;
    }

    /***
     * 查询熄屏时段
     */
    private byte[] QueryScreenOffTime(byte[] bytes) {
        byte[] bytesReply = null;
        // When the check fails the four strings stay empty, yet a screen-off frame is still
        // composed from them.
        bytesReply = verifyMessage(bytes, (byte) 7);
        final ScreenBrightnessManager screenBrightnessManager = ConfigManager.getInstance().getScreenBrightnessManager();
        String startH = "";
        String startM = "";
        String endH = "";
        String endM = "";
        if (bytesReply == null) {
            final int start = screenBrightnessManager.getCloseScreenStart();
            final int end = screenBrightnessManager.getCloseScreenEnd();

            // Minutes since midnight become hour and minute strings, for example 420 gives "7" and
            // "0".
            startH = start / 60 + "";
            startM = start % 60 + "";
            endH = end / 60 + "";
            endM = end % 60 + "";
            LogUtil.d(TAG, "获取系统熄屏时段数据：" + "startH:" + startH + " startM:" + startM + " endH:" + endH + " endM:" + endM);
        }

        bytesReply = unitBluetoothJniInterface.composeScreenOffTime(startH, startM, endH, endM);
        return bytesReply;
    }

    /***
     * 设置熄屏时段
     */
    private byte[] SetScreenOffTime(byte[] bytes) {
        byte[] bytesReply = null;
        ScreenOffTimeInfo info = new ScreenOffTimeInfo();
        // The codec parses the requested period as "H:M" strings; a null result is answered with a
        // 0x08 error.
        info = unitBluetoothJniInterface.extractScreenOffTime_eq(bytes, getDataLength(bytes));
        final ScreenBrightnessManager screenBrightnessManager = ConfigManager.getInstance().getScreenBrightnessManager();
        if (info == null) {
            bytesReply = replyToAppResult((byte) 0x08, XERR_ERROR);
        } else {
            LogUtil.i(TAG, "收到设置熄屏时段的数据：" + info.toString());
            // Each "H:M" text becomes minutes since midnight: "22:30" gives 22 * 60 + 30 = 1350.
            String[] startArray = TextUtils.split(info.startTime, ":");
            int startTime = Integer.parseInt(startArray[0]) * 60 + Integer.parseInt(startArray[1]);

            String[] endArray = TextUtils.split(info.endTime, ":");
            int stopTime = Integer.parseInt(endArray[0]) * 60 + Integer.parseInt(endArray[1]);

            screenBrightnessManager.setCloseScreenStart(startTime);
            screenBrightnessManager.setCloseScreenEnd(stopTime);
            // The new period is set in memory first and then saved; the OK reply is built only
            // when SaveSetRst reports success.
            if (screenBrightnessManager.SaveSetRst()) {
                bytesReply = replyToAppResult((byte) 0x08, XERR_OK);
                LogUtil.i(TAG, "设置熄屏时段成功，报文：" + LzUtil.getMessageString(bytesReply));
            }
        }
        return bytesReply;
    }

    /***
     * 查询锁具类型
     */
    private byte[] QueryLockType(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 9);
        if (bytesReply == null) {
            // A stored value of -1 means no lock type was set and is reported as 0.
            int lock = MMKVHelper.getInstance().getLockType();

            int lockType = lock == -1 ? 0 : lock;
            bytesReply = unitBluetoothJniInterface.composeLockType(lockType, 2);
        }
        return bytesReply;
    }

    /***
     * 设置锁具类型
     */
    private byte[] SetLockType(byte[] bytes) {
        byte[] bytesReply = null;
        // The codec returns the lock-type bytes, or null when the frame cannot be parsed.
        byte[] lockType = unitBluetoothJniInterface.parseLockType(bytes, 2);
        if (lockType == null) {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x0A, XERR_ERROR);
        } else {
            // The lock type is read from the second returned byte as an unsigned value, so 0xFF
            // gives 255.
            int lockT = lockType[1] & 0xFF;
            MMKVHelper.getInstance().setLockType(lockT);
            // Besides storing the value, an event is posted that asks for the matching open time
            // to be sent to the MCU.
            EventBus.getDefault().post(new ToMCUSetOpenTime(lockT));
            LogUtil.i(TAG, "设置锁具类型成功：" + lockT);
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x0A, XERR_OK);
        }

        return bytesReply;
    }

    /***
     * 查询亮度
     */
    private byte[] QueryBrightness(byte[] bytes) {
        byte[] bytesReply = null;
        // The reply stays the verifyMessage error frame unless the check passes, in which case it
        // is replaced by the brightness frame.
        bytesReply = verifyMessage(bytes, (byte) 0xB);
        final ScreenBrightnessManager manager = ConfigManager.getInstance().getScreenBrightnessManager();

        // Reply order matters because SetBrightness reads entries by position: entry 0 is standby
        // brightness over 00:00 to 24:00, entry 1 is the screen-off period with its brightness,
        // and each further entry is one brightness period from getsBoptions.
        List<SBoption> _sBoptions = manager.getsBoptions();
        ArrayList<BrightVolumeInfo> infos = new ArrayList<>();

        if (bytesReply == null) {
            //待机时间
            infos.add(new BrightVolumeInfo("00", "00", "24", "00", manager.getDefaultAlpha(), 1));

            //熄屏时间
            final int start = manager.getCloseScreenStart();
            // The screen-off entry reuses the stored screen-off start and end minutes, split into
            // hours and minutes as in QueryScreenOffTime.
            final int end = manager.getCloseScreenEnd();
            String startH = start / 60 + "";
            String startM = start % 60 + "";

            String endH = end / 60 + "";
            String endM = end % 60 + "";
            infos.add(new BrightVolumeInfo(startH, startM, endH, endM, manager.getSipCtrAlpha(), 1));

            //亮度时间
            for (int i = 0; i < _sBoptions.size(); i++) {
                // Each brightness period sends its start and end minutes split into hours and
                // minutes, its brightness value, and 1 or 0 for its switch.
                SBoption _sbOption = _sBoptions.get(i);
                SBParam _sbParam = _sbOption.getSbParam();
                startH = _sbParam.getStartMin() / 60 + "";
                startM = _sbParam.getStartMin() % 60 + "";

                endH = _sbParam.getEndMin() / 60 + "";
                endM = _sbParam.getEndMin() % 60 + "";

                infos.add(new BrightVolumeInfo(startH, startM, endH, endM, _sbParam.getAlpha(), _sbParam.isSwicth() ? 1 : 0));
            }
            bytesReply = unitBluetoothJniInterface.composeSetBrightness(infos, 2);

        }
        return bytesReply;
    }

    /***
     * 设置亮度
     */
    private byte[] SetBrightness(byte[] bytes) {
        byte[] bytesReply = null;
        ArrayList<BrightVolumeInfo> infos = null;
        //解析数据
        infos = unitBluetoothJniInterface.parseBrightness(bytes, getDataLength(bytes), 2);
        // A payload that cannot be parsed returns null, so functionDispatch only logs a reply
        // error and sends nothing.
        if (infos == null) {
            LogUtil.e(TAG, "数据解析失败");
            return null;
        }
        //A 待机亮度
        BrightVolumeInfo _info_A = infos.get(0);
        final ScreenBrightnessManager manager = ConfigManager.getInstance().getScreenBrightnessManager();
        // Entry 0 sets the standby brightness and entry 1 the screen-off brightness; the times
        // sent with these two entries are not applied.
        manager.setDefaultAlpha(_info_A.getParam());
        //B熄屏亮度
        BrightVolumeInfo _info_B = infos.get(1);
        manager.setSipCtrAlpha(_info_B.getParam());
        //C亮度设置
        List<SBoption> _sBoptions = manager.getsBoptions();

        // The stored period list sets the loop count, and each period i takes entry i + 2, so the
        // request must hold two more entries than there are stored periods.
        for (int i = 0; i < _sBoptions.size(); i++) {
            BrightVolumeInfo vInfo = infos.get(i + 2);

            // Hour and minute strings become minutes since midnight, for example "8" and "30" give
            // 510.
            final int start = Integer.parseInt(vInfo.getStartTimeH()) * 60 + Integer.parseInt(vInfo.getStartTimeM());
            final int end = Integer.parseInt(vInfo.getEndTimeH()) * 60 + Integer.parseInt(vInfo.getEndTimeM());
            vInfo.getIsOpen();
            boolean isOpen = vInfo.getIsOpen() == 1;
            SBoption _sbOption = _sBoptions.get(i);
            SBParam _sbParam = _sbOption.getSbParam();
            _sbParam.setStartMin(start);
            _sbParam.setEndMin(end);
            _sbParam.setAlpha(vInfo.getParam());
            _sbParam.setSwicth(isOpen);
        }
        // All changes are made in memory first; SaveSetRst decides whether 0x0C is answered with
        // OK or with an error.
        if (manager.SaveSetRst()) {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0xC, XERR_OK);
        } else {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0xC, XERR_ERROR);
        }

        return bytesReply;
    }

    /***
     * 查询声音
     */
    private byte[] QueryVolume(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 0xD);
        // Builds one entry per stored voice period with its media, call and prompt volume and its
        // effect flag; if the check fails the list stays empty but a volume frame is still
        // composed.
        List<VoiceParam> voiceParams = VoiceManagerImpl.getInstance().getVoiceParams();
        ArrayList<BrightVolumeInfo> infos = new ArrayList<>();
        if (bytesReply == null) {
            for (VoiceParam param : voiceParams) {
                String startH = param.getStartMin() / 60 + "";
                String startM = param.getStartMin() % 60 + "";

                String endH = param.getEndMin() / 60 + "";
                String endM = param.getEndMin() % 60 + "";

                int isOpen = param.isEffect() ? 1 : 0;

                infos.add(new BrightVolumeInfo(startH, startM, endH, endM, param.getMediaVoice(), param.getCallVoicce(), param.getPromptVoice(), isOpen));
            }
        }
        bytesReply = unitBluetoothJniInterface.composeSetVolume(infos, 2);
        return bytesReply;
    }

    /***
     * 设置声音
     */
    private byte[] SetVolume(byte[] bytes) {
        byte[] bytesReply = null;
        // A payload that cannot be parsed returns null and no reply is sent.
        ArrayList<BrightVolumeInfo> infos = unitBluetoothJniInterface.parseVolume(bytes, getDataLength(bytes), 2);

        if (infos == null) {
            LogUtil.e(TAG, "获取声音信息失败");
            return null;
        }
        VoiceManagerImpl voiceManager = VoiceManagerImpl.getInstance();
        List<VoiceParam> voiceParams = voiceManager.getVoiceParams();
        // Entry i updates voice period i, so the request needs at least as many entries as there
        // are stored periods; param, callParam and tipParam go to media, call and prompt volume in
        // the order QueryVolume sends them.
        for (int i = 0; i < voiceParams.size(); i++) {
            BrightVolumeInfo info = infos.get(i);
            LogUtil.v(TAG, "设置声音：解析声音信息：" + info.toString());
            voiceParams.get(i).setStartMin(Integer.parseInt(info.getStartTimeH()) * 60 + Integer.parseInt(info.getStartTimeM()));
            voiceParams.get(i).setEndMin(Integer.parseInt(info.getEndTimeH()) * 60 + Integer.parseInt(info.getEndTimeM()));
            voiceParams.get(i).setCallVoicce(info.callParam);
            voiceParams.get(i).setMediaVoice(info.param);
            voiceParams.get(i).setPromptVoice(info.tipParam);

            // 首尾时段的开关状态不随设置改变
            if (i == 0 || i == voiceParams.size() - 1) {
                continue;
            }
            voiceParams.get(i).setEffect(info.isOpen == 1);
        }
        // The reply to 0x0E reflects whether the voice settings were saved.
        if (voiceManager.saveVoiceParams()) {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0xE, XERR_OK);
            LogUtil.i(TAG, "设置声音成功");
        } else {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0xE, XERR_ERROR);
            LogUtil.i(TAG, "设置声音失败");
        }
        return bytesReply;
    }

    /***
     * 初始化设备
     */
    private byte[] InitData(byte[] bytes) {
        byte[] bytesReply = null;
        // Only a frame that passes the check posts InitDevice(1); a failed check is answered with
        // XERR_ERROR under 0x0F instead of the verifyMessage frame.
        bytesReply = verifyMessage(bytes, (byte) 0xF);
        if (bytesReply == null) {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0xF, XERR_OK);
            EventBus.getDefault().post(new InitDevice(1));
        } else {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0xF, XERR_ERROR);
        }
        return bytesReply;
    }

    /***
     * 重启apk
     */
    private byte[] RestartApk(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 0x10);
        if (bytesReply == null) {
            // The reply is composed before LzUtil.SystemExit is called, so the result frame
            // already exists when the exit is requested.
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x10, XERR_OK);
            LzUtil.SystemExit();
        } else {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x10, XERR_ERROR);
        }
        return bytesReply;
    }

    /***
     * 重启系统
     */
    private byte[] RestartSystem(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 0x11);
        if (bytesReply == null) {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x11, XERR_OK);
            // Same order as RestartApk: the OK frame is composed first, then the reboot command is
            // run.
            LzUtil.DoCommand("reboot");
        } else {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x11, XERR_ERROR);
        }
        return bytesReply;
    }

    /***
     * 恢复出厂设置
     */
    private byte[] FactoryReset(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 0x12);
        if (bytesReply == null) {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x12, XERR_OK);
            // A factory reset is requested through the same InitDevice event as initialisation,
            // but with value 2 instead of 1.
            EventBus.getDefault().post(new InitDevice(2));
        } else {
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x12, XERR_ERROR);
        }
        return bytesReply;
    }

    /***
     * 查询设备类型
     */
    private byte[] QueryEqType(byte[] bytes) {
        byte[] bytesReply = null;
        bytesReply = verifyMessage(bytes, (byte) 0x13);
        if (bytesReply == null) {
            // Reports the stored device type with the house address and the manager address, which
            // SetEqType sends to the MCU as call address 1 and call address 2.
            int eqT = MMKVHelper.getInstance().getEqType();
            String short_addr = MMKVHelper.getInstance().getAddrHouse();
            String long_addr = MMKVHelper.getInstance().getAddrManager();
            EquitmentType eqType = new EquitmentType(eqT, short_addr, long_addr);
            LogUtil.i(TAG, "查询设备类型QueryEqType：" + eqType.toString());
            bytesReply = unitBluetoothJniInterface.composeEquitmentType(eqType, 2);
        }
        return bytesReply;
    }

    /**
     * Last device type parsed by SetEqType, kept so the EventBus handler can store the matching
     * field once the MCU confirms it.
     */
    private static EquitmentType equitmentType;

    /**
     * Receives MCU confirmations for a device-type change on a background thread; it is registered
     * only by SetEqType for types other than 1 and unregisters itself once it has written the
     * final 0x14 result to serial.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EquitmentType equipmentType) {
        LogUtil.v(TAG, "*****回复维保工具机型设置情况*****：" + equipmentType.setType);
        boolean setTypeSuccess = true;
        String message = "";
        if (null != equipmentType) {
            LogUtil.d(TAG, equipmentType.toString());
        } else {
            LogUtil.e(TAG, "equitmentType为空");
        }
        // setType 1 confirms the device type, 2 the house address (shortPress) and 3 the manager
        // address (longPress); a confirmed step stores the value from the last SetEqType request,
        // and any other setType or a failed step gives an error result.
        if (equipmentType.setType == 1 && equipmentType.setTypeSuccess) {
            setTypeSuccess = true;
            if (null != equitmentType) {
                MMKVHelper.getInstance().setEqType(equitmentType.equitmentType);
            }
        } else if (equipmentType.setType == 2 && equipmentType.setTypeSuccess) {
            setTypeSuccess = true;
            if (null != equitmentType) {
                MMKVHelper.getInstance().setAddrHouse(equitmentType.shortPress);
            }

        } else
            {
            if (equipmentType.setType == 3 && equipmentType.setTypeSuccess) {
                setTypeSuccess = true;
                if (null != equitmentType) {
                    MMKVHelper.getInstance().setAddrManager(equitmentType.longPress);
                }
            } else {
                setTypeSuccess = false;
            }
        }

        message = setTypeSuccess ? "设置设备类型成功" : "设置设备类型失败";

        // With stored type 4 three confirmations arrive, so the serial reply and the unregister
        // wait for the manager-address step (setType 3); for any other type the first confirmation
        // triggers them. The result byte 0x01 or 0x02 equals XERR_OK or XERR_ERROR.
        if (MMKVHelper.getInstance().getEqType() == 4 && equipmentType.setType == 3) {  // 类型为4时，等到长呼地址的设置结果才回复
            writeDataToSerial(2, replyToAppResult((byte) 0x14, (byte) (setTypeSuccess ? 0x01 : 0x02)));
            LogUtil.e(TAG, message);
            EventBus.getDefault().unregister(this);
        } else if (MMKVHelper.getInstance().getEqType() != 4) {
            writeDataToSerial(2, replyToAppResult((byte) 0x14, (byte) (setTypeSuccess ? 0x01 : 0x02)));
            LogUtil.e(TAG, message);
            EventBus.getDefault().unregister(this);
        }
    }


    /***
     * 设置设备类型
     */
    private byte[] SetEqType(byte[] bytes) {
        byte[] bytesReply = null;
        // The parsed type is kept in the static field even when it is null, so a confirmation that
        // arrives later finds no values to store.
        EquitmentType type = unitBluetoothJniInterface.parseEquitmentType(bytes, getDataLength(bytes), 2);
        equitmentType = type;
        LogUtil.i(TAG, "设置设备类型SetEqType：" + type);
        if (type != null) {

            MMKVHelper.getInstance().setEqType(type.equitmentType);
            // Type 1 is only stored locally; every other type is sent to the MCU, and the
            // subscriber is registered before the command goes out so the confirmation event is
            // not missed.
            if (type.equitmentType != 1) {
                ToMCUSetDevType devt = new ToMCUSetDevType(type.equitmentType);
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                SerialBusiness.getInstance().writeDataToMcu(devt);
                // Changing the device type removes play bills, welcome bills and material, and
                // resets the program and welcome table versions to 0 when a version row exists.
                DbHandle.getInstance().delPlayBill();
                DbHandle.getInstance().delWelBill();
                DbHandle.getInstance().deleteMaterial();
                TableVer tabV = DbHandle.getInstance().getTableVer();

                if (tabV != null) {
                    tabV.setProg_ver(0);
                    tabV.setWelcome_ver(0);
                    DbHandle.getInstance().updateTableVer(tabV);
                }
                if (type.equitmentType == 4) {
                    // For type 4 the two call addresses are sent one after the other with a 300 ms
                    // pause before each, blocking the calling thread for about 600 ms.
                    SystemClock.sleep(300);
                    ToMCUSetCallAddr dt = new ToMCUSetCallAddr((byte) 1, type.shortPress);
                    SerialBusiness.getInstance().writeDataToMcu(dt);
                    MMKVHelper.getInstance().setAddrHouse(type.shortPress);

                    SystemClock.sleep(300);

                    dt = new ToMCUSetCallAddr((byte) 2, type.longPress);
                    SerialBusiness.getInstance().writeDataToMcu(dt);
                    MMKVHelper.getInstance().setAddrManager(type.longPress);
                }
            }
            // The app gets an immediate OK for 0x14 and an UploadEqConfig event is posted; for
            // types other than 1 the MCU's outcome follows later on serial through
            // onEventBackgroundThread.
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x14, XERR_OK);
            EventBus.getDefault().post(new UploadEqConfig());
            LogUtil.i(TAG, "设置设备类型成功");

        } else {
            // A frame that cannot be parsed is answered with an error, and the subscriber is
            // unregistered in case an earlier request left it registered.
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x14, XERR_ERROR);
            LogUtil.i(TAG, "设置设备类型失败");
            EventBus.getDefault().unregister(this);
        }
        return bytesReply;
    }

    /***
     * 设置地址
     */
    private byte[] SetAddress(byte[] bytes) {
        byte[] bytesReply = null;
        // The set-address frame is not passed through verifyMessage; a null parse result alone
        // decides the 0x16 error.
        AddressInfo info = unitBluetoothJniInterface.parseAddress(bytes, 2);
        if (info != null) {
            // The native and destination addresses are stored as given; ReadAddress returns these
            // same two values.
            MMKVHelper.getInstance().setNativeAddr(info.getNativeAddr());
            MMKVHelper.getInstance().setDstAddr(info.getDstAddr());
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x16, XERR_OK);
        } else {
            LogUtil.e(TAG, "设置接收方、发送方地址出错");
            bytesReply = unitBluetoothJniInterface.composeOperationResultMessage((byte) 0x16, XERR_ERROR);
        }
        return bytesReply;
    }

    /***
     * 获取地址
     */
    private byte[] ReadAddress(byte[] bytes) {
        byte[] bytesReply = null;
        // Both addresses are read from MMKVHelper only when the frame passes the check for 0x15.
        bytesReply = verifyMessage(bytes, (byte) 0x15);
        if (bytesReply == null) {
            String nativeAddr = MMKVHelper.getInstance().getNativeAddr();
            String dstAddr = MMKVHelper.getInstance().getDstAddr();
            bytesReply = unitBluetoothJniInterface.composeSetAddress(nativeAddr, dstAddr, 2);
        }
        return bytesReply;
    }

    /**
     * 获取网络类型
     */
    private int getNetworkType(int type) {
        // Maps NetManager's NetType integers to the protocol numbers: 3 gives 1 (3G), 4 gives 2
        // (4G), 5 gives 3 (Ethernet), 6 gives 4 (Wi-Fi), and any other value gives 0.
        int networkType = 0;
        switch (type) {
            case 3:
                networkType = NETWORK_TYPE_3G;
                break;
            case 4:
                networkType = NETWORK_TYPE_4G;
                break;
            case 5:
                networkType = NETWORK_TYPE_LINE;
                break;
            case 6:
                networkType = NETWORK_TYPE_WIFI;
                break;
            default:
                break;
        }
        return networkType;
    }

    /**
     * Gives a log label for a NetType integer from 0 to 6; any other value gives an empty string.
     */
    private String parseNetTypeString(int intValue) {
        String freqStr = "";
        switch (intValue) {
            case 0:
                freqStr = "无网络";
                break;
            case 1:
                freqStr = "1G";
                break;
            case 2:
                freqStr = "2G";
                break;
            case 3:
                freqStr = "3G";
                break;
            case 4:
                freqStr = "4G";
                break;
            case 5:
                freqStr = "以太网";
                break;
            case 6:
                freqStr = "WIFI";
                break;
            default:
                break;
        }
        return freqStr;
    }
}
