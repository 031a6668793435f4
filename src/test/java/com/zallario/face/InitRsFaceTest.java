package com.zallario.face;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lz.base.devconfig.DevConfig;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.zallario.commonlib.constant.Constant;
import com.zallario.opendoormodule.DoorHost;

import java.io.File;
import java.nio.file.Files;

import lz.host.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

/**
 * Face recognition (is_face 1) with a licence file in place: the face service starts the face
 * library, whose licence check refuses it (-1101, the stand-in refuses every licence); the face
 * process reports the licence exception to the main process, which marks it and clears the face
 * folder, and no face preview starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class InitRsFaceTest {
    private static final File LICENCE = new File(Constant.LicensePath);
    /**
     * Only shell entries exactly equal to this command count as a face-folder clear.
     */
    private static final String CLEAR = "cd /mnt/sdcard/face/ && rm -rf *";
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
        // Deleting the licence means the next test starts without one.
        LICENCE.delete();
    }

    private static long clears() {
        return Host.shellLog().stream().filter(CLEAR::equals).count();
    }

    @Test
    public void refusedLicenceIsReportedAndNoFaceStarts() throws Exception {
        LICENCE.getParentFile().mkdirs();
        Files.write(LICENCE.toPath(), "licence".getBytes());
        // The baseline is taken here, so clears already in the shell log do not satisfy the check
        // below.
        long before = clears();
        door = DoorHost.start("{\"is_face\":1}");
        // The licence exception is only marked in the main process once the face process has
        // reported it.
        assertTrue(door.host.waitFor(40000, () -> DevConfig.getInstance().isLicenseException()));
        assertTrue(door.host.waitFor(10000, () -> clears() > before));
        assertFalse(InitRsFace.isshowPreviewDialog);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Push 30008 rs_face 0 goes through FaceHelper to the face service's register step (no preview: no screen). */
    @Test
    public void pushedEnrolmentReachesTheFaceService() throws Exception {
        door = DoorHost.start("{\"is_face\":1}");
        // With rs_face 1 nothing reaches the register step within 1.1 s; only rs_face 0 does.
        door.host.servers.udp.push(30008, "{\"rs_face\":1}");
        door.host.run(1100);
        assertFalse(logged("来自PushUtil"));
        door.host.servers.udp.push(30008, "{\"rs_face\":0}");
        assertTrue(door.host.waitFor(5000, () -> logged("来自PushUtil")));
        // Neither the preview start nor an undelivered RegisterFaceInfo event may appear, because
        // there is no screen.
        assertFalse(logged("startRegFace>>") || logged("Could not dispatch event: class " + RegisterFaceInfo.class.getName()));
    }
}
