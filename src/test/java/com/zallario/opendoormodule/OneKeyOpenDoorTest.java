package com.zallario.opendoormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The app's one-key open, pushed by the switch (UDP 0x8002: the resident's SIP number, a message
 * id): a resident of a room opens the door, the switch gets the result 0 (frame 0x0002 with the
 * push's sequence number) and the open is logged with the message id; an unknown SIP number
 * gets 1 and the door stays shut.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OneKeyOpenDoorTest {
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    // The push is sent just after a heartbeat, so that no heartbeat answer arrives while the
    // task side hands the push on.
    private short push(String sip, String msgId) throws Exception {
        int beats = door.host.servers.udp.heartbeats().size();
        assertTrue(door.host.waitFor(15000, () -> door.host.servers.udp.heartbeats().size() > beats));
        door.host.run(300);
        return door.host.servers.udp.openDoor(sip, msgId);
    }

    private int resultOf(short seq) throws Exception {
        assertTrue(door.host.waitFor(5000, () -> result(seq) >= 0));
        return result(seq);
    }

    private int result(short seq) {
        for (byte[] f : door.host.servers.udp.frames(0x0002)) {
            if ((short) ((f[6] & 0xFF) << 8 | f[5] & 0xFF) == seq) {
                return f[23];
            }
        }
        return -1;
    }

    @Test
    public void residentOpensStrangerIsRefusedAndTheSwitchIsTold() throws Exception {
        door = DoorHost.start("{}");
        short seq = push("100101002000000001", "0102030405");
        assertTrue(door.opens(3000));
        assertEquals(0, resultOf(seq));

        door.host.run(2000);
        door.clear();
        seq = push("100101002000000009", "0102030406");
        assertEquals(1, resultOf(seq));
        assertFalse(door.opens(1000));

        assertTrue(door.requests("EqLogServlet.savePhoneOpenDoorLog", "\"msg_id\":\"0102030405\"", 30000).get(0).text()
                .matches(".*\"is_lawful\":1,\"msg_id\":\"0102030405\".*"));
    }
}
