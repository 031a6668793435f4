/*
 * Holds one process-wide instance with four executors: a single-threaded executor that runs tasks
 * in submission order, two unbounded cached pools, and a scheduled pool with three core threads.
 * The constructor creates all four through init. The cached and scheduled getters recreate their
 * executor if the field is null, and the single-thread getter returns its field as is.
 */
package com.zallario.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPool {
    private volatile static ThreadPool instance = null;

    private ExecutorService singleThreadPool;
    private ExecutorService cachedThreadPool;
    private ScheduledExecutorService scheduledThreadPool;
    private ExecutorService face_cachedThreadPool;

    public static ThreadPool getInstance() {
        // The null check runs entirely under the class lock, so every call takes the lock. The
        // inner synchronized block re-enters the same lock.
        synchronized (ThreadPool.class) {
            if (instance == null) {
                synchronized (ThreadPool.class) {
                    if (instance == null) {
                        instance = new ThreadPool();
                    }
                }
            }
        }
        return instance;
    }

    private ThreadPool() {
        init();
    }


    /**
     * Each call builds four new executors and overwrites the existing references.
     */
    public void init() {

        //单条线程池，代码从上往下执行，由于单线程，可以保证任务的执行顺序
        singleThreadPool = Executors.newSingleThreadExecutor();
        //创建一个容量为Integer.MAX的线程池
        cachedThreadPool = Executors.newCachedThreadPool();
        //创建一个指定容量的有调度线程池
        scheduledThreadPool = Executors.newScheduledThreadPool(3);


        face_cachedThreadPool = Executors.newCachedThreadPool();

    }


    public ExecutorService getCacheThreadPool()
    {
        if(cachedThreadPool==null)
        {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }

    public ScheduledExecutorService getScheduleThreadPool()
    {
        if(scheduledThreadPool==null)
        {
            scheduledThreadPool=Executors.newScheduledThreadPool(3);
        }

        return scheduledThreadPool;
    }


    /**
     * Unlike the other getters, this one does not recreate a null executor.
     */
    public ExecutorService getSingleThreadPool()
    {
        return singleThreadPool;
    }



    public ExecutorService getface_CacheThreadPool() {

        if(face_cachedThreadPool==null)
        {
            face_cachedThreadPool = Executors.newCachedThreadPool();
        }
        return face_cachedThreadPool;
    }

}
