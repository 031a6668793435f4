package com.zallario.opendoormodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lz.host.device.Mcu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The health-code gate (health_code_switch 1; its second check is on unless the settings turn it
 * off): a valid card does not open the door by itself; the health code scanned next is checked
 * by the platform, and only a green one (level 1) opens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HealthCodeGateTest {
    /**
     * The %d is filled with healthLevel: 3 is not green and must keep the door shut, 1 is green
     * and opens.
     */
    private static final String HEALTH = "{\"code\":10000,\"message\":\"ok\",\"value\":{\"type\":6,\"open\":1,\"healthLevel\":%d}}";
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    @Test
    public void cardOpensOnlyAfterAGreenHealthCode() throws Exception {
        door = DoorHost.start("{\"health_code_switch\":1}");
        door.host.servers.platform.answers(QrOpenDoorTest.CHECK, String.format(HEALTH, 3));
        // A valid card frame (0x0B, 4-byte card number). With the gate on, it only arms the
        // health-code check, so the door must stay shut.
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertFalse(door.opens(2000));
        QrOpenDoorTest.scan(door, "HEALTH-RED");
        assertFalse(door.requests(QrOpenDoorTest.CHECK, "HEALTH-RED", 5000).isEmpty());
        assertFalse(door.opens(2000));

        // The answer is switched before the second card, so the scan that follows it gets level 1.
        door.host.servers.platform.answers(QrOpenDoorTest.CHECK, String.format(HEALTH, 1));
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        // Even after a refused attempt, the card alone still must not open.
        assertFalse(door.opens(1000));
        QrOpenDoorTest.scan(door, "HEALTH-GREEN");
        assertTrue(door.opens(5000));
    }
}
