/*
 * Queues Material downloads and runs them on a fixed array of NewDownloader slots, whose size is
 * maxThread (1 here). Both insert methods add materials to waitArray, skipping ids already
 * waiting, then call assignTaskToDownloaders to fill empty slots or reuse idle ones. Each
 * downloader reports back through the one shared myDownloadListener. Its finished callback may
 * requeue the material, posts Handler messages and sets per-category flags, then calls
 * refreshDownloaderArray to hand the next waiting material to a slot. Every getInstance caller
 * shares one instance, so the wait and work queues and the flags are common to all of them.
 */
package com.zallario.download.okdownload.origin;

import android.os.Handler;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.Material;

import java.util.List;
import java.util.Objects;

public class DownloadHelper {
    private static final String TAG = "DownloadHelper";
    private Handler mHandler;
    private static DownloadHelper instance;

    //定义一个布尔型的变量noticeDownEndAd，用来记录广告素材所有文件是否下载结束
    private boolean noticeDownEndAd = false;
    //定义一个布尔型的变量noticeDownEndWelcome，用来记录欢迎图素材所有文件是否下载结束
    private boolean noticeDownEndWelcome = false;
    //定义一个布尔型的变量noticeDownEndFace，用来记录人脸识别是否下载结束
    private boolean noticeDownEndFace = false;
    //定义一个等待队列，临时存放带下载的素材文件
    private DynamicArray<Material> waitArray = new  DynamicArray<Material>();
    //定义一个工作队列，临时存放正在下载的素材文件
    private DynamicArray<Material> workArray = new  DynamicArray<Material>();
    //定义线程并发数量
    private int maxThread = 1;
    //定义下载器数组
    private NewDownloader[] downladerArray;

    private DownloadHelper(Handler handler) {
        // Slots start out null; assignTaskToDownloaders is the only place in this class that
        // creates a NewDownloader.
        this.mHandler = handler;
        //新建下载器，个数为并发线程个数
        downladerArray = new NewDownloader[maxThread];
    }

