/*
 * Builds the pop-up playlist from the database in one synchronous execute call: it turns the
 * welcome bills from getPlayWelcomeByDate into BompUnit entries, collects their play-date ranges
 * into an ordered map of time boundaries, and for each boundary builds a child playlist of the
 * units whose range covers it, repeated by ratio. The result is a BompFatherManager handed to the
 * callback's buildBompComplete, while buildBompStart has already fired in the constructor. Units
 * and child lists are keyed 0..n-1 in insertion order, which the lookup classes rely on when they
 * index by position.
 */
package com.zallario.admodule.player;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.MaterialInfo;
import com.zallario.database.db.entity.WelcomeBill;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 组建弹屏节目单
 */
public class BuildBompContent{
    private static final String TAG="BuildBompContent";
    /**
     * Orders bills by id descending, so higher ids come first in every playlist; the difference is
     * cast to int before being returned.
     */
    Comparator<WelcomeBill> comparator=new Comparator<WelcomeBill>() {
        @Override
        public int compare(WelcomeBill lhs, WelcomeBill rhs) {
            return (int)(rhs.getId()-lhs.getId());
        }
    };

    private BompFatherManager bompFatherManager=null;
    private BuildBompContentImpl buildBompContentImpl=null;
    private HashMap<String,Bitmap> bitmapList=new HashMap<>();
    /**
     * execute neither reads nor changes this flag; it changes only through setBuilding.
     */
    private boolean isBuilding=false;

    public BuildBompContent(BuildBompContentImpl buildBompContentImpl){
        // The start callback fires here, at construction, not when execute runs.
        this.buildBompContentImpl=buildBompContentImpl;
        LogUtil.i(TAG,"组建弹屏节目单前置处理");
        if(null != buildBompContentImpl)
            buildBompContentImpl.buildBompStart();
    }

