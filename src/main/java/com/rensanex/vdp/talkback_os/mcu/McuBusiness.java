package com.rensanex.vdp.talkback_os.mcu;

import android.content.Context;
import android.util.Log;

import com.rensanex.general.hardware.i2c.I2CDevice;
import com.rensanex.general.hardware.i2c.I2CDeviceRegistry;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.FrameListener;
import com.rensanex.vdp.mcu.McuService;

/**
 * Passes frames unchanged between the MCU service and an I2C device, in both directions.
 */
public class McuBusiness {
    private final String tag = McuBusiness.class.getSimpleName();

    private static McuBusiness instance;

    /**
     * These are defaults. init replaces all of them.
     */
    private String i2cPath = "/dev/i2c-1";
    private int pin = 204;
    private byte slaveAddress = 0x52;
    private Context context = null;

    private McuBusiness() {

    }

    public static McuBusiness getInstance() {
        synchronized (McuBusiness.class) {
            if (instance == null) {
                instance = new McuBusiness();
            }
        }
        return instance;
    }


    /**
     * The fields are set before the listeners are registered. The write listener reads i2cPath
     * each time it is called, so calling init again changes the path the earlier listener writes
     * to.
     */
    public void init(Context context, String path, int pin, byte slaveAddress) {
        Logger2.debug(tag, "MCUBusiniess init..."
                + path + " pin:" + pin + " salaveAddr:" + slaveAddress);
        this.context = context;
        this.pin = pin;
        this.slaveAddress = slaveAddress;
        this.i2cPath = path;

        // Frames from the MCU service are written to the I2C device
        McuService.getInstance().init(context, new FrameListener() {
            @Override
            public void onReceive(byte[] data, int from, int len) {
                // The whole array is written. The from and len arguments are not used.
                I2CDeviceRegistry.getInstance().write(i2cPath, data, data.length);
            }
        });
        // Data read from the I2C device is passed to the MCU service
        I2CDeviceRegistry.getInstance().register(i2cPath, pin, slaveAddress, new I2CDevice.OnDataListener() {
            @Override
            public void onData(byte[] data, int len) {
                Log.d("i2c data", "" + len);
                McuService.getInstance().send(data);
            }
        });
        // Sets the read buffer to 20 bytes. This is done after registration.
        I2CDeviceRegistry.getInstance().setBufferLength(i2cPath,20);
    }
}
