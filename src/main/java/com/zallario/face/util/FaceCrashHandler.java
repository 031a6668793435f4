/*
 * Process-wide handler for uncaught exceptions. Creating the singleton installs it as the default
 * handler. On an uncaught exception on any thread, it clears the MMKV setting-menu flag, logs the
 * full stack trace and ends the process.
 */
package com.zallario.face.util;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FaceCrashHandler implements Thread.UncaughtExceptionHandler {
    private static boolean mIsTask;

    private static final class Holder {
        public static final FaceCrashHandler INSTANCE = new FaceCrashHandler();
    }

    public static FaceCrashHandler getInstance() {
        return Holder.INSTANCE;
    }

    private static final String TAG = "CrashHandler";

    public FaceCrashHandler() {
        // Installed by the constructor, so the first getInstance call is what activates it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void init(boolean isHumanMode) {
        mIsTask = isHumanMode;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        LogUtil.d(TAG, "--------------------------------------------------------------------");
        // Cleared before exiting, so the stored setting-menu flag reads false on the next start.
        MMKVHelper.getInstance().setSettingMenu(false);
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The stack trace is printed into a string so it can be logged as one message.
        ex.printStackTrace(pw);
        String crashParams = "";
        String crashInfo = crashParams + sw.toString();

        LogUtil.e(TAG, "捕捉到的崩溃信息" + crashInfo);

        LzUtil.killProcess();
        System.exit(0);

    }
}
