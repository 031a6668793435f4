package com.zallario.opendoormodule.bluetooth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallario.opendoormodule.DoorHost;

import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import lz.protocol.util.CalculateUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A phone opening through the MCU's Bluetooth module (frames 0xBD, length, 0x40, 0x01, a 4-byte
 * code, the phone number in 6 BCD bytes, the open type, checksum, on the MCU line): a resident's
 * phone opens the door, the module is answered success (BD 04 00 01 01 01) and the open is logged;
 * another phone is answered refused (BD 04 00 01 01 03) and the door stays shut.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BlueToothOpenDoorTest {
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    private static byte[] frame(int... phone) {
        // The length byte 13 is the 16-byte frame minus start, length and checksum. Bytes 4-7 are
        // the code, 8-13 the phone, 14 the open type, 15 the checksum.
        byte[] f = {(byte) 0xBD, 13, 0x40, 0x01, 0x11, 0x22, 0x33, 0x44, 0, 0, 0, 0, 0, 0, 0x01, 0};
        for (int i = 0; i < 6; i++) {
            // The phone is in BCD, so 01 38 00 13 80 00 reads 013800138000, which is logged as
            // 13800138000.
            f[8 + i] = (byte) phone[i];
        }
        // The checksum covers the first 15 bytes and goes in the last one.
        f[15] = (byte) CalculateUtil.calculaterchecksum(f, 15);
        return f;
    }

    @Test
    public void residentsPhoneOpensOthersAreRefused() throws Exception {
        door = DoorHost.start("{}");
        SerialLines.feed(Mcu.PATH, frame(0x01, 0x38, 0x00, 0x13, 0x80, 0x00));
        assertTrue(door.opens(3000));
        // C4 is the low byte of BD+04+00+01+01+01. The refusal's 03 makes it C6.
        assertTrue(door.writes(Mcu.PATH, 2000, 0xBD, 0x04, 0x00, 0x01, 0x01, 0x01, 0xC4));

        door.host.run(2000);
        // Waits out the first open and forgets it, so only the refused phone's effects are
        // checked.
        door.clear();
        SerialLines.feed(Mcu.PATH, frame(0x01, 0x39, 0x00, 0x00, 0x00, 0x00));
        assertTrue(door.writes(Mcu.PATH, 3000, 0xBD, 0x04, 0x00, 0x01, 0x01, 0x03, 0xC6));
        assertFalse(door.opens(1000));

        // A Bluetooth open is logged 40 s after it happened.
        assertTrue(door.requests("EqLogServlet.savePhoneOpenDoorLog", "13800138000", 60000).get(0).text().contains("\"is_lawful\":1"));
    }
}
