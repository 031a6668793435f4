/*
 * Two hooks that each take a byte array and return one. The Bluetooth hook also receives the
 * device, an int open type and the RSSI.
 */
package com.zallario.commonlib.interfaceclass;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothOpenDoor {
    byte[] opendoor(byte[] message, BluetoothDevice dev, int openType, int rssi);

    byte[] com_opendoor(byte[] message);
}
