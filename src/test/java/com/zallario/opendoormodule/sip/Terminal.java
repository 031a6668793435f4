package com.zallario.opendoormodule.sip;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;

/**
 * What the call tests do at the terminal and read from it: keys on the keypad, the texts showing,
 * the frames the program writes to the MCU.
 */
public class Terminal {
    private final Host host;
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();

    public Terminal(Host host) {
        this.host = host;
    }

    /** Presses the keypad keys (0-9, * and #) one after the other, as MCU key frames. */
    public void keys(String keys) throws Exception {
        for (char c : keys.toCharArray()) {
            // '*' sends 0x10, '#' sends 0x20, and a digit sends its value. Only 0-9, * and # are
            // meant.
            Mcu.send(0x04, c == '*' ? 0x10 : c == '#' ? 0x20 : Character.digit(c, 10));
            // A pause after each key, so every key frame is handled before the next.
            host.run(200);
        }
    }

    /** Whether the screen (the activity and the dialogs showing) shows the text. */
    public boolean shows(String text) {
        StringBuilder sb = new StringBuilder();
        texts(host.activity().getWindow().getDecorView(), sb);
        for (Dialog d : host.dialogs()) {
            texts(d.getWindow().getDecorView(), sb);
        }
        // The brackets make only a whole text match: "通话中..." is not found inside a longer text.
        return sb.indexOf("[" + text + "]") >= 0;
    }

    private static void texts(View v, StringBuilder sb) {
        // Hidden views are skipped with all their children, so a hidden prompt does not count as
        // shown.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Forgets what the program has written to the MCU so far. */
    public void clearMcu() throws Exception {
        // Takes and drops whatever the program has written so far.
        SerialLines.take(Mcu.PATH, 0);
        mcu.reset();
    }

    /**
     * Whether the program has written, since clearMcu, a frame of that command with direction
     * 0x01 (its own command, not an ACK) and that data.
     */
    public boolean sentToMcu(int command, int... data) throws Exception {
        // Bytes are kept across calls, so a frame split over two reads still matches.
        byte[] chunk = SerialLines.take(Mcu.PATH, 0);
        mcu.write(chunk, 0, chunk.length);
        byte[] b = mcu.toByteArray();
        // A frame is 0xAD, a big-endian length at bytes 1-2 of data plus 7, the command at 4, the
        // direction at 5 and the data from 6. Command 0x02 with data 03 has length 8. One more
        // byte must follow the data.
        for (int i = 0; i + 6 + data.length < b.length; i++) {
            if (b[i] == (byte) 0xAD && b[i + 4] == (byte) command && b[i + 5] == 0x01
                    && ((b[i + 1] & 0xFF) << 8 | b[i + 2] & 0xFF) == data.length + 7) {
                boolean same = true;
                for (int j = 0; j < data.length; j++) {
                    // &= keeps comparing after a mismatch. Only the result matters.
                    same &= b[i + 6 + j] == (byte) data[j];
                }
                if (same) {
                    return true;
                }
            }
        }
        return false;
    }
}
