package com.zallario.opendoormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.scankitdemo.CaptureActivity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lz.host.device.Mcu;
import lz.protocol.util.ByteUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * QR codes shown to the scanner camera ('*' on the keypad opens it while the QR switch is on): a
 * code the platform accepts (QrCodeSvc queryUserByQrCode) opens the door, one it refuses does
 * not; a resident's own code ({"c":"qrod..","e":expiry,"m":the phone AES-encrypted with a key
 * made of the expiry}) is checked on the device first: a valid one of a resident goes to the
 * platform and opens, an expired one or one of no resident never reaches the platform.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class QrOpenDoorTest {
    static final String CHECK = "QrCodeSvc.queryUserByQrCode";
    private DoorHost door;

    @After
    public void stop() {
        if (door != null) {
            door.stop();
        }
    }

    /** '*' opens the scanner (one scan per 5 s), which is shown the code; what the MCU line had is forgotten. */
    static void scan(DoorHost door, String code) throws Exception {
        // The 5 s wait respects the one-scan-per-5-s limit. The clear keeps earlier opens and
        // requests from counting for this code.
        door.host.run(5000);
        door.clear();
        // Key code 0x10 is '*', which opens the scanner.
        Mcu.send(0x04, 0x10);
        door.host.run(500);
        CaptureActivity.scan(code);
    }

    private static String residentCode(String expiry, String phone) throws Exception {
        // With NoPadding, the input must be exactly a multiple of 16 bytes. The key is the
        // 12-character expiry plus "1111", 16 bytes (AES-128), so the expiry must be 12 ASCII
        // characters.
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((expiry + "1111").getBytes(StandardCharsets.UTF_8), "AES"));
        // %-16s pads the phone with spaces to 16 bytes: 11 digits plus 5 spaces is one block.
        String m = ByteUtil.bytesToHexStr(aes.doFinal(String.format("%-16s", phone).getBytes(StandardCharsets.UTF_8)));
        return "{\"c\":\"qrod1\",\"e\":\"" + expiry + "\",\"m\":\"" + m + "\"}";
    }

    @Test
    public void codesThePlatformOrTheDeviceAcceptOpenOthersDoNot() throws Exception {
        door = DoorHost.start("{}");
        door.host.servers.platform.answers(CHECK, "{\"code\":10000,\"message\":\"ok\",\"value\":{\"type\":1,\"open\":1}}");
        scan(door, "VISITOR-42");
        assertTrue(door.opens(5000));
        // The platform is sent the scanned text as "info".
        assertFalse(door.requests(CHECK, "\"info\":\"VISITOR-42\"", 0).isEmpty());

        door.host.servers.platform.answers(CHECK, "{\"code\":10000,\"message\":\"ok\",\"value\":{\"type\":1,\"open\":0,\"msg\":\"二维码已失效\"}}");
        scan(door, "VISITOR-OLD");
        assertFalse(door.requests(CHECK, "VISITOR-OLD", 5000).isEmpty());
        assertFalse(door.opens(1000));

        // The first code has expired. The second has a valid expiry but a phone of no resident.
        // Neither may open or reach the platform.
        scan(door, residentCode("000101000000", "13800138000"));
        scan(door, residentCode("991231235959", "13900000000"));
        assertFalse(door.opens(2000));
        // A wait of 0 checks that no "qrod1" request has been made up to now.
        assertEquals(0, door.requests(CHECK, "qrod1", 0).size());

        // The platform hands a resident's code back for the device's own check (type 0).
        door.host.servers.platform.answers(CHECK, "{\"code\":10000,\"message\":\"ok\",\"value\":{\"type\":0}}");
        // The resident's phone with a valid expiry: checked on the device, then sent to the
        // platform.
        scan(door, residentCode("991231235959", "13800138000"));
        assertTrue(door.opens(5000));
        assertFalse(door.requests(CHECK, "qrod1", 0).isEmpty());
    }
}
