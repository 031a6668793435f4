/*
 * Singleton that acts on frames received over the serial port. Each frame is first copied to
 * exactly size bytes. A verified open-door frame is passed to the IBluetoothOpenDoor callback, and
 * the reply is written back through SerialportServer. A setting frame may come in several calls;
 * it is assembled to the length in byte 1 plus 3, then dispatched to UnitDeviceBluetoothCtrl and
 * the response is written. The callback must be set with setiBluetoothOpenDoor before any
 * open-door frame arrives.
 */
package com.zallario.serialmodule.bluetooth_serialport;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.interfaceclass.IBluetoothOpenDoor;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.base.SerialportServer;
import com.zallario.serialmodule.bluetooth.BluetoothHelper;
import com.zallario.serialmodule.bluetooth.UnitDeviceBluetoothCtrl;

import lz.protocol.util.CalculateUtil;

/**
 * 处理蓝牙开门及单元机蓝牙设置协议
 */
public class BluetoothSerialPortHandle {

    private static BluetoothSerialPortHandle bluetoothSerialPortHandle;
    IBluetoothOpenDoor iBluetoothOpenDoor;
    private String TAG = BluetoothSerialPortHandle.class.getSimpleName();

    /**
     * Creates the instance on first use, checking again under the class lock so that two threads
     * calling it at once both get the same object.
     */
    public static BluetoothSerialPortHandle getInstance() {
        if (bluetoothSerialPortHandle == null) {
            synchronized (BluetoothSerialPortHandle.class) {
                if (bluetoothSerialPortHandle == null) {
                    bluetoothSerialPortHandle = new BluetoothSerialPortHandle();
                }
            }
        }
        return bluetoothSerialPortHandle;
    }



    /**
     * tempLength counts bytes filled in protocolfinal, and isFinish is false while a setting frame
     * is only partly received.
     */
    private int tempLength;
    private boolean isFinish = true;
    private byte[] protocolfinal = null;

    /**
     * 单元机蓝牙串口数据处理：
     * 蓝牙开门协议校验通过后将返回数据写入串口；设置协议（可能分包）拼接完整后交给单元机处理并写入串口
     */
    public boolean handleBlueToothDate(byte[] bytes, int size) {
        // Trims the input to size bytes so that bytes.length can be compared with the declared
        // protocol length.
        byte[] myBytes = new byte[size];
        System.arraycopy(bytes, 0, myBytes, 0, myBytes.length);
        bytes = myBytes;
        LogUtil.i(TAG, "bytes=" + LzUtil.Bytes2HexString(bytes));
        // Open-door frames are checked first and handled even while a setting frame is pending;
        // the pending assembly is left as it is.
        if (BluetoothHelper.getInstance().isBluetoothOpenDoor(bytes) && CalculateUtil.verification(bytes)) {
            LogUtil.i(TAG, "parseBlueData>>蓝牙开门");
            byte[] result = iBluetoothOpenDoor.com_opendoor(bytes);
            LogUtil.e(TAG, "蓝牙开门>>result =" + LzUtil.Bytes2HexString(result));
            SerialportServer.getInstance().WriteToMcu(result);
        } else if (BluetoothHelper.getInstance().isBluetoothSetting(bytes) && isFinish) {
            // Example: byte 1 = 17 declares a 20-byte frame.
            int protocolLength = (bytes[1] & 0xFF) + 3;
            if (bytes.length == protocolLength) {
                isFinish = true;
                sendUnitProtocol(bytes);
                protocolfinal = null;
                tempLength = 0;
            } else if (bytes.length < protocolLength) {
                isFinish = false;
                tempLength = bytes.length;
                protocolfinal = new byte[protocolLength];
                System.arraycopy(bytes, 0, protocolfinal, 0, bytes.length);
                LogUtil.d(TAG, "0接收部分数据protocolfinal:" + LzUtil.Bytes2HexString(protocolfinal));
            } else {
                // A frame longer than its declared length is only logged; no state changes.
                LogUtil.e(TAG, "接收数据长度有误:" + bytes.length + " 协议长度=" + protocolLength);
            }
        } else if (!isFinish) {
            // Overflow drops the whole pending frame. Example: 20 of 30 bytes held plus a 15-byte
            // chunk gives 35, so the frame is cleared.
            if (tempLength + bytes.length > protocolfinal.length) {
                LogUtil.e(TAG, "继续接收数据长度有误:" + (tempLength + bytes.length) + " 协议长度=" + protocolfinal.length);
                isFinish = true;
                protocolfinal = null;
                tempLength = 0;
            } else if (tempLength + bytes.length == protocolfinal.length) {
                isFinish = true;
                System.arraycopy(bytes, 0, protocolfinal, tempLength, bytes.length);
                LogUtil.d(TAG, "1继续接收部分数据protocolfinal:" + LzUtil.Bytes2HexString(protocolfinal) + " 长度=" + protocolfinal.length);
                sendUnitProtocol(protocolfinal);
                protocolfinal = null;
                tempLength = 0;
            } else {
                isFinish = false;
                System.arraycopy(bytes, 0, protocolfinal, tempLength, bytes.length);
                tempLength += bytes.length;
                LogUtil.d(TAG, "2继续接收部分数据protocolfinal:" + LzUtil.Bytes2HexString(protocolfinal) + " 长度=" + protocolfinal.length);
            }
        }

        // Returns true in every case, including dropped or incomplete data.
        return true;
    }


    /**
     * 设置蓝牙开门接口回调
     */
    public void setiBluetoothOpenDoor(IBluetoothOpenDoor iBluetoothOpenDoor) {
        this.iBluetoothOpenDoor = iBluetoothOpenDoor;
    }

    //发送单元机协议
    public void sendUnitProtocol(byte[] unitProtocol) {

        // Passes the whole frame to the unit controller and writes its reply to the serial port.
        byte[] protocoldate_send = UnitDeviceBluetoothCtrl.getInstance().functionDispatch(unitProtocol);
        LogUtil.d(TAG, "sendUnitProtocol>>" + LzUtil.getMessageString(protocoldate_send));
        SerialportServer.getInstance().WriteToMcu(protocoldate_send);
    }


}
