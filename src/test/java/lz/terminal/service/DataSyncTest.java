package lz.terminal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.slec.lzmh.R;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.RoomInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lz.host.Host;
import lz.host.server.Platform;
import lz.terminal.ui.dialog.SyncDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Resident data sync (FlowProcess): the first-install full sync after the configuration, a full
 * resync that pages through the platform's pages with SyncDialog showing the progress, and the
 * incremental sync a push starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DataSyncTest {
    private static final String ROOMS = "SyncAllSvc.syncRoomP2EAll";
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(new File("src/test/resources/link"));
        // first install: each table's one page (src/test/resources/link/SyncAllSvc.*)
        assertTrue(host.waitFor(20000, () -> DbHandle.getInstance().getCountRoom() == 1 && DbHandle.getInstance().getCountResident() == 1
                && DbHandle.getInstance().getCountCard() == 1 && DbHandle.getInstance().getCountSecurityer() == 1));
        assertTrue(host.waitFor(10000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void fullSyncPagesThroughWithProgressThenAPushedIncrementalSyncAppliesTheChanges() throws Exception {
        assertEquals("0101", room(11).getRoom_name());
        // the card number 1A2B3C4D (hex) is kept as its decimal card id, 439041101
        assertEquals("439041101", card("1A2B3C4D").getCard_id());

        host.servers.platform.answers(ROOMS,
                page(1, 2, "{\"room_id\":12,\"room_name\":\"0102\",\"sip_num\":\"100101102\"}"),
                page(2, 2, "{\"room_id\":13,\"room_name\":\"0103\",\"sip_num\":\"100101103\"}"),
                page(3, 2, ""));
        host.servers.udp.push(20008);
        assertTrue(host.waitFor(10000, () -> host.servers.platform.requests(ROOMS).size() == 4));
        assertTrue(host.waitFor(5000, () -> DbHandle.getInstance().getCountRoom() == 2 && room(13) != null));
        List<String> pages = new ArrayList<>();
        for (Platform.Request r : host.servers.platform.requests(ROOMS).subList(1, 4)) {
            pages.add(r.text().replaceAll(".*\"curr_page\":(\\d+).*", "$1"));
        }
        assertEquals(List.of("1", "2", "3"), pages);
        assertNull(room(11));
        assertEquals("0102", room(12).getRoom_name());

        SyncDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SyncDialog) {
                dialog = (SyncDialog) d;
            }
        }
        assertNotNull(dialog);
        assertTrue(host.waitFor(2000, () -> host.dialogs().stream().noneMatch(d -> d instanceof SyncDialog)));
        assertEquals(host.app.getString(R.string.sync_room, 2, 2), ((TextView) dialog.findViewById(R.id.tv_sync_room)).getText().toString());

        // incremental: a push, the version check (cards at version 2), the changes page by page
        // until an empty page, which sets the local card version
        host.servers.platform.answers("EqConfigSvc.getEqVersion", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"ser_num\":\"" + DevConfig.serialNum
                + "\",\"card_ver\":2,\"room_ver\":0,\"res_ver\":0,\"sec_ver\":0,\"prog_ver\":0,\"def_prog_ver\":0,\"wel_prog_ver\":0,\"qrCode_ver\":0}}");
        host.servers.platform.answers("SyncIncSvc.syncCardP2EInc", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"total_page\":1,\"curr_page\":1,\"card_ver\":2,\"list\":["
                + "{\"id\":1,\"diff_type\":1,\"card_id\":42,\"card_num\":\"0A0B0C0D\",\"card_class\":1,\"card_status\":1,\"room_id\":11,\"cycle_start\":\"2020-01-01\",\"cycle_end\":\"2099-12-31\",\"times\":\"00:00:00-23:59:59\"},"
                + "{\"id\":2,\"diff_type\":2,\"card_id\":41,\"card_num\":\"1A2B3C4D\",\"card_class\":1,\"card_status\":1,\"room_id\":11}]}}",
                "{\"code\":10000,\"message\":\"ok\",\"value\":{\"total_page\":0,\"curr_page\":1,\"card_ver\":2,\"list\":[]}}");
        host.servers.udp.push(20001);
        assertTrue(host.waitFor(10000, () -> !host.servers.platform.requests("SyncIncSvc.syncCardP2EInc").isEmpty()));
        assertTrue(host.waitFor(5000, () -> card("0A0B0C0D") != null && card("1A2B3C4D") == null));
        assertEquals("168496141", card("0A0B0C0D").getCard_id());
        assertTrue(host.waitFor(5000, () -> DbHandle.getInstance().getTableVer().getV_card() == 2));
        assertEquals(2, host.servers.platform.requests("SyncIncSvc.syncCardP2EInc").size());

        // a new security staff version (past the same-second rule): its changes come from the incremental service too
        host.run(1500);
        host.servers.platform.answers("EqConfigSvc.getEqVersion", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"ser_num\":\"" + DevConfig.serialNum
                + "\",\"card_ver\":2,\"room_ver\":0,\"res_ver\":0,\"sec_ver\":7,\"prog_ver\":0,\"def_prog_ver\":0,\"wel_prog_ver\":0,\"qrCode_ver\":0}}");
        host.servers.udp.push(20001);
        assertTrue(host.waitFor(10000, () -> !host.servers.platform.requests("SyncIncSvc.syncSecurityerP2EInc").isEmpty()));
    }

    private static String page(int cur, int total, String row) {
        return "{\"code\":10000,\"message\":\"ok\",\"value\":{\"total_page\":" + total + ",\"curr_page\":" + cur + ",\"list\":[" + row + "]}}";
    }

    private static RoomInfo room(long id) {
        return DbHandle.getInstance().getRoomDataById(id);
    }

    private static CardInfo card(String number) {
        return DbHandle.getInstance().getCard(number);
    }
}
