/*
 * Stand-in for com.com.ivsign.android.IDCReader.IDCReaderSDK (the vendor's ID-card photo decoder;
 * native, licensed, not served): Init succeeds (0). The card's compressed photo can't be decoded
 * here: for a record of the reader's form (the head AA AA AA 96 69, then at least the 1024-byte
 * photo) unpack writes a plain placeholder photo, a solid grey 102x126 bitmap, where the vendor's
 * library leaves it (/mnt/sdcard/wltlib/zp.bmp), and gives 1; for anything else -1 and no picture.
 */
package com.com.ivsign.android.IDCReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class IDCReaderSDK {
    private static final File PHOTO = new File("/mnt/sdcard/wltlib/zp.bmp");

    public static int Init() {
        return 0;
    }

    public static int unpack(byte[] wltdata, byte[] licdata) {
        byte[] head = {(byte) 0xaa, (byte) 0xaa, (byte) 0xaa, (byte) 0x96, (byte) 0x69};
        if (wltdata == null || wltdata.length < 14 + 1024 || !Arrays.equals(Arrays.copyOf(wltdata, 5), head)) {
            return -1;
        }
        // 24-bit BMP: file header, info header, rows padded to 4 bytes, all one colour
        int w = 102, h = 126, size = 54 + (w * 3 + 3) / 4 * 4 * h;
        ByteBuffer bmp = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(size).putInt(0).putInt(54)
                .putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).putInt(0).putInt(size - 54);
        Arrays.fill(bmp.array(), 54, size, (byte) 0xc0);
        PHOTO.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(PHOTO)) {
            out.write(bmp.array());
        } catch (IOException e) {
            return -1;
        }
        return 1;
    }
}
