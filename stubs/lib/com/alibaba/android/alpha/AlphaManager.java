/*
 * Stand-in for com.alibaba.android.alpha.AlphaManager (Alibaba's Alpha start-up framework): one
 * instance per process; start() runs the projects added since the last start.
 */
package com.alibaba.android.alpha;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AlphaManager {
    private static AlphaManager sInstance;
    private final List<Task> mProjects = new ArrayList<>();

    private AlphaManager() {
    }

    public static synchronized AlphaManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlphaManager();
        }
        return sInstance;
    }

    public synchronized void addProject(Task project) {
        mProjects.add(project);
    }

    public void start() {
        List<Task> projects;
        synchronized (this) {
            projects = new ArrayList<>(mProjects);
            mProjects.clear();
        }
        for (Task project : projects) {
            project.run();
        }
    }
}
