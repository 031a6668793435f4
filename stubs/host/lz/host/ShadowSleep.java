/*
 * Stand-in for android.os.SystemClock.sleep. Under Robolectric SystemClock.sleep only moves the
 * fake clock and returns at once, so the program's background loops built on it (serial readers,
 * heartbeats, retries) would spin and its waits for other processes (a root-shell copy) would not
 * wait; here every thread really sleeps, as on the device (interrupts are kept for the end, as
 * SystemClock.sleep does). On the main thread the fake clock moves on as well.
 */
package lz.host;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(ms);
        }
        long end = System.currentTimeMillis() + ms;
        boolean interrupted = false;
        for (long left = ms; left > 0; left = end - System.currentTimeMillis()) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
