package lz.terminal.utils;

import android.os.Environment;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.lz.base.bean.ad.RTBScreenshotReport;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.RtbAdInfo;

import java.io.File;

/**
 * RTB广告截屏：截取正在播放的广告画面上传Ufile，上传成功后把截屏上报信息存入MMKV，
 * 广告播放日志上报成功后由ProgramApi.screenUpload按素材md5取出上报。
 */
public class ScreenShotRTBUtil {
    private static final String TAG = ScreenShotRTBUtil.class.getSimpleName();
    /**
     * getExternalStorageDirectory() gives no trailing separator, so the path adds its own leading
     * and trailing "/".
     */
    private static final String SCREENSHOT_PATH = Environment.getExternalStorageDirectory() + "/lz/screenshot/";

    public void takeScreenShot(final RtbAdInfo rtbAdInfo, final String play_id) {
        // Taken before the shot. shootAndUpload sleeps 2 s and the upload completes later, so this
        // is the time the shot was asked for.
        final String screenTime = DateUtil.getNowTimeys();
        shootAndUpload(new UFileUtil.UpDevLogListenner() {
            @Override
            public void success(String path) {
                LogUtil.i(TAG, "takeScreenShot>>截屏上传成功:" + path + " play_id:" + play_id);
                RTBScreenshotReport report = new RTBScreenshotReport();
                report.setPoi(rtbAdInfo.getBd_poi_name());
                report.setPlay_id(play_id);
                report.setAd_target(rtbAdInfo.getAd_target());
                report.setScreen_time(screenTime);
                report.setMaterial_md5(rtbAdInfo.getMaterial_md5());
                report.setDownload_url(rtbAdInfo.getMaterial_url());
                // Must match the key uploadRecord stored the file under, or the report would point
                // at a missing object.
                report.setUfile_key(ufileKey(path));
                report.setUfile_bucket(UFileUtil.bucketName(UFileUtil.SCREEN_SHOT));
                report.setReq_id(rtbAdInfo.getReq_id());
                report.setProvince_id(rtbAdInfo.getProvince_id());
                report.setCommunity_name(rtbAdInfo.getCommunity_name());
                // A report is stored only after a successful upload. On failure nothing is stored
                // and nothing is reported.
                MMKVHelper.getInstance().setRTBScreenshotReport(new Gson().toJson(report));
                // Deleted only on success. After a failed upload the PNG stays in lz/screenshot/.
                FileUtils.deleteFile(path);
            }

            @Override
            public void failed() {
                LogUtil.e(TAG, "takeScreenShot>>截屏上传Ufile失败");
            }

            @Override
            public void zipSuccess() {
            }

            @Override
            public void zipFailed() {
            }
        });
    }

    /**
     * 截屏（screencap 写入 lz/screenshot/）后上传Ufile（SCREEN_SHOT），结果交给 listenner；截屏失败时不上传。
     * 平台推送的截屏（AideService）也用它。
     */
    public static void shootAndUpload(UFileUtil.UpDevLogListenner listenner) {
        String fileName = System.currentTimeMillis() + ".png";
        String filePath = SCREENSHOT_PATH + fileName;
        FileUtils.makeDirs(SCREENSHOT_PATH);
        // Any error from screencap goes unseen here. The existence check below is the only sign it
        // worked.
        LzUtil.DoCommand("screencap -p " + filePath);
        // DoCommand does not wait for the command, so give screencap time to write the file.
        SystemClock.sleep(2000);
        // If the file is missing, the listener gets no callback at all: neither success nor
        // failed.
        if (!FileUtils.isExist(filePath)) {
            LogUtil.e(TAG, "shootAndUpload>>截屏失败:" + filePath);
            return;
        }
        UFileUtil.getInstance().uploadRecord(fileName, filePath, 0, UFileUtil.SCREEN_SHOT, listenner);
    }

    /**
     * The key uploadRecord gives the local screenshot file under SCREEN_SHOT.
     */
    public static String ufileKey(String path) {
        // Serial number and file name are joined with no separator. For example, "ABC" and
        // "1700000000000.png" give "ABC1700000000000.png".
        return UFileUtil.keyName(UFileUtil.SCREEN_SHOT, DevConfig.serialNum + new File(path).getName());
    }
}
