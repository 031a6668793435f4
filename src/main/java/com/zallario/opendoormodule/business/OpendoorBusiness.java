/*
 * Wires up the door-opening module and routes its events to the handlers that act on them.
 * getInstance lazily builds one shared instance, and building it registers the object on the
 * default EventBus and touches SafeCheck. init must then be called with a context and callbacks:
 * it stores them, starts ZmtService, hands the trigger and picture listener to CardOpenDoor, and
 * gives both Bluetooth helpers the iBluetoothOpenDoor adapter. After that, EventBus events are
 * dispatched by their parameter type to PwdOpenDoorHandle, SipHandle, SafeCheck and QrOpenDoor.
 */
package com.zallario.opendoormodule.business;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lz.base.bean.SipCheckMsg;
import com.lz.base.interfaceClass.IOpendoorTrigger;
import com.lz.base.interfaceClass.TakePicListener;
import com.lz.base.utils.DialogUtil;
import com.zallario.commonlib.http.bean.QrCheckResult;
import com.zallario.commonlib.interfaceclass.IBluetoothOpenDoor;
import com.zallario.commonlib.interfaceclass.IOpendoor;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.PwdUIBussinessListenner;
import com.zallario.commonlib.message.OpenDoorInfo;
import com.zallario.opendoormodule.CardOpenDoor;
import com.zallario.opendoormodule.PwdOpenDoorHandle;
import com.zallario.opendoormodule.QrOpenDoor;
import com.zallario.opendoormodule.SafeCheck;
import com.zallario.opendoormodule.bluetooth.BTBaseCmd;
import com.zallario.opendoormodule.bluetooth.BlueToothOpenDoor;
import com.zallario.opendoormodule.sip.SipHandle;
import com.zallario.opendoormodule.sip.ZmtService;
import com.zallario.serialmodule.bluetooth.BluetoothHelper;
import com.zallario.serialmodule.bluetooth_serialport.BluetoothSerialPortHandle;
import com.zallario.serialmodule.message.HandleGoOutPwdOpenDoor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：
 * 一，初始化开门模块
 * 1.初始化sip模块
 * 2.初始化安全防护
 * 3.设置刷卡、蓝牙开门
 * 二，处理开门相关的事件（密码、二维码、sip校验）
 * 三，工具
 * 1.获取上下文
 */
public class OpendoorBusiness {
    final private static String TAG = "OpendoorBusiness";
    /**
     * Assigned only by getInstance; the public constructor does not set it.
     */
    private static OpendoorBusiness singleton;
    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 开门完成接口
     */
    public static IOpendoor iOpendoor;
    /**
     * 触发接口
     */
    public static IOpendoorTrigger iOT;

