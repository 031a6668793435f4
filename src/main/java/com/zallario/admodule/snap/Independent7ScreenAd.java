/*
 * Turns an ad image path into screen output: at rate 100 the image is converted at 800 by 480 and
 * shown through the SnapAdCtrlImpl singleton, while any other rate passes that rate and the
 * converted image to WeatherParser.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;

import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;

/**
 * 创建独立7寸广告图片
 */
public class Independent7ScreenAd {
    private static final String TAG = Independent7ScreenAd.class.getSimpleName();
    /**
     * 全屏广告
     */
    public static final int TOTAL_AD = 100;
    public static final int HALF_AD = 50;
    public static final int THREE_QUARTER_AD = 75;
    public static final int QUARTER_AD = 25;

    public Bitmap createIndependentAd(String path, int adRate) {
        LogUtil.i(TAG, "createIndependentAd>>path:" +path);
        Bitmap origialBitmap = null;

        if (path == null) {
            LogUtil.e(TAG, "图片路径为空");
            return null;
        }

        // The result is non-null only in the rate-100 branch; the other-rate branch and a null
        // path both return null.
        if (adRate != TOTAL_AD) {
            createWithWeatherAd(adRate, path);
        } else {
            origialBitmap = ImageBitmapUtils.convertToBitmap(path, 800, 480);
            SnapAdCtrlImpl.getInstance().show(origialBitmap);
        }

        return origialBitmap;
    }

    private void createWithWeatherAd(int adRate, String path) {
        Bitmap origialBitmap = ImageBitmapUtils.convertToBitmap(path, 800, 480);
        WeatherParser.CreateWeatherBmp(adRate, origialBitmap);
    }

}
