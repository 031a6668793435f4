package lz.terminal.service;

import static org.junit.Assert.assertTrue;


import com.lz.base.devconfig.MMKVHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import lz.host.Host;
import lz.host.device.Mcu;
import lz.host.device.SerialLines;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Upgrades (AideService): each check the platform pushes (30002 MCU, 30004 APK, 30001 ROM) is
 * answered with a newer version on the file store; the program downloads it and hands it on: the
 * MCU firmware in 0x20 packets to the MCU, the APK to the installer, the ROM to recovery (root
 * shell commands).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpgradeTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(new File("src/test/resources/link"));
        assertTrue(host.waitFor(20000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void mcuApkAndRomAreDownloadedAndHandedOn() throws Exception {
        int shellBefore = Host.shellLog().size();
        host.servers.platform.answers("EqUpgradeSvc.getEqApkSoftVersion",
                answer("\"is_up_app\":1,\"apk_up_type\":2,\"apk_code\":999," + file("apk", "apk/lzmh_999.apk", 100)));
        host.servers.udp.push(30004);
        assertTrue(host.waitFor(20000, () -> shell(shellBefore).stream().anyMatch(c -> c.startsWith("pm install -r"))));

        host.servers.platform.answers("EqUpgradeSvc.getEqRomSoftVersion",
                answer("\"is_up_rom\":1,\"rom_ver\":\"20990101\"," + file("rom", "rom/update_20990101.zip", 100)));
        host.servers.udp.push(30001);
        assertTrue(host.waitFor(20000, () -> shell(shellBefore).stream().anyMatch(c -> c.contains("--update_package=") && c.endsWith("reboot recovery"))));

        // the MCU's version is read at the second 10 s tick (MainHandleService): compared with the new one
        assertTrue(host.waitFor(30000, () -> MMKVHelper.getInstance().getMcuVersion() != null));
        SerialLines.take(Mcu.PATH, 0);
        ByteArrayOutputStream mcu = new ByteArrayOutputStream();
        // the firmware for this MCU: 48 KB with the Bluetooth module, else 32 KB (McuUpdateCtrl)
        int size = MMKVHelper.getInstance().getBT_Module() ? 48 * 1024 : 32 * 1024;
        host.servers.platform.answers("EqUpgradeSvc.getEqMcuSoftVersion",
                answer("\"is_up_mcu\":1,\"mcu_ver\":\"1.02\"," + file("mcu", "fw/mcu_1.02.bin", size)));
        host.servers.udp.push(30002);
        assertTrue(host.waitFor(20000, () -> {
            byte[] b = SerialLines.take(Mcu.PATH, 0);
            mcu.write(b, 0, b.length);
            return count(mcu.toByteArray(), 0x20) >= 2;
        }));
    }

    // The root-shell commands given since the first `from`.
    private static List<String> shell(int from) {
        List<String> all = Host.shellLog();
        return all.subList(from, all.size());
    }

    private static String answer(String value) {
        return "{\"code\":10000,\"message\":\"ok\",\"value\":{" + value + "}}";
    }

    // Puts a file of n bytes on the file store; its url and md5 in the answer's fields <kind>_url, <kind>_md5.
    private String file(String kind, String path, int n) throws Exception {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) {
            data[i] = (byte) (i * 7 + kind.length());
        }
        host.servers.files.put("/" + path, data);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        return "\"" + kind + "_url\":\"" + host.servers.files.url() + "/" + path + "\",\"" + kind + "_md5\":\"" + md5 + "\"";
    }

    // The frames the program sent the MCU (0xAD, direction 0x01) with this command.
    private static int count(byte[] b, int command) {
        int n = 0;
        for (int i = 0; i + 5 < b.length; i++) {
            if (b[i] == (byte) 0xAD && b[i + 4] == (byte) command && b[i + 5] == 0x01) {
                n++;
            }
        }
        return n;
    }
}
