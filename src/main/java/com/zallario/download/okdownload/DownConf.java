/*
 * Holds the download state codes, flag values, network timeouts and retry count used by the
 * download code, and builds storage folder paths. Each path helper first checks whether external
 * storage is mounted. getSaveDir falls back to the app's internal cache, while the other helpers
 * return null when no suitable storage is found.
 */
package com.zallario.download.okdownload;

import android.content.Context;
import android.os.Environment;

import com.zallario.commonlib.utils.SdCardUtils;

import java.io.File;

public class DownConf {
    public static final int STATE_ALL_FINISH = 99;

    public static final int STATE_AD_ALL_FINISH = 998;
    public static final int STATE_FACE_ALL_FINISH = 999;
    public static final int STATE_WELCOME_ALL_FINISH = 997;

    public final static int TRUE = 1;
    public final static int FALSE = 0;

    public final static int State_DOWNLOAD = 1;  //下载（等待进入队列）
    public final static int State_PAUSE = 2; //暂停
    public final static int State_FINISH = 3; //完成
    public final static int State_CANCEL = 4; //取消
    public final static int State_WAITTASK = 5; //文件已存在，直接开始下一条
    public final static int State_FILEERROR = 6;

    //定义重试连接超时的超时时建
    public static final int NET_TIMEOUT_CONNECT = 5000;
    //定义重试连接时读取数据的超时时间
    public static final int NET_TIMEOUT_READ = 20000;

    public static final int RETRY_TIMES = 3;

    /**
     * Returns the app's external cache folder when external storage is mounted. If the system
     * gives no such folder, it builds <external root>/<package name>/player instead. When storage
     * is unmounted it uses the internal cache folder, so every branch assigns a path string.
     */
    public static String getSaveDir(Context context) {
        String dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            if (file == null) {
                String sdPath = Environment.getExternalStorageDirectory() + "";
                String path = sdPath + File.separator + context.getPackageName() + File.separator + "player";
                dir = path;
            } else {
                String path = file.getPath();
                dir = path;
            }

        } else {
            String path = context.getCacheDir().getPath();
            dir = path;
        }
        return dir;
    }

    /**
     * Gives <external root>/player, or null when external storage is not mounted, so callers must
     * handle null.
     */
    public static String getInternalSaveDir() {
        String dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdPath = Environment.getExternalStorageDirectory() + "";
            String path = sdPath + File.separator + "player";
            dir = path;
        }
        return dir;
    }



    /**
     * Type 22 selects the player_villa_video folder under the external root, and any other type
     * selects player_villa_png. Both give null when storage is unmounted.
     */
    public static String getInternalSaveVill22Dir(int type) {
        String dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdPath = "";
            if (type == 22) {
                sdPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "player_villa_video";
            } else {
                sdPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "player_villa_png";
            }

            dir = sdPath;
        }
        return dir;
    }

    /**
     * Appends the player folder to the second external path only when SdCardUtils.canStore reports
     * a positive value for it. Zero or a negative value gives null.
     */
    public static String getExtendSaveDir() {
        String path;
        String dir = SdCardUtils.getSecondExterPath();
        long sss = SdCardUtils.canStore(dir);
        if (sss > 0) {
            path = dir + File.separator + "player";
        } else {
            path = null;
        }

        return path;

    }


}
