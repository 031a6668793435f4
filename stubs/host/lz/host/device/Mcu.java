/*
 * Stand-in for the MCU on /dev/ttyS4 (frames of com.zallario.serialmodule.bean.BaseCmd: 0xAD, length
 * high/low, cycle, command, direction, data, checksum by lz.protocol.util.CalculateUtil). It answers
 * each command frame the program sends (direction 0x01) with the same cycle and command, direction
 * 0x02 and the data set for that command (01 unless set), and leaves the program's ACKs of its own
 * frames (direction 0x02) unanswered. Frames the MCU sends by itself (keys, cards, alarms) come from
 * the start or a test through send.
 */
package lz.host.device;

import com.zallario.serialmodule.bean.BaseCmd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

public class Mcu {
    public static final String PATH = "/dev/ttyS4";
    private static final Map<Integer, byte[]> REPLIES = new ConcurrentHashMap<>();
    private static final ByteArrayOutputStream PENDING = new ByteArrayOutputStream();
    private static int cycle;

    static {
        // Replies whose parsers read two data bytes: MCU version (RTA20ReadMCUVersion) and smash
        // sensitivity (SerialportServer, RTA40GetSmashSensitive).
        reply(0x21, 0x01, 0x00);
        reply(0x46, 0x00, 0x01);
    }

    /** Sets the data the MCU answers the command with (e.g. 0x02 with 00: the door does not open). */
    public static void reply(int command, int... data) {
        REPLIES.put(command, bytes(data));
    }

    /** A whole frame the MCU sends by itself: its own next cycle, direction 0x01. */
    public static synchronized byte[] frame(int command, int... data) {
        return build(cycle++, command, 0x01, bytes(data));
    }

    /** Sends such a frame to the program on /dev/ttyS4 (e.g. send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78) for an IC card). */
    public static void send(int command, int... data) throws IOException {
        SerialLines.feed(PATH, frame(command, data));
    }

    /** The data of the last command frame (direction 0x01) of this command in what the program wrote, or null. */
    public static byte[] commandData(byte[] written, int command) {
        byte[] found = null;
        for (int i = 0; i + 7 <= written.length; i++) {
            int length = (written[i + 1] & 0xFF) << 8 | written[i + 2] & 0xFF;
            if (written[i] == BaseCmd.GUIDECODE && length >= 7 && i + length <= written.length && written[i + 4] == (byte) command && written[i + 5] == 0x01) {
                found = Arrays.copyOfRange(written, i + 6, i + length - 1);
            }
        }
        return found;
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] build(int cycle, int command, int direction, byte[] data) {
        byte[] frame = new byte[data.length + 7];
        byte[] length = ByteUtil.ParseByteLength(frame.length);
        frame[0] = BaseCmd.GUIDECODE;
        frame[1] = length[0];
        frame[2] = length[1];
        frame[3] = (byte) cycle;
        frame[4] = (byte) command;
        frame[5] = (byte) direction;
        System.arraycopy(data, 0, frame, 6, data.length);
        frame[frame.length - 1] = (byte) CalculateUtil.calculaterchecksum(frame, frame.length - 1);
        return frame;
    }

    /** What the program wrote on /dev/ttyS4, in chunks as read: frames are cut out and answered. */
    static synchronized void heard(byte[] chunk) {
        PENDING.write(chunk, 0, chunk.length);
        byte[] bytes = PENDING.toByteArray();
        int i = 0;
        while (i < bytes.length) {
            if (bytes[i] != BaseCmd.GUIDECODE) {
                i++;
                continue;
            }
            if (bytes.length - i < 3) {
                break;
            }
            int length = CalculateUtil.ParseSrlLength(bytes[i + 1], bytes[i + 2]);
            if (length < 7 || length > 256) {
                i++;
                continue;
            }
            if (bytes.length - i < length) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(bytes, i, i + length);
            if (!CalculateUtil.verification(frame)) {
                i++;
                continue;
            }
            if (frame[5] == 0x01) {
                byte[] data = REPLIES.get(frame[4] & 0xFF);
                try {
                    SerialLines.feed(PATH, build(frame[3], frame[4], 0x02, data != null ? data : new byte[]{0x01}));
                } catch (IOException | IllegalStateException ignored) {
                    // the program closed the line meanwhile
                }
            }
            i += length;
        }
        PENDING.reset();
        PENDING.write(bytes, i, bytes.length - i);
    }
}
