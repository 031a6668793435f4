/*
 * Listener for BuildPlayContent. buildStart and buildProgress arrive from its UI-thread hooks,
 * while buildComplete arrives from doInBackground with the side-screen units, a possibly null
 * PlayBillInfo and a bitmap map.
 */
package com.zallario.admodule.player;

import android.graphics.Bitmap;

import com.zallario.admodule.build.PlayBillInfo;
import com.zallario.admodule.small.SmallScreenUnit;

import java.util.ArrayList;
import java.util.HashMap;

public interface BuildPlayContentImpl {
    /**
     * 开始组建广告
     */
    void buildStart();
    /**
     * 组建广告进度
     * @param progerss
     */
    void buildProgress(int progerss);


    /**
     * 组建广告完成
     * @param playBill

     */
    void buildComplete(ArrayList<SmallScreenUnit> smallPlays,final PlayBillInfo playBill,HashMap<String,Bitmap> bitmaps);

}
