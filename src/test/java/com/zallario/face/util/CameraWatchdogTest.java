package com.zallario.face.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.lz.base.devconfig.DevConfig;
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
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The face process's camera watchdog: with is_face 1 and no licence file yet, the face service arms
 * the 10-second camera alarm. When the licence has arrived, the next alarm finds the camera not
 * working and no preview, and starts the face preview again: the face library refuses the licence,
 * the main process marks it and clears the face folder.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CameraWatchdogTest {
    private static final File LICENCE = new File(Constant.LicensePath);
    private static final String CLEAR = "cd /mnt/sdcard/face/ && rm -rf *";
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
        LICENCE.delete();
    }

    private static long clears() {
        return Host.shellLog().stream().filter(CLEAR::equals).count();
    }

    @Test
    public void cameraAlarmRestartsTheFacePreview() throws Exception {
        // Starting with no licence makes the face service arm the camera alarm instead of starting
        // the face library.
        LICENCE.delete();
        door = DoorHost.start("{\"is_face\":1}");
        ShadowAlarmManager alarms = shadowOf(door.host.app.getSystemService(AlarmManager.class));
        assertTrue(door.host.waitFor(30000, () -> alarms.peekNextScheduledAlarm() != null));
        LICENCE.getParentFile().mkdirs();
        // The licence is written only after the alarm is armed, so the preview that follows is
        // started by the fired alarm.
        Files.write(LICENCE.toPath(), "licence".getBytes());
        // The baseline is taken after start-up, so only clears caused by the fired alarm count.
        long before = clears();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertTrue(door.host.waitFor(10000, () -> DevConfig.getInstance().isLicenseException() && clears() > before));
    }
}
