package lz.terminal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.slec.lzmh.R;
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
 * The villa machine's one-button call: its dial button calls the room (the first the terminal
 * has) and turns into the hang-up button; pressed again within five seconds of the call it does
 * nothing, after that it hangs up and turns back.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VillaCallTest {
    private Host host;

    @Before
    public void start() throws Exception {
        // the terminal as installed: a 16-inch villa machine (its MMKV settings in the answer folder)
        host = Host.start(new File("src/test/resources/lz/terminal/ui/activity/villa"));
        // Without a SIP account and room 0101 the dial button has nothing to call.
        assertTrue(host.waitFor(30000, () -> !Sip.accounts.isEmpty() && !DbHandle.getInstance().getRoomData("0101").isEmpty()));
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void dialButtonCallsTheRoomAndHangsUpOnlyAfterFiveSeconds() throws Exception {
        View dial = host.activity().findViewById(R.id.iv_bohao);
        dial.performClick();
        // The call goes to 100101101, and the button turns into the hang-up icon.
        assertTrue(host.waitFor(5000, () -> Sip.calls.contains("100101101") && icon(dial) == R.drawable.icon_pwd_phone_down_press));
        Sip.answer();
        host.run(1000);
        // About two seconds after the call: this press must leave the hang-up icon.
        dial.performClick();
        host.run(1000);
        assertEquals(R.drawable.icon_pwd_phone_down_press, icon(dial));
        // five seconds after the call was placed (the program reads the real clock)
        host.run(3500);
        // 1000 + 1000 + 3500 ms of run after the call, past five seconds, so this press hangs up.
        dial.performClick();
        assertTrue(host.waitFor(5000, () -> icon(dial) == R.drawable.icon_pwd_phone_up_press));
    }

    private static int icon(View view) {
        // The icon is read as the drawable resource the background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
