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
 * Cards on the MCU's reader (frame 0x0B): a card stored by data sync opens the door and the open
 * is logged to the platform; an expired or unknown card is refused and logged with its reason
 * (-3 out of date, -1 no card), and the same unknown card swiped five times within ten seconds is
 * reported as illegal; a stored card the lock does not open is logged -5 (no reply from the MCU).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CardOpenDoorTest {
    private static final String LOG = "EqLogServlet.saveCardOpenDoorLog";
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    private String logOf(String card) throws Exception {
        return door.requests(LOG, "\"card_number\":\"" + card + "\"", 30000).get(0).text();
    }

    @Test
    public void storedCardOpensOthersAreRefusedAndAllAreLogged() throws Exception {
        door = DoorHost.start("{}");
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertTrue(door.opens(2100));

        // One swipe per 2 s is taken.
        door.host.run(2100);
        door.clear();
        Mcu.send(0x0B, 1, 4, 0x00, 0x00, 0xD4, 0x31);
        assertFalse(door.opens(2100));
        for (int i = 0; i < 5; i++) {
            Mcu.send(0x0B, 1, 4, 0x11, 0x22, 0x33, 0x44);
            assertFalse(door.opens(2100));
        }
        assertTrue(door.requests("EqLogServlet.illegalCardLog", "\"card_num\":\"87454020\"", 5000).get(0).text().contains("\"counts\":5"));

        assertTrue(logOf("78563412").matches(".*\"card_number\":\"78563412\",\"card_class\":1,[^}]*\"is_success\":1,[^}]*\"error_code\":0,.*"));
        assertTrue(logOf("00054321").matches(".*\"card_number\":\"00054321\",[^}]*\"is_success\":2,[^}]*\"error_code\":-3,.*"));
        assertTrue(logOf("87454020").matches(".*\"card_number\":\"87454020\",[^}]*\"is_success\":2,[^}]*\"error_code\":-1,.*"));
    }

    @Test
    public void storedCardTheLockDoesNotOpenIsLoggedAsMcuNoReply() throws Exception {
        door = DoorHost.start("{}");
        Mcu.reply(0x02, 0x00);
        try {
            Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
            assertTrue(logOf("78563412").matches(".*\"card_number\":\"78563412\",[^}]*\"is_success\":2,[^}]*\"error_code\":-5,.*"));
        } finally {
            Mcu.reply(0x02, 0x01);
        }
    }
}
