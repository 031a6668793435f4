package com.zallario.network;

import static org.junit.Assert.assertTrue;

import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CallOpenDoorRecord;
import com.zallario.database.db.entity.CardOpenDoorRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lz.host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Log and record upload (UpLogFlow): on the platform's push 20020 the stored card and call records
 * go to EqLogServlet and, acknowledged, leave the database; on 30003 (run on the task side) the
 * device's log files (the program's own logs) are zipped into the file store and their key is reported.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpLogFlowTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start(new File("src/test/resources/link"));
        // One heartbeat shows the login is done, so the pushes sent below reach the program.
        assertTrue(host.waitFor(20000, () -> !host.servers.udp.heartbeats().isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void recordsAndLogFilesReachThePlatform() throws Exception {
        CardOpenDoorRecord card = new CardOpenDoorRecord();
        card.setCard_number("439041101");
        card.setCard_class(1);
        card.setIs_success(1);
        card.setOccur_time("2026-01-02 08:30:00");
        long cardId = DbHandle.getInstance().addCardOpenDoorLog(card);
        CallOpenDoorRecord call = new CallOpenDoorRecord();
        call.setCall_object(1);
        call.setPassive_num("0101");
        call.setIs_answer(1);
        call.setOccur_time("2026-01-02 08:31:00");
        long callId = DbHandle.getInstance().addCallOpenDoorLog(call);
        // Each answer's value is the id of the stored record, and that acknowledgement is what
        // lets the record leave the database.
        host.servers.platform.answers("EqLogServlet.saveCardOpenDoorLog", "{\"code\":10000,\"message\":\"ok\",\"value\":\"" + cardId + "\"}");
        host.servers.platform.answers("EqLogServlet.saveCallOpenDoorNewLog", "{\"code\":10000,\"message\":\"ok\",\"value\":\"" + callId + "\"}");

        host.servers.udp.push(20020);
        assertTrue(host.waitFor(10000, () -> !host.servers.platform.requests("EqLogServlet.saveCardOpenDoorLog").isEmpty()
                && !host.servers.platform.requests("EqLogServlet.saveCallOpenDoorNewLog").isEmpty()));
        assertTrue(host.servers.platform.requests("EqLogServlet.saveCardOpenDoorLog").get(0).text().contains("\"card_number\":\"439041101\""));
        assertTrue(host.servers.platform.requests("EqLogServlet.saveCallOpenDoorNewLog").get(0).text().contains("\"passive_num\":\"0101\""));
        // Deleting the records follows the acknowledgement, so it is waited for separately.
        assertTrue(host.waitFor(5000, () -> DbHandle.getInstance().getCardOpenDoorLog().isEmpty()
                && DbHandle.getInstance().getCallOpenDoorLog().isEmpty()));

        // the main process's log, as its own logger writes it (LoggerTask: /mnt/sdcard/lz/log, the external storage's lz/)
        String today = "log_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
        host.servers.udp.push(30003);
        assertTrue(host.waitFor(10000, () -> host.servers.files.paths().stream().anyMatch(p -> p.contains("-device-log-"))));
        String key = host.servers.files.paths().stream().filter(p -> p.contains("-device-log-")).findFirst().get();
        boolean hasLog = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(host.servers.files.get(key)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // This passes only if today's entry is present and holds at least one byte.
                hasLog |= e.getName().equals(today) && zip.read() != -1;
            }
        }
        assertTrue(hasLog);
        // The regex pulls file_key out of the request body, and the stored path must end with it.
        assertTrue(host.waitFor(5000, () -> host.servers.platform.requests("EqLogServlet.uploadEqDebugLogFileKey").stream()
                .anyMatch(r -> key.endsWith(r.text().replaceAll(".*\"file_key\":\"([^\"]*)\".*", "$1")))));
    }
}
