package com.zallario.serialmodule.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The MCU's housekeeping on /dev/ttyS4: at start the terminal sets the patrol (0x17, 0x16) and the
 * all-card state (0x41); it answers the MCU's patrol (0x10) until it is told to reboot, then lets
 * the patrol go unanswered and has the MCU cut its power (0x40).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class McuPatrolTest {
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();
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
    public void patrolIsAnsweredUntilARebootThenPowerIsCut() throws Exception {
        // sent() keeps every byte the terminal has written, so the three start commands may come
        // in any order and across any number of reads.
        assertTrue(host.waitFor(10000, () -> sent(0x17) != null && sent(0x16) != null && sent(0x41) != null));

        byte[] patrol = Mcu.frame(0x10, 0x01);
        SerialLines.feed(Mcu.PATH, patrol);
        assertTrue(host.waitFor(3000, () -> acked(patrol)));

        assertTrue(host.waitFor(30000, () -> !host.servers.udp.heartbeats().isEmpty()));
        // Baseline taken before the push, so a 0x40 frame sent earlier cannot satisfy the wait
        // below.
        int cuts = count(0x40);
        host.servers.udp.push(30005);
        assertTrue(host.waitFor(10000, () -> count(0x40) > cuts));
        byte[] unanswered = Mcu.frame(0x10, 0x01);
        SerialLines.feed(Mcu.PATH, unanswered);
        // Expects false, so this always waits the full 2 s.
        assertFalse(host.waitFor(2000, () -> acked(unanswered)));
    }

    /** Reads what the terminal wrote to the MCU; the data of its last command frame with this command, or null. */
    private byte[] sent(int command) throws InterruptedException {
        // Frames can be split across reads, so bytes are added to one buffer that is never cleared
        // and is parsed whole each time.
        byte[] chunk = SerialLines.take(Mcu.PATH, 0);
        mcu.write(chunk, 0, chunk.length);
        byte[] found = null;
        for (byte[] frame : frames()) {
            // Direction 0x01 marks the terminal's own commands. The data runs from byte 6 to
            // before the checksum, so a 9-byte frame yields bytes 6 and 7.
            if (frame[4] == (byte) command && frame[5] == 0x01) {
                found = Arrays.copyOfRange(frame, 6, frame.length - 1);
            }
        }
        return found;
    }

    private int count(int command) throws InterruptedException {
        // Called only to pull new bytes off the line. Its result is unused.
        sent(command);
        int n = 0;
        for (byte[] frame : frames()) {
            if (frame[4] == (byte) command && frame[5] == 0x01) {
                n++;
            }
        }
        return n;
    }

    /** The terminal's reply to this MCU frame: same cycle and command, direction 0x02, data 01. */
    private boolean acked(byte[] from) throws InterruptedException {
        // Called only to pull new bytes off the line before scanning.
        sent(from[4]);
        for (byte[] frame : frames()) {
            if (frame[3] == from[3] && frame[4] == from[4] && frame[5] == 0x02 && frame[6] == 0x01) {
                return true;
            }
        }
        return false;
    }

    private List<byte[]> frames() {
        List<byte[]> frames = new ArrayList<>();
        byte[] b = mcu.toByteArray();
        // Every offset holding 0xAD is tried, so a stray 0xAD in the data can also parse as a
        // frame if its length fits. The length is big-endian in bytes 1-2 and counts the whole
        // frame: 00 09 is 9 bytes, and 7 is the least, a 6-byte header plus the checksum.
        for (int i = 0; i + 7 <= b.length; i++) {
            int length = (b[i + 1] & 0xFF) << 8 | b[i + 2] & 0xFF;
            if (b[i] == (byte) 0xAD && length >= 7 && i + length <= b.length) {
                frames.add(Arrays.copyOfRange(b, i, i + length));
            }
        }
        return frames;
    }
}
