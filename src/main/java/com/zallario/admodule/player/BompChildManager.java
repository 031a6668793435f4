/*
 * Holds one time slot's playlist as a SparseArray whose keys run 0..n-1 and cycles through it
 * round robin, returning the unit at currentIndex and then advancing the index with wrap-around.
 */
package com.zallario.admodule.player;

import android.util.SparseArray;

import com.zallario.commonlib.utils.LogUtil;

/**
 * 组装一个时间段的播放列表（定时播放材料）
 */
public class BompChildManager {

    private static final String TAG = "BompChildManager";
    //播放列表BompUnit数据
    private SparseArray<BompUnit>bompList;

    private int currentIndex;//下一个播放的索引

    public SparseArray<BompUnit> getBompList() {
        return bompList;
    }

    public void setBompList(SparseArray<BompUnit> bompList) {
        this.bompList = bompList;
    }
    //获取当前播放的BompUnit
    public BompUnit getCurrentBomp(){
        // Looks up by key using currentIndex, which equals the position only because the builder
        // appends keys 0..n-1.
        BompUnit bompUnit=bompList.get(currentIndex);
        setRecordIndex();
        return bompUnit;
    }

    public int getCurrentIndex(){return this.currentIndex;}


    public void setCurrentIndex(int currentIndex){
        this.currentIndex=currentIndex;
    }
    /**
     * Wraps to 0 when the index reaches the size, e.g. size 3: index 2 becomes 3, then 0; with a
     * null list it only increments.
     */
    public void setRecordIndex(){
        ++currentIndex;
        if(bompList!=null){
            if(currentIndex>=bompList.size())
                currentIndex=0;
        }

    }

    @Override
    public String toString() {
        String btemp="";
        for(int i=0;i<bompList.size();i++){
            BompUnit bompUnit=bompList.get(i);
            if(null == bompUnit){
                LogUtil.e(TAG,"组装弹屏节目单bompUnit==null");
            }else {
                btemp=btemp+bompUnit.toString()+"\n";
            }
        }
        return "BompChildManager{" +
                "bompList=" + btemp +
                ", currentIndex=" + currentIndex +
                '}';
    }
}
