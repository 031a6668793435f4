/*
 * Stand-in for the end of the process in com.lz.base.utils.LzUtil.SystemExit (System.exit on the
 * device: the crash handler, "exit app" pushes, the settings' restart...). In the start the program
 * ends as on the device (forReal). In a test it would end the test's JVM: there it is only noted
 * (exited) and the calling thread stops here, as the process would: off the main thread it waits
 * for ever (no crash handler sees it); on the main thread by an Error (ProgramExit) that the
 * program's own catch (Exception) blocks let through, and Host takes it off the main looper.
 */
package lz.host;

import com.lz.base.utils.LzUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(LzUtil.class)
public class ShadowExit {
    static boolean forReal;
    static volatile boolean exited;

    public static class ProgramExit extends Error {
        ProgramExit() {
            super("LzUtil.SystemExit: the program ended");
        }
    }

    @Implementation
    protected static void SystemExit() {
        exited = true;
        System.out.println("[host] LzUtil.SystemExit: the program ends");
        if (forReal) {
            System.exit(0);
        }
        // Threads other than this one keep running, unlike System.exit, which ends them all.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            while (true) {
                java.util.concurrent.locks.LockSupport.park();
            }
        }
        throw new ProgramExit();
    }

    @Resetter
    public static void reset() {
        exited = false;
    }
}
