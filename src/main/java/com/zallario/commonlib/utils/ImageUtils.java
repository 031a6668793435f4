package com.zallario.commonlib.utils;

import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把图片缩放到指定宽高
     */
    public static Bitmap scaleImageTo(Bitmap bitmap, int width, int height) {
        // The aspect ratio is not kept. filter true smooths the result.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
