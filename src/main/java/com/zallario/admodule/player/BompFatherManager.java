/*
 * Selects the pop-up unit to play now from a set of time-slot playlists: timeValue's keys are time
 * boundaries and bompChildList holds one child playlist per key in the same order. Both lookup
 * methods walk the keys, find the slot and read that child's unit at its current index;
 * getCurrentPlayBomp then advances the child while getInitDefaultPlayBomp leaves it. The last unit
 * found is cached in bompUnit and returned again whenever no slot matches.
 */
package com.zallario.admodule.player;

import android.text.TextUtils;
import android.util.SparseArray;

import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

/**
 * 整个弹屏管理数据
 */
public class BompFatherManager {

    private static final String TAG = "BompFatherManager";
    /**
     * Cache of the last chosen unit; it starts null, so both lookups return null until one match
     * has been found.
     */
    BompUnit bompUnit=null;
    //整个弹屏管理数据，每个时间点对应一个BompChildManager
    private SparseArray<BompChildManager> bompChildList=null;
    /**
     * Positional matching with bompChildList relies on iteration order, which is ascending when
     * this is the TreeMap built by BuildBompContent.
     */
    private Map<String, HashSet<Integer>> timeValue=null;//用于时间段查找相应的弹屏

    public SparseArray<BompChildManager> getBompChildList() {
        return bompChildList;
    }

    public void setBompChildList(SparseArray<BompChildManager> bompChildList) {
        this.bompChildList = bompChildList;
    }

    public Map<String, HashSet<Integer>> getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(Map<String, HashSet<Integer>> timeValue) {
        this.timeValue = timeValue;
    }

    public BompUnit getBompUnit() {
        return bompUnit;
    }

    public void setBompUnit(BompUnit bompUnit) {
        this.bompUnit = bompUnit;
    }
    //获取当前时间段要播放的bompUnit并移动播放索引；找不到时返回上一次的bompUnit
    public BompUnit getCurrentPlayBomp() {
        String timestring = DateUtil.getNowTimehs();
        // Keeps the text before the last colon; the comparisons below strip the colons and compare
        // numbers, e.g. a value of 10:30 becomes 1030.
        String nowTime = timestring.substring(0, timestring.lastIndexOf(":"));
        LogUtil.i(TAG, "getCurrentPlayBomp>>nowTime="+ nowTime);
        if (timeValue != null) {
            if(!TextUtils.isEmpty(nowTime)){
                LogUtil.i(TAG, "getCurrentPlayBomp>>"+ timeValue.toString());
                //遍历timeValue,得到当前索引值start,然后从前面找出相应的bompChild对应元素到去找bomp
                int start=0;//开始时间点的索引值
                // Set at the first key not later than now; only after that can a later key select
                // a slot.
                boolean flagStart=false;
                for(Map.Entry<String, HashSet<Integer>> entry:timeValue.entrySet()){
                    String time=entry.getKey();
                    start++;
                    if(!TextUtils.isEmpty(time)){
                        if(!flagStart){
                            if((Long.valueOf(nowTime.replaceAll(":",""))-Long.valueOf(time.replaceAll(":","")))>=0)
                                flagStart=true;
                        }else {
                            // Example: keys 08:00, 12:00, 18:00 and now 10:30 (1030): 08:00 sets
                            // flagStart, then 12:00 passes 1030-1200<=0, start is 2 and child
                            // index 1, built for 12:00, is used. If now equals a key, that key
                            // only sets the flag and the next key is chosen; if now is before
                            // every key or after the last, nothing matches.
                            if(Long.valueOf(nowTime.replaceAll(":",""))-Long.valueOf(time.replaceAll(":",""))<=0){
                                BompChildManager b=bompChildList.get(bompChildList.keyAt(start-1));
                                // keyAt turns the child's position index into its SparseArray key
                                // before the lookup.
                                int key=b.getBompList().keyAt(b.getCurrentIndex());
                                b.setRecordIndex();
                                bompUnit= b.getBompList().get(key);
                                return bompUnit;
                            }
                        }
                    }
                }
            }
        }
        // Reached when timeValue is null, nowTime is empty or no slot matched; returns the cached
        // unit.
        return bompUnit;
    }

    /**
     * Same slot search as getCurrentPlayBomp but without advancing the child's index, so a
     * following getCurrentPlayBomp call in the same slot returns this same unit first.
     */
    public BompUnit getInitDefaultPlayBomp() {
        String timestring = DateUtil.getNowTimehs();
        String nowTime = timestring.substring(0, timestring.lastIndexOf(":"));
        LogUtil.i(TAG, "getInitDefaultPlayBomp>>nowTime="+nowTime);
        if (timeValue != null && !TextUtils.isEmpty(nowTime)) {
            //遍历timeValue,得到当前索引值start,然后从前面找出相应的bompChild对应元素到去找bomp
            int start = 0;//开始时间点的索引值
            boolean flagStart = false;
            for (Map.Entry<String, HashSet<Integer>> entry : timeValue.entrySet()) {
                String time = entry.getKey();
                start++;
                if (!TextUtils.isEmpty(time)) {
                    if (!flagStart) {
                        if ((Long.valueOf(nowTime.replaceAll(":", "")) - Long.valueOf(time.replaceAll(":", ""))) >= 0)
                            flagStart = true;
                    } else {
                        if (Long.valueOf(nowTime.replaceAll(":", "")) - Long.valueOf(time.replaceAll(":", "")) <= 0) {
                            BompChildManager b = bompChildList.get(bompChildList.keyAt(start - 1));
                            int key = b.getBompList().keyAt(b.getCurrentIndex());
                            bompUnit = b.getBompList().get(key);
                            if(bompUnit!=null){
                                LogUtil.i(TAG, "getInitDefaultPlayBomp>得到需要的索引>bompunit="+ bompUnit.toString());
                            }
                            return bompUnit;
                        }
                    }
                }
            }
        }
        return bompUnit;
    }


    @Override
    public String toString() {
        return "BompFatherManager{" +
                "bompChildList=" + bompChildList.toString() +
                ", timeValue=" + timeValue +
                ", bompUnit=" + bompUnit +
                '}';
    }
}
