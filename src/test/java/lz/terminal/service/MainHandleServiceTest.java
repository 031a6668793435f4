package lz.terminal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.MMKVHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import lz.host.Host;
import lz.host.device.Gpio;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import lz.terminal.ui.activity.MainActivity;
import lz.terminal.ui.activity.SettingLoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The program's own 10-second tick (MainHandleService.startTimer, an Rx interval) as the host's clock
 * runs: the Rx computation clock is a TestScheduler moved 10 s per tick together with the host's
 * fake clock; the time of day stays the real one. 22-inch screen (1920 wide), so the sleep window
 * applies.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainHandleServiceTest {
    /** One for the class: the program's interval, made at its first start, stays on it in this JVM. */
    private static final TestScheduler clock = new TestScheduler();
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();
    private Host host;

    @Before
    public void start() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        host = Host.start(Host.DATA);
    }

    @After
    public void stop() {
        host.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void tickSetsKeyLightReadsMcuVersionDimsScreenCallsGuardianAndComparesVersions() throws Exception {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean night = minute < 6 * 60 || minute >= 18 * 60;
        // the stored state is the other one, so the first tick switches the key light
        MMKVHelper.getInstance().setShare_keylight_state(!night);
        // the interval starts in MainHandleService.init, right after the login it asks for
        assertTrue(host.waitFor(20000, () -> !host.servers.platform.requests("Eq2EntryGetAddrSvc").isEmpty()));
        host.run(500);

        tick(1);
        assertTrue(host.waitFor(15000, () -> data(0x13) != null));
        assertEquals(night ? 0x01 : 0x02, data(0x13)[0]);

        tick(1);
        host.advance(1000);
        assertTrue(host.waitFor(15000, () -> data(0x21) != null));
        assertTrue(host.waitFor(3000, () -> "1.00".equals(MMKVHelper.getInstance().getMcuVersion())));

        // every fourth tick the sleep window (the configuration's sle_sta, sle_end hours) turns the
        // panel off while it holds the time now
        int hour = now.get(Calendar.HOUR_OF_DAY);
        ConfigManager.getInstance().setCloseScreenTime(hour, (hour + 1) % 24);
        tick(2);
        assertTrue(host.waitFor(3000, () -> Gpio.get(41) == 0));
        // tick 4 tells the guardian app its timer (5 for the main process, init type 2)
        Intent guardian = null;
        for (Intent intent : shadowOf(host.app).getBroadcastIntents()) {
            if ("com.lz.timer".equals(intent.getAction())) {
                guardian = intent;
            }
        }
        assertEquals(5, guardian.getIntExtra("timer", 0));

        // every 60 ticks (10 minutes) the data versions are compared with the platform's
        int versions = host.servers.platform.requests("EqConfigSvc.getEqVersion").size();
        tick(56);
        assertTrue(host.waitFor(5000, () -> host.servers.platform.requests("EqConfigSvc.getEqVersion").size() > versions));
    }

    @Test
    public void tamperAlarmSendsPictureAndSecurityLogOnceIn20Seconds() throws Exception {
        assertTrue(host.waitFor(20000, () -> !host.servers.platform.requests("EqConfigSvc.getEqConfig").isEmpty()));
        // a visit to the settings (the right key, then back) leaves the alarm pictures on
        Mcu.send(0x04, 48);
        assertTrue(host.waitFor(5000, () -> host.activity() instanceof SettingLoginActivity));
        // the keys go to the new screen after 300 ms of the Rx clock
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        host.run(500);
        Mcu.send(0x04, 16);
        assertTrue(host.waitFor(5000, () -> host.activity() instanceof MainActivity));
        Mcu.send(0x07, 0x01);
        // the picture goes to the file store, and the security log waits for the record upload slot
        assertTrue(host.waitFor(10000, () -> pictures() == 1));
        Mcu.send(0x44, 0x01);
        tick(14);
        assertTrue(host.waitFor(5000, () -> !host.servers.platform.requests("EqLogServlet.saveSecurityLog").isEmpty()));
        // the smash alarm came within 20 s of the tamper alarm: no second picture
        assertEquals(1, pictures());
    }

    private int pictures() {
        int n = 0;
        for (String path : host.servers.files.paths()) {
            if (path.contains(com.lz.base.devconfig.DevConfig.serialNum + "-")) {
                n++;
            }
        }
        return n;
    }

    /** n ticks: each one 10 s of the Rx clock and of the host's clock, waiting for its handler. */
    private void tick(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            int before = MainHandleService.checkfacetimes;
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            host.advance(10000);
            assertTrue(host.waitFor(5000, () -> MainHandleService.checkfacetimes > before));
        }
    }

    /** The data of the last command frame the program sent the MCU with this command, or null. */
    private byte[] data(int command) throws InterruptedException {
        byte[] chunk = SerialLines.take(Mcu.PATH, 0);
        mcu.write(chunk, 0, chunk.length);
        return Mcu.commandData(mcu.toByteArray(), command);
    }
}
