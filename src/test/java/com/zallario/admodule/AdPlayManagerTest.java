package com.zallario.admodule;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lz.base.devconfig.DevConfig;
import com.slec.lzmh.R;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import lz.host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Ads on the 22-inch main screen (1920 wide): the platform pushes 20016, the terminal fetches its
 * programme list, downloads the material from the file store and plays it in turn.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AdPlayManagerTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
        // The heartbeats show the terminal is connected, so push 20016 reaches it.
        assertTrue(host.waitFor(30000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void pushedProgrammeIsDownloadedAndPlayedInTurnOnTheMainScreen() throws Exception {
        // Different colours give different bytes and md5s, so each saved file has its own name.
        byte[] one = png(0x000000);
        byte[] two = png(0xFFFFFF);
        host.servers.files.put("/lzmh-per/ad-101.png", one);
        host.servers.files.put("/lzmh-per/ad-102.png", two);
        // The play list's entries are dated today, the day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Entries are joined by "##", and each ends with the id (101 or 102) of a material in
        // material_list.
        host.servers.platform.answers("adPlaySvc.getProgramList", "{\"code\":10000,\"message\":\"ok\",\"value\":{"
                + "\"new_ver\":2,\"play_list\":\"" + today + ",1,2,1,101##" + today + ",1,2,2,102\","
                + "\"material_list\":[" + picture(101, one) + "," + picture(102, two) + "]}}");

        host.servers.udp.push(20016);

        // A material counts as downloaded only when its row has isFinished 1.
        assertTrue(host.waitFor(20000, () -> finished("ad-101.png") && finished("ad-102.png")));
        assertTrue(host.waitFor(5000, () -> !host.servers.platform.requests("adPlaySvc.downloadProgramSuccess").isEmpty()));
        // each picture in turn: the shown one, then after its time the other
        View screen = DevConfig.activity.findViewById(R.id.video_player);
        // Robolectric's bitmap description names the file it was decoded from, hence "ad-10".
        assertTrue(host.waitFor(20000, () -> shown(screen).contains("ad-10")));
        String first = shown(screen);
        boolean changed = false;
        // Advances the host clock 1 s at a time, up to 30 s, giving the player 300 ms of real time
        // after each step.
        for (int i = 0; i < 30 && !changed; i++) {
            host.advance(1000);
            changed = host.waitFor(300, () -> !shown(screen).equals(first));
        }
        // After the change, the other picture is shown, whichever came first.
        assertTrue(shown(screen), shown(screen).contains(first.contains("ad-101") ? "ad-102" : "ad-101"));
    }

    private static boolean finished(String key) {
        Material material = DbHandle.getInstance().getSingleDown(key);
        return material != null && material.getIsFinished() == 1;
    }

    /** What the main screen shows: the picture the player's background was made from (Robolectric's description). */
    private static String shown(View screen) {
        // Returns an empty string when the player is hidden or has no bitmap background, so
        // contains() fails.
        return screen.getVisibility() == View.VISIBLE && screen.getBackground() instanceof BitmapDrawable
                ? Shadows.shadowOf(((BitmapDrawable) screen.getBackground()).getBitmap()).getDescription() : "";
    }

    private static String picture(int id, byte[] data) throws Exception {
        // Only the 22-inch key and md5 are given, matching the 22-inch screen.
        return "{\"id\":" + id + ",\"material_type\":1,\"pic_22_key\":\"ad-" + id + ".png\",\"pic_22_md5\":\"" + md5(data) + "\"}";
    }

    /** A plain picture of one colour. */
    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