    public void execute() {
        List<WelcomeBill> welcoms = DbHandle.getInstance().getPlayWelcomeByDate();
        if (null != welcoms) {
            LogUtil.i(TAG, "BuildBompContent组建弹屏节目ing>>doInBackground>>welcoms.size():" + welcoms.size());
            // Sorting happens in place on the list returned by the database helper.
            Collections.sort(welcoms, comparator);
        } else {
            LogUtil.i(TAG, "BuildBompContent组建弹屏节目ing>>doInBackground>>welcoms is null");
        }

        //建立总体BompUnit列表
        SparseArray<BompUnit>transb=new SparseArray<>();
        if (null != welcoms && welcoms.size() > 0) {
            ArrayList<BompUnit>tempList=new ArrayList<>();
            LogUtil.i(TAG, "welcoms.size():" + welcoms.size());
            //遍历welcoms列表（已按id从大到小排序），组成BompUnit列表
            for (int i = 0; i < welcoms.size(); i++) {
                WelcomeBill wel = welcoms.get(i);
                LogUtil.i(TAG, "WelcomeBill信息：" + wel.toString());
                //查询每条welcome对应的Material是否存在
                int materialID = wel.getMaterial_id();//每条welcome对应的material的ID
                Material m = DbHandle.getInstance().getSingleWelPlay(materialID);
                if (m != null) {
                    LogUtil.d(TAG, "execute>> ", m.toString());
                    boolean existFile = false;
                    String path = m.getPath();
                    if (!TextUtils.isEmpty(path))
                        existFile = new File(path).exists();
                    // The material must be fully downloaded (isFinished 1) and its file must exist
                    // on disk; otherwise the bill yields no unit.
                    if (1 == m.getIsFinished().intValue() && existFile) {
                        //类型11的素材不组建弹屏
                        if (11 != (m.getType().intValue())) {
                            // Duration is the bill's stalls value times 1000, e.g. stalls 5 gives
                            // 5000.
                            BompUnit bompUnit = new BompUnit(m.getType(), m.getPath(), wel.getStalls().intValue() * 1000, m.getThird_monitor_code(), m.getMaterial_id());
                            bompUnit.setThirdParam(m.getThird_monitor_param());
                            //这部分数据重点需要从material中取得 （type,path等）
                            bompUnit.setPosition(wel.getPosition());//卖点位置
                            bompUnit.setWelcome_txt(wel.getWel_content());//弹屏文本
                            // The audio file comes from a separate download record keyed by the
                            // bill's wel_guid and is attached only once that record is finished.
                            Material downMaterial=DbHandle.getInstance().getSingleDown(wel.getWel_guid());
                            if(null!=downMaterial&&downMaterial.getIsFinished().intValue()==1){
                                bompUnit.setMp3path(downMaterial.getPath());//声音文件
                            }
                            if(!TextUtils.isEmpty(wel.getBomp7_guid())){
                                Material mbomp7=DbHandle.getInstance().getSingleDown(wel.getBomp7_guid());
                                if(null!=mbomp7&&mbomp7.getIsFinished().intValue()==1){
                                    bompUnit.setBomp7path(mbomp7.getPath());//弹屏具体文本灵活定制
                                }
                            }

                            LogUtil.i(TAG, "弹屏MP3"+ bompUnit.getMp3path());
                            LogUtil.i(TAG, "弹屏文字"+ bompUnit.getWelcome_txt());
                            LogUtil.i(TAG, "弹屏素材id"+ materialID);
                            //声音文件、文本、定制文件至少存在一个，且素材id有效才加入
                            if ((!TextUtils.isEmpty(bompUnit.getMp3path()) || !TextUtils.isEmpty(bompUnit.getWelcome_txt()) || !TextUtils.isEmpty(bompUnit.getBomp7path())) && materialID >= 1) {
                                tempList.add(bompUnit);
                            }

                        }
                    }
                }else{
                    LogUtil.e(TAG, "execute>> 111");
                    // With no material record the unit gets type -1, no source and duration 0, and
                    // unlike the branch above it is kept without checking that materialID is at
                    // least 1.
                    BompUnit bompUnit = new BompUnit(-1, null, 0, null, materialID);
                    bompUnit.setThirdParam(null);
                    bompUnit.setPosition(wel.getPosition());//卖点位置
                    bompUnit.setWelcome_txt(wel.getWel_content());//弹屏文本
                    Material downMaterial=DbHandle.getInstance().getSingleDown(wel.getWel_guid());
                    if(null!=downMaterial&&downMaterial.getIsFinished().intValue()==1){
                        bompUnit.setMp3path(downMaterial.getPath());//声音文件
                    }
                    if(!TextUtils.isEmpty(wel.getBomp7_guid())){
                        Material mbomp7=DbHandle.getInstance().getSingleDown(wel.getBomp7_guid());
                        if(null!=mbomp7&&mbomp7.getIsFinished().intValue()==1){
                            bompUnit.setBomp7path(mbomp7.getPath());//弹屏具体文本灵活定制
                        }
                    }
                    //声音文件、文本、定制文件至少存在一个才加入
                    if (!TextUtils.isEmpty(bompUnit.getMp3path()) || !TextUtils.isEmpty(bompUnit.getWelcome_txt()) || !TextUtils.isEmpty(bompUnit.getBomp7path())) {
                        tempList.add(bompUnit);
                    }
                }
            }
            int len=tempList.size();
            LogUtil.i(TAG, "弹屏列表数量：" + len);
            for(int i=0;i<len;i++){
                // Keys 0..len-1 match list positions, which lets the later loops use transb.get(i)
                // by index.
                transb.append(i,tempList.get(i));
            }
        }
        int bsize = transb.size();
        LogUtil.i(TAG, "transb.size():" + transb.size());
        for (int i = 0; i < bsize; i++) {
            BompUnit wtf = transb.get(i);
            if (wtf != null) {
                int type = wtf.getBomptype();
            }
        }

        // String comparison puts keys in clock order only when they share one fixed-width format,
        // such as zero-padded hours and minutes.
        TreeMap<String, HashSet<Integer>> time = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);//递增
            }
        });
        for (int i = 0; i < bsize; i++) {
            BompUnit wt = transb.get(i);
            LogUtil.i(TAG, "BompUnit信息：" + wt.toString());
            int materialId = wt.getBompMid();
            List<MaterialInfo> materialInfos = DbHandle.getInstance().getWelMaterialExtraInfo(materialId);
            LogUtil.i(TAG, "infoList.size():" + materialInfos.size());
            for (MaterialInfo mi : materialInfos) {
                LogUtil.i(TAG, "MaterialInfo信息：" + mi.toString());
                String playDate = mi.getPlay_date();
                if (!TextUtils.isEmpty(playDate)) {
                    // A play_date such as 08:00-12:00 splits into a start and an end; values with
                    // any other number of hyphens are skipped.
                    String[] split = playDate.split("-");
                    if (split.length == 2) {
                        String start = split[0];
                        String end = split[1];
                        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                            //按照播放时间点组成一个Map

                            HashSet<Integer> hash = time.get(start);
                            if (hash == null) {
                                hash = new HashSet<>();
                                // The start key collects the material ids that begin there and the
                                // end key gets 0, so a boundary that is both gets both; only the
                                // keys decide slot matching later.
                                hash.add(materialId);
                            } else {
                                hash.add(materialId);
                            }
                            time.put(start, hash);
                            HashSet<Integer> hashEnd = time.get(end);
                            if (hashEnd == null) {
                                hashEnd = new HashSet<>();
                                hashEnd.add(0);
                            } else {
                                hashEnd.add(0);
                            }
                            time.put(end, hashEnd);

                        }
                    }
                }
            }
        }
        Iterator<Map.Entry<String, HashSet<Integer>>> iteratorTime = time.entrySet().iterator();
        bompFatherManager=new BompFatherManager();
        //组建列表清单
        SparseArray<BompChildManager>bompChildList=new SparseArray<>();
        // Increments once per time key, so child i belongs to the i-th key in ascending order,
        // which BompFatherManager relies on through keyAt.
        int position=0;//时间段的索引
        while (iteratorTime.hasNext()) {
        Map.Entry<String, HashSet<Integer>> entryTime = iteratorTime.next();
        String timeStr = entryTime.getKey();
            BompChildManager bompChildManager=new BompChildManager();
            SparseArray<BompUnit>childBompList=new SparseArray<>();
            for(int i=0;i<transb.size();i++){
                BompUnit bompUnit=transb.get(i);
                int materialId = bompUnit.getBompMid();
                // Play-date rows are queried again for each key and unit, repeating the database
                // reads of the earlier loop.
                List<MaterialInfo> materialInfos = DbHandle.getInstance().getWelMaterialExtraInfo(materialId);
                for (MaterialInfo mi : materialInfos) {
                    String playDate = mi.getPlay_date();
                    if (TextUtils.isEmpty(playDate)) {
                        continue;
                    }
                    String[] split = playDate.split("-");
                    if (split.length != 2 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                        continue;
                    }
                    // Inclusive on both ends: for range 08:00-12:00, keys 08:00 and 12:00 both
                    // include the unit; a key that is not numeric once colons are removed makes
                    // Long.valueOf throw NumberFormatException.
                    if (Long.valueOf(timeStr.replace(":", "")) - Long.valueOf(split[0].replace(":", "")) >= 0 &&
                            Long.valueOf(split[1].replace(":", "")) - Long.valueOf(timeStr.replace(":", "")) >= 0) {//包含开始时间和结束时间
                        // Ratio sets how many copies go into this slot, e.g. unit A with ratio 2
                        // and B with ratio 1 give [A, A, B], so A plays twice per cycle; a ratio
                        // of 0 or below adds nothing.
                        int ratio=mi.getRatio();//播放比例
                        for(int b=0;b<ratio;b++){//根据比例，扩充列表数量
                            // Appending at the current size keeps keys contiguous from 0, as
                            // BompChildManager's get and wrap-around need.
                            childBompList.append(childBompList.size(),bompUnit);
                        }
                    }
                }
            }
            LogUtil.i(TAG, "childBompList大小为：" + childBompList.size());
            for(int i=0;i<childBompList.size();i++){
                if(null==childBompList.get(i)){
                    LogUtil.e(TAG, "childBompList.get(i)==null");
                }
            }
            bompChildManager.setBompList(childBompList);
            bompChildList.append(position,bompChildManager);
            position=position+1;
        }

        bompFatherManager.setBompChildList(bompChildList);
        // The TreeMap is stored as timeValue so the manager walks keys in the same order the child
        // lists were built.
        bompFatherManager.setTimeValue(time);

        LogUtil.i(TAG, "组建弹屏节目完毕，通知进行");
        // The bitmap map passed here is the instance field created at construction.
        if(null!=buildBompContentImpl)
            buildBompContentImpl.buildBompComplete(bompFatherManager,bitmapList);
    }

    public boolean isBuilding() {
        return isBuilding;
    }

    public void setBuilding(boolean building) {
        isBuilding = building;
    }

    /**
     * Groups a start, an end and a ratio with plain accessors.
     */
    private class TimeRatio{
        private String start;
        private String end ;
        private int ratio;

        public TimeRatio(String start, String end, int ratio) {
            this.start = start;
            this.end = end;
            this.ratio = ratio;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
