package com.rensanex.general.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.rensanex.general.protocol.bean.FrameInfo;
import com.rensanex.general.udp.UdpManager;
import com.rensanex.general.udp.packet.Request2;
import com.rensanex.vdp.talkback_os.GvsSdk_OS;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The LAN intercom's UDP frames as the program writes them: device addresses and the IPs they
 * map to, the control frame (header, destination, source, function, operation, little-endian
 * length, data) and the audio frame. The reading side (UdpProtocolDispatcher) is tested through
 * the running program in com.rensanex.vdp.talkback_os.LanIntercomTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolTest {
    /**
     * Kind 0x61 (IS), then 3, 12, 01 01, 1. The digits appear as written, so "12" becomes 0x12.
     */
    private static final byte[] INDOOR = {0x61, 0x03, 0x12, 0x01, 0x01, 0x01};
    /**
     * Kind 0x32 (DOORSTATION), 3-12-1. This is the local address initUdp gives the program.
     */
    private static final byte[] DOOR = {0x32, 0x03, 0x12, 0x00, 0x01, 0x00};
    private DatagramSocket peer;

    @Before
    public void listen() throws Exception {
        // Port 0 takes any free loopback port. The 5 s timeout makes a frame that never comes fail
        // the test instead of hanging it.
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        peer.setSoTimeout(5000);
        // the program's sender: a UDP connection that frames named GVS_Protocol go out through
        UdpManager.getInstance().register(new Request2("GVS_Protocol", "127.0.0.1", 0, 5, new Handler(Looper.getMainLooper())));
        // DOOR becomes the source address of every frame sent, at bytes 16-22.
        ProtocolFacade.initUdp(UdpManager.getInstance(), DOOR);
    }

    @After
    public void close() {
        peer.close();
        // setLocalAddress rewrites the shared header. Restoring MAGIC keeps that out of the other
        // tests.
        Protocol.setHeader(Protocol.MAGIC);
    }

    @Test
    public void addressesOfEachKindEncodeDecodeAndMapToTheirLanIps() {
        assertArrayEquals(INDOOR, ProtocolFacade.encodeAddress("IS:3-12-0101-1"));
        assertArrayEquals(INDOOR, ProtocolFacade.buildPacket(0x61, "3-12-0101-1"));
        // Decoding drops the room's leading zero ("0101" becomes "101"). Both spellings encode to
        // the same bytes.
        assertEquals("IS:3-12-101-1", ProtocolFacade.decodeToString(INDOOR));
        assertArrayEquals(INDOOR, ProtocolFacade.encodeAddress("IS:3-12-101-1"));
        assertArrayEquals(DOOR, ProtocolFacade.encodeAddress("DOORSTATION:3-12-1"));
        assertEquals("DOORSTATION:3-12-1", ProtocolFacade.decodeToString(DOOR));
        assertArrayEquals(new byte[]{0x31, 0, 0x05, 0, 0, 0}, ProtocolFacade.encodeAddress("GUARDUINT:5"));
        // A guard unit numbered 0 means the broadcast address.
        assertArrayEquals(ProtocolFacade.broadcastMac, ProtocolFacade.encodeAddress("GUARDUINT:0"));
        assertArrayEquals(new byte[]{0x13, 0, 0x07, 0, 0, 0}, ProtocolFacade.encodeAddress("PERIMETERGATE:7"));
        // A missing ':' or an unknown kind gives null, not an address.
        assertNull(ProtocolFacade.encodeAddress("IS3-12-0101-1"));
        assertNull(ProtocolFacade.encodeAddress("LIFT:1"));

        // a door station has a 10.x address (its static IP), an indoor unit's room a 238.x group
        assertEquals("10.10.128.0", ProtocolFacade.formatHex(DOOR));
        assertEquals("10.10.128.0", GvsSdk_OS.getInstance().changeIdToIp("DOORSTATION:3-12-1"));
        assertEquals("238.1.152.225", ProtocolFacade.formatWithPrefix(3, INDOOR));
        // Room bytes 00 01 have no multicast group, so the result is null.
        assertNull(ProtocolFacade.formatWithPrefix(3, new byte[]{0x61, 0x03, 0x12, 0x00, 0x01, 0x01}));
        // A guard unit 0x40 has no static IP.
        assertNull(ProtocolFacade.formatHex(new byte[]{0x31, 0, 0x40, 0, 0, 0}));
    }

    @Test
    public void controlFramesCarryHeaderAddressesCodesAndLittleEndianLength() throws Exception {
        ProtocolFacade.sendPayload(INDOOR, "127.0.0.1", peer.getLocalPort(), 1);
        byte[] unlockReply = receive();
        // 43 = 42 fixed bytes + 1 data byte. The header is at 0-10, destination at 10-16, source
        // at 16-22, random bytes at 22-30, function at 38, operation at 39, little-endian length
        // at 40-41, and data from 42.
        assertEquals(43, unlockReply.length);
        assertArrayEquals(Protocol.MAGIC, Arrays.copyOfRange(unlockReply, 0, 10));
        assertArrayEquals(INDOOR, Arrays.copyOfRange(unlockReply, 10, 16));
        assertArrayEquals(DOOR, Arrays.copyOfRange(unlockReply, 16, 22));
        // Function 4, operation 0x89 (the reply to 0x09), length 1, data 01.
        assertArrayEquals(new byte[]{0x04, (byte) 0x89, 0x01, 0x00, 0x01}, Arrays.copyOfRange(unlockReply, 38, 43));

        ProtocolFacade.sendReport(INDOOR, "127.0.0.1", peer.getLocalPort());
        byte[] pickReply = receive();
        // Function 3, operation 0x83 (the reply to 0x03), then length 7 as 07 00 and seven data
        // bytes.
        assertArrayEquals(new byte[]{0x03, (byte) 0x83, 0x07, 0x00, 0x00, 0x20, 0x6F, 0x00, 0x20, 0x6E, 0x1E},
                Arrays.copyOfRange(pickReply, 38, pickReply.length));
        // each frame has a random number of its own
        assertFalse(Arrays.equals(Arrays.copyOfRange(unlockReply, 22, 30), Arrays.copyOfRange(pickReply, 22, 30)));

        // the access password replaces the header: "801" as it is, others inverted
        ProtocolFacade.setLocalAddress("801");
        ProtocolFacade.sendAck(INDOOR, "127.0.0.1", peer.getLocalPort());
        assertArrayEquals(new byte[]{'G', 'V', 'S', '8', '0', '1', (byte) 0xA5, (byte) 0xA5, (byte) 0xA5, (byte) 0xA5},
                Arrays.copyOfRange(receive(), 0, 10));
        ProtocolFacade.setLocalAddress("123456");
        ProtocolFacade.sendAck(INDOOR, "127.0.0.1", peer.getLocalPort());
        // Each password character is inverted, e.g. '1' (0x31) becomes 0xCE. The tenth byte stays
        // 0.
        assertArrayEquals(new byte[]{'G', 'V', 'S', (byte) 0xCE, (byte) 0xCD, (byte) 0xCC, (byte) 0xCB, (byte) 0xCA, (byte) 0xC9, 0},
                Arrays.copyOfRange(receive(), 0, 10));
    }

    @Test
    public void audioFramesCarryTheirFieldsAndPayloadLength() throws Exception {
        FrameInfo frame = new FrameInfo();
        frame.setFrameType(0x1234);
        frame.setFrameCount(128);
        frame.setFrameIndex(1);
        frame.setFrameFlags(1);
        frame.setFrameStatus(256);
        byte[] audio = new byte[130];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        frame.setPayload(audio);
        frame.setSequence(2);
        frame.setChecksum(128);
        ProtocolFacade.sendAltBean(INDOOR, "127.0.0.1", peer.getLocalPort(), frame);
        byte[] sent = receive();
        // The payload holds 130 bytes but the frame count of 128 decides, so only 128 are sent.
        assertEquals(42 + 128, sent.length);
        assertArrayEquals(INDOOR, Arrays.copyOfRange(sent, 10, 16));
        // Type 0x1234 is little-endian at 24-25, count at 26, index at 30, flags at 32, and status
        // 256 as 00 01 at 36-37.
        assertArrayEquals(new byte[]{0, 0, 0x34, 0x12, (byte) 128, 0, 0, 0, 1, 0, 1, 0, (byte) 128, 0, 0, 1, 0, 0, 0, 0},
                Arrays.copyOfRange(sent, 22, 42));
        // The 128 bytes sent are the payload's last 128, starting from its third byte.
        assertArrayEquals(Arrays.copyOfRange(audio, 2, 130), Arrays.copyOfRange(sent, 42, sent.length));
    }

    private byte[] receive() throws Exception {
        // 1500 bytes holds every frame these tests send. copyOf trims to the bytes actually
        // received.
        DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
        peer.receive(packet);
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }
}
