/*
 * Keeps one shared set of executors: a single-thread executor, two separate cached pools and a
 * scheduled pool with three core threads, all created by init when the instance is built. Callers
 * get the instance through getInstance and take executors from the getters. The cached and
 * scheduled getters create a new executor if their field is null, while getSingleThreadPool
 * returns its field as it stands.
 */
package com.zallario.commonlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程池
 */

public class ThreadPool
{
    private ExecutorService singleThreadPool;
    private ExecutorService cachedThreadPool;
    private ScheduledExecutorService scheduledThreadPool;
    private ExecutorService face_cachedThreadPool;
    private static ThreadPool instance;
    /**
     * Both the static synchronized modifier and the inner block lock ThreadPool.class, so at most
     * one instance is created.
     */
    public static synchronized ThreadPool getInstance()
    {
        if (instance == null)
        {
            synchronized (ThreadPool.class)
            {
                if (instance == null)
                {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    private ThreadPool()
    {
        init();
    }

    /**
     * init is public; calling it again replaces all four fields with new executors, while tasks
     * already submitted keep running on the old ones.
     */
    public void init()
    {
        //单线程线程池
        singleThreadPool = Executors.newSingleThreadExecutor();

        //自动扩容的线程池
        cachedThreadPool = Executors.newCachedThreadPool();

        //定时任务线程池
        scheduledThreadPool = Executors.newScheduledThreadPool(3);

        //自动扩容的线程池
        face_cachedThreadPool = Executors.newCachedThreadPool();
    }

    public ExecutorService getCacheThreadPool()
    {
        if (cachedThreadPool != null)
        {
            return cachedThreadPool;
        } else
        {
            return cachedThreadPool = Executors.newCachedThreadPool();
        }
    }

    public ScheduledExecutorService getScheduleThreadPool()
    {
        if (scheduledThreadPool != null)
        {
            return scheduledThreadPool;
        } else
        {
            return scheduledThreadPool = Executors.newScheduledThreadPool(3);
        }
    }

    public ExecutorService getSingleThreadPool()
    {
        return singleThreadPool;
    }

    public ExecutorService getface_CacheThreadPool()
    {
        if (face_cachedThreadPool != null)
        {
            return face_cachedThreadPool;
        } else
        {
            return face_cachedThreadPool = Executors.newCachedThreadPool();
        }
    }
}
