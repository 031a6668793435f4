package com.zallario.serialmodule.base;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zallario.serialmodule.enterInto.EnterIntoDevice_test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lz.host.Host;
import lz.host.device.SerialLines;
import lz.protocol.util.CalculateUtil;
import lz.terminal.ui.activity.DataInitActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Card sync to the RS-485 controllers on /dev/ttyS5 (DataSync_485_Manager): the configuration names
 * a lift controller (tk_addr 0B0B0001) and an entry controller (05) on this main unit (0A0A0000).
 * The test plays both controllers, answering every frame with success: the entry controller's frames
 * (command 0x81, function at byte 11) and the lift controller's (command 0x42 around a lift frame
 * whose function is at its byte 12).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DataSync485Test {
    private static final String LINE = "/dev/ttyS5";
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    /**
     * Filled by answer() with each frame's function and read by the wait conditions. They are
     * cleared where a step must prove a new send.
     */
    private final List<Integer> entry = new CopyOnWriteArrayList<>();
    private final List<Integer> lift = new CopyOnWriteArrayList<>();
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(new File("src/test/resources/link"));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void controllersGetTheTimeThenAllCards() throws Exception {
        // after the configuration: time calibration to both, then each one's card count query
        assertTrue(host.waitFor(20000, () -> answer() && entry.contains(0x27) && lift.contains(0x25)));
        assertTrue(host.waitFor(10000, () -> answer() && entry.contains(0x25) && lift.contains(0x46)));

        // the lift card push: reset all cards (0x20), then the cards in packages (0x21)
        host.servers.udp.push(30009);
        assertTrue(host.waitFor(15000, () -> answer() && lift.contains(0x20) && lift.contains(0x21)));

        // the same from the settings' data screen: key 9 (lift cards)
        lift.clear();
        ((DataInitActivity) host.launch(new Intent(host.app, DataInitActivity.class))).HandleKeyInMainThread(9);
        assertTrue(host.waitFor(15000, () -> answer() && lift.contains(0x20) && lift.contains(0x21)));

        // the entry controller's card push (push 20010 with its address) once the lift is done (its
        // count query after the cards): all cards (0x20)
        assertTrue(host.waitFor(15000, () -> answer() && lift.contains(0x46) && !EnterIntoDevice_test.getInstance().isRunning()));
        entry.clear();
        host.servers.udp.push(20010, "05");
        assertTrue(host.waitFor(15000, () -> answer() && entry.contains(0x20)));
    }

    // Reads what the program wrote on the line, notes each frame's function and answers it.
    private boolean answer() throws Exception {
        byte[] chunk = SerialLines.take(LINE, 0);
        heard.write(chunk, 0, chunk.length);
        byte[] b = heard.toByteArray();
        int i = 0;
        while (i + 2 < b.length) {
            // A frame is its length byte plus 3 (start, length, checksum). A length byte of 11
            // gives a 14-byte frame.
            int n = (b[i + 1] & 0xff) + 3;
            // Bytes that do not start a frame are skipped one at a time. A frame not yet fully
            // written stops the scan, and its bytes are kept for the next call.
            if (b[i] != (byte) 0xBD || i + n > b.length) {
                if (b[i] != (byte) 0xBD) {
                    i++;
                    continue;
                }
                break;
            }
            byte[] frame = Arrays.copyOfRange(b, i, i + n);
            i += n;
            // An entry controller frame carries command 0x81 at byte 2 and its function at byte
            // 11.
            if (frame[2] == (byte) 0x81 && frame.length > 12) {
                entry.add(frame[11] & 0xff);
                // The reply is the frame's first 14 bytes, with length 11, success 0x01 at byte 12
                // and the checksum at 13.
                byte[] reply = Arrays.copyOf(frame, 14);
                reply[1] = 11;
                reply[12] = 0x01;
                SerialLines.feed(LINE, sum(reply));
            } else if (frame[2] == 0x42 && frame.length > 25) {
                lift.add(frame[24] & 0xff);
                // a lift frame: its header with the answered function, state 00, reserve, count 0000
                byte[] inner = Arrays.copyOfRange(frame, 12, 29);
                // Inner length 15 makes an 18-byte lift frame. State 00 is at byte 2, the count
                // bytes 13-16 are zeroed and byte 17 holds its checksum.
                inner[1] = 15;
                inner[2] = 0x00;
                inner[13] = inner[14] = inner[15] = inner[16] = 0;
                inner = Arrays.copyOf(inner, 18);
                // 12 header bytes, 18 lift bytes and a checksum give 31 bytes, so the length byte
                // is 28.
                byte[] reply = new byte[12 + inner.length + 1];
                System.arraycopy(frame, 0, reply, 0, 12);
                System.arraycopy(sum(inner), 0, reply, 12, inner.length);
                reply[1] = (byte) (reply.length - 3);
                SerialLines.feed(LINE, sum(reply));
            }
        }
        // Only the unread tail, such as an incomplete frame, is kept for the next call.
        heard.reset();
        heard.write(b, i, b.length - i);
        return true;
    }

    private static byte[] sum(byte[] frame) {
        // The checksum covers every byte but the last and is written into the last.
        frame[frame.length - 1] = (byte) CalculateUtil.calculaterchecksum(frame, frame.length - 1);
        return frame;
    }
}
