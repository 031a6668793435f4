package lz.terminal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.slec.lzmh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings login refuses a wrong password (says so and stays) and opens the settings menu on
 * the right one: the key-driven SettingLoginActivity and the 8-inch touch SettingLogin8Activity.
 * Runs on a plain Application, so the app's own start-up stays out of the screen under test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingLoginTest {

    @Before
    public void setPassword() {
        // Set before each activity is built: "1357" is the right password, and "1234" and "2468"
        // are wrong.
        DevConfig.defaultPwd = "1357";
    }

    @Test
    public void keyLoginRefusesWrongPasswordAndOpensMenuOnRightOne() {
        SettingLoginActivity activity = Robolectric.buildActivity(SettingLoginActivity.class).setup().get();
        TextView tips = activity.findViewById(R.id.tvLoginTips);

        // Key 32 (0x20) confirms the digits.
        pressKeys(activity, 1, 2, 3, 4, 32);
        assertEquals(activity.getString(R.string.setting_pwd_error), tips.getText().toString());
        assertFalse(activity.isFinishing());
        // Still at the login: key 1 is a digit, not the first menu entry.
        activity.HandleKeyInMainThread(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Key 16 (0x10) before the right password is entered.
        activity.HandleKeyInMainThread(16);

        pressKeys(activity, 1, 3, 5, 7, 32);
        // After the right password the tips list the menu keys and the result is RESULT_OK, so key
        // 1 now opens the first entry.
        assertEquals(activity.getString(R.string.setting_menu_keys), tips.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity.HandleKeyInMainThread(1);
        assertEquals(CheckDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchLoginRefusesWrongPasswordAndOpensMenuOnRightOne() {
        SettingLogin8Activity activity = Robolectric.buildActivity(SettingLogin8Activity.class).setup().get();
        // The menu stays GONE until the right password is given.
        View menu = activity.findViewById(R.id.layoutMenu);

        type(activity, "2468");
        assertEquals(activity.getString(R.string.setting_pwd_error),
                ((TextView) activity.findViewById(R.id.tvLoginTips)).getText().toString());
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutLogin).getVisibility());
        assertFalse(activity.isFinishing());

        type(activity, "1357");
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity.findViewById(R.id.btnCheckData).performClick();
        assertEquals(CheckData8Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void pressKeys(SettingLoginActivity activity, int... keys) {
        for (int key : keys) {
            activity.HandleKeyInMainThread(key);
        }
    }

    /** Taps the digits on the keypad, then the confirm key. */
    private static void type(Activity activity, String digits) {
        // Buttons are found by their text, so layoutKeys must hold only Buttons and each label
        // must be exactly its digit.
        ViewGroup keys = activity.findViewById(R.id.layoutKeys);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                // There is no break after a match: a label that appears twice is clicked twice.
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        // The confirm key is outside layoutKeys.
        activity.findViewById(R.id.btnConfirm).performClick();
    }
}
