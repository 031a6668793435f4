package lz.terminal.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.slec.lzmh.R;
import com.zallario.database.db.DbHandle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import lz.host.Host;
import lz.host.server.Servers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Remote maintenance from the platform: the weather fetched after the configuration, a property
 * notice (20002) shown on the main screen, camera parameters (30013), a screenshot (20019) uploaded
 * to the file store and reported, the SD card clear and the radar schedule (30008), factory reset
 * (30007: wiped, no new login) and data init (20012: wiped, logged in and synced again).
 * The root shell's commands are only logged (stubs/host/bin/su).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MaintenanceTest {
    private Host host;
    private int shellBefore;

    @Before
    public void start() throws Exception {
        shellBefore = Host.shellLog().size();
        host = Host.start(new File("src/test/resources/link"));
        assertTrue(host.waitFor(20000, () -> !host.servers.udp.heartbeats().isEmpty() && DbHandle.getInstance().getCountRoom() == 1));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void weatherNoticeCameraScreenshotClearResetInitAndRestart() throws Exception {
        // weather: asked for the configured city after the configuration
        assertTrue(host.waitFor(5000, () -> DbHandle.getInstance().getWeather() != null));
        assertEquals("多云", DbHandle.getInstance().getWeather().getInfo());

        // a property notice: the version check names it, it is fetched, stored and shown
        host.servers.platform.answers("EqConfigSvc.getEqVersion", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"noticeIds\":\"9\"}}");
        host.servers.platform.answers("PropertyNoticeServlet.getPropertyNotice",
                "{\"code\":10000,\"message\":\"ok\",\"value\":{\"obj\":{\"id\":9,\"title\":\"停水通知\",\"content\":\"明天8点停水\",\"start\":\"2020-01-01 00:00:00\",\"end\":\"2099-12-31 23:59:59\"}}}");
        host.servers.udp.push(20002);
        assertTrue(host.waitFor(10000, () -> DbHandle.getInstance().getButtlenById(9)));
        TextView notice = host.activity().findViewById(R.id.tv_top_notice);
        assertTrue(host.waitFor(5000, () -> notice.getText().toString().contains("停水通知：明天8点停水")));

        // camera parameters: kept for the camera mapping (VideoXUtil, sdcard/camerainfo/Pcamerainfo)
        host.servers.platform.answers("EqConfigSvc.getCameraDicts", "{\"code\":10000,\"message\":\"ok\",\"value\":[{\"vid\":\"0c45\",\"pid\":\"6366\",\"type\":1}]}");
        File cameras = new File("sdcard/camerainfo/Pcamerainfo");
        cameras.delete();
        host.servers.udp.push(30013);
        assertTrue(host.waitFor(10000, () -> cameras.isFile() && new String(Files.readAllBytes(cameras.toPath()), StandardCharsets.UTF_8).contains("0c45")));

        // screenshot: screencap, then the picture to the file store and its key to the platform
        host.servers.udp.push(20019);
        assertTrue(host.waitFor(5000, () -> shell().stream().anyMatch(c -> c.startsWith("screencap -p "))));
        String shot = shell().stream().filter(c -> c.startsWith("screencap -p ")).findFirst().get().substring("screencap -p ".length());
        String name = new File(shot).getName();
        assertTrue(host.waitFor(10000, () -> host.servers.files.paths().stream().anyMatch(p -> p.startsWith("/lzmh-tmp/") && p.endsWith(DevConfig.serialNum + name))));
        assertTrue(host.waitFor(5000, () -> host.servers.platform.requests("EqConfigSvc.uploadEqScreenShotFileKey").stream()
                .anyMatch(r -> r.text().contains(DevConfig.serialNum + name))));

        // 30008: clear the SD card; keep the radar schedule
        host.servers.udp.push(30008, "{\"clear_sdcard\":0}");
        assertTrue(host.waitFor(5000, () -> shell().contains("cd /mnt/sdcard/ && rm -rf *")));
        host.run(1100);
        String radar = "{\"radarSwitch\":1,\"start\":\"22:00\",\"end\":\"06:00\"}";
        host.servers.udp.push(30008, radar);
        assertTrue(host.waitFor(5000, () -> radar.equals(MMKVHelper.getInstance().getRadarTimeClose())));

        // factory reset: wiped, and no new login
        host.servers.udp.push(30007);
        assertTrue(host.waitFor(10000, () -> shell().contains("cd /mnt/extsd/ && rm -rf *")));
        assertTrue(host.waitFor(5000, () -> DbHandle.getInstance().getCountRoom() == 0));
        assertNull(DbHandle.getInstance().getConfig());
        host.run(3000);
        assertEquals(1, host.servers.platform.requests(Servers.LOGIN).size());
        assertEquals(0, DbHandle.getInstance().getCountRoom());

        // data init: the data and downloads are wiped, the device logs in and syncs again
        host.servers.udp.push(20012);
        assertTrue(host.waitFor(10000, () -> shell().stream().filter(c -> c.equals("cd /mnt/extsd/ && rm -rf *")).count() == 2));
        assertTrue(host.waitFor(15000, () -> host.servers.platform.requests(Servers.LOGIN).size() == 2 && DbHandle.getInstance().getCountRoom() == 1));

        // restart the app: it ends itself (the guardian starts it again), unless the MCU is updating
        MMKVHelper.getInstance().setIsUpdatingMcu(true);
        host.servers.udp.push(30006);
        host.run(2000);
        assertFalse(host.exited());
        MMKVHelper.getInstance().setIsUpdatingMcu(false);
        host.run(1500);
        host.servers.udp.push(30006);
        assertTrue(host.waitFor(5000, () -> host.exited()));
    }

    private List<String> shell() {
        List<String> all = Host.shellLog();
        return all.subList(Math.min(shellBefore, all.size()), all.size());
    }
}
