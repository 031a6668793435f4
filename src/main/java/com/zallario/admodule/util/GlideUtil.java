/*
 * Loads an image URL as a Bitmap with Glide and hands it to a GlideLoadListener. A request
 * listener logs where each bitmap came from and uploads failure details under error code "05_03".
 * The target delivers success, and on failure either calls listener.onLoadFailed or starts a fresh
 * request with retryTimes one lower, so retryTimes is the total number of attempts.
 */
package com.zallario.admodule.util;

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
import com.zallario.admodule.GlideLoadListener;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.business.ErrorLogManager;

/**
 * 加载图片工具类
 */
public class GlideUtil {

    private static final String TAG = "GlideUtil";

    /**
     * @param url      图片地址
     */
    public static void glideShow(final Context context, String url, final GlideLoadListener listener, final int retryTimes) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .listener(
                        new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Uploads only when an exception with a non-empty message exists,
                                // so failures without one are just passed on.
                                if (e != null && !TextUtils.isEmpty(e.getMessage()) &&
                                        !TextUtils.isEmpty(Log.getStackTraceString(e))) {
                                    String msg = "glideShow>>Glide加载图片失败" + e.getMessage() + " \nStackTraceString:" + Log.getStackTraceString(e);
                                    LogUtil.e(TAG, msg);
                                    ErrorLogManager.getInstance().upload(new ErrorInfo("05_03", msg));
                                }
                                // Returning false lets Glide continue to the target's
                                // onLoadFailed, where the retry decision lives.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Logging only; unlisted sources log nothing.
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
                                }
                                // Returning false lets the target below receive the bitmap.
                                return false;
                            }
                        }
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        LogUtil.i(TAG, "glideShow>>图像加载成功");
                        listener.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.e(TAG, "glideShow>>图像加载失败" + "retryTimes:" + retryTimes);
                        // Trace with retryTimes 3: the first failure retries with 2, then with 1,
                        // and 1 - 1 = 0 reports failure, giving three attempts; a value of 1, 0 or
                        // below gives one attempt.
                        if (retryTimes - 1 <= 0) {
                            listener.onLoadFailed(errorDrawable);
                        } else {
                            //如果参数retryTimes>1,则加载失败时重试
                            LogUtil.e(TAG, "glideShow>>图像加载失败,再次请求");
                            glideShow(context, url, listener, retryTimes - 1);
                        }
                    }
                });
    }

}
