package com.zallario.serialmodule.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.ParcelUuid;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.interfaceclass.IBluetoothOpenDoor;
import com.zallario.commonlib.utils.LogUtil;

import java.util.UUID;

import lz.protocol.util.CalculateUtil;

/**
 * 蓝牙开门：
 * 1、本机作为BLE外设，以序列号为蓝牙名称，广播开门服务；手机写入开门报文后交给开门模块处理，
 *    结果经sendResponse回复手机（GATT应答并通知特征值）。
 * 2、区分蓝牙报文：0xBD,len,0x40,0x01... 为手机蓝牙开门，0xBD,len,0x80... 为单元机蓝牙设置（维保工具）。
 */
public class BluetoothHelper {
    private static final String TAG = "BluetoothHelper";

    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");        //开门服务
    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"); //开门报文写入/结果通知
    private static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"); //通知开关

    private static final byte ORDER_OPEN_DOOR = 0x40;   //操作码：手机蓝牙开门
    private static final byte TYPE_BLUE_OPEN = 0x01;    //数据类型：蓝牙开门

    private static BluetoothHelper instance;

    private IBluetoothOpenDoor iBluetoothOpenDoor;
    private BluetoothAdapter mAdapter;
    private BluetoothGattServer mGattServer;
    private BluetoothGattCharacteristic mCharacteristic;
    private String mBlueNewName = "";
    private boolean isInit;
    private volatile boolean isBroadcastSucc;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    public void setiBluetoothOpenDoor(IBluetoothOpenDoor iBluetoothOpenDoor) {
        this.iBluetoothOpenDoor = iBluetoothOpenDoor;
    }

    /**
     * 打开蓝牙、设置蓝牙名称、建立开门服务并开始广播。
     * 蓝牙刚打开时服务或广播可能失败，由调用方检查名称和广播结果后重新初始化。
     */
    public synchronized void init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager.getAdapter();
        if (!mAdapter.isEnabled()) {
            LogUtil.i(TAG, "init>>打开蓝牙");
            mAdapter.enable();
        }
        mBlueNewName = DevConfig.serialNum;
        mAdapter.setName(mBlueNewName);
        isInit = true;
        mGattServer = manager.openGattServer(context, gattServerCallback);
        if (mGattServer == null) {
            LogUtil.e(TAG, "init>>开启GATT服务失败");
            return;
        }
        mCharacteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        mCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCC_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(mCharacteristic);
        mGattServer.addService(service);
        LogUtil.i(TAG, "init>>蓝牙名称：" + mBlueNewName);
        startAdvertinsing();
    }

    public boolean isInit() {
        return isInit;
    }

    public String getmBlueNewName() {
        return mBlueNewName;
    }

    public boolean isBroadcastSucc() {
        return isBroadcastSucc;
    }

    /**
     * 开始BLE广播（可连接，广播开门服务UUID）
     */
    public void startAdvertinsing() {
        BluetoothLeAdvertiser advertiser = getAdvertiser();
        if (advertiser == null) {
            LogUtil.e(TAG, "startAdvertinsing>>蓝牙未打开，无法广播");
            return;
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setConnectable(true)
                .setTimeout(0)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .addServiceUuid(new ParcelUuid(SERVICE_UUID))
                .build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
    }

    /**
     * 停止BLE广播
     */
    public void stopAdvertinsing() {
        isBroadcastSucc = false;
        BluetoothLeAdvertiser advertiser = getAdvertiser();
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * 停止广播并关闭GATT服务
     */
    public synchronized void onDestory() {
        LogUtil.i(TAG, "onDestory>>关闭蓝牙开门服务");
        stopAdvertinsing();
        if (mGattServer != null) {
            mGattServer.close();
            mGattServer = null;
        }
        isInit = false;
    }

    /**
     * 回复手机：应答写请求，并把结果报文通知给手机
     */
    public void sendResponse(BluetoothDevice device, int requestId, int offset, byte[] data) {
        LogUtil.i(TAG, "sendResponse>>" + LzUtil.Bytes2HexString(data));
        if (mGattServer == null) {
            return;
        }
        mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, data);
        mCharacteristic.setValue(data);
        mGattServer.notifyCharacteristicChanged(device, mCharacteristic, false);
    }

    /**
     * 是否为手机蓝牙开门报文：0xBD,len,0x40,0x01,验证码(4),手机号(6),...,开门方式,校验
     */
    public boolean isBluetoothOpenDoor(byte[] bytes) {
        return bytes.length > 3 && bytes[0] == UnitDeviceBluetoothCtrl.GUIDE_CODE
                && bytes[2] == ORDER_OPEN_DOOR && bytes[3] == TYPE_BLUE_OPEN;
    }

    /**
     * 是否为单元机蓝牙设置报文（维保工具）：0xBD,len,0x80,...
     */
    public boolean isBluetoothSetting(byte[] bytes) {
        return bytes.length > 2 && bytes[0] == UnitDeviceBluetoothCtrl.GUIDE_CODE
                && bytes[2] == UnitDeviceBluetoothCtrl.ORDER_CODE;
    }

    private BluetoothLeAdvertiser getAdvertiser() {
        return mAdapter == null ? null : mAdapter.getBluetoothLeAdvertiser();
    }

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            LogUtil.i(TAG, "onStartSuccess>>蓝牙广播成功");
            isBroadcastSucc = true;
        }

        @Override
        public void onStartFailure(int errorCode) {
            LogUtil.e(TAG, "onStartFailure>>蓝牙广播失败：" + errorCode);
            isBroadcastSucc = false;
        }
    };

    private final BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            LogUtil.i(TAG, "onCharacteristicWriteRequest>>" + device.getAddress() + " " + LzUtil.Bytes2HexString(value));
            if (isBluetoothOpenDoor(value) && CalculateUtil.verification(value)) {
                // BlueToothOpenDoor.doCmd answers through sendResponse(device, requestId, offset, data).
                iBluetoothOpenDoor.opendoor(value, device, requestId, offset);
            } else if (isBluetoothSetting(value)) {
                // 单元机蓝牙设置：交给单元机处理，应答结果回复维保工具
                sendResponse(device, requestId, offset, UnitDeviceBluetoothCtrl.getInstance().functionDispatch(value));
            } else if (responseNeeded) {
                mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
            }
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // 手机打开结果通知
            if (responseNeeded) {
                mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }
    };
}
