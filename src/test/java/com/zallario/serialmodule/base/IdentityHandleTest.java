package com.zallario.serialmodule.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallario.database.db.DbHandle;
import com.zallario.opendoormodule.DoorHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lz.host.device.Mcu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * An ID card on the MCU's reader: its record comes in numbered chunks (frames 0x1C: total, index,
 * payload; the first holds the UTF-16LE text with the ID number at characters 61-78), the photo
 * file is copied under the ID number and the number is looked up among the cards: a stored one
 * opens the door, another does not.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class IdentityHandleTest {
    // Where the reader's photo decoder leaves the photo of the last card read.
    private static final File PHOTO = new File("/mnt/sdcard/wltlib/zp.bmp");
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
        new File("/mnt/sdcard/Lz/ID/110105194912310021.bmp").delete();
        new File("/mnt/sdcard/Lz/ID/110105195001010011.bmp").delete();
        new File("/mnt/sdcard/Lz/ID/110105196001010012.bmp").delete();
        PHOTO.delete();
    }

    private void readCard(String id) throws Exception {
        String text = String.format("%-15s%s%s%s%-35s%s%-15s%s%s", "ZHANG SAN", "1", "01", "19491231", "BEIJING", id, "POLICE", "20200101", "20300101");
        byte[] payload = new byte[1300];
        byte[] utf16 = text.getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(utf16, 0, payload, 0, utf16.length);
        int total = (payload.length + 239) / 240;
        for (int i = 0; i < total; i++) {
            int n = Math.min(240, payload.length - i * 240);
            int[] data = new int[3 + n];
            data[0] = 1;
            data[1] = total;
            data[2] = i;
            for (int j = 0; j < n; j++) {
                data[3 + j] = payload[i * 240 + j] & 0xFF;
            }
            Mcu.send(0x1C, data);
            door.host.run(100);
        }
    }

    @Test
    public void storedIdNumberOpensOthersDoNot() throws Exception {
        door = DoorHost.start("{}");
        readCard("110105194912310021");
        assertTrue(door.opens(3000));
        assertTrue(new File("/mnt/sdcard/Lz/ID/110105194912310021.bmp").exists());

        door.host.run(2000);
        door.clear();
        readCard("110105195001010011");
        assertFalse(door.opens(3000));
    }

    @Test
    public void blacklistedIdNumberDoesNotOpen() throws Exception {
        door = DoorHost.start("{}");
        // The platform's cards again, with one more ID card, on its blacklist.
        JsonObject cards = JsonParser.parseString(new String(Files.readAllBytes(
                new File(DoorHost.DATA, "SyncAllSvc.syncDistCardP2EAll.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray list = cards.getAsJsonObject("value").getAsJsonArray("list");
        JsonObject blacklisted = list.get(2).getAsJsonObject().deepCopy();
        blacklisted.addProperty("id", 11);
        blacklisted.addProperty("card_id", 11);
        blacklisted.addProperty("card_num", "110105196001010012");
        blacklisted.addProperty("is_blacklist", 1);
        list.add(blacklisted);
        cards.getAsJsonObject("value").addProperty("total_page", 1);
        door.host.servers.platform.answers("SyncAllSvc.syncDistCardP2EAll", cards.toString(),
                "{\"code\":10000,\"message\":\"ok\",\"value\":{\"total_page\":1,\"curr_page\":2,\"list\":[]}}");
        door.host.servers.udp.push(20010);
        assertTrue(door.host.waitFor(30000, () -> DbHandle.getInstance().getCard("110105196001010012") != null));
        door.host.run(2000);
        door.clear();
        readCard("110105196001010012");
        assertFalse(door.opens(3000));
    }
}
