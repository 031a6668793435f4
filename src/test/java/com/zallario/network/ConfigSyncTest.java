package com.zallario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.tencent.mmkv.MMKV;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import lz.host.Host;
import lz.host.device.Sip;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ixvovo.rtcsua.RtcAccount;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Configuration sync (BusinessApi.syncConfigP2EAll, JsonTool.handleDevSetInfo): after the login the
 * device configuration is stored, its switches go to MMKV, and the SIP account is registered with
 * the configured server; a push (20006) fetches it again; the switches are read back from MMKV's
 * file after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ConfigSyncTest {
    private static final File ANSWERS = new File("src/test/resources/link");
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(ANSWERS);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void configurationIsStoredThenSipRegistersAndAPushFetchesItAgain() throws Exception {
        // The SIP account exists only after login, configuration sync and registration, so it
        // marks the end of the whole chain.
        assertTrue(host.waitFor(20000, () -> account("100101001") != null));
        RtcAccount sip = account("100101001");
        assertEquals("127.0.0.1", sip._sip_server_ip);
        assertEquals(5060, sip._sip_server_port);
        DevSetInfo config = DbHandle.getInstance().getConfig();
        assertEquals("1栋1单元门口机", config.getName());
        assertEquals("0B0B0001", config.getTk_addr());
        assertEquals(1, MMKVHelper.getInstance().getQrcodeOpenDoorSwitch());
        assertEquals(1, MMKVHelper.getInstance().getTK_SWITCH());
        assertEquals(1, MMKVHelper.getInstance().getEqType());
        assertEquals("246810", DevConfig.defaultPwd);
        assertEquals("http://127.0.0.1:8095/", BaseApi.FILE_SERVER);

        // Each replace matches the answers file's exact spacing; if the text is not found nothing
        // changes and the waits below time out.
        String changed = new String(Files.readAllBytes(new File(ANSWERS, "EqConfigSvc.getEqConfig.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"qr_open_door_switch\": 1", "\"qr_open_door_switch\": 0")
                .replace("\"eq_model\": 1", "\"eq_model\": 5")
                .replace("\"sip_num\": \"100101001\"", "\"sip_num\": \"100101002\"");
        host.servers.platform.answers("EqConfigSvc.getEqConfig", changed);
        host.servers.udp.push(20006);
        // The new SIP number shows that the push fetched the changed configuration and applied it.
        assertTrue(host.waitFor(10000, () -> account("100101002") != null));
        assertEquals("100101002", DbHandle.getInstance().getConfig().getSip_num());
        assertEquals(0, MMKVHelper.getInstance().getQrcodeOpenDoorSwitch());

        // a restart: MMKV opens its file again, DevConfig reads the device type from it
        Field open = MMKV.class.getDeclaredField("instances");
        open.setAccessible(true);
        ((Map<?, ?>) open.get(null)).clear();
        MMKVHelper.getInstance().init(host.app);
        DevConfig.getInstance().init(2, host.app, true);
        assertEquals(0, MMKVHelper.getInstance().getQrcodeOpenDoorSwitch());
        assertEquals(5, DevConfig.getInstance().getDevType());
    }

    private static RtcAccount account(String number) {
        // The list is polled while the program may still be adding accounts, so it is read under
        // its lock.
        synchronized (Sip.accounts) {
            for (RtcAccount a : Sip.accounts) {
                if (number.equals(a._sip_number)) {
                    return a;
                }
            }
        }
        return null;
    }
}
