/*
 * Stand-in for com.alibaba.android.alpha.Project (Alibaba's Alpha start-up framework): a graph of
 * tasks built with Builder.add(a).add(b).after(a)...; running it starts every task that follows no
 * other, and each task starts the ones after it when it finishes (see Task).
 */
package com.alibaba.android.alpha;

import java.util.ArrayList;
import java.util.List;

public class Project extends Task {
    private final List<Task> mTasks;

    private Project(List<Task> tasks) {
        super("Project");
        mTasks = tasks;
    }

    @Override
    public void run() {
        // Heads are picked before any starts: a quick head may already free the task after it.
        List<Task> heads = new ArrayList<>();
        for (Task task : mTasks) {
            if (!task.hasPredecessor()) {
                heads.add(task);
            }
        }
        for (Task task : heads) {
            task.start();
        }
    }

    public static class Builder {
        private final List<Task> mTasks = new ArrayList<>();
        private Task mCurrentTask;

        public Builder add(Task task) {
            mTasks.add(task);
            mCurrentTask = task;
            return this;
        }

        public Builder after(Task task) {
            task.addSuccessor(mCurrentTask);
            return this;
        }

        public Project create() {
            return new Project(new ArrayList<>(mTasks));
        }
    }
}
