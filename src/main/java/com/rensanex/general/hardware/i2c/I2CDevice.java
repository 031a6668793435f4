/*
 * Drives one I2C bus device through native calls from the i2c library, with reads paced by a GPIO
 * interrupt line. openDevice opens the bus, configures the pin through GpioControl, then starts a
 * background thread. That thread waits on the pin and, each time poll returns 0, reads a frame
 * into a shared buffer for the listener. Writes go to the native call under the same lock that
 * guards opening, and only after a successful open.
 */
package com.rensanex.general.hardware.i2c;

import com.rensanex.general.hardware.gpio.GpioControl;
import com.rensanex.general.logutil.Logger2;

public class I2CDevice {
    private final String TAG = I2CDevice.class.getSimpleName();

    private String deviceName = "/dev/i2c-0";
    private int pin = 232;
    private byte address = 0x52;
    private int bufferLength = 16;

    private boolean opened = false;
    private Thread pollThread = null;
    private boolean polling = false;
    /**
     * One array is reused for every read and handed to the listener as is, so a listener that
     * keeps data after onData returns must copy it before the next read overwrites it.
     */
    private byte[] buffer = new byte[50];
    private int lastReadLength;
    private OnDataListener listener = null;
    private int fileDescriptor = -1;
    private int interruptFd = -1;

    static {
        System.loadLibrary("i2c");
    }

    private native static int setInterruptPin(String gpioValuePath);

    private native static int poll(int fd);

    private native static int open(String devName);

    private native static int read(int fd, byte address, byte[] buffer, int len);

    private native static int write(int fd, byte address, byte[] buffer, int len);

    private void setupGpio() {
        // With pin -1 no GPIO is set up and no poll thread starts, so the device can be written
        // but never delivers data.
        if (pin != -1) {
            GpioControl.exportPin(pin);
            GpioControl.setDirection(pin, "in");
            GpioControl.setEdge(pin, "both");
            // Edge "both" makes the sysfs value file report rising and falling changes; the
            // returned handle is what the poll thread waits on.
            interruptFd = setInterruptPin("/sys/class/gpio/gpio" + this.pin + "/value");
        }
    }

    private void startPolling() {
        if (pin != -1) {
            polling = true;
            pollThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    // Wait for the interrupt pin, then read a frame from the device
                    while (polling) {
                        int readPinStatus = I2CDevice.poll(interruptFd);
                        if (readPinStatus == 0) {
                            lastReadLength = I2CDevice.read(fileDescriptor, address, buffer, bufferLength);
                            // Results of 4 bytes or fewer, negative codes included, are logged and
                            // not delivered; any poll status other than 0 loops again without
                            // reading.
                            if (lastReadLength > 4) {
                                if (listener != null) {
                                    listener.onData(buffer, lastReadLength);
                                }
                            } else {
                                Logger2.warn(TAG, "I2C read fail!--->" + lastReadLength);
                            }
                        }
                    }
                }
            });
            pollThread.start();
        }
    }

    public I2CDevice(String deviceName, int pin, byte address) {
        this.deviceName = deviceName;
        this.pin = pin;
        this.address = address;
        Logger2.debug(TAG, String.format("DeviceName:%s, pin:%d", this.deviceName, this.pin));
    }

    public boolean openDevice() {
        synchronized (this) {
            if (opened) {
                Logger2.debug(TAG, "MCU_I2C is already start!");
                return true;
            }
            fileDescriptor = open(deviceName);
            // Setup and polling run only after the bus descriptor exists, since the poll thread
            // reads through it; on failure opened stays false, so a later call can try again.
            if (fileDescriptor < 0) {
                Logger2.error(TAG, "MCU_I2C is open erro!");
                return false;
            }
            setupGpio();
            startPolling();
            opened = true;
            return true;
        }
    }

    public void setListener(OnDataListener listener) {
        this.listener = listener;
    }

    public void setBufferLength(int bufferLength) {
        if (bufferLength > 0) {
            this.bufferLength = bufferLength;
        }
    }

    public void write(byte[] data, int len) {
        synchronized (this) {
            if (opened) {
                // The four-argument call resolves to the native static write, not to this method.
                write(fileDescriptor, address, data, len);
            }
        }
    }

    public interface OnDataListener {
        void onData(byte[] data, int len);
    }
}
