package com.zallario.admodule;

import static org.junit.Assert.assertTrue;


import com.zallario.opendoormodule.DoorHost;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import lz.host.device.Mcu;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The popup ad after an open (22-inch, 1920 wide): a card opens the door, the terminal asks the ad
 * platform for the popup of that card, shows the picture over the turn and reports it; a card with
 * no popup leaves the next open its own.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AdByTriggerTest {
    private static final String POPUP = "lzmh_ms_ad_api.api.v1.rtb.requestWelcomeAd";
    private DoorHost door;

    @Before
    public void start() throws Exception {
        door = DoorHost.start("{\"wel_ad_online\":1}");
    }

    @After
    public void stop() {
        door.stop();
    }

    @Test
    public void cardOpenShowsThePopupAdOfThatCardAndReportsIt() throws Exception {
        byte[] picture = png();
        door.host.servers.files.put("/popup/welcome.png", picture);
        door.host.servers.platform.answers(POPUP, "{\"code\":10000,\"message\":\"ok\",\"value\":{\"ad_slot_id\":\"s1\",\"ad_type\":1,"
                + "\"material_url\":\"" + door.host.servers.files.url() + "/popup/welcome.png\",\"material_md5\":\"" + md5(picture) + "\",\"ad_second\":5}}");

        File saved = new File("/sdcard/player/" + md5(picture) + ".jpg");
        saved.delete();
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertTrue(door.opens(5000));
        assertTrue(door.host.waitFor(10000, () -> !door.host.servers.platform.requests(POPUP).isEmpty()));
        // reported once shown
        assertTrue(door.host.waitFor(10000, () -> door.host.servers.platform.requests("lzmh_ms_ad_api.api.v1.rtb.uploadRtbAdPlayLog")
                .stream().anyMatch(r -> r.text().contains("\"ad_slot_id\":\"s1\""))));
        // and its picture kept for the next time (downloaded into the storage's free space)
        assertTrue(door.host.waitFor(10000, () -> saved.length() == picture.length));
    }

    @Test
    public void aCardWithNoPopupAdLeavesTheNextOpenItsPopup() throws Exception {
        // the platform has no popup for the first card
        door.host.servers.platform.answers(POPUP, "{\"code\":10000,\"message\":\"ok\",\"value\":null}");
        Mcu.send(0x0B, 1, 4, 0x12, 0x34, 0x56, 0x78);
        assertTrue(door.opens(5000));
        assertTrue(door.host.waitFor(10000, () -> door.host.servers.platform.requests(POPUP).size() == 1));
        // (past the two seconds in which a card may not open again)
        door.host.run(2500);
        door.clear();
        // the next card's open asks for its own
        Mcu.send(0x0B, 1, 4, 0x00, 0x00, 0x30, 0x39);
        assertTrue(door.opens(5000));
        assertTrue(door.host.waitFor(10000, () -> door.host.servers.platform.requests(POPUP).size() == 2));
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
