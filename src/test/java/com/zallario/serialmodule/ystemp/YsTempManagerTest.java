package com.zallario.serialmodule.ystemp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallario.opendoormodule.DoorHost;

import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The temperature gate (temperature_switch and temperature_module_switch 1; the RS-485 line then
 * runs at 115200): a valid card asks the sensor for a reading (FA 00 50 .. A0 .. FB) and the reply
 * (48 bytes FA ?? 51 .. 00 FB, temperature in hundredths at bytes 23-24 little-endian) decides:
 * 36.5 opens the door, 39.0 (over the 37.8 threshold) does not.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class YsTempManagerTest {
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    private void reply(int hundredths) throws Exception {
        // Byte 1 is left 0. Only the marks, the 0x51 type and the reading are set.
        byte[] f = new byte[48];
        f[0] = (byte) 0xFA;
        f[2] = 0x51;
        // Little-endian: 3650 is 0x0E42, so byte 23 is 0x42 and byte 24 is 0x0E. 3900 is 0x0F3C.
        f[23] = (byte) hundredths;
        f[24] = (byte) (hundredths >> 8);
        f[47] = (byte) 0xFB;
        SerialLines.feed(DoorHost.RS485, f);
    }

    @Test
    public void readingUnderTheThresholdOpensOverItDoesNot() throws Exception {
        door = DoorHost.start("{\"temperature_switch\":1,\"temperature_module_switch\":1}");
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertTrue(door.writes(DoorHost.RS485, 3000, 0xFA, 0x00, 0x50, 0x0E, 0x20, 0xA0));
        // The card alone must not open the door. The open waits for the reading.
        assertFalse(door.opens(500));
        reply(3650);
        assertTrue(door.opens(3000));

        door.host.run(5000);
        door.clear();
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertTrue(door.writes(DoorHost.RS485, 3000, 0xFA, 0x00, 0x50, 0x0E, 0x20, 0xA0));
        reply(3900);
        // 39.00 is over the 37.8 threshold, so the same card is refused.
        assertFalse(door.opens(3000));
    }
}
