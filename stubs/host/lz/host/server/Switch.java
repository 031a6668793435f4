/*
 * Stand-in for the push switch: the part common to its UDP (UdpSwitch, heart_type 0) and Ice
 * (IceSwitch, heart_type 1) forms. It keeps the device's heartbeats and the frames the device sends
 * (open result 0x0002, push ACK 0x0003), and sends the switch's frames, built by the program's own
 * lz.udp.codec.PDResultEncoder (version 1, from 1, the serial number of the last heartbeat, a sequence
 * number of its own that each push returns): 0x8003 push code, 0x8004 push code + JSON, 0x8002
 * one-key open (fromSip: 9 bytes in hex, msgId: 5 bytes in hex). They go to the device of the last
 * heartbeat, so a push needs one heartbeat first.
 */
package lz.host.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lz.protocol.data.HeartInfo;
import lz.udp.codec.PDResultEncoder;

public abstract class Switch {
    protected final List<HeartInfo> heartbeats = new CopyOnWriteArrayList<>();
    protected final List<byte[]> frames = new CopyOnWriteArrayList<>();
    private short seqno;

    public List<HeartInfo> heartbeats() {
        return heartbeats;
    }

    /** The frames the device sent with this command (0x0002, 0x0003), oldest first. */
    public List<byte[]> frames(int cmd) {
        List<byte[]> list = new ArrayList<>();
        for (byte[] f : frames) {
            if (((f[4] & 0xff) << 8 | f[3] & 0xff) == cmd) {
                list.add(f);
            }
        }
        return list;
    }

    /** 0x8003: push code (PushUtil's codes, e.g. 20001). */
    public short push(int code) throws Exception {
        short s = nextSeqno();
        send(new PDResultEncoder().encodeSendCmd(1, 1, s, serialNum(), code));
        return s;
    }

    /** 0x8004: push code with a JSON payload. */
    public short push(int code, String json) throws Exception {
        short s = nextSeqno();
        send(new PDResultEncoder().encodeSendCmdWithJson(1, 1, s, serialNum(), code, json));
        return s;
    }

    /** 0x8002: one-key open; the device answers 0x0002 with this sequence number. */
    public short openDoor(String fromSip, String msgId) throws Exception {
        short s = nextSeqno();
        send(new PDResultEncoder().encodeOpenDoor(1, 1, s, serialNum(), fromSip, msgId));
        return s;
    }

    private String serialNum() {
        return heartbeats.get(heartbeats.size() - 1).getSerial_num();
    }

    private synchronized short nextSeqno() {
        return ++seqno;
    }

    protected abstract void send(byte[] frame) throws Exception;

    public abstract int port();

    public abstract void stop();
}
