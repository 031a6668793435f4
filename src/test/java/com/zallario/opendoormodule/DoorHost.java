package com.zallario.opendoormodule;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallario.database.db.DbHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import lz.host.server.Platform;

/**
 * The program as the door tests start it: Host on the door data (the example login, a
 * configuration with the exit reader's address, one-time passwords and the QR switch, and by data
 * sync one room, its resident 13800138000 and the cards 78563412 (an IC card read as 12 34 56 78),
 * 00012345 (calls the lift), 110105194912310021 (an ID card) and 00054321 (expired)), with some
 * configuration fields changed, settled: logged in, synced, the MCU line quiet. It keeps what the
 * program writes on the serial lines.
 */
public class DoorHost {
    public static final File DATA = new File("src/test/resources/com/zallario/opendoormodule/door");
    public static final String RS485 = "/dev/ttyS5";

    public final Host host;
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();
    private final ByteArrayOutputStream rs485 = new ByteArrayOutputStream();

    private DoorHost(Host host) {
        this.host = host;
    }

    /** config: JSON fields that replace those of the door data's configuration ("{}" for none). */
    public static DoorHost start(String config) throws Exception {
        // Works on a temporary copy, so changing the configuration never alters the shared door
        // data.
        File dir = Files.createTempDirectory("door").toFile();
        for (File f : DATA.listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        File file = new File(dir, "EqConfigSvc.getEqConfig.json");
        JsonObject answer = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Each field replaces or adds one field of the answer's "value" object; "{}" leaves the
        // answer as it is.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(config).getAsJsonObject().entrySet()) {
            answer.getAsJsonObject("value").add(e.getKey(), e.getValue());
        }
        Files.write(file.toPath(), answer.toString().getBytes(StandardCharsets.UTF_8));
        DoorHost door = new DoorHost(Host.start(dir));
        // The configuration, one synced card and the resident together show that the login and
        // both syncs have finished.
        if (!door.host.waitFor(60000, () -> DbHandle.getInstance().getConfig() != null
                && DbHandle.getInstance().getCard("2018915346") != null
                && !DbHandle.getInstance().getHouehold("13800138000").isEmpty())) {
            throw new AssertionError("the program did not log in and sync");
        }
        // The commands the program queues at the start each hold the MCU line 700 ms.
        for (int quiet = 0; quiet < 25; ) {
            door.host.run(100);
            quiet = door.take(Mcu.PATH, door.mcu) ? 0 : quiet + 1;
        }
        door.clear();
        return door;
    }

    private boolean take(String path, ByteArrayOutputStream into) throws InterruptedException {
        // Waits 0, so it takes only what has already been written.
        byte[] chunk = SerialLines.take(path, 0);
        into.write(chunk, 0, chunk.length);
        return chunk.length > 0;
    }

    /** Forgets what the program has written on the lines so far. */
    public void clear() throws InterruptedException {
        // Pending bytes are taken before the reset, so they are dropped rather than found by the
        // next check.
        take(Mcu.PATH, mcu);
        take(RS485, rs485);
        mcu.reset();
        rs485.reset();
    }

    /** Whether the program writes these bytes on the line (MCU or RS-485) within ms, since the last clear. */
    public boolean writes(String path, long ms, int... bytes) throws Exception {
        // Any path other than the MCU's uses the RS-485 buffer.
        ByteArrayOutputStream into = Mcu.PATH.equals(path) ? mcu : rs485;
        return host.waitFor(ms, () -> {
            take(path, into);
            return indexOf(into.toByteArray(), bytes) >= 0;
        });
    }

    /** Whether the program sends the MCU the door-open command (a frame of command 0x02, data 03) within ms. */
    public boolean opens(long ms) throws Exception {
        return host.waitFor(ms, () -> {
            take(Mcu.PATH, mcu);
            byte[] d = mcu.toByteArray();
            for (int i = 0; i + 7 < d.length; i++) {
                // i + 7 < length requires one more byte after the data byte before a frame counts.
                if (d[i] == (byte) 0xAD && d[i + 2] == 8 && d[i + 4] == 0x02 && d[i + 5] == 0x01 && d[i + 6] == 0x03) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The platform's requests of this call whose body holds text, once there is one or ms pass. */
    public List<Platform.Request> requests(String call, String text, long ms) throws Exception {
        // Returns whatever matches after the wait, which is an empty list if nothing came within
        // ms, and a caller's get(0) then throws.
        host.waitFor(ms, () -> !matching(call, text).isEmpty());
        return matching(call, text);
    }

    private List<Platform.Request> matching(String call, String text) {
        List<Platform.Request> list = host.servers.platform.requests(call);
        list.removeIf(r -> !r.text().contains(text));
        return list;
    }

    /** Whether a dialog showing has a text view with this text within ms. */
    public boolean shows(String text, long ms) throws Exception {
        return host.waitFor(ms, () -> {
            for (Dialog d : host.dialogs()) {
                // A dialog without a window is skipped.
                if (d.getWindow() != null && hasText(d.getWindow().getDecorView(), text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Walks the view tree depth first and compares the whole text, not a substring.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first offset where the run begins, or -1 if there is none. Each int is cast to
     * byte, so 0xAD matches the signed byte read from the line. For example, data {1,2,3} searched
     * for 2,3 gives 1.
     */
    static int indexOf(byte[] data, int... bytes) {
        for (int i = 0; i + bytes.length <= data.length; i++) {
            int j = 0;
            while (j < bytes.length && data[i + j] == (byte) bytes[j]) {
                j++;
            }
            if (j == bytes.length) {
                return i;
            }
        }
        return -1;
    }

    public void stop() {
        host.stop();
    }
}
