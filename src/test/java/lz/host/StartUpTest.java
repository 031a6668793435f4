package lz.host;

import static org.junit.Assert.assertTrue;

import com.lz.base.devconfig.DevConfig;

import java.io.ByteArrayOutputStream;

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
 * The program starts through Host on the example data: it logs in to the platform (and, logged in,
 * asks for its configuration), beats its heart to the switch with its serial number (Host.SERIAL on
 * a machine without one), and ACKs a frame the MCU sends (a card) on the MCU line.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartUpTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void startsLogsInBeatsItsHeartAndAcksTheMcu() throws Exception {
        // Both are needed: the configuration is asked for only once logged in.
        assertTrue(host.waitFor(20000, () -> !host.servers.platform.requests(Servers.LOGIN).isEmpty()
                && !host.servers.platform.requests("EqConfigSvc.getEqConfig").isEmpty()));
        assertTrue(host.waitFor(30000, () -> !host.servers.udp.heartbeats().isEmpty()));
        // Only the prefix is compared, so anything the heartbeat adds after the serial is allowed.
        assertTrue(host.servers.udp.heartbeats().get(0).getSerial_num().startsWith(DevConfig.serialNum));

        // Drops what was written during start-up, so only bytes after the card are searched for
        // the ACK.
        SerialLines.take(Mcu.PATH, 0);
        byte[] card = Mcu.frame(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        SerialLines.feed(Mcu.PATH, card);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        assertTrue(host.waitFor(5000, () -> {
            byte[] chunk = SerialLines.take(Mcu.PATH, 0);
            written.write(chunk, 0, chunk.length);
            // card[3] is the cycle and card[4] the command, which the ACK must repeat.
            return hasAck(written.toByteArray(), card[3], card[4]);
        }));
    }

    // An ACK: a frame (0xAD) of the same cycle and command, direction 0x02 (the app's reply), data 01.
    private static boolean hasAck(byte[] b, byte cycle, byte command) {
        // i + 6 < length keeps b[i + 6] in range. Only header and data bytes are matched: no
        // length or checksum check.
        for (int i = 0; i + 6 < b.length; i++) {
            if (b[i] == (byte) 0xAD && b[i + 3] == cycle && b[i + 4] == command && b[i + 5] == 0x02 && b[i + 6] == 0x01) {
                return true;
            }
        }
        return false;
    }
}
