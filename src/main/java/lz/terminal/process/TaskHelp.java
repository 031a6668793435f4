/*
 * Sends calls from the task process to every main-process callback held in the RemoteCallbackList
 * that TaskService supplies. Each method opens a broadcast, calls each registered callback, and
 * closes the broadcast in finally. All methods synchronize on the singleton, so broadcasts from
 * different threads never overlap. heartBeatSuccess and push also share the isBroadcastSucc flag.
 */
package lz.terminal.process;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.lz.lzadplayer.IMainCallback;
import com.zallario.commonlib.utils.LogUtil;

/**
 * 后台进程和ui通信辅助类
 */

public class TaskHelp {
    private static final String TAG = "TaskHelp";
    /**
     * 主进程回调列表
     */
    private RemoteCallbackList<IMainCallback> mCallbackList;
    /**
     * 上一次广播是否已结束
     */
    private boolean isBroadcastSucc = true;

    private static final class SingleHolder {
        public static final TaskHelp INSTANCE = new TaskHelp();
    }

    public static TaskHelp getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Must be called before any broadcast method, or mCallbackList is null. TaskService.onBind
     * does this on every bind.
     */
    public void setMainCallback(RemoteCallbackList<IMainCallback> mainCallback) {
        this.mCallbackList = mainCallback;
    }

    /**
     * 重新登录
     */
    public synchronized void login() {
        // Unlike heartBeatSuccess and push, login does not check or set isBroadcastSucc.
        final int N = mCallbackList.beginBroadcast();
        try {
            for (int i = 0; i < N; i++) {
                mCallbackList.getBroadcastItem(i).login();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mCallbackList.finishBroadcast();
        }
    }

    /**
     * 心跳成功通知
     */
    public synchronized void heartBeatSuccess() {
        // Broadcasts from other threads wait for the lock; a heartbeat arriving during a broadcast
        // on this thread is dropped, not queued. This avoids nesting beginBroadcast, which
        // RemoteCallbackList rejects.
        if (!isBroadcastSucc) {
            LogUtil.e(TAG, "heartBeatSuccess>>稍等");
            return;
        }
        isBroadcastSucc = false;
        final int N = mCallbackList.beginBroadcast();
        try {
            for (int i = 0; i < N; i++) {
                mCallbackList.getBroadcastItem(i).heartBeatSuccess();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mCallbackList.finishBroadcast();
            isBroadcastSucc = true;
        }
    }

    /**
     * 通知ui开门
     *
     * @return
     */
    public synchronized int openDoor(long openType, String msg, String openKey) {
        // Stays 0 when no callback is registered or the first one throws. Otherwise it holds the
        // last callback's answer: replies of 1 then 0 give 0.
        int result = 0;
        final int n = mCallbackList.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                result = mCallbackList.getBroadcastItem(i).openDoor(openType, msg, openKey);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mCallbackList.finishBroadcast();
        }
        return result;
    }

    /**
     * 通知ui推送进行处理
     *
     * @param cmd
     * @param msg
     */
    public synchronized void push(int cmd, String msg) {
        // Uses the same flag as heartBeatSuccess, so either one is dropped rather than queued
        // while the other is broadcasting on the same thread.
        if (!isBroadcastSucc) {
            LogUtil.e(TAG, "push>>稍等");
            return;
        }
        isBroadcastSucc = false;
        final int n = mCallbackList.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                mCallbackList.getBroadcastItem(i).push(cmd, msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mCallbackList.finishBroadcast();
            isBroadcastSucc = true;
        }
    }
}
