/*
 * Callback contract for building an ad bundle. It gives a start notice, integer progress updates,
 * and a completion that carries a BompFatherManager and a map of bitmaps keyed by string.
 */
package com.zallario.admodule.player;

import android.graphics.Bitmap;

import java.util.HashMap;

public interface BuildBompContentImpl {


    /**
     * 开始组建广告
     */
    void buildBompStart();

    /**
     * 组建广告进度
     *
     * @param progerss
     */
    void buildBompProgress(int progerss);


    /**
     * 组建广告完成
     *
     * @param playBill
     */
    void buildBompComplete(BompFatherManager playBill, HashMap<String, Bitmap> bitmapList);

}
