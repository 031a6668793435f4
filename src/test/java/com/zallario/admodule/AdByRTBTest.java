package com.zallario.admodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lz.host.Host;
import lz.host.server.Platform;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Real-time bidding ads (22-inch, 1920 wide, a model that plays them): the configuration's RTB play
 * ids make the terminal ask the SSP for its ad slots, then each slot for an ad, resting a slot that
 * has had no ad no_ad_retry_freq times.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AdByRTBTest {
    /**
     * Both calls are platform requests, told apart by these names.
     */
    private static final String SLOTS = "ssp-api.api.v1.rtb.getAdSlotList";
    private static final String AD = "ssp-api.api.v1.rtb.requestAd";
    private static final File RTB = new File("src/test/resources/com/zallario/admodule/rtb");
    private Host host;

    @Before
    public void start() throws Exception {
        // a unit model that plays RTB ads (its stored eq_type 1) with the configuration's RTB play ids
        host = Host.start(RTB);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void slotsAreAskedForThenEachSlotUntilItMissesTooOften() throws Exception {
        // the folder's slot; no ad for it
        host.servers.platform.answers(AD, "{\"code\":-20002,\"message\":\"no ad\",\"value\":null}");

        // the slots of the 22-inch play id, signed for the SSP
        assertTrue(host.waitFor(20000, () -> !requests(SLOTS).isEmpty()));
        Platform.Request slots = requests(SLOTS).get(0);
        // Only the presence of the two headers is checked, not their values.
        assertTrue(slots.headers.toString(), slots.headers.containsKey("Sign") && slots.headers.containsKey("Timestamp"));
        // an ad for the slot, asked again after a miss; two misses (no_ad_retry_freq) rest the slot
        assertTrue(host.waitFor(20000, () -> requests(AD).size() >= 2));
        assertTrue(requests(AD).get(0).text().contains("\"ad_slot_id\":\"slot-1\""));
        // Over 5 more seconds no third request comes. A retry after that window is not checked.
        assertFalse(host.waitFor(5000, () -> requests(AD).size() > 2));
    }

    @Test
    public void anAdAnsweredIsDownloadedPlayedAndItsPlayReported() throws Exception {
        // the folder's SSP answers an ad whose material is its file store's rtb/m1.png
        byte[] picture = Files.readAllBytes(new File(RTB, "files/rtb/m1.png").toPath());
        // The material is saved under its md5 with ".jpg", even though the file is a PNG.
        File saved = new File("/mnt/sdcard/player/" + AdByTriggerTest.md5(picture) + ".jpg");
        // Removed first, so the length check below proves a fresh download.
        saved.delete();
        // its material downloaded (okdownload, through its provider's context), the program running on
        assertTrue(host.waitFor(30000, () -> saved.length() == picture.length));
        // The download must not have ended the program.
        assertFalse(host.exited());
        // played, and its play reported to the ad's notice address
        assertTrue(host.waitFor(30000, () -> host.servers.platform.requests("ssp.win").stream().anyMatch(r -> String.valueOf(r.query).contains("playResult=100"))));
    }

    /** The requests of the 22-inch play id (the 7-inch linked screen asks with its own). */
    private List<Platform.Request> requests(String call) {
        List<Platform.Request> list = new ArrayList<>();
        for (Platform.Request r : host.servers.platform.requests(call)) {
            // Both screens ask. Counting only p22 keeps the two-request limit to a single screen.
            if (r.text().contains("\"udid\":\"p22\"")) {
                list.add(r);
            }
        }
        return list;
    }
}
