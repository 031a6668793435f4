package lz.terminal.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.constant.Constant;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import lz.host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

/**
 * Face licence provisioning: with face recognition switched on (is_face 1) and no licence on the
 * device, the end of a full resident sync sends the device content to the file store and asks the
 * platform for a licence (FaceSvc.rsFaceActivate); the licence pushed later (30012, getRsActFile)
 * is downloaded and put in place for the face library.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FaceLicenceTest {
    private static final File ANSWERS = new File("src/test/resources/link");
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(ANSWERS);
        assertTrue(host.waitFor(20000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
        new File(Constant.LicensePath).delete();
    }

    @Test
    public void deviceContentGoesUpAndThePushedLicenceIsDownloaded() throws Exception {
        // no licence on this device yet (the program's fixed path)
        assertFalse(new File(Constant.LicensePath).exists());
        String faceOn = new String(Files.readAllBytes(new File(ANSWERS, "EqConfigSvc.getEqConfig.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"eq_model\": 1", "\"eq_model\": 1, \"is_face\": 1");
        host.servers.platform.answers("EqConfigSvc.getEqConfig", faceOn);
        long handled = Host.configsHandled();
        host.servers.udp.push(20006);
        assertTrue(host.waitFor(10000, () -> MMKVHelper.getInstance().getIs_face() == 1));
        // the config reply drops the sync's backup tables: the next push waits for it
        assertTrue(host.waitFor(10000, () -> Host.configsHandled() > handled));

        // a full resident sync ends: the device content to the file store, then the licence request
        host.servers.udp.push(20009);
        assertTrue(host.waitFor(15000, () -> host.servers.files.paths().stream().anyMatch(p -> p.endsWith(Constant.LicenseKey))));
        assertTrue(host.waitFor(5000, () -> host.servers.platform.requests("FaceSvc.rsFaceActivate").stream()
                .anyMatch(r -> r.text().replace("\\/", "/").contains(Constant.LicenseKey))));

        byte[] licence = "licence for this device".getBytes(StandardCharsets.UTF_8);
        host.servers.files.put("/face_license/rs_license.lic", licence);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(licence)));
        host.servers.platform.answers("FaceSvc.getRsActFile", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"file_url\":\""
                + host.servers.files.url() + "/face_license/rs_license.lic\",\"file_md5\":\"" + md5 + "\"}}");
        host.servers.udp.push(30012);
        // downloaded, copied into place by the root shell's dd (AideService waits a second for it),
        // read by the face library, which refuses it here; the program runs on
        assertTrue(host.waitFor(15000, () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("人脸初始化失败"))));
        assertArrayEquals(licence, Files.readAllBytes(new File(Constant.LicensePath).toPath()));
        assertFalse(host.exited());
    }
}
