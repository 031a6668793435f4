/*
 * Record the I2C registry keeps per device: the name used as its lookup key, the creation pin and
 * address, and the I2CDevice attached afterward.
 */
package com.rensanex.general.hardware.i2c;

public class I2CDeviceEntry {
    private String name;
    private int pin;
    private byte address;
    private I2CDevice device;



    public I2CDeviceEntry(String name, int pin, byte address) {
        this.name = name;
        this.pin = pin;
        this.address = address;
    }

    public I2CDevice getDevice() {
        return device;
    }

    public void setDevice(I2CDevice device) {
        this.device = device;
    }

    public String getName() {
        return name;
    }
}
