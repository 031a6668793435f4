/*
 * Builds outgoing MCU frames in the layout FrameAnalyzer parses: header 0xFF 0x55, size, type,
 * subtype, payload and a checksum byte. Each public command first builds the frame without its
 * checksum and runs ByteChecksum over it. It then builds the full frame with that checksum and
 * hands it to McuManager.send with 4098 as the first argument. The two builders must stay in step,
 * because the checksum is taken over one array and appended to the other.
 */
package com.rensanex.vdp.mcu.protocol;

import com.rensanex.general.bytes.ByteChecksum;
import com.rensanex.vdp.mcu.McuManager;

/**
 * Builds MCU command frames and sends them through {@link McuManager}.
 */
public class McuCommands {
    public static final byte[] HEADER = {(byte) 0xff, 0x55};

    /**
     * Requests the full device status.
     */
    public static void requestStatus() {
        // Type 1, subtype 1 and no payload give the six-byte frame FF 55 06 01 01 crc.
        byte[] data = buildFrameForCrc((byte) 1, (byte) 1, null);
        byte crc = ByteChecksum.checksum(data);
        byte[] cmd = buildFrame((byte) 1, (byte) 1, crc, null);
        McuManager.getInstance().send(4098, cmd);
    }

    /**
     * Forwards a configuration payload to the device.
     */
    public static void sendData(byte[] data) {
        // sendData and sendConfig differ only in subtype, 3 here and 2 in sendConfig; the payload
        // is sent as given.
        byte[] preCmd = buildFrameForCrc((byte) 1, (byte) 3, data);
        byte crc = ByteChecksum.checksum(preCmd);
        byte[] cmd = buildFrame((byte) 1, (byte) 3, crc, data);
        McuManager.getInstance().send(4098, cmd);
    }

    /**
     * Writes a brand new device configuration.
     */
    public static void sendConfig(byte[] data) {
        byte[] preCmd = buildFrameForCrc((byte) 1, (byte) 2, data);
        byte crc = ByteChecksum.checksum(preCmd);
        byte[] cmd = buildFrame((byte) 1, (byte) 2, crc, data);
        McuManager.getInstance().send(4098, cmd);
    }

    /**
     * Turn on the selected LED.
     *
     * @param led LED number
     */
    public static void turnOn(int led) {
        // Example: turnOn(3) sends FF 55 08 04 01 03 01 crc; turnOff differs only in the last
        // payload byte, which is 0.
        byte[] payload = new byte[2];
        // The cast keeps only the low eight bits of led, so 259 is sent as 3.
        payload[0] = (byte) led;
        payload[1] = 1;
        byte[] preCmd = buildFrameForCrc((byte) 4, (byte) 1, payload);
        byte crc = ByteChecksum.checksum(preCmd);
        byte[] cmd = buildFrame((byte) 4, (byte) 1, crc, payload);
        McuManager.getInstance().send(4098, cmd);
    }

    /**
     * Turn off the selected LED.
     *
     * @param led LED number
     */
    public static void turnOff(int led) {
        byte[] payload = new byte[2];
        payload[0] = (byte) led;
        payload[1] = 0;
        byte[] preCmd = buildFrameForCrc((byte) 4, (byte) 1, payload);
        byte crc = ByteChecksum.checksum(preCmd);
        byte[] cmd = buildFrame((byte) 4, (byte) 1, crc, payload);
        McuManager.getInstance().send(4098, cmd);
    }

    public static void requestState() {
        byte[] data = buildFrameForCrc((byte) 9, (byte) 1, null);
        byte crc = ByteChecksum.checksum(data);
        byte[] cmd = buildFrame((byte) 9, (byte) 1, crc, null);
        McuManager.getInstance().send(4098, cmd);
    }

    private static byte[] buildFrame(byte type, byte subtype, byte crc, byte[] data) {
        // The size byte can hold at most 255, so a payload over 249 bytes makes the builder return
        // null instead of a frame.
        if (data != null && data.length + 6 > 255) {
            return null;
        }
        int payload_len = 0;
        if (data == null) {
            payload_len = 0;
        } else {
            payload_len = data.length;
        }
        // The array has six fixed bytes plus the payload, and the checksum goes in the last slot
        // after the payload.
        byte[] cmd = new byte[6 + payload_len];
        System.arraycopy(HEADER, 0, cmd, 0, 2);
        cmd[2] = (byte) (6 + payload_len);
        cmd[3] = type;
        cmd[4] = subtype;
        if (payload_len != 0) {
            System.arraycopy(data, 0, cmd, 5, payload_len);
        }
        cmd[5 + payload_len] = crc;
        return cmd;
    }

    /**
     * Builds the frame without its trailing crc byte, as input for the checksum.
     */
    private static byte[] buildFrameForCrc(byte type, byte subtype, byte[] data) {
        if (data != null && data.length + 6 > 255) {
            return null;
        }
        int payload_len = 0;
        if (data == null) {
            payload_len = 0;
        } else {
            payload_len = data.length;
        }
        // This array is one byte shorter than buildFrame's, yet its size byte still records the
        // full length 6+payload, so the checksum covers exactly the bytes that buildFrame places
        // before it.
        byte[] cmd = new byte[5 + payload_len];
        System.arraycopy(HEADER, 0, cmd, 0, 2);
        cmd[2] = (byte) (6 + payload_len);
        cmd[3] = type;
        cmd[4] = subtype;
        if (payload_len != 0) {
            System.arraycopy(data, 0, cmd, 5, payload_len);
        }
        return cmd;
    }

    public static void requestMac() {
        // Type 10, subtype 2; FrameAnalyzer routes type 10 frames from the MCU to MacController.
        byte[] data = buildFrameForCrc((byte) 0xA, (byte) 0x2, null);
        byte crc = ByteChecksum.checksum(data);
        byte[] cmd = buildFrame((byte) 0xA, (byte) 0x2, crc, null);
        McuManager.getInstance().send(4098, cmd);
    }

    /**
     * Opens the backlight.
     */
    public static void enableBacklight() {
        // Backlight on and off share type 5, subtype 1 and differ only in the one-byte payload, 1
        // or 0.
        byte[] data = buildFrameForCrc((byte) 5, (byte) 1, new byte[]{1});
        byte crc = ByteChecksum.checksum(data);
        byte[] cmd = buildFrame((byte) 5, (byte) 1, crc, new byte[]{1});
        McuManager.getInstance().send(4098, cmd);
    }

    /**
     * Closes the backlight.
     */
    public static void disableBacklight() {
        byte[] data = buildFrameForCrc((byte) 5, (byte) 1, new byte[]{0});
        byte crc = ByteChecksum.checksum(data);
        byte[] cmd = buildFrame((byte) 5, (byte) 1, crc, new byte[]{0});
        McuManager.getInstance().send(4098, cmd);
    }


    /**
     * Type 0x0D, subtype 1, with the mode as a one-byte payload; FillLightController sends 1 and
     * 0.
     */
    public static void setMode(byte mode) {
        byte[] data = buildFrameForCrc((byte) 0x0D, (byte) 0x01, new byte[]{mode});
        byte crc = ByteChecksum.checksum(data);
        byte[] cmd = buildFrame((byte) 0x0D, (byte) 0x01, crc, new byte[]{mode});
        McuManager.getInstance().send(4098, cmd);
    }
}
