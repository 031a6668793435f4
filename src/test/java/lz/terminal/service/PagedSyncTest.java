package lz.terminal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallario.database.db.DbHandle;
import com.zallario.opendoormodule.sip.SipCallTest;

import lz.host.Host;
import lz.terminal.ui.dialog.SyncDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A full sync (push 20007) on answers of one page (total_page 1, as the calls answers say) ends:
 * the page after the last is answered as that page, with no rows, and the sync dialog closes.
 * (Not in DataSyncTest: a second start in one class keeps the first start's data.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PagedSyncTest {
    /**
     * The platform method counted here; each page the program fetches is one request to it.
     */
    private static final String ROOMS = "SyncAllSvc.syncRoomP2EAll";
    private Host host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void fullSyncOnOnePageEndsWithThePageAfter() throws Exception {
        host = Host.start(SipCallTest.ANSWERS);
        // first install: page 1, then page 2
        assertTrue(host.waitFor(20000, () -> host.servers.platform.requests(ROOMS).size() == 2
                && DbHandle.getInstance().getRoomDataById(1L) != null && !host.servers.udp.heartbeats().isEmpty()));
        // Push 20007 starts the full sync, and its two page requests bring the count from 2 to 4.
        host.servers.udp.push(20007);
        assertTrue(host.waitFor(10000, () -> host.servers.platform.requests(ROOMS).size() == 4
                && host.dialogs().stream().noneMatch(d -> d instanceof SyncDialog)));
        // Runs two more seconds so that a fifth request would show up if the sync did not stop at
        // the empty page.
        host.run(2000);
        assertEquals(4, host.servers.platform.requests(ROOMS).size());
        // get(3) is the fourth request, the one after the last page, and it asks for page 2.
        assertTrue(host.servers.platform.requests(ROOMS).get(3).text().contains("\"curr_page\":2"));
        // the empty page ends the full sync: the room is kept
        assertEquals("0101", DbHandle.getInstance().getRoomDataById(1L).getRoom_name());
    }
}
