package lz.protocol.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallario.heartbeart.udp.UdpByteProtrolUtils;
import com.zallario.serialmodule.bean.BaseCmd;
import com.zallario.serialmodule.bean.ToMCURebootCPU;
import com.zallario.serialmodule.bean.ToMcuLedSwitch;

import lz.protocol.data.LzCode;
import lz.udp.codec.PDResultEncoder;
import org.junit.Test;

/**
 * The checksum and frame rules the serial and the push jobs rest on: the last byte is the low byte
 * of the sum of all bytes before it, on the MCU frames the program builds and on the UDP/Ice frames
 * both sides build (the switch's with the program's own encoder); lengths and codes where the
 * parsers read them; the sequence number's wrap.
 */
public class CalculateUtilTest {
    private static final String SERIAL = "5a1c3e7b9d024f68";

    @Test
    public void pushFramesCarryAValidChecksumAndTheirFieldsWhereTheParsersReadThem() {
        byte[] beat = UdpByteProtrolUtils.encodeKeepAlive(1, 1, (short) 0x0001, 3, 80, SERIAL);
        assertTrue(beat.length >= 27 && CalculateUtil.verification(beat));
        assertEquals(0x0001, (beat[4] & 0xff) << 8 | beat[3] & 0xff);
        assertArrayEquals(ByteUtil.hexStrToBytes(SERIAL), ByteUtil.getBytes(beat, 7, 8));
        assertEquals(3, beat[23]);
        assertEquals(80, beat[24]);

        byte[] push = new PDResultEncoder().encodeSendCmdWithJson(1, 1, (short) 7, SERIAL, 20022, "{\"property_notice_id\":7}");
        assertTrue(CalculateUtil.verification(push));
        assertEquals(0x8004, (push[4] & 0xff) << 8 | push[3] & 0xff);
        assertEquals(7, ByteUtil.getShort(push, 5));
        assertEquals(20022, ByteUtil.getInt(push, 23));
        assertEquals("{\"property_notice_id\":7}", new String(ByteUtil.getBytes(push, 27, push.length - 28)));

        // any byte changed, or the checksum itself, and the frame is refused
        for (int i = 0; i < push.length; i++) {
            byte[] bad = push.clone();
            bad[i] ^= 0x10;
            assertFalse("byte " + i, CalculateUtil.verification(bad));
        }
        assertFalse(CalculateUtil.verification(new byte[]{0x00}));
        assertFalse(CalculateUtil.verification(null));
    }

    @Test
    public void mcuFramesCarryTheirLengthAndAValidChecksum() {
        // AD, length 00 07, cycle, command 40, direction 01, no data: the sum AD+07+..+40+01 wraps
        byte[] reboot = new ToMCURebootCPU().GetToMcuData();
        assertEquals(7, reboot.length);
        assertEquals(7, CalculateUtil.ParseSrlLength(reboot[1], reboot[2]));
        assertEquals(0x40, reboot[4]);
        assertTrue(CalculateUtil.verification(reboot));
        assertEquals((0xAD + 0x07 + (reboot[3] & 0xff) + 0x40 + 0x01) & 0xff, reboot[6] & 0xff);

        byte[] led = new ToMcuLedSwitch((byte) 0x02).GetToMcuData();
        assertEquals(led.length, CalculateUtil.ParseSrlLength(led[1], led[2]));
        assertTrue(CalculateUtil.verification(led));
        // an MCU reply parsed back: its data between header and checksum
        byte[] reply = {(byte) 0xAD, 0x00, 0x09, 0x05, 0x21, 0x02, 0x01, 0x02, 0};
        reply[8] = (byte) CalculateUtil.calculaterchecksum(reply, 8);
        assertTrue(CalculateUtil.verification(reply));
        assertArrayEquals(new byte[]{0x01, 0x02}, new BaseCmd(reply).getmData());
        assertEquals(CalculateUtil.calculaterchecksum(reply, 8), CalculateUtil.calculaterchecksum(0, reply));
    }

    @Test
    public void theSequenceNumberWrapsToItsLowest() {
        LzCode.SEQNO_CODE = Short.MAX_VALUE - 1;
        assertEquals(Short.MAX_VALUE - 1, CalculateUtil.getSeqno());
        assertEquals(Short.MIN_VALUE, CalculateUtil.getSeqno());
        assertEquals(Short.MIN_VALUE + 1, UdpByteProtrolUtils.getSeqno());
    }
}
