package com.zallario.commonlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 定时器与主线程切换；定时器以秒为单位（RxTrampolineMillTimer 为毫秒），consumer 收到 0
 */
public class RxJavaUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 主线程调度器（本工程不带 RxAndroid）
     */
    private static final Scheduler mainThread = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    });

    public static Disposable RxMainThread(final Runnable runnable) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                runnable.run();
            }
        }).subscribeOn(mainThread).subscribe();
    }

    public static Disposable RxMainThreadTimer(int seconds, Consumer<Long> consumer) {
        // The timer counts on the computation scheduler. observeOn moves only the delivery of 0L
        // to the main thread.
        return Observable.timer(seconds, TimeUnit.SECONDS).observeOn(mainThread).subscribe(consumer);
    }

    public static Disposable RxNewThreadTimer(int seconds, Consumer<Long> consumer) {
        // Each call creates a new thread for this one timer.
        return Observable.timer(seconds, TimeUnit.SECONDS, Schedulers.newThread()).subscribe(consumer);
    }

    public static Disposable RxComputationTimer(int seconds, Consumer<Long> consumer) {
        return Observable.timer(seconds, TimeUnit.SECONDS, Schedulers.computation()).subscribe(consumer);
    }

    /**
     * 在当前线程订阅，不阻塞当前线程；到时在计时线程回调
     */
    public static Disposable RxTrampolineTimer(int seconds, Consumer<Long> consumer) {
        // The subscription happens at once on the calling thread. The timer still counts on the
        // computation scheduler.
        return Observable.timer(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.trampoline()).subscribe(consumer);
    }

    public static Disposable RxTrampolineMillTimer(int millis, Consumer<Long> consumer) {
        // Same threading as RxTrampolineTimer, with the delay in milliseconds.
        return Observable.timer(millis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.trampoline()).subscribe(consumer);
    }
}
