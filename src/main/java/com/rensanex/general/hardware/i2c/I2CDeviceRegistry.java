/*
 * Keeps one process-wide list of I2C devices keyed by name, creating and opening each device on
 * register and routing later writes and buffer-size changes to it by name. Every list access runs
 * under one lock object; findEntry takes it again from inside register, write and setBufferLength,
 * which Java's reentrant monitors allow.
 */
package com.rensanex.general.hardware.i2c;

import com.rensanex.general.logutil.Logger2;

import java.util.ArrayList;
import java.util.List;

public class I2CDeviceRegistry {
    private final String TAG = I2CDeviceRegistry.class.getSimpleName();
    private static I2CDeviceRegistry instance = null;
    private List<I2CDeviceEntry> devices = new ArrayList<I2CDeviceEntry>();
    private Object lock = new Object();

    public static I2CDeviceRegistry getInstance() {
        synchronized (I2CDeviceRegistry.class) {
            if (instance == null) {
                instance = new I2CDeviceRegistry();
            }
        }
        return instance;
    }

    private I2CDeviceEntry findEntry(String name) {
        synchronized (lock) {
            for (int i = 0; i < devices.size(); i++) {
                // Linear scan that returns the first entry whose name equals the argument, or null
                // when none does.
                if (devices.get(i).getName().equals(name)) {
                    return devices.get(i);
                }
            }
            return null;
        }
    }

    public boolean register(String deviceName, int pin, byte address, I2CDevice.OnDataListener listener) {
        synchronized (lock) {
            // A duplicate name returns false and leaves the existing device, listener included,
            // unchanged.
            if (findEntry(deviceName) != null) {
                Logger2.debug(TAG, "i2c devie has been registered-->" + deviceName);
                return false;
            }
            I2CDeviceEntry en = new I2CDeviceEntry(deviceName, pin, address);
            I2CDevice i2cDevice = new I2CDevice(deviceName, pin, address);
            // The listener is set before openDevice because opening starts the poll thread, which
            // may deliver data at once.
            i2cDevice.setListener(listener);
            // The entry is added whatever openDevice returns; if opening failed, write here still
            // returns true for it while I2CDevice.write skips the native call.
            i2cDevice.openDevice();
            en.setDevice(i2cDevice);
            devices.add(en);
            Logger2.debug(TAG, "register i2c devie-->" + deviceName);
        }
        return true;
    }

    public boolean write(String name, byte[] buffer, int len) {
        synchronized (lock) {
            I2CDeviceEntry en = findEntry(name);
            if (en != null) {
                en.getDevice().write(buffer, len);
                return true;
            } else {
                Logger2.error(TAG, "i2c devie has not been registered-->" + name);
                return false;
            }
        }
    }

    public int setBufferLength(String name, int bufferLength) {
        synchronized (lock) {
            I2CDeviceEntry en = findEntry(name);
            if (en != null) {
                en.getDevice().setBufferLength(bufferLength);
                return 0;
            } else {
                Logger2.error(TAG, "i2c devie has not been registered-->" + name);
                return -1;
            }
        }
    }

}
