package com.zallario.serialmodule.lift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallario.opendoormodule.DoorHost;

import lz.host.device.Mcu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The lift call after an open, on a device with a lift (tk_switch 1, lift controller 0A0A0A7A):
 * a card whose call mode is 2 opens the door and calls the lift to its room (frame 0xBD .. 0x42 to
 * the controller, function 0x36: card style 00, floor 0101, card 00012345) on the RS-485 line; a
 * card without that mode opens and calls no lift.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LiftDataSycManagerTest {
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    @Test
    public void cardWithLiftModeCallsTheLiftToItsRoom() throws Exception {
        door = DoorHost.start("{\"tk_switch\":1,\"tk_addr\":\"0A0A0A7A\"}");
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertTrue(door.opens(3000));
        // Only the function and floor bytes are matched, so any lift call at all would fail this.
        assertFalse(door.writes(DoorHost.RS485, 2000, 0x36, 0x00, 0x01, 0x01));

        door.host.run(1000);
        door.clear();
        // Card 00 00 30 39 is 12345. The call carries its decimal digits as 00 01 23 45.
        Mcu.send(0x0B, 1, 4, 0x00, 0x00, 0x30, 0x39);
        assertTrue(door.opens(3000));
        // The controller address comes from tk_addr in the config above.
        assertTrue(door.writes(DoorHost.RS485, 3000, 0x0A, 0x0A, 0x0A, 0x7A, 0x36, 0x00, 0x01, 0x01, 0x00, 0x01, 0x23, 0x45));
    }
}
