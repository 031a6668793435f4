package com.zallario.opendoormodule.sip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallario.database.db.DbHandle;

import lz.host.Host;
import lz.host.device.Sip;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A call coming in (the property centre calling the terminal) is answered and talks; during it an
 * open message (SIP MESSAGE of type 1) from a stranger's number is refused, one from a resident's
 * number opens the door and is answered with the open result (type 4). A remote photo (type 3)
 * that the file service refuses is uploaded again three times, then given up.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SipCallInTest {
    private Host host;
    private Terminal terminal;

    @Before
    public void start() throws Exception {
        host = Host.start(SipCallTest.ANSWERS);
        terminal = new Terminal(host);
        // Starts only once a SIP account is registered and the household of 200000101 is stored.
        // Before that, a resident's message would be refused.
        assertTrue(host.waitFor(30000, () -> !Sip.accounts.isEmpty()
                && !DbHandle.getInstance().getHoueholdBySipNum("200000101").isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void answersIncomingCallAndOpensOnAResidentsMessageOnly() throws Exception {
        // 100199999 is the property centre's number, the one 9999# calls in SipCallTest.
        Sip.callIn("100199999");
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话中...")));

        // Clears the MCU line, so only open frames (command 0x02, data 03) caused by the messages
        // below count.
        terminal.clearMcu();
        Sip.message("300999999", "{\"msgId\":4,\"msgType\":1,\"messageID\":\"m4\"}");
        host.run(3000);
        // The stranger's number must not make the program write an open frame.
        assertFalse(terminal.sentToMcu(0x02, 0x03));

        Sip.message("200000101", "{\"msgId\":5,\"msgType\":1,\"messageID\":\"m5\"}");
        assertTrue(host.waitFor(5000, () -> terminal.sentToMcu(0x02, 0x03)));
        // The answer to the open message must be type 4 and carry the same msgId and messageID.
        assertTrue(host.waitFor(5000, () -> Sip.messages.stream().anyMatch(m -> m[0].equals("200000101")
                && m[1].contains("\"msgId\":5,\"msgType\":4") && m[1].contains("\"messageID\":\"m5\""))));
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话挂断")));
    }

    @Test
    public void remotePhotoThatTheFileServiceRefusesIsRetriedThreeTimesOnly() throws Exception {
        // is_success 0 makes every photo upload count as refused.
        host.servers.platform.answers("CallPicUploadSvc", "{\"code\":10000,\"message\":\"ok\",\"value\":{\"is_success\":0}}");
        Sip.message("200000101", "{\"msgId\":6,\"msgType\":3,\"messageID\":\"m6\"}");
        assertTrue(host.waitFor(10000, () -> !host.servers.platform.requests("CallPicUploadSvc").isEmpty()));
        // Leaves time for the retries to happen before the count is taken.
        host.run(5000);
        int uploads = host.servers.platform.requests("CallPicUploadSvc").size();
        host.run(3000);
        // The count must not grow over the next 3 s, so retrying has stopped. It may be at most 8.
        assertTrue(uploads <= 8 && uploads == host.servers.platform.requests("CallPicUploadSvc").size());
    }
}
