/*
 * Catches any uncaught exception in the process: the singleton makes itself the default handler
 * when it is first created, then on a crash logs the stack trace, tears down StateBussiness,
 * cancels network requests and exits.
 */
package lz.terminal.appstart.application;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.RequestManager;

import java.io.PrintWriter;
import java.io.StringWriter;

import lz.terminal.business.StateBussiness;

/**
 * desc   : 异常捕捉类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  
    private static final String TAG = "CrashHandler";

    private static boolean mIsTask = false;

    public CrashHandler() {
        // Because registration happens here, the handler is active only once getInstance has first
        // loaded Holder.
        Thread.setDefaultUncaughtExceptionHandler(this);// 设为默认的UncaughtException处理器
    }

    private static class Holder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return Holder.INSTANCE;
    }

    public void init(boolean isTask){
        mIsTask = isTask;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //打印出当前调用栈信息
        LogUtil.d(TAG, "--------------------------------------------------------------------");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        String s = "";
        s += sw.toString();
        LogUtil.e(TAG, "捕捉到的崩溃信息" + s);
        StateBussiness.getInstance().destory();
        // allCardOpen runs only when init was given true before the crash.
        if (mIsTask){
            StateBussiness.getInstance().allCardOpen(mIsTask);
        }
        RequestManager.cancelAll();
        LzUtil.SystemExit();
    }
}
