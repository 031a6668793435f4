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
 * Keypad passwords (MCU key frames 0x04: '#', six digits, '#'): a one-time password of the
 * device's block (md5 hash modulo pwd_matrix 20 in block_id "13"; 000022 is one) opens the door
 * and is logged; used again it is refused as expired, and a password of another block (000010 is
 * in block 3, whose id is part of the text "13") is refused as unknown, each with its prompt on
 * the screen and logged as refused.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PwdOpenDoorHandleTest {
    private static final String LOG = "EqLogServlet.eqPwdOpenLog";
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    private void type(String keys) throws Exception {
        for (char k : keys.toCharArray()) {
            Mcu.send(0x04, k == '#' ? 0x20 : k - '0');
            door.host.run(200);
        }
    }

    @Test
    public void oneTimePasswordOpensOnceAndUnknownOnesAreRefused() throws Exception {
        door = DoorHost.start("{\"block_id\":\"13\",\"pwd_matrix\":20}");
        type("#000022#");
        assertTrue(door.opens(3000));
        assertTrue(door.requests(LOG, "\"pwd\":\"000022\"", 10000).get(0).text().matches(".*\"result\":1,.*\"error_type\":0,.*"));

        door.host.run(3000);
        door.clear();
        type("#000022#");
        assertTrue(door.shows("密码已失效", 1500));
        assertFalse(door.opens(1000));
        // Still asking for the password once the refusal has shown: digits then '#'.
        door.host.run(2000);
        type("000010#");
        assertTrue(door.shows("密码不存在", 1500));
        assertFalse(door.opens(1000));
        assertTrue(door.requests(LOG, "\"pwd\":\"000010\"", 10000).get(0).text().matches(".*\"result\":0,.*\"error_type\":1,.*"));
        assertTrue(door.requests(LOG, "\"result\":0,\"key\"", 0).size() >= 2);
    }
}
