package com.rensanex.vdp.talkback_os;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.os.Message;

import com.rensanex.general.protocol.MessageHandlerThread;
import com.rensanex.general.protocol.Protocol;
import com.rensanex.general.protocol.ProtocolFacade;
import com.rensanex.general.protocol.UdpProtocolDispatcher;
import com.rensanex.general.protocol.bean.FrameInfo;
import com.zallario.database.db.DbHandle;
import com.zallario.opendoormodule.sip.Terminal;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lz.host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The LAN video intercom (GVS) over 127.0.0.1, the test playing the indoor unit of room 0101 with a
 * UDP socket of its own: the terminal, configured as door station 3-12-1 on the wired LAN, takes
 * the static IP its address gives and calls the room from the keypad; the unit rings and answers
 * (the terminal replies and shows the talk); unlock requests with a wrong header, to the broadcast
 * address or from another unit are refused, the unit's own unlock (function 4, operation 9) opens
 * the door and the terminal hangs up. The terminal reads the audio frames of its audio port into
 * their fields, and drops those shorter than they say.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LanIntercomTest {
    /**
     * Holds the canned answers the host's servers give this run.
     */
    private static final File ANSWERS = new File("src/test/resources/com/rensanex/vdp/talkback_os/lan");
    /**
     * Built by the code under test, so the frames and the program agree on the encoding.
     */
    private static final byte[] INDOOR = ProtocolFacade.encodeAddress("IS:3-12-0101-1");
    private static final byte[] DOOR = ProtocolFacade.encodeAddress("DOORSTATION:3-12-1");
    private Host host;
    private Terminal terminal;
    private DatagramSocket unit;

    @Before
    public void start() throws Exception {
        host = Host.start(ANSWERS);
        // the door station is on the wired LAN
        host.network(ConnectivityManager.TYPE_ETHERNET);
        // on it, the configuration fetched again (push 20006) sets the intercom up
        assertTrue(host.waitFor(30000, () -> !host.servers.udp.heartbeats().isEmpty()));
        host.servers.udp.push(20006);
        terminal = new Terminal(host);
        unit = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // A short timeout lets receive() keep the host running between attempts.
        unit.setSoTimeout(200);
        // Dialling is only meaningful once the local address is DOOR and room 0101 is in the
        // database.
        assertTrue(host.waitFor(30000, () -> Arrays.equals(DOOR, ProtocolFacade.getReceived())
                && !DbHandle.getInstance().getRoomData("0101").isEmpty()));
    }

    @After
    public void stop() {
        unit.close();
        host.stop();
    }

    @Test
    public void callsTheRoomsIndoorUnitAndItsUnlockAloneOpensTheDoor() throws Exception {
        // the station's own address gives its static IP
        assertTrue(host.waitFor(5000, () -> !host.ethernet.isEmpty()));
        // The static IP is the one ProtocolTest derives from DOOR, on an /8 network.
        assertEquals("10.10.128.0/8", host.ethernet.get(0).getStaticIpConfiguration().getIpAddress().toString());
        terminal.keys("0101#");
        // the call asks go to the room's multicast group (238.1.152.225), which the unit here does
        // not join: it answers once the station waits for replies
        assertTrue(host.waitFor(8000, () -> TalkBackBusiness.getInstance().getTalkbackState() == TalkBackBusiness.STA_WAIT_CALLREPLY));
        // Later sentToMcu checks then see only what the terminal sends from here on.
        terminal.clearMcu();
        send(8300, frame(Protocol.header, DOOR, INDOOR, 3, 0x81, 1, 0, 4));
        // Lets the ring be handled before the answer arrives.
        host.run(500);
        // The answer (operation 0x03) must draw a 0x83 reply, addressed back from the door station
        // to the unit.
        send(8300, frame(Protocol.header, DOOR, INDOOR, 3, 0x03));
        byte[] pickReply = receive(0x83);
        assertArrayEquals(INDOOR, Arrays.copyOfRange(pickReply, 10, 16));
        assertArrayEquals(DOOR, Arrays.copyOfRange(pickReply, 16, 22));
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话中...")));

        byte[] wrongHeader = Protocol.header.clone();
        // A single altered header byte is enough for the frame to be refused.
        wrongHeader[5] = 'X';
        send(8300, frame(wrongHeader, DOOR, INDOOR, 4, 0x09));
        // All-0xFF is the broadcast address, which must not unlock.
        send(8300, frame(Protocol.header, new byte[]{-1, -1, -1, -1, -1, -1}, INDOOR, 4, 0x09));
        host.run(1500);
        // This unlock comes from room 0102's unit, not the one in the call.
        send(8300, frame(Protocol.header, DOOR, ProtocolFacade.encodeAddress("IS:3-12-0102-1"), 4, 0x09));
        host.run(1500);
        // The MCU command this test takes as the door opening has not been sent after any of the
        // three frames.
        assertFalse(terminal.sentToMcu(0x02, 0x03));
        send(8300, frame(Protocol.header, DOOR, INDOOR, 4, 0x09));
        assertTrue(host.waitFor(5000, () -> terminal.sentToMcu(0x02, 0x03)));
        // the door open, the terminal hangs up
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话挂断")));

        // The listener thread adds frames while the test thread reads the list.
        List<FrameInfo> audio = new CopyOnWriteArrayList<>();
        MessageHandlerThread listener = new MessageHandlerThread() {
            @Override
            protected void dispatchMessage(Message msg) {
                // the unit's frames (index 7), not the station's own audio looping back
                if (((FrameInfo) msg.obj).getFrameIndex() == 7) {
                    audio.add((FrameInfo) msg.obj);
                }
            }
        };
        // subscribe delivers through this handler, which only exists once the thread is running.
        assertTrue(host.waitFor(2000, () -> listener.getHandler() != null));
        UdpProtocolDispatcher.getInstance().subscribe((byte) 0, 8302, "LanIntercomTest", listener);
        byte[] samples = new byte[64];
        // 0xD5 is the A-law code that silence encodes to (see G711CodecTest).
        Arrays.fill(samples, (byte) 0xD5);
        send(8302, audioFrame(samples, 64));
        // This frame claims 65 bytes but carries 64, so the terminal must drop it.
        send(8302, audioFrame(samples, 65));
        assertTrue(host.waitFor(5000, () -> audio.size() == 1));
        // Waits long enough to show the dropped frame does not turn up late.
        host.run(500);
        assertEquals(1, audio.size());
        assertEquals(0x0102, audio.get(0).getFrameType());
        assertEquals(64, audio.get(0).getFrameCount());
        assertArrayEquals(samples, audio.get(0).getPayload());
    }

    // A control frame: header, destination, source, random and its cipher, function, operation,
    // the data's length (little-endian) and the data.
    private static byte[] frame(byte[] header, byte[] dest, byte[] source, int function, int operation, int... data) {
        // 42 fixed bytes plus the data. Random, cipher and the length's high byte stay 0.
        byte[] f = new byte[42 + data.length];
        System.arraycopy(header, 0, f, 0, 10);
        System.arraycopy(dest, 0, f, 10, 6);
        System.arraycopy(source, 0, f, 16, 6);
        f[38] = (byte) function;
        f[39] = (byte) operation;
        // Only the low byte of the length is written, so the data must stay under 256 bytes.
        f[40] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            f[42 + i] = (byte) data[i];
        }
        return f;
    }

    // An audio frame (as AudioBusiness sends one): type 0x0102, count 64, index 7, then the
    // samples; length is what the frame says it carries.
    private static byte[] audioFrame(byte[] samples, int length) {
        // Type 0x0102 is little-endian at 24-25, count 64 at 26, index 7 at 30 and flags 1 at 32.
        // Byte 37 is the one that ProtocolTest's status 256 sets.
        byte[] f = new byte[42 + samples.length];
        System.arraycopy(Protocol.header, 0, f, 0, 10);
        System.arraycopy(DOOR, 0, f, 10, 6);
        System.arraycopy(INDOOR, 0, f, 16, 6);
        f[24] = 0x02;
        f[25] = 0x01;
        f[26] = 64;
        f[30] = 7;
        f[32] = 1;
        // One byte of length, so 64 and 65 fit. The test sets it apart from the samples' real
        // size.
        f[34] = (byte) length;
        f[37] = 1;
        System.arraycopy(samples, 0, f, 42, samples.length);
        return f;
    }

    private void send(int port, byte[] frame) throws Exception {
        unit.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), port));
    }

    // The next frame of that operation the terminal sends the unit.
    private byte[] receive(int operation) throws Exception {
        byte[] found = null;
        // Runs the host before each try so the program keeps working while the test waits. After 5
        // s the assert fails.
        for (long end = System.currentTimeMillis() + 5000; found == null && System.currentTimeMillis() < end; ) {
            host.run(0);
            DatagramPacket p = new DatagramPacket(new byte[1500], 1500);
            try {
                unit.receive(p);
            } catch (SocketTimeoutException none) {
                continue;
            }
            // A frame must be at least 41 bytes for byte 39 to exist. Frames of other operations
            // are skipped.
            if (p.getLength() > 40 && (p.getData()[39] & 0xFF) == operation) {
                found = Arrays.copyOf(p.getData(), p.getLength());
            }
        }
        assertTrue("no frame of operation " + operation, found != null);
        return found;
    }
}
