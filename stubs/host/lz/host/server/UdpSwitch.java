/*
 * Stand-in for the push switch over UDP (heart_type 0), on 127.0.0.1 (see Switch). A packet counts
 * as the program counts one (UdpManager): at least 25 bytes and a valid CalculateUtil checksum. A
 * heartbeat (0x0001, read by lz.udp.codec.DPGetDecoder) is kept and answered with 0x8001
 * (PDResultEncoder.encodeKeepAlive, its sequence number and serial number) to its source address and
 * port: the program's socket is unbound, so that is where it listens. Any other frame is kept.
 */
package lz.host.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Arrays;

import lz.protocol.data.HeartInfo;
import lz.protocol.data.LzCode;
import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;
import lz.udp.codec.DPGetDecoder;
import lz.udp.codec.PDResultEncoder;

public class UdpSwitch extends Switch {
    private final DatagramSocket socket;
    private volatile SocketAddress device;

    /** Listens on 127.0.0.1:port (0: any free port). */
    public UdpSwitch(int port) throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(this::receive, "udp-switch");
        t.setDaemon(true);
        t.start();
    }

    private void receive() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                byte[] f = Arrays.copyOf(p.getData(), p.getLength());
                boolean valid = f.length >= 25 && CalculateUtil.verification(f);
                System.out.println("[udp-switch] " + ByteUtil.bytesToHexStr(f) + (valid ? "" : " (not valid)"));
                if (!valid) {
                    continue;
                }
                if (((f[4] & 0xff) << 8 | f[3] & 0xff) == LzCode.XGA_OPT_KEEPALIVE) {
                    HeartInfo h = new DPGetDecoder().decodeKeepAlive(f, f.length);
                    device = p.getSocketAddress();
                    heartbeats.add(h);
                    send(new PDResultEncoder().encodeKeepAlive(1, 1, h.getSeqno(), h.getSerial_num(), 1));
                } else {
                    frames.add(f);
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void send(byte[] frame) throws IOException {
        socket.send(new DatagramPacket(frame, frame.length, device));
    }

    @Override
    public int port() {
        return socket.getLocalPort();
    }

    @Override
    public void stop() {
        socket.close();
    }
}
