package com.zallario.netmodule;

import static com.zallario.serialmodule.bluetooth.UnitDeviceBluetoothCtrlTest.frame;
import static com.zallario.serialmodule.bluetooth.UnitDeviceBluetoothCtrlTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.TelephonyManager;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.NetType;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import lz.host.Host;
import lz.host.device.SerialLines;
import lz.terminal.service.MainHandleService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The network check on the program's 10-second tick (NetManager.DoCheck, an Rx interval moved here
 * by a TestScheduler): with no heartbeat for 5 minutes, every 30th check resets the network the
 * terminal was set to. NetManager reads the JVM's own clock (it is not instrumented, host.advance
 * does not move it), so the platform answers nothing here: the login is refused, no heartbeat ever comes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NetManagerTest {
    private static final TestScheduler clock = new TestScheduler();
    private Host host;

    @Before
    public void start() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        host = Host.start(null);
    }

    @After
    public void stop() {
        host.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void withNoHeartbeatThe30thCheckTurnsTheSetWifiBackOn() throws Exception {
        WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
        ScanResult lab = new ScanResult();
        lab.SSID = "Lab";
        lab.BSSID = "aa:bb:cc:dd:ee:01";
        shadowOf(wifi).setScanResults(Collections.singletonList(lab));
        assertTrue(host.waitFor(20000, () -> !host.servers.platform.requests("Eq2EntryGetAddrSvc").isEmpty()
                && SerialLines.openLines().contains("/dev/ttyS5")));
        host.run(500);
        // the maintenance app (RS-485) logs in, then sets Wi-Fi on: netInfo, netType 4, 3G type, IP, DNS, switch 1, gateway, mask, BSSID, password
        SerialLines.feed("/dev/ttyS5", frame(0x01, text(DevConfig.defaultPwd)));
        host.run(500);
        SerialLines.feed("/dev/ttyS5", frame(0x04, text("0,4,0,,,1,,,aa:bb:cc:dd:ee:01,pw")));
        assertTrue(host.waitFor(5000, () -> NetManager.getInstance().getSNetType() == NetType.Wifi));
        // then the radio goes off; checks 3 to 31 find no heartbeat and wait, the 32nd resets Wi-Fi
        wifi.setWifiEnabled(false);
        tick(31);
        assertFalse(wifi.isWifiEnabled());
        tick(1);
        assertTrue(host.waitFor(5000, wifi::isWifiEnabled));
    }

    @Test
    public void aGsmModemsSignalGivesTheLevel() throws Exception {
        assertTrue(host.waitFor(20000, () -> !host.servers.platform.requests("Eq2EntryGetAddrSvc").isEmpty()));
        // -75 dBm (ASU 19) is level 3
        CellSignalStrengthGsm gsm = ReflectionHelpers.callConstructor(CellSignalStrengthGsm.class,
                ClassParameter.from(int.class, -75), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        TelephonyManager tel = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tel).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(gsm)).build());
        assertEquals(3, NetManager.getInstance().getNetStrength());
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
}
