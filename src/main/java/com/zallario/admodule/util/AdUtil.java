/*
 * Queues ad material downloads and builds the list of bulletins for display. Both download methods
 * look up a stored record by md5: with no record they create and store one, then queue a task;
 * with a record but no file at its path they queue the stored record again; they return false only
 * when the file already exists. downRtbMaterial sends tasks to RtbAdDownManager, whose callback
 * reports each result through ProgramApi, while downMaterial uses DownloadManager. getBulletin
 * refills the shared static bulletins list and announcementSize on every call.
 */
package com.zallario.admodule.util;

import android.text.TextUtils;

import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Bulletin;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.download.okdownload.DownloadManager;
import com.zallario.download.okdownload.RtbAdDownCallback;
import com.zallario.download.okdownload.RtbAdDownManager;
import com.zallario.download.okdownload.RtbAdDownTask;
import com.zallario.network.ProgramApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广告工具类
 */

public class AdUtil {

    private static final String TAG = "AdUtil";

    /**
     * Set by getBulletin to the number of kept bulletins; it stays at that value until the next
     * getBulletin call.
     */
    public static int announcementSize;
    /**
     * 跑马灯集合
     */
    public static ArrayList<Bulletin> bulletins;

    /**
     * Lazy holder: ourInstance is built when getInstance first touches Holder, under the JVM's
     * class-initialisation lock.
     */
    private static final class Holder {
        private static final AdUtil ourInstance = new AdUtil();
    }

    public static AdUtil getInstance() {
        return Holder.ourInstance;
    }

    private AdUtil() {

    }

    /**
     * RTB广告下载素材
     *
     * @return false 已经下载过
     */
    public boolean downRtbMaterial(RtbAdInfo rtbAdInfo, int type, String playId) {
        // Missing url or md5 also returns true, so true means only "not already on disk", not "a
        // task was queued".
        if (TextUtils.isEmpty(rtbAdInfo.getMaterial_url()) || TextUtils.isEmpty(rtbAdInfo.getMaterial_md5())) {
            LogUtil.i(TAG, "downMaterial>>素材信息不全");
            return true;
        }
        // Records are keyed by md5, which is also stored as file_md5 and guid below.
        Material material = DbHandle.getInstance().getSingleDown(rtbAdInfo.getMaterial_md5());
        // The callback is set again on every call, before any task is added, so results of tasks
        // queued here are reported through adDownCallback.
        RtbAdDownManager.getInstance().setAdDownCallback(adDownCallback);
        if (material == null) {
            Material material01 = new Material();
            material01.setType(type);
            material01.setFile_md5(rtbAdInfo.getMaterial_md5());
            material01.setUrl(rtbAdInfo.getMaterial_url());
            material01.setGuid(rtbAdInfo.getMaterial_md5());

            String typeName;
            // Extension by material type: 1 gives .jpg, 2 gives .mp4, and any other value (0, 3,
            // ...) gives .mp3.
            if (rtbAdInfo.getMaterial_type() == 1) {
                //图片
                typeName = ".jpg";
            } else if (rtbAdInfo.getMaterial_type() == 2) {
                //视频
                typeName = ".mp4";
            } else {
                typeName = ".mp3";
            }


            // Title is md5 plus extension, e.g. md5 "ab12" with type 2 gives "ab12.mp4".
            material01.setTitle(rtbAdInfo.getMaterial_md5() + typeName);
            // A fresh record starts with no attempts, not finished and not default.
            material01.setDown_times(0);
            material01.setIsFinished(0);
            material01.setIs_default(0);
            LogUtil.i(TAG, "downMaterial>>弹屏广告>>即将下载素材信息：" + material01.toString());

            //将素材信息放入素材下载表中
            DbHandle.getInstance().addToDownTab(material01);
            //加入下载任务
            RtbAdDownTask adDownTask = new RtbAdDownTask(material01, rtbAdInfo, playId);
            // The task carries playId and rtbAdInfo so the callback can report the result against
            // that play.
            RtbAdDownManager.getInstance().addTask(adDownTask);

        } else {
            // A record exists but its file is absent, so the stored record (with its stored path
            // and title) is queued instead of a new one.
            if (!FileUtils.isExist(material.getPath())) {
                //素材已经存在数据库了，但是没有下载，所以用数据库中的素材信息获取路径
                LogUtil.i(TAG, "downMaterial>>广告>>数据库有素材信息，但未下载" + material.toString());
                //加入下载任务
                RtbAdDownTask adDownTask = new RtbAdDownTask(material, rtbAdInfo, playId);
                RtbAdDownManager.getInstance().addTask(adDownTask);
                return true;
            } else {
                LogUtil.i(TAG, "downMaterial");
                return false;
            }
        }
        return true;
    }


