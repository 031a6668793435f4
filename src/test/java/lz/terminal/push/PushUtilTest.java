package lz.terminal.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lz.base.devconfig.DevConfig;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Bulletin;

import java.io.File;
import java.lang.reflect.Method;

import lz.host.Host;
import lz.host.server.Servers;
import lz.host.server.Switch;
import lz.protocol.util.CalculateUtil;
import lz.udp.codec.PDResultEncoder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Push commands from the switch (UDP 0x8003, 0x8004 with JSON) through HandlePushMessageFromServer,
 * TaskService's IPush and the AIDL callback to PushUtil.switchMsg.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PushUtilTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(new File("src/test/resources/link"));
        assertTrue(host.waitFor(20000, () -> !host.servers.udp.heartbeats().isEmpty()));
        // the first-install sync has ended (its pages answered), so the sync pushes are not held back
        assertTrue(host.waitFor(10000, () -> !host.servers.platform.requests("EqConfigSvc.getEqVersion").isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Every push is ACKed; the same code within a second runs once; a packet with a wrong checksum
     * is dropped; a JSON payload (0x8004) reaches the handler; and each code that asks the
     * platform reaches its handler, which makes its request.
     */
    @Test
    public void dispatchRulesAndEachCodesRequest() throws Exception {
        String camera = "EqConfigSvc.getCameraDicts";
        host.servers.udp.push(30013);
        host.servers.udp.push(30013);
        assertTrue(host.waitFor(5000, () -> host.servers.udp.frames(0x0003).size() == 2));
        assertTrue(host.waitFor(5000, () -> host.servers.platform.requests(camera).size() == 1));
        host.run(1500);
        assertEquals(1, host.servers.platform.requests(camera).size());
        host.servers.udp.push(30013);
        assertTrue(host.waitFor(5000, () -> host.servers.platform.requests(camera).size() == 2));

        byte[] bad = new PDResultEncoder().encodeSendCmd(1, 1, (short) 99, DevConfig.serialNum, 20013);
        bad[bad.length - 1]++;
        assertFalse(CalculateUtil.verification(bad));
        Method send = Switch.class.getDeclaredMethod("send", byte[].class);
        send.setAccessible(true);
        send.invoke(host.servers.udp, (Object) bad);
        host.run(1500);
        assertEquals(3, host.servers.udp.frames(0x0003).size());
        assertEquals(1, host.servers.platform.requests(Servers.LOGIN).size());

        DbHandle.getInstance().addButtlen(new Bulletin(7L, "停水通知", "明天停水", null, null, null, 1));
        DbHandle.getInstance().addButtlen(new Bulletin(8L, "停电通知", "后天停电", null, null, null, 1));
        host.servers.udp.push(20022, "{\"property_notice_id\":7}");
        assertTrue(host.waitFor(5000, () -> !DbHandle.getInstance().getButtlenById(7)));
        assertTrue(DbHandle.getInstance().getButtlenById(8));

        Object[][] table = {
                {20001, null, "EqConfigSvc.getEqVersion"},
                {20002, null, "EqConfigSvc.getEqVersion"},
                {20005, null, "EqConfigSvc.getEqVersion"},
                {20006, null, "EqConfigSvc.getEqConfig"},
                {20017, null, "EqConfigSvc.getEqConfig"},
                {20018, null, "EqConfigSvc.getEqConfig"},
                {20008, null, "SyncAllSvc.syncRoomP2EAll"},
                {20009, null, "SyncAllSvc.syncResidenP2EAll"},
                {20010, null, "SyncAllSvc.syncDistCardP2EAll"},
                {20011, null, "SyncAllSvc.syncSecurityerP2EAll"},
                {20014, "{\"city_id\":\"350200\",\"play_date\":\"2026-01-02\",\"community_id\":3,\"frequency\":1}", "adPlaySvc.playListPreview"},
                {20015, null, "adPlaySvc.getDefaultProgramList"},
                {20016, null, "adPlaySvc.getQrCodeAd"},
                {30001, null, "EqUpgradeSvc.getEqRomSoftVersion"},
                {30002, null, "EqUpgradeSvc.getEqMcuSoftVersion"},
                {30004, null, "EqUpgradeSvc.getEqApkSoftVersion"},
                {30012, null, "FaceSvc.getRsActFile"},
                {30013, null, "EqConfigSvc.getCameraDicts"},
                {20007, null, "SyncAllSvc.syncSecurityerP2EAll"},
                {20013, null, Servers.LOGIN},
        };
        for (Object[] row : table) {
            int code = (Integer) row[0];
            String call = (String) row[2];
            int before = host.servers.platform.requests(call).size();
            if (code == 20007) {
                // a full sync is refused while a backup table of an earlier sync stands (the card
                // sync keeps its own): a config reply drops them
                long handled = Host.configsHandled();
                host.run(1500);
                host.servers.udp.push(20006);
                assertTrue(host.waitFor(15000, () -> Host.configsHandled() > handled && !DbHandle.getInstance().isSyncData()));
            }
            if (row[1] == null) {
                host.servers.udp.push(code);
            } else {
                host.servers.udp.push(code, (String) row[1]);
            }
            assertTrue(code + " -> " + call, host.waitFor(5000, () -> host.servers.platform.requests(call).size() > before));
        }
        assertTrue(host.servers.platform.requests("adPlaySvc.playListPreview").get(0).text().contains("\"city_id\":\"350200\""));
    }
}
