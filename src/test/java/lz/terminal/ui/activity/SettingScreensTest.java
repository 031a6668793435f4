package lz.terminal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.slec.lzmh.R;
import com.zallario.serialmodule.base.SerialportServer;

import java.io.ByteArrayOutputStream;

import lz.host.Host;
import lz.terminal.ui.snap18.sceondaryscreen.BaseSetting18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.RadarDetect18Presentation;
import lz.host.device.Gpio;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The key-driven settings of the 22-inch terminal (1920 wide), reached from the main screen with
 * the MCU's right key (48) and the device password (the platform's eq_safe_pwd), all by MCU key
 * frames: a changed setting is kept and takes effect where the program uses it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingScreensTest {
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
        assertTrue(host.waitFor(20000, () -> !host.servers.platform.requests("EqConfigSvc.getEqConfig").isEmpty()
                && "246810".equals(DevConfig.defaultPwd)));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void loggedInTechnicianSetsLockTimeAndBrightnessAndChecksData() throws Exception {
        key(48);
        on(SettingLoginActivity.class);
        for (char digit : DevConfig.defaultPwd.toCharArray()) {
            key(digit - '0');
        }
        key(32);

        // parameters, lock: electromagnetic lock, open time 1 s then 2 s, each sent to the MCU
        key(3);
        on(ConfigSettingActivity.class);
        key(3);
        on(LockSettingActivity.class);
        key(2);
        key(3);
        assertTrue(host.waitFor(10000, () -> MMKVHelper.getInstance().getLockType() == 2
                && mcuData(0x14) != null && mcuData(0x14)[0] == 2));

        // brightness: back twice from the first cell is the standby brightness, up is +10; the
        // main screen's window follows at once, and # keeps it
        key(16);
        on(ConfigSettingActivity.class);
        key(2);
        on(ScreenBrightnessMenuSettingActivity.class);
        host.advance(1000);
        key(4);
        key(4);
        key(2);
        assertTrue(host.waitFor(3000, () -> Math.abs(DevConfig.activity.getWindow().getAttributes().screenBrightness - 110 / 255f) < 0.001));
        key(32);
        assertTrue(host.waitFor(3000, () -> MMKVHelper.getInstance().getScreenInfo().contains("\"default_alpha\":110")));

        // check data shows the lock and the restart time, spread by serial number over 01:00-04:59
        key(16);
        on(ConfigSettingActivity.class);
        key(16);
        on(SettingLoginActivity.class);
        key(1);
        Activity check = on(CheckDataActivity.class);
        assertEquals("锁具类型： 电磁锁  开锁延时：2 s", ((TextView) check.findViewById(R.id.lock)).getText().toString());
        String restart = ((TextView) check.findViewById(R.id.restart)).getText().toString();
        assertTrue(restart, restart.matches("定时重启：0[1-4]:[0-5][0-9]:00"));

        // equipment detection (from the network menu), radar: the fill light goes on and the
        // screen follows GPIO 264
        key(16);
        on(SettingLoginActivity.class);
        key(2);
        on(SettingNetMenuActivity.class);
        key(3);
        on(EquipmentDetect22Activity.class);
        key(2);
        Activity radar = on(RadarDetect22Activity.class);
        TextView state = radar.findViewById(R.id.tv_radarState);
        Gpio.set(264, 0);
        assertTrue(host.waitFor(3000, () -> radar.getString(R.string.radar_object_found).equals(state.getText().toString())));
        Gpio.set(264, 1);
        assertTrue(host.waitFor(3000, () -> radar.getString(R.string.radar_object_none).equals(state.getText().toString())));
        assertTrue(host.waitFor(3000, () -> mcuData(0x43) != null && mcuData(0x43)[0] == 1));

        // the 18-inch model's radar page on the second screen: left by the idle timeout, not
        // Back, it also ends the scan
        int second = ShadowDisplayManager.addDisplay("w480dp-h800dp");
        new RadarDetect18Presentation(radar, ((DisplayManager) radar.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(second), null).show();
        host.advance(BaseSetting18Presentation.timeLeft);
        assertTrue(host.waitFor(5000, () -> mcuData(0x43)[0] == 2));
    }

    /** A key frame from the MCU (command 0x04), once the program has ACKed it. */
    private void key(int code) throws Exception {
        byte[] frame = Mcu.frame(0x04, code);
        SerialLines.feed(Mcu.PATH, frame);
        assertTrue(host.waitFor(3000, () -> {
            mcuData(0x04);
            byte[] b = mcu.toByteArray();
            for (int i = 0; i + 6 < b.length; i++) {
                if (b[i] == (byte) 0xAD && b[i + 3] == frame[3] && b[i + 4] == 0x04 && b[i + 5] == 0x02) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** Waits for the screen to show and to take the MCU keys (SerialBusiness hands them on after 300 ms). */
    private Activity on(Class<? extends Activity> screen) throws Exception {
        assertTrue(screen.getSimpleName(), host.waitFor(5000, () -> screen.isInstance(host.activity())
                && ReflectionHelpers.getField(SerialportServer.getInstance(), "keyHandle") == host.activity()));
        return host.activity();
    }

    /** The data of the last command frame the program sent the MCU with this command, or null. */
    private byte[] mcuData(int command) throws InterruptedException {
        byte[] chunk = SerialLines.take(Mcu.PATH, 0);
        mcu.write(chunk, 0, chunk.length);
        return Mcu.commandData(mcu.toByteArray(), command);
    }
}