    /**
     * 单例模式
     */
    public static DownloadHelper getInstance(Handler handler) {
        // Only the Handler from the first call is kept; later calls get the existing instance and
        // their handler argument is ignored.
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(handler);
                }
            }
        }
        return instance;
    }

    /**
     * 添加下载任务到队列(批量添加)
     */
    public void insert(List<Material> waitList) {
        LogUtil.d(TAG, "insert>>添加任务到队列 下载个数=" + waitList.size());
        for (int i = 0, end = waitList.size(); i < end; i++) {

            int size = waitArray.size();
            boolean flag = true;
            Material material = waitList.get(i);
            Long id = waitList.get(i).getId();
            // Duplicates are checked by id against waitArray only, so a material already moved to
            // workArray can be queued again.
            for (int j = 0; j < size; j++) {
                if (Objects.equals(waitArray.getObjectAt(j).getId(), id)) {
                    flag = false;
                    break;
                }
            }
            // Materials with a nonzero isFinished are dropped in the batch path; for example, a
            // list of three with one finished adds two.
            if (flag && material.getIsFinished() == 0) {
                LogUtil.i(TAG, "insert>>" + material.toString());
                waitArray.insert(material);
            }
        }
        LogUtil.d(TAG, waitArray.size() + "");
        assignTaskToDownloaders();
    }

    /**
     * 添加下载任务到队列(单片添加)
     */
    public void insert(Material material) {
        int size = waitArray.size();
        LogUtil.d(TAG, "添加任务到队列 下载个数=" + size);
        boolean flag = true;
        Long id = material.getId();
        // Unlike the batch insert, this path does not check isFinished before queueing.
        for (int j = 0; j < size; j++) {
            if (Objects.equals(waitArray.getObjectAt(j).getId(), id)) {
                flag = false;
                break;
            }
        }
        if (flag) {
            waitArray.insert(material);
        }
        LogUtil.d(TAG, "单个 下载个数=" + waitArray.size());
        assignTaskToDownloaders();
    }

    /**
     * 为下载器数组中的下载器分配下载任务
     */
    public synchronized void assignTaskToDownloaders() {
        LogUtil.i(TAG, "assignTaskToDownloaders>>为下载器数组中的下载器分配下载任务111");
        // A walk over the slots stops as soon as nothing is left to hand out.
        for (int i = 0; i < maxThread; i++) {
            if (waitArray.isEmpty())
                break;
            if (downladerArray[i] == null) {
                LogUtil.i(TAG, "assignTaskToDownloaders>>为下载器数组中的下载器分配下载任务222");
                Material material = waitArray.poll();
                workArray.insert(material);
                //如果下载器中没有下载器（第一次启动）
                if (downladerArray[i] == null && material.getIsFinished() == 0) {
                    downladerArray[i] = new NewDownloader();
                    downladerArray[i].assignTask(material, myDownloadListener, mHandler);
                    // The downloader is told how many materials are still waiting after this one
                    // was taken.
                    downladerArray[i].firstStart(waitArray.size());//第一次启动
                    downladerArray[i].start();
                }
            } else {
                LogUtil.i(TAG, "assignTaskToDownloaders>>初始启动Activity时，为下载器数组中的下载器分配下载任务333");
                // An existing idle downloader is reused with recovery instead of firstStart, and
                // is killed once no work is left.
                if (downladerArray[i].isIdle()) {
                    if (!waitArray.isEmpty()) {
                        LogUtil.i(TAG, "assignTaskToDownloaders>>初始启动Activity时，为下载器数组中的下载器分配下载任务>>下载");
                        Material material = waitArray.poll();
                        workArray.insert(material);
                        downladerArray[i].assignTask(material, myDownloadListener, mHandler);
                        downladerArray[i].recovery(waitArray.size());
                    } else {
                        LogUtil.i(TAG, "assignTaskToDownloaders>>初始启动Activity时，为下载器数组中的下载器分配下载任务>>杀死");
                        downladerArray[i].kill();
                    }
                }
            }
        }
    }

    /**
     * 杀死下载线程
     */
    public void kill() {
        for (NewDownloader downloder : downladerArray) {
            if (downloder != null)
                downloder.kill();
        }
    }

    /**
     * 刷新下载器组
     */
    public void refreshDownloaderArray() {
        LogUtil.i(TAG, "refreshDownloaderArray");
        for (int i = 0; i < maxThread; i++) {
            // Null slots are skipped, so refreshing never creates a downloader; the first one must
            // come from assignTaskToDownloaders.
            if (downladerArray[i] == null)
                continue;
            LogUtil.i(TAG, "refreshDownloaderArray>>isActive:" + downladerArray[i].isActive());
            // An inactive downloader is restarted with firstStart and start; an active one that is
            // idle is reused through recovery, like in assignTaskToDownloaders.
            if (!downladerArray[i].isActive()) {
                if (!waitArray.isEmpty()) {
                    Material material = waitArray.poll();
                    workArray.insert(material);
                    downladerArray[i].assignTask(material, myDownloadListener, mHandler);
                    downladerArray[i].firstStart(waitArray.size());//第一次启动
                    downladerArray[i].start();
                } else {
                    downladerArray[i].kill();
                }
            } else {
                LogUtil.i(TAG, "refreshDownloaderArray>>isIdle:" + downladerArray[i].isIdle());
                if (downladerArray[i].isIdle()) {//判断下载器状态（上传下载）
                    LogUtil.i(TAG, "refreshDownloaderArray>>isEmpty:" + waitArray.isEmpty());
                    if (!waitArray.isEmpty()) {
                        Material material = waitArray.poll();
                        workArray.insert(material);
                        downladerArray[i].assignTask(material, myDownloadListener, mHandler);
                        downladerArray[i].recovery(waitArray.size());
                    } else {
                        downladerArray[i].kill();
                    }
                }
            }
        }
    }

    /**
     * 通过guid获得下载器
     */
    public NewDownloader getDownloaderByGuid(String guid) {

        // Returns the first non-null downloader whose current material guid matches, or null when
        // none does.
        for (NewDownloader downloader : downladerArray) {
            if (downloader != null && downloader.getMaterialInfo().getGuid().equals(guid)) {
                return downloader;
            }
        }
        return null;
    }

    /**
     * One listener instance is shared by every downloader, so its callbacks read and change the
     * helper's queues and flags.
     */
    private NewDownloader.MyDownloadListener myDownloadListener = new NewDownloader.MyDownloadListener() {

        @Override
        public void finished(Material material, int state) {

            LogUtil.i(TAG, material.getId() + "=state=" + state);
            boolean flag = true;
            switch (state) {
                // isEnabled serves here as a retry counter: a first state-6 result with 0 sets it
                // to 1 and requeues the material, while a second with 1 is not requeued.
                case 6:
                    //状态6时重新加入等待队列，最多重试一次
                    LogUtil.i(TAG, material.getId() + "=material.getIsEnabled()=" + material.getIsEnabled());
                    if (material.getIsEnabled() < 1) {
                        material.setIsEnabled(material.getIsEnabled() + 1);
                        LogUtil.i(TAG, material.getId() + "=material.getIsEnabled()=" + material.getIsEnabled());

                        // The requeue skips the id check used by insert, and it makes waitArray
                        // non-empty, so the completion messages below are not sent on this call.
                        waitArray.insert(material);
                    }
                    break;
                default:
                    LogUtil.i(TAG, material.getId() + "=material.getIsEnabled()=" + material.getIsEnabled());
                    // Message 3 with the material is posted for every state other than 6.
                    mHandler.obtainMessage(3, material).sendToTarget();

                    // The flags gather up across finished calls and are only cleared once
                    // waitArray is empty; for example, a type-1 finish followed by a type-12
                    // finish leads to both 998 and 997 being sent together.
                    if ((2 == material.getType()) || (1 == material.getType())) {
                        noticeDownEndAd = true;
                    }
                    if (19 == material.getType()) {
                        LogUtil.i(TAG, "DOWN_FACE_INFO>>更新数据库  DOWN_FACE_INFO");
                        noticeDownEndFace = true;
                    }
                    if (20 == material.getType()) {
                        LogUtil.i(TAG, "DOWN_FACE_INFO>>更新数据库  DOWN_FACE_INFO");
                        noticeDownEndFace = true;
                    }
                    if ((15 == material.getType()) || (14 == material.getType()) || (11 == material.getType()) || (12 == material.getType()) || (13 == material.getType()) || (22 == material.getType()) || (21 == material.getType())) {
                        noticeDownEndWelcome = true;
                    }

                    break;
            }
            //判断是否全部下载成功,判断广告和欢迎是否下载成功

            if (waitArray.isEmpty()) {
                // Message 99 is sent each time a download finishes while nothing is waiting, even
                // if a flag message is not.
                mHandler.obtainMessage(99).sendToTarget();
                if (noticeDownEndAd) {
                    mHandler.obtainMessage(998).sendToTarget();
                    noticeDownEndAd = false;
                }
                if (noticeDownEndWelcome) {
                    mHandler.obtainMessage(997).sendToTarget();
                    noticeDownEndWelcome = false;
                }
            }
            int type = material.getType();
            // For example, state 2 with type 3 clears flag, so this callback does not start the
            // next waiting material, while state 6 with type 3 still refreshes.
            if (state != 6 &&
                    (type == 10 || type == 3
                            || type == 4)) {
                flag = false;
            }
            if (flag) {
                refreshDownloaderArray();
                LogUtil.e(TAG, "--finished--start next");
            }

        }


        // The canceled, started, paused and resumed callbacks are left empty, so those events
        // change nothing in this helper.
        @Override
        public void canceled(String state) {

        }

        @Override
        public void started(Material material) {

        }

        @Override
        public void paused(Material material) {

        }

        @Override
        public void resumed(Material material) {

        }

        @Override
        public void ready(String guid) {
            // Only logs; the ready guid is not used to look anything up.
            LogUtil.i(TAG, "--准备就绪，可以开始下载了--");
        }

    };
}
