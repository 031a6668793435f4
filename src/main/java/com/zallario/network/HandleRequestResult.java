package com.zallario.network;

import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.WelcomePlayLog;

/**
 * 处理上报接口的结果：成功后清掉本地留存，失败时留待下次上报。
 */
public class HandleRequestResult {
    private static final String TAG = "HandleRequestResult";

    /**
     * 播放日志文件Key上报结果：成功后删除压缩包和原日志文件，失败时保留，下次上传播放日志时重传
     *
     * @param filePath 上传的压缩包路径（由原.txt日志压缩成.zip）
     */
    public static void handleUploadPlayLog(String filePath, boolean isSuccess) {
        LogUtil.i(TAG, "播放日志上报结果：" + isSuccess + " 文件：" + filePath);
        if (isSuccess) {
            FileUtils.deleteFile(filePath);
            // The original log is found by swapping the extension, e.g. /log/p1.zip gives
            // /log/p1.txt.
            FileUtils.deleteFile(filePath.replace(".zip", ".txt"));
        }
    }

    /**
     * 截屏文件Key已回复平台，删除本地截屏图片
     */
    public static void handleUploadScreenShot(String filePath) {
        LogUtil.i(TAG, "截屏上报结束，删除截图：" + filePath);
        FileUtils.deleteFile(filePath);
    }

    /**
     * 欢迎词播放日志上报结果：成功后从数据库删除，失败时存入数据库，由UpLogFlow再次上传
     */
    public static void handleUploadWelcomePlayLog(WelcomePlayLog welcomePlayLog, boolean isSuccess) {
        LogUtil.i(TAG, "欢迎词播放日志上报结果：" + isSuccess);
        if (isSuccess) {
            // A successful log with a null id leaves the database unchanged.
            if (welcomePlayLog.getId() != null) {
                DbHandle.getInstance().delWelPlayLog(welcomePlayLog.getId());
            }
        } else {
            // A failed log is stored so a later upload can send it again.
            DbHandle.getInstance().insertWelPlayLog(welcomePlayLog);
        }
    }
}
