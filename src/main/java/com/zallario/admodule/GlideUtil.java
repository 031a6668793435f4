/*
 * Loads an image URL as a Bitmap through Glide, retries on failure, and hands the result to a
 * GlideLoadListener. A request listener only logs which source each bitmap came from and reports
 * failures, with their stack trace, to the error log uploader. It returns false, so Glide still
 * delivers the outcome to the target. The target passes successes to the caller and, on failure,
 * calls glideShow again with one attempt fewer until the count runs out.
 */
package com.zallario.admodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lz.base.utils.GlideApp;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.business.ErrorLogManager;

public class GlideUtil {
    private static final String TAG = "GlideUtil";

    /**
     * retryTimes is the total number of attempts. With 3, the failures re-enter with 2 and then 1,
     * and the third failure reaches listener.onLoadFailed. A value of 1 or less means a single
     * attempt.
     */
    public static void glideShow(final Context context, final String url, final GlideLoadListener listener,
                                 final int retryTimes) {
        // Each call builds a fresh request with its own listener and target.
        // DiskCacheStrategy.RESOURCE caches the decoded bitmap on disk rather than the raw
        // download.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Only failures that carry a non-empty message are logged and uploaded. A
                        // null exception is skipped, but the target's failure path below still
                        // runs.
                        if (e != null && !TextUtils.isEmpty(e.getMessage()) && !TextUtils.isEmpty(Log.getStackTraceString(e))){
                            String msg = "glideShow>>Glide加载图片失败" + e.getMessage() + " \nStackTraceString:" + Log.getStackTraceString(e);
                            LogUtil.e(TAG, msg);
                            ErrorLogManager.getInstance().upload(new ErrorInfo("05_03", msg));
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // This only logs where the bitmap came from: local, remote, or one of
                        // Glide's caches. Returning false lets Glide pass the bitmap on to the
                        // target.
                        switch (dataSource) {
                            case LOCAL:
                                LogUtil.i(TAG, "glideShow>>Glide加载图片:图片来自LOCAL");
                                break;
                            case REMOTE:
                                LogUtil.i(TAG, "glideShow>>Glide加载图片:图片来自REMOTE");
                                break;
                            case MEMORY_CACHE:
                                LogUtil.i(TAG, "glideShow>>Glide加载图片:图片来自MEMORY_CACHE");
                                break;
                            case DATA_DISK_CACHE:
                                LogUtil.i(TAG, "glideShow>>Glide加载图片:图片来自DATA_DISK_CACHE");
                                break;
                            case RESOURCE_DISK_CACHE:
                                LogUtil.i(TAG, "glideShow>>Glide加载图片:图片来自RESOURCE_DISK_CACHE");
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        LogUtil.i(TAG, "glideShow>>图像加载成功");
                        listener.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.e(TAG, "glideShow>>图像加载失败retryTimes:" + retryTimes);
                        int times = retryTimes - 1;
                        // When the count reaches zero, the caller gets Glide's error drawable,
                        // which is null if no error placeholder was set.
                        if (times <= 0) {
                            listener.onLoadFailed(errorDrawable);
                        } else {
                            LogUtil.e(TAG, "glideShow>>图像加载失败,再次请求");
                            glideShow(context, url, listener, times);
                        }
                    }
                });
    }
}
