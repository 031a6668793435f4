package com.zallario.serialmodule.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import lz.protocol.util.CalculateUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The maintenance app talks to the terminal through the BLE module on the RS-485 line /dev/ttyS5
 * (frames as lz.host.device.ShadowBluetoothProtocolInterface composes them: 0xBD, length, 0x80,
 * 8 address bytes, function, content, checksum); the terminal answers on the same line.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UnitDeviceBluetoothCtrlTest {
    private static final String BUS = "/dev/ttyS5";
    private final ByteArrayOutputStream bus = new ByteArrayOutputStream();
    private final ByteArrayOutputStream mcu = new ByteArrayOutputStream();
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(Host.DATA);
        assertTrue(host.waitFor(10000, () -> SerialLines.openLines().contains(BUS)));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void appLogsInQueriesAndSetsScreenOffBrightnessLockAndDeviceType() throws Exception {
        // login: the device password, else refused
        assertEquals(UnitDeviceBluetoothCtrl.XERR_ERROR, ask(0x01, text(DevConfig.defaultPwd + "0"))[12]);
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x01, text(DevConfig.defaultPwd))[12]);
        // once logged in the terminal reads the MCU version
        assertTrue(host.waitFor(15000, () -> mcuData(0x21) != null));

        assertEquals(MMKVHelper.getInstance().getSerialNum(), content(ask(0x02)));

        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x08, text("22:30,5:00"))[12]);
        assertEquals("22:30,5:0", content(ask(0x07)));

        // brightness: standby, call-time and the four slots (start h, m, end h, m, alpha, -, -, on), all kept
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x0C, text("0,0,24,0,150,0,0,1;23,0,6,0,90,0,0,1;"
                + "8,0,19,0,120,0,0,1;19,0,23,0,110,0,0,1;0,0,0,0,0,0,0,0;0,0,0,0,0,0,0,0"))[12]);
        String kept = MMKVHelper.getInstance().getScreenInfo();
        assertTrue(kept, kept.contains("\"default_alpha\":150") && kept.contains("\"sipctr_alpha\":90"));

        // lock type: content [delay, type]; the type is the open time the MCU gets
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x0A, new byte[]{2, 3})[12]);
        assertEquals(3, MMKVHelper.getInstance().getLockType());
        assertTrue(host.waitFor(10000, () -> mcuData(0x14) != null && mcuData(0x14)[0] == 3));

        // device type of a unit stored as a villa machine: answered at once, set on the MCU, and
        // answered again when the MCU confirms
        DevConfig.devType = 2;
        byte[] first = ask(0x14, text("3,,"));
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, first[12]);
        assertTrue(host.waitFor(10000, () -> mcuData(0x37) != null && mcuData(0x37)[0] == 3));
        byte[][] confirmed = new byte[1][];
        assertTrue(host.waitFor(5000, () -> (confirmed[0] = reply(0x14)) != null));
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, confirmed[0][12]);
        assertEquals(3, MMKVHelper.getInstance().getEqType());
    }

    @Test
    public void appQueriesTheNetworkAndTheProgramRunsOn() throws Exception {
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x01, text(DevConfig.defaultPwd))[12]);
        // the Wi-Fi scan finds networks: Wi-Fi usable (8) besides the terminal's other links (4)
        assertEquals(4 | 8, Integer.parseInt(content(ask(0x03)).split(",")[0]));
        assertFalse(host.exited());
    }

    @Test
    public void appSetsAScannedWifiAndHearsItConnected() throws Exception {
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x01, text(DevConfig.defaultPwd))[12]);
        // on Wi-Fi, set Wi-Fi (4) on (1) with the BSSID of a scanned network: the terminal enables it and
        // answers once connected
        host.network(ConnectivityManager.TYPE_WIFI);
        host.run(1000);
        send(0x04, text("0,4,0,,,1,,,0c:4b:54:a1:22:01,12345678"));
        host.run(2000);
        host.network(ConnectivityManager.TYPE_WIFI);
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, answer(0x04)[12]);
        host.run(2000);
        for (byte[] more; (more = reply(0x04)) != null; ) {
            assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, more[12]);
        }
    }

    @Test
    public void aFrameTheBleModulePassesOnIn20ByteChunksIsAnswered() throws Exception {
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, ask(0x01, text(DevConfig.defaultPwd))[12]);
        byte[] frame = frame(0x08, text("22:30,5:00"));
        SerialLines.feed(BUS, Arrays.copyOf(frame, 20));
        host.run(500);
        SerialLines.feed(BUS, Arrays.copyOfRange(frame, 20, frame.length));
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, answer(0x08)[12]);
        assertEquals("22:30,5:0", content(ask(0x07)));
    }

    /** Sends a frame of the function to the terminal and returns its answer to that function. */
    private byte[] ask(int function, byte... content) throws Exception {
        send(function, content);
        return answer(function);
    }

    /** Sends a frame of the function to the terminal. */
    private void send(int function, byte... content) throws Exception {
        SerialLines.feed(BUS, frame(function, content));
    }

    /** A frame of the maintenance app's function with the content. */
    public static byte[] frame(int function, byte... content) {
        byte[] frame = new byte[content.length + 13];
        frame[0] = (byte) 0xBD;
        frame[1] = (byte) (frame.length - 3);
        frame[2] = (byte) 0x80;
        frame[11] = (byte) function;
        System.arraycopy(content, 0, frame, 12, content.length);
        frame[frame.length - 1] = (byte) CalculateUtil.calculaterchecksum(frame, frame.length - 1);
        return frame;
    }

    /** Waits for the terminal's answer to the function. */
    private byte[] answer(int function) throws Exception {
        byte[][] answer = new byte[1][];
        assertTrue(host.waitFor(5000, () -> (answer[0] = reply(function)) != null));
        return answer[0];
    }

    /** Takes the first whole answer frame of the function the terminal wrote on the bus, or null. */
    private byte[] reply(int function) throws InterruptedException {
        byte[] chunk = SerialLines.take(BUS, 0);
        bus.write(chunk, 0, chunk.length);
        byte[] b = bus.toByteArray();
        for (int i = 0; i + 13 <= b.length; i++) {
            int end = i + (b[i + 1] & 0xFF) + 3;
            if (b[i] == (byte) 0xBD && end <= b.length && b[i + 11] == (byte) function) {
                bus.reset();
                bus.write(b, end, b.length - end);
                return Arrays.copyOfRange(b, i, end);
            }
        }
        return null;
    }

    /** The data of the last command frame the terminal sent the MCU with this command, or null. */
    private byte[] mcuData(int command) throws InterruptedException {
        byte[] chunk = SerialLines.take(Mcu.PATH, 0);
        mcu.write(chunk, 0, chunk.length);
        return Mcu.commandData(mcu.toByteArray(), command);
    }

    public static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String content(byte[] frame) {
        assertNotNull(frame);
        return new String(frame, 12, frame.length - 13, StandardCharsets.UTF_8);
    }
}