    /**
     * Registering here makes the handlers below live as soon as the object exists, even before
     * init has supplied a context.
     */
    public OpendoorBusiness() {
        EventBus.getDefault().register(this);
        SafeCheck.getInstance();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static OpendoorBusiness getInstance() {
        // Reading into a local, then checking again under the class lock, means only one of
        // several concurrent first callers constructs the instance.
        OpendoorBusiness inst = singleton;
        if (inst == null) {
            synchronized (OpendoorBusiness.class) {
                inst = singleton;
                if (inst == null) {
                    inst = new OpendoorBusiness();
                    singleton = inst;
                }
            }
        }
        return singleton;
    }

    /**
     * 在创建后要执行的初始化
     */
    public void init(final Context context, IOpendoor ioper, IOpendoorTrigger iot,TakePicListener listener) {
        // mContext has to be set before initSip, which builds its Intent from it.
        mContext = context;
        iOpendoor = ioper;
        iOT = iot;
        SafeCheck.getInstance();
        initSip();
        CardOpenDoor.getInstance().setiOT(iOT);
        CardOpenDoor.getInstance().setmTakePicListener(listener);

        // The classic Bluetooth helper and the serial-port handle share the same adapter object.
        BluetoothHelper.getInstance().setiBluetoothOpenDoor(iBluetoothOpenDoor);
        BluetoothSerialPortHandle.getInstance().setiBluetoothOpenDoor(iBluetoothOpenDoor);
    }
    /**
     * 蓝牙模块使用的接口，进行数据获取和数据返回
     */
    public IBluetoothOpenDoor iBluetoothOpenDoor = new IBluetoothOpenDoor() {
        @Override
        public byte[] opendoor(byte[] msg, BluetoothDevice mdevice, int BLE_WRITETYPE, int mtu) {
            // msg goes to BTBaseCmd first, then doCmd runs with the device, write type and MTU;
            // this method always returns null.
            BTBaseCmd.getBTBasecmd(msg);
            BlueToothOpenDoor.getInstance().doCmd(mdevice, BLE_WRITETYPE, mtu);
            return null;
        }

        @Override
        public byte[] com_opendoor(byte[] msg) {
            // An exception while handling msg is printed and swallowed, so blueCmd's reply is
            // still returned.
            try {
                BlueToothOpenDoor.getInstance().BlueToothOpenDoors(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return BlueToothOpenDoor.getInstance().blueCmd();
        }
    };

    /**
     * sip进行初始化
     */
    private void initSip() {
        Intent startIntent = new Intent(mContext, ZmtService.class);
        // The TASK extra carries 100 to ZmtService; startService runs again on every init call.
        startIntent.putExtra("TASK", 100);
        mContext.startService(startIntent);
    }

    /**
     * 设置开门监听
     *
     * @param openDoorListenner 开门监听
     */
    public void setOpenDoorListener(OpenDoorListenner openDoorListenner) {
        SipHandle.getInstance().setListenner(openDoorListenner);
    }

    /**
     * 设置密码开门，UI相关的业务
     *
     * @param pwdUIBussinessListenner 密码开门UI监听
     */
    public void setPwdUIBussinessListenner(PwdUIBussinessListenner pwdUIBussinessListenner) {
        PwdOpenDoorHandle.getInstance().setPwdUIBussinessListenner(pwdUIBussinessListenner);
    }

    public Context getmContext() {
        return mContext;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(OpenDoorInfo openDoorInfo) {
        PwdOpenDoorHandle.getInstance().setPwdMatrix(openDoorInfo.getPwd_matrix());//设置密码块
        PwdOpenDoorHandle.getInstance().setBlockID(openDoorInfo.getBlock_id());//设置密码块id
        PwdOpenDoorHandle.getInstance().setCountReset(openDoorInfo.getPwd_reset_value());//设置密码默认错误次数
        String room_rule = openDoorInfo.getRoom_rule();
        // A null or empty rule leaves whatever rule SipHandle already holds unchanged.
        if (!TextUtils.isEmpty(room_rule)) {
            SipHandle.getInstance().setRoomRule(room_rule);
        }
    }

    /**
     * ASYNC gives each exit-password event its own thread, while the BACKGROUND handlers share one
     * background thread when posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(HandleGoOutPwdOpenDoor handleGoOutPwdOpenDoor) {
        PwdOpenDoorHandle.getInstance().handleGoOutPwdOpenDoor(handleGoOutPwdOpenDoor.getFromMcuAllKey());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SipCheckMsg sipCheckMsg) {
        SafeCheck.getInstance().sipCheckMsg(sipCheckMsg);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(QrCheckResult qrCheckResult){
        // The wait dialog is closed first, whichever QR path is then taken.
        DialogUtil.getInstance().dismissWaitDialog();
        int qrCompany = qrCheckResult.getQrCompany();
        // A qrCompany of 1 goes to openDoor; every other value, including 0, goes to SdQrOpenDoor.
        if(qrCompany == 1){
            QrOpenDoor.getInstance().openDoor(qrCheckResult);
        }else{
            QrOpenDoor.getInstance().SdQrOpenDoor(qrCheckResult);
        }
    }

}
