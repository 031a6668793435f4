package com.zallario.admodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lz.base.devconfig.DevConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Real-time bidding ads (22-inch, 1920 wide, a model that plays them): the configuration's RTB play
 * ids make the terminal ask the SSP for its ad slots, then each slot for an ad, resting a slot that
 * has had no ad no_ad_retry_freq times.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w1920dp-h1080dp")
public class AdByRTBTest {
    private static final String SLOTS = "ssp-api.api.v1.rtb.getAdSlotList";
    private static final String AD = "ssp-api.api.v1.rtb.requestAd";
    private Host host;

    @Before
    public void start() throws Exception {
        File answers = Files.createTempDirectory("rtb").toFile();
        for (File f : Host.DATA.listFiles()) {
            Files.copy(f.toPath(), new File(answers, f.getName()).toPath());
        }
        File config = new File(answers, "EqConfigSvc.getEqConfig.json");
        JsonObject answer = JsonParser.parseString(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        answer.getAsJsonObject("value").add("rtb_ad_config", JsonParser.parseString(
                "{\"is_play_rtb_ad\":1,\"play_id_7\":\"p7\",\"play_id_10\":\"p10\",\"play_id_22\":\"p22\",\"ad_pool_size\":2,\"rtb_ad_pic_retry_times\":1}"));
        Files.write(config.toPath(), answer.toString().getBytes(StandardCharsets.UTF_8));
        host = Host.start(answers);
        // a unit model that plays RTB ads (1), as stored by an earlier configuration
        DevConfig.devType = 1;
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void slotsAreAskedForThenEachSlotUntilItMissesTooOften() throws Exception {
        host.servers.platform.answers(SLOTS, "{\"code\":10000,\"message\":\"ok\",\"value\":"
                + "[{\"ad_slot_id\":\"slot-1\",\"no_ad_retry_freq\":2,\"no_ad_rest_time\":600,\"duration\":5}]}");
        host.servers.platform.answers(AD, "{\"code\":-20002,\"message\":\"no ad\",\"value\":null}");

        // the slots of the 22-inch play id, signed for the SSP
        assertTrue(host.waitFor(20000, () -> !requests(SLOTS).isEmpty()));
        Platform.Request slots = requests(SLOTS).get(0);
        assertTrue(slots.headers.toString(), slots.headers.containsKey("Sign") && slots.headers.containsKey("Timestamp"));
        // an ad for the slot, asked again after a miss; two misses (no_ad_retry_freq) rest the slot
        assertTrue(host.waitFor(20000, () -> requests(AD).size() >= 2));
        assertTrue(requests(AD).get(0).text().contains("\"ad_slot_id\":\"slot-1\""));
        assertFalse(host.waitFor(5000, () -> requests(AD).size() > 2));
    }

    /** The requests of the 22-inch play id (the 7-inch linked screen asks with its own). */
    private List<Platform.Request> requests(String call) {
        List<Platform.Request> list = new ArrayList<>();
        for (Platform.Request r : host.servers.platform.requests(call)) {
            if (r.text().contains("\"udid\":\"p22\"")) {
                list.add(r);
            }
        }
        return list;
    }
}
