/*
 * Runs recovery work in two steps. retry first posts an update check and, if a previous version
 * query was interrupted, repeats that query. It then re-uploads pictures recorded in the database
 * as failed. Each stored record's path, bucket, key and type decide whether and how it is
 * uploaded. The class keeps no state of its own; the interrupted flag lives in DevConfig.
 */
package lz.terminal.utils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.constant.DownUpdateNotice;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.ReloadPic;
import com.zallario.network.BusinessApi;

import java.io.File;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 处理重新尝试的事务
 */
public class HandleReTry {

    private static final String TAG = "HandleReTry";
    public static void retry() {

        retryDownload();
        reTryUploadPic();
    }

    /**
     * 重新上传失败的图片
     */
    public static void reTryUploadPic() {
        List<ReloadPic> list = DbHandle.getInstance().getrecordPicList();
        // A null or empty list only logs and returns.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                ReloadPic picItem = list.get(i);
                final String pic_key = picItem.getPic_key();
                final String pic_path = picItem.getPic_path();
                LogUtil.i(TAG, "reTryUploadPic()>>处理重新上传图片的操作 图片KEY=" + pic_key + "  图片PATH=" + pic_path);
                // Records whose path is empty or whose file no longer exists on disk are skipped
                // without any upload.
                if (!TextUtils.isEmpty(pic_path) && new File(pic_path).exists()) {
                    String bucket = picItem.getBucket();
                    Integer type = picItem.getType();
                    // A missing type becomes 0 so the comparison with FACE_PIC below never unboxes
                    // null.
                    if (type == null) {
                        type = 0;
                    }
                    // Records without a bucket are skipped.
                    if (bucket != null) {
                        LogUtil.i(TAG, "reTryUploadPic()>>处理重新上传图片的操作 图片KEY=" + pic_key + "  图片PATH=" + pic_path + "   bucket不为空" + "  图片的类型type=" + type);
                        // 类型14为人脸图片
                        if (type != null && UFileUtil.FACE_PIC == type) {
                            LogUtil.i(TAG, "reTryUploadPic()>>UFileUtil.FACE_PIC");
                            // Face pictures go through uploadRecord with the file name taken from
                            // the path, not the stored bucket and key.
                            UFileUtil.getInstance().uploadRecord(FileUtils.getFileNameFromPath(pic_path), pic_path, 0, UFileUtil.FACE_PIC, null);
                        } else {
                            UFileUtil.getInstance().reUploadPicCard(bucket, pic_path, pic_key);
                        }
                    }
                }
            }
        } else {
            LogUtil.i(TAG, "reTryUploadPic()>>未有失败的图片需要重新上传");
        }
    }

    /**
     * 执行升级操作
     */
    public static void retryDownload() {
        // The update notice is posted on every call, whether or not the interrupted flag is set.
        EventBus.getDefault().post(new DownUpdateNotice());//检测更新
        if (DevConfig.interrupt) {
            String apkVersion = LzUtil.getApkVersion(DevConfig.getInstance().getmContext());
            BusinessApi.getInstance().getEqApkSoftVersion(apkVersion, 0);
            // Clearing the flag keeps later retries from re-querying the version until something
            // sets it again.
            DevConfig.interrupt = false;//重置状态
        }
    }

    public static void retryLogin(String hint) {
    }
}
