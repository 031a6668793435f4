/*
 * Stand-in for com.alibaba.android.alpha.Task (Alibaba's Alpha start-up framework), with the members
 * the app uses. A task runs once all the tasks it follows (Project.Builder.after) have finished:
 * on the main looper when built with isInUiThread true, else on a background pool thread (with its
 * thread priority, if given). When it finishes, the tasks that follow it are started.
 * The boolean of Task(name, boolean) is Alpha's isInUiThread (some subclasses name it isAsynchronize):
 * the tasks the app builds with true (MainProcessManager's AdTask and CommonTask) set up views.
 */
package com.alibaba.android.alpha;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Task {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private final String mName;
    private int mThreadPriority = android.os.Process.THREAD_PRIORITY_DEFAULT;
    private boolean mIsInUiThread;
    private final List<Task> mSuccessors = new ArrayList<>();
    private int mPredecessorCount;

    public Task(String name) {
        mName = name;
    }

    public Task(String name, int threadPriority) {
        mName = name;
        mThreadPriority = threadPriority;
    }

    public Task(String name, boolean isInUiThread) {
        mName = name;
        mIsInUiThread = isInUiThread;
    }

    public abstract void run();

    void addSuccessor(Task task) {
        mSuccessors.add(task);
        task.mPredecessorCount++;
    }

    boolean hasPredecessor() {
        return mPredecessorCount > 0;
    }

    void start() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!mIsInUiThread) {
                    android.os.Process.setThreadPriority(mThreadPriority);
                }
                Task.this.run();
                onFinished();
            }
        };
        if (mIsInUiThread) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            sExecutor.execute(runnable);
        }
    }

    private void onFinished() {
        for (Task successor : mSuccessors) {
            boolean ready;
            synchronized (successor) {
                ready = --successor.mPredecessorCount == 0;
            }
            if (ready) {
                successor.start();
            }
        }
    }
}
