/*
 * Downloads Material records one at a time with OkDownload into a fixed folder, using a bounded
 * queue and a flag that records whether a download chain is running. addTask queues a record and
 * starts the chain only when idle. startDownloadTask stores the next record in the shared
 * curr_task and enqueues it, and the listener's completed and error callbacks call it again until
 * the queue is empty. On completion the file is optionally checked against its expected MD5, then
 * either the Material row is saved as finished or the matching RtbAdInfo gets an error type.
 */
package com.zallario.download.okdownload;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.RtbAdInfoDb;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.RtbAdInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    /**
     * Read from MMKV only in the constructor; when false, every completed file counts as valid.
     */
    private static boolean isCheckMD5;

    private static DownloadManager singleton;
    private Handler handler;
    private DownloadTask task;

    /**
     * Creates the shared instance lazily, checking for null again inside the class lock so two
     * racing first callers build only one.
     */
    public static DownloadManager getInstance() {
        if (singleton == null) {
            synchronized (DownloadManager.class) {
                if (singleton == null) {
                    singleton = new DownloadManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Reflectively creates an OkDownloadProvider and sets its context field to the app context, so
     * the library has a context before any task is enqueued. A reflection failure is only logged.
     */
    public DownloadManager() {
        taskQueue = new ArrayBlockingQueue<Material>(TASK_QUEUE_SIZE);
        isCheckMD5 = MMKVHelper.getInstance().getShareRTBMD5Check();


        isDownloading = new AtomicBoolean(false);


        //初始化okdownload sdk
        try {
            Class clazz = Class.forName("com.liulishuo.okdownload.OkDownloadProvider");
            Object object = clazz.newInstance();
            if (clazz != null) {
                Field field = clazz.getDeclaredField("context");
                if (field != null) {
                    field.setAccessible(true);
                    field.set(object, DevConfig.appContext);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "DownloadManager: " + Log.getStackTraceString(e));
        }


    }

    public void init(Handler handler) {
        this.handler = handler;
    }

    /**
     * Set true when a record is taken from the queue and false only when startDownloadTask finds
     * the queue empty. addTask reads it to tell whether a chain is already running.
     */
    private AtomicBoolean isDownloading;

    private boolean isDownloading() {
        return isDownloading.get();
    }

    private static final String PARENT_FILE = "/sdcard/player/";

    /**
     * The one record in flight. startDownloadTask writes it and the listener callbacks read it,
     * relying on only one download running at a time.
     */
    private static volatile Material curr_task;

    /**
     * addTask ignores the result of offer, so a record added while 100 are waiting is not queued
     * and nothing is logged.
     */
    private static final int TASK_QUEUE_SIZE = 100;

    protected static ArrayBlockingQueue<Material> taskQueue;

    /**
     * Only completed and error call startDownloadTask, so they alone advance the queue; warn,
     * canceled, connected and retry do nothing.
     */
    private DownloadListener3 downloadListener3 = new DownloadListener3() {
        @Override
        protected void warn(DownloadTask task) {

        }

        @Override
        protected void started(DownloadTask task) {
            LogUtil.d(TAG, "started>>开始下载:" + task.getFilename() + ">>url:" + task.getUrl());
        }

        @Override
        protected void canceled(DownloadTask task) {

        }

        @Override
        protected void completed(DownloadTask task) {
            LogUtil.d(TAG, "completed>>下载完成>>文件名:", task.getFilename(), ">>url:" + task.getUrl(), ">>路径:", task.getFile().getPath());

            if (!task.getFile().exists()) {
                LogUtil.e(TAG, "completed>>文件不存在");
            }

            //添加md5验证
            String fileMd5 = "";
            try {
                fileMd5 = FileUtils.fileMD5(task.getFile());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            boolean isFileOK = false;

            if (isCheckMD5) {
                //根据开关参数这里需要进行md5校验
                if (!TextUtils.isEmpty(fileMd5)) {
                    // Compares ignoring case, so values that differ only in letter case, such as
                    // ABC and abc, still match. An empty local digest, as left by a
                    // FileNotFoundException, keeps the file marked bad.
                    isFileOK = curr_task.getFile_md5().toLowerCase().equals(fileMd5.toLowerCase());
                }
            } else {
                isFileOK = true;
            }

            if (isFileOK) {
                if(task==null){
                    LogUtil.e(TAG, "completed>>task=null");
                }

                if (task.getInfo() == null) {
                    LogUtil.e(TAG, "completed>>task.getInfo()=null");
                }
                // Both the complete and done sizes take the library's total length, and the path
                // and title come from the finished task before the row is saved.
                curr_task.setCompleteSize(task.getInfo().getTotalLength());
                curr_task.setPercent(100);
                curr_task.setIsFinished(DownConf.TRUE);
                curr_task.setDoneSize(task.getInfo().getTotalLength());
                curr_task.setPath(task.getFile().getPath());
                curr_task.setTitle(task.getFilename());

                curr_task.setIsEnabled(DownConf.TRUE);
                DbHandle.getInstance().updateDownMaterial(curr_task);
            } else {
                //存在问题修改表中错误状态
                LogUtil.e(TAG, "completed>>下载完成>>md5异常本地计算:", fileMd5, ">>服务器计算:", curr_task.getFile_md5());
                // On a mismatch the Material row is left unchanged; the RtbAdInfo found by the
                // expected MD5, if any, gets error type 20. Both branches then move on to the next
                // record.
                RtbAdInfo rtbAdInfo = RtbAdInfoDb.getInstance().getRTB(curr_task.getFile_md5());
                if (rtbAdInfo != null) {
                    rtbAdInfo.setError_type(20);
                    RtbAdInfoDb.getInstance().updateRtbAdInfo(rtbAdInfo);
                }
            }


            startDownloadTask();
        }

        @Override
        protected void error(DownloadTask task, Exception e) {
            String errMsg = "error>>下载出错:" + task.getFilename() + ">>url:" + task.getUrl() + "\n" + Log.getStackTraceString(e);
            LogUtil.e(TAG, errMsg);
            // The failure goes out on the default EventBus as an ErrorInfo with code 05_01, and
            // the queue then moves on so one bad download doesn't stop the rest.
            EventBus.getDefault().post(new ErrorInfo("05_01", errMsg));

            startDownloadTask();
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            LogUtil.d(TAG, "progress>>", task.getFilename() + ">>url:", task.getUrl(), ">>currentOffset:" + currentOffset, ">>totalLength:" + totalLength);
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }


    };


    /**
     * Rejects null records and records without a URL. The offer and the idle check share the
     * instance lock with startDownloadTask, so a record can't slip in between the queue being
     * found empty and the flag being cleared.
     */
    public void addTask(Material task) {
        if (null != task && !TextUtils.isEmpty(task.getUrl())) {
            LogUtil.i(TAG, "addTask>>添加下载任务：" + task.toString());
            synchronized (this) {
                taskQueue.offer(task);
                if (!isDownloading()) {
                    startDownloadTask();
                }
            }
        } else {
            LogUtil.e(TAG, "addTask>>添加的任务异常:" + task);
        }
    }


    private void downloadFail(String downUrl){
        if (downUrl.startsWith("http://files-dev.example")){
        }
    }

    /**
     * With the auto callback off, listener callbacks run on the library's thread. The one-second
     * minimum interval throttles progress calls, and setPassIfAlreadyCompleted(false) makes an
     * already complete file download again instead of being skipped.
     */
    private synchronized void startDownloadTask() {
        if (taskQueue == null || taskQueue.isEmpty()) {
            LogUtil.i(TAG, "startDownloadTask>>没有任务了");
            isDownloading.set(false);
            return;
        }
        LogUtil.i(TAG, "startDownloadTask>>剩余任务数量:" + taskQueue.size());
        Material material = taskQueue.poll();
        curr_task = material;

        isDownloading.set(true);

        File parentDir = new File(PARENT_FILE);
        // A title that would resolve outside the folder is skipped by recursing to the next
        // record, with no database update.
        if (!isInsideDir(parentDir, curr_task.getTitle())) {
            LogUtil.e(TAG, "startDownloadTask>>文件名异常:" + curr_task.getTitle());
            startDownloadTask();
            return;
        }

        task = new DownloadTask.Builder(curr_task.getUrl(), parentDir).
                setFilename(curr_task.getTitle()).
                setMinIntervalMillisCallbackProcess(1000).
                setPassIfAlreadyCompleted(false).
                setAutoCallbackToUIThread(false).
                build();

        task.enqueue(downloadListener3);


    }

    /**
     * Compares canonical paths, adding a trailing separator to the base so a sibling such as
     * player2 doesn't pass. For a base of /a/player, the name ../x.mp4 resolves to /a/x.mp4, which
     * lacks the prefix /a/player/ and is rejected. A null name passes, and an IOException rejects.
     */
    private static boolean isInsideDir(File dir, String name) {
        if (name == null) {
            return true;
        }
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


}
