package com.zallario.opendoormodule.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallario.database.db.DbHandle;

import java.io.File;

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
 * Calling from the keypad over SIP: a room (its indoor number, the resident told by a SIP MESSAGE
 * with the call's snapshot), the states the far end reports on the screen, the open digit 11 the
 * far end sends opening the door; an unknown room and a number of a wrong length refused with
 * their prompts; the property centre called and hung up with the * key.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SipCallTest {
    /**
     * Both call tests start the host with these recorded answers.
     */
    public static final File ANSWERS = new File("src/test/resources/com/zallario/opendoormodule/sip/calls");
    private Host host;
    private Terminal terminal;

    @Before
    public void start() throws Exception {
        host = Host.start(ANSWERS);
        terminal = new Terminal(host);
        assertTrue(host.waitFor(30000, () -> !Sip.accounts.isEmpty()
                && !DbHandle.getInstance().getHoueholdBySipNum("200000101").isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void callsRoomShowsItsStatesOpensOnTheDigitAndRefusesWrongNumbers() throws Exception {
        // Room 0101 is called at indoor number 100101101.
        terminal.keys("0101#");
        assertTrue(host.waitFor(5000, () -> Sip.calls.contains("100101101") && terminal.shows("呼叫中...")));
        // The resident's SIP number 200000101 is told of the call by a message of type 6.
        assertTrue(host.waitFor(10000, () -> Sip.messages.stream()
                .anyMatch(m -> m[0].equals("200000101") && m[1].contains("\"msgType\":6"))));
        Sip.ring();
        Sip.answer();
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话中...")));
        terminal.clearMcu();
        // The far end's DTMF 11 must make the program write the open frame (0x02, data 03).
        Sip.dtmf(11);
        assertTrue(host.waitFor(5000, () -> terminal.sentToMcu(0x02, 0x03)));
        // the door open, the terminal hangs up
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话挂断")));
        // Lets the hang-up prompt clear before more keys are pressed.
        host.run(2500);

        // The calls are counted so the refused numbers below can be shown to start no call.
        int calls = Sip.calls.size();
        terminal.keys("9876#");
        assertTrue(host.waitFor(5000, () -> terminal.shows("无此用户")));
        host.run(2500);
        // Two digits is a number of a wrong length, not an unknown room.
        terminal.keys("12#");
        assertTrue(host.waitFor(5000, () -> terminal.shows("号码有误")));
        host.run(2500);
        assertEquals(calls, Sip.calls.size());

        // 9999# calls the property centre at 100199999. Then '*' hangs up while it is still
        // ringing.
        terminal.keys("9999#");
        assertTrue(host.waitFor(5000, () -> Sip.calls.contains("100199999") && terminal.shows("呼叫中...")));
        terminal.keys("*");
        assertTrue(host.waitFor(5000, () -> terminal.shows("通话挂断")));
    }
}
