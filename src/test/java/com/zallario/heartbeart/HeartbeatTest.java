package com.zallario.heartbeart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lz.base.devconfig.DevConfig;
import com.zallario.netmodule.NetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import lz.host.server.Servers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The heartbeat from the task side (TaskService.startHeartBeat, a beat every eq_hb_seconds: 1 s
 * here), over UDP (heart_type 0) and over Ice (heart_type 1), and the pushes coming back on it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HeartbeatTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(new File("src/test/resources/link"));
        // Two UDP beats show that the 1-second beat is running before the test begins.
        assertTrue(host.waitFor(20000, () -> host.servers.udp.heartbeats().size() >= 2));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void beatsAreAnsweredOverUdpThenIceWhosePushesRunAndFiveMissedOnesLeadToANewLogin() throws Exception {
        Field last = NetManager.class.getDeclaredField("lastHeartTime");
        last.setAccessible(true);
        // lastHeartTime rises above zero only once a beat has been answered.
        assertTrue(host.waitFor(5000, () -> (long) last.get(NetManager.getInstance()) > 0));
        assertEquals(1, host.servers.platform.requests(Servers.LOGIN).size());

        // the platform moves the device to the Ice switch: 20013, log in again
        host.servers.login("{\"code\":10000,\"message\":\"ok\",\"value\":{\"verifyCode\":\"vc-link\",\"heart_type\":1,\"eq_hb_seconds\":1}}");
        host.servers.udp.push(20013);
        assertTrue(host.waitFor(15000, () -> host.servers.ice.heartbeats().size() >= 2));
        assertTrue(host.servers.ice.heartbeats().get(0).getSerial_num().startsWith(DevConfig.serialNum));
        // The 20013 push caused exactly one more login.
        assertEquals(2, host.servers.platform.requests(Servers.LOGIN).size());

        // Drains what is already on the MCU line, so only bytes written after the push are
        // searched.
        SerialLines.take(Mcu.PATH, 0);
        ByteArrayOutputStream mcu = new ByteArrayOutputStream();
        short seq = host.servers.ice.push(30005);
        // the push is ACKed (0x0003 with its sequence number) and runs: reboot, MCU command 0x40
        assertTrue(host.waitFor(5000, () -> host.servers.ice.frames(0x0003).size() == 1));
        byte[] ack = host.servers.ice.frames(0x0003).get(0);
        // The sequence number is little-endian in bytes 5 and 6: seq 0x0102 comes back as ack[5]
        // 0x02 and ack[6] 0x01.
        assertEquals(seq, (short) ((ack[6] & 0xff) << 8 | ack[5] & 0xff));
        assertTrue(host.waitFor(8000, () -> {
            byte[] b = SerialLines.take(Mcu.PATH, 0);
            mcu.write(b, 0, b.length);
            return hasCommand(mcu.toByteArray(), 0x40);
        }));

        // With the Ice server stopped no beat is answered; at 1 s a beat, the missed beats lead to
        // the third login.
        host.servers.ice.stop();
        assertTrue(host.waitFor(20000, () -> host.servers.platform.requests(Servers.LOGIN).size() == 3));
    }

    // A frame the program sends the MCU (0xAD, direction 0x01) with this command.
    static boolean hasCommand(byte[] b, int command) {
        // The bound i + 5 < length keeps the direction byte inside the buffer, so a frame cut off
        // at the end is not matched.
        for (int i = 0; i + 5 < b.length; i++) {
            if (b[i] == (byte) 0xAD && b[i + 4] == (byte) command && b[i + 5] == 0x01) {
                return true;
            }
        }
        return false;
    }
}
