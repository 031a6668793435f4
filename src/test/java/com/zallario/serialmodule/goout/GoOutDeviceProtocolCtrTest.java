package com.zallario.serialmodule.goout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallario.opendoormodule.DoorHost;

import lz.host.device.SerialLines;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The exit-side reader on the RS-485 line (frames 0xBD, length, 0x81, its address 01020304, the
 * device's address 0a0b0c0d from unit_eq_addr, function, content, checksum): a stored card
 * (function 1) and a one-time password (function 2) open the door and the reader is told the
 * result (function 3, 01) and the open is logged as going out; a frame for another address is
 * ignored.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GoOutDeviceProtocolCtrTest {
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    private static byte[] frame(int to, int function, int... content) {
        byte[] f = new byte[12 + content.length + 1];
        int[] head = {0xBD, f.length - 3, 0x81, 0x01, 0x02, 0x03, 0x04, 0x0A, 0x0B, 0x0C, to, function};
        for (int i = 0; i < head.length; i++) {
            f[i] = (byte) head[i];
        }
        for (int i = 0; i < content.length; i++) {
            f[12 + i] = (byte) content[i];
        }
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void cardAndPasswordOpenAndTheReaderIsTold() throws Exception {
        door = DoorHost.start("{}");
        // Card: swipe type 1 (card_model), IC card, 4 bytes.
        SerialLines.feed(DoorHost.RS485, frame(0x0D, 1, 1, 1, 4, 0x12, 0x34, 0x56, 0x78));
        assertTrue(door.opens(3000));
        assertTrue(door.writes(DoorHost.RS485, 3000, 0x81, 0x0A, 0x0B, 0x0C, 0x0D, 0x01, 0x02, 0x03, 0x04, 0x03, 0x01));
        assertTrue(door.requests("EqLogServlet.saveCardOpenDoorLog", "\"in_or_out\":1", 30000).get(0).text().contains("\"card_number\":\"78563412\""));

        door.host.run(2000);
        door.clear();
        SerialLines.feed(DoorHost.RS485, frame(0x0D, 2, 0, 0, 0, 0, 1, 0));
        assertTrue(door.opens(3000));
        assertTrue(door.writes(DoorHost.RS485, 3000, 0x81, 0x0A, 0x0B, 0x0C, 0x0D, 0x01, 0x02, 0x03, 0x04, 0x03, 0x01));
        assertTrue(door.requests("EqLogServlet.eqPwdOpenLog", "\"pwd\":\"000010\"", 10000).get(0).text().contains("\"in_or_out\":1"));

        door.host.run(2000);
        door.clear();
        SerialLines.feed(DoorHost.RS485, frame(0x0E, 1, 1, 1, 4, 0x12, 0x34, 0x56, 0x78));
        assertFalse(door.opens(3000));
        assertFalse(door.writes(DoorHost.RS485, 0, 0x81));
    }

    @Test
    public void aPasswordOfWrongLengthDoesNotSpoilTheNext() throws Exception {
        door = DoorHost.start("{}");
        SerialLines.feed(DoorHost.RS485, frame(0x0D, 2, 1, 2, 3, 4, 5, 0x16));
        assertFalse(door.opens(3000));
        door.clear();
        SerialLines.feed(DoorHost.RS485, frame(0x0D, 2, 0, 0, 0, 0, 2, 2));
        assertTrue(door.opens(3000));
    }
}
