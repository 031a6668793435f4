package lz.terminal.brodcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lz.base.devconfig.DevConfig;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.terminal.service.AideService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The night jobs of TimeSwitch, the program's per-tick time switch. The tick hands it the minute of
 * the day; here the running program's TimeSwitch is handed the minutes the jobs wait for (the host
 * cannot move the wall clock): 08:00 deletes material files nothing refers to, 00:30 resumes the
 * downloads left unfinished, and the minute spread by serial number before 00:55 uploads the logs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TimeSwitchTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
        // A heartbeat means start-up is done before the jobs are driven.
        assertTrue(host.waitFor(30000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void nightJobsDeleteStrayMaterialResumeDownloadsAndUploadLogs() throws Exception {
        // a programme whose material is not on the file store yet: its download stays unfinished
        byte[] picture = {1, 2, 3};
        // The play list is dated today so the programme counts as current.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        host.servers.platform.answers("adPlaySvc.getProgramList", "{\"code\":10000,\"message\":\"ok\",\"value\":{"
                + "\"new_ver\":3,\"play_list\":\"" + today + ",1,1,1,201\","
                + "\"material_list\":[{\"id\":201,\"material_type\":1,\"pic_22_key\":\"ad-201.jpg\",\"pic_22_md5\":\"" + md5(picture) + "\"}]}}");
        host.servers.udp.push(20016);
        assertTrue(host.waitFor(10000, () -> DbHandle.getInstance().getSingleDown("ad-201.jpg") != null));
        // The file is not on the store yet, so the record exists but stays unfinished.
        assertFalse(finished("ad-201.jpg"));

        // No material refers to this file, so the 08:00 job must delete it.
        File stray = new File(Environment.getExternalStorageDirectory(), "player/old-ad.jpg");
        stray.getParentFile().mkdirs();
        assertTrue(stray.createNewFile());
        TimeSwitch.timeFlow(host.app, 8 * 60, 0);
        assertTrue(host.waitFor(5000, () -> !stray.exists()));

        // The file appears only now, so only the 00:30 resume can finish the download.
        host.servers.files.put("/lzmh-per/ad-201.jpg", picture);
        TimeSwitch.timeFlow(host.app, 30, 0);
        assertTrue(host.waitFor(10000, () -> finished("ad-201.jpg")));

        // a security record (tamper alarm) goes up with the night's log uploads
        Mcu.send(0x07, 0x01);
        // Waits until a file whose path holds the serial number and "-" is on the file store.
        assertTrue(host.waitFor(10000, () -> host.servers.files.paths().stream().anyMatch(p -> p.contains(DevConfig.serialNum + "-"))));
        // Read from the running program, since the upload time is spread by serial number and is
        // not fixed.
        int at = AideService.playLogUploadTime;
        TimeSwitch.timeFlow(host.app, at / 60, at % 60);
        assertTrue(host.waitFor(10000, () -> !host.servers.platform.requests("EqLogServlet.saveSecurityLog").isEmpty()));
    }

    private static String md5(byte[] data) throws Exception {
        // %032x keeps leading zeros, giving 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static boolean finished(String key) {
        Material material = DbHandle.getInstance().getSingleDown(key);
        // A null flag counts as unfinished and also avoids unboxing null.
        return material != null && material.getIsFinished() != null && material.getIsFinished() == 1;
    }
}