    /**
     * Reports each RTB download result: success passes 100 and 0, failure passes 10 and 1;
     * errorMessage is only received, not forwarded.
     */
    private RtbAdDownCallback adDownCallback = new RtbAdDownCallback() {
        @Override
        public void downSuccess(RtbAdDownTask adDownTask) {
            LogUtil.i(TAG, "downSuccess>> ");

            ProgramApi.getInstance().reportDownAdResult(adDownTask.getPlayId(), adDownTask.getRtbAdInfo(), 100, 0);
        }

        @Override
        public void downFail(RtbAdDownTask adDownTask, String errorMessage) {
            LogUtil.e(TAG, "downFail>> ");

            ProgramApi.getInstance().reportDownAdResult(adDownTask.getPlayId(), adDownTask.getRtbAdInfo(), 10, 1);
        }
    };


    /**
     * 下载素材
     *
     * @return false 已经下载过
     */
    public boolean downMaterial(String url, String md5, int type, int matreriType) {
        // The md5 doubles as the record's guid and lookup key.
        String guid = md5;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(guid)) {
            LogUtil.i(TAG, "downMaterial>>" + "素材信息不全");
            return true;
        }

        Material old_material = DbHandle.getInstance().getSingleDown(guid);
        if (old_material == null) {
            Material material = new Material();
            material.setType(type);
            material.setFile_md5(guid);
            material.setUrl(url);
            material.setGuid(guid);
            String typeName;
            // Same extension mapping as in downRtbMaterial: 1 is .jpg, 2 is .mp4, anything else
            // .mp3.
            if (matreriType == 1) {
                //图片
                typeName = ".jpg";
            } else if (matreriType == 2) {
                //视频
                typeName = ".mp4";
            } else {
                //音频
                typeName = ".mp3";
            }
            material.setTitle(md5 + typeName);
            material.setDown_times(0);
            material.setIsFinished(0);
            material.setIs_default(0);
            LogUtil.i(TAG, "downMaterial>>弹屏广告>>即将下载素材信息：" + material.toString());

            //将素材信息放入素材下载表中
            DbHandle.getInstance().addToDownTab(material);
            // Goes through DownloadManager, so adDownCallback does not report these downloads.
            DownloadManager.getInstance().addTask(material);
            return true;
        } else {
            if (!FileUtils.isExist(old_material.getPath())) {
                //素材已经存在数据库了，但是没有下载，所以用数据库中的素材信息获取路径
                LogUtil.i(TAG, "downMaterial>>广告>>数据库有素材信息，但未下载" + old_material.toString());
                DownloadManager.getInstance().addTask(old_material);
                return true;
            } else {
                LogUtil.i(TAG, "downMaterial");
                return false;
            }
        }
    }


    /**
     * 获取在有效期内的公告，按id倒序
     *
     */
    public ArrayList<Bulletin> getBulletin() {
        // The static list is reused and cleared, so callers holding an earlier result see it
        // change on the next call.
        if (bulletins == null) {
            bulletins = new ArrayList<>();
        }
        bulletins.clear();
        List<Bulletin> bulletinList = DbHandle.getInstance().getButtlen();
        // The loop variable shadows the static field, which is why the add below names
        // AdUtil.bulletins explicitly.
        for (Bulletin bulletins : bulletinList) {
            // Keeps only entries for which DateUtil.compareTotalTime accepts their start and end
            // under this date pattern.
            if (DateUtil.compareTotalTime(bulletins.getStart(), "yyyy-MM-dd HH:mm:ss", bulletins.getEnd())) {
                AdUtil.bulletins.add(bulletins);
            }
        }
        SortById id = new SortById();
        // SortById puts larger ids first.
        Collections.sort(bulletins, id);
        announcementSize = bulletins.size();
        return bulletins;
    }
}
