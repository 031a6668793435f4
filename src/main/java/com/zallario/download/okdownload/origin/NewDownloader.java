/*
 * Downloads one Material record to local storage on a long-lived worker thread and keeps the
 * record's progress in the database. A caller assigns a task, then starts the thread or wakes it
 * with recovery(). Each pass of run() builds the URL, probes the size and picks a storage
 * directory. It then uses the existing file and its MD5 to decide whether to finish, restart or
 * resume, and streams the rest with an HTTP Range request. Progress goes to the Handler as what=1
 * messages and outcomes go to the listener. The field state is shared with the caller's thread and
 * stops the copy loop; after each pass the thread waits on its own monitor until interrupted.
 */
package com.zallario.download.okdownload.origin;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.ucloud.ufile.UFileClient;
import cn.ucloud.ufile.UFileRequest;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.SdCardUtils;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.download.okdownload.DownConf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one assigned task at a time, and several fields below are written both by
 * run() and by the caller's thread.
 */
public class NewDownloader extends Thread {

    private static final String TAG = "NewDownloader";
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes kept free on top of the file size when a storage
     * location is chosen, so a 50,000,000-byte file needs at least 154,857,600 bytes free.
     */
    private static final int RESERVATIONS = 100 * 1024 * 1024;

    private Material mBean;
    private Handler handler;
    /**
     * Sent as arg2 of every progress message; recovery() and firstStart() store their argument
     * plus one, so recovery(3) makes it 4.
     */
    private int remain;
    private MyDownloadListener mListener;
    /**
     * Working percent of the current pass, the floor of done/total × 100; disconnect() saves it
     * into the record on a pause.
     */
    private int beanPercent;
    /**
     * Condition of the outer loop in run(): run() sets it true on start and kill() sets it false.
     */
    private boolean isAlive = false;
    /**
     * True until assignTask() and again after each pass that completes or fails; kill() does
     * nothing while it is true.
     */
    private boolean isIdle = true;

    //初始化管理状态
    private int state = 5;

    /**
     * Callbacks are invoked from run() on the downloader thread, except paused and resumed, which
     * run on whichever thread calls pause(), recovery() or firstStart(); canceled is not called by
     * this class.
     */
    public interface MyDownloadListener {

        void started(Material mDownloadBean);

        void paused(Material mDownloadBean);

        void canceled(String guid);

        /**
         * The state argument is 5 when the task ends done or is given up for lack of a usable
         * file, and 6 when the download fails or the finished file fails its MD5 check.
         */
        void finished(Material mDownloadBean, int state);

        void ready(String guid);

        void resumed(Material mDownloadBean);
    }

    /**
     * State codes used in this class: 1 while running, 2 paused, 5 after completion, failure or
     * kill (also the starting value), and 6 only briefly when the server reports no length.
     */
    public boolean isPause() {
        return this.state == 2;
    }

    public boolean isRun() {
        return this.state == 1;
    }

    public boolean isActive() {
        return isAlive;
    }

    public int getstate() {
        return this.state;
    }

    /**
     * 分配下载任务
     *
     * @param mDownloadBean        要下载的文件信息
     * @param mDownloadListener    下载监听
     * @param handler              handler
     */
    public void assignTask(Material mDownloadBean, MyDownloadListener mDownloadListener, Handler handler) {
        // Only stores the task; the thread must then be started the first time, or woken by
        // recovery(), for run() to process it. Clearing isIdle here lets kill() act on the task.
        LogUtil.i(TAG, "assignTask");
        this.mBean = mDownloadBean;
        this.mListener = mDownloadListener;
        this.handler = handler;
        this.isIdle = false;
    }

    public Material getMaterialInfo() {
        return mBean;
    }

    /**
     * Cancelling is handled as a pause: the record keeps its progress and the listener hears
     * paused, not canceled.
     */
    public void cancel() {
        if (!isPause()) {
            pause();
        }
    }

    /**
     * The copy loop in run() checks state before each 2,048-byte read, so the transfer stops after
     * the chunk in hand; run() then closes the connection and saves progress through disconnect().
     * A listener must already be assigned.
     */
    public void pause() {
        this.state = 2; //改变下载器状态
        mListener.paused(mBean);//暂停下载，调用进度条更新的方法
    }

    /**
     * state is set before interrupting so that, when the interrupted wait() in run() returns, the
     * next pass sees state 1 and redoes the task from the file on disk and the record. The
     * listener hears resumed before any bytes move.
     */
    public void recovery(int remain) {
        this.state = 1;
        mListener.resumed(mBean);
        this.remain = remain + 1;
        this.interrupt();
    }

    /**
     * Meant for a thread not yet started: run() sets state 1 itself when it begins, so this mainly
     * records remain and notifies the listener, and it does not interrupt.
     */
    public void firstStart(int remain) {
        state = 1;
        this.remain = remain + 1;
        mListener.resumed(mBean);

    }

    public boolean isPaused() {
        return this.state == 2;
    }

    /**
     * 终止当前下载线程
     */
    public void kill() {
        // With no task ever assigned there is nothing to stop.
        if (isIdle) {
            return;
        }
        LogUtil.i(TAG, "Kill the downloader with guid: "
                + this.mBean.getGuid());
        // run() reads isAlive only at the top of a pass, so a thread blocked in wait() keeps
        // waiting until it is interrupted; setting state 5 also ends a copy loop that is still
        // reading.
        this.state = 5;
        this.isAlive = false;
    }

    public boolean isIdle() {
        return this.isIdle;
    }

    /**
     * The whole body holds this object's monitor; wait() at the end of each pass releases it, and
     * an interrupt from recovery() wakes it for another pass over the same mBean.
     */
    @Override
    public void run() {
        synchronized (this) {
            isAlive = true;
            isIdle = false;
            this.state = 1;
            LogUtil.i(TAG, "NewDownloader>>run()>>下载");
            // donSize is the byte count already on disk for this pass and comSize the expected
            // total; both are declared outside the loop and carry over between passes until
            // reassigned.
            long donSize = 0L;
            long comSize = 0L;
            URL url = null;
            // connection and in outlive the pass that opened them so that, after a pause,
            // disconnect() can close them.
            HttpURLConnection connection = null;
            InputStream in = null;// 输入流connection.getInputStream()
            RandomAccessFile raf = null;// 随机访问文件对象

            File file = null;

            while (isAlive) {

                // A pass does work only while running with a task assigned; otherwise it falls
                // straight through to the wait.
                if (state == 1 && mBean != null) {

                    //0.校验数据是为空，为空则初始化数据
                    //校验下载进度
                    if (mBean.getPercent() == null) {
                        // Null fields are given defaults here so the unboxing and arithmetic below
                        // never meet null.
                        mBean.setPercent(0);
                    }
                    //已下载字节
                    if (mBean.getDoneSize() == null) {
                        mBean.setDoneSize(0L);
                    }
                    //是否完成
                    if (mBean.getIsFinished() == null) {
                        mBean.setIsFinished(0);
                    }
                    //是否可用
                    if (mBean.getIsEnabled() == null) {
                        mBean.setIsEnabled(0);
                    }
                    //总字节
                    if (mBean.getCompleteSize() == null) {
                        mBean.setCompleteSize(0L);
                    }
                    if (mBean.getDown_times() == null) {
                        mBean.setDown_times(0);
                    }

                    //1.获取下载链接
                    url = null;
                    try {
                        // These type codes get a freshly signed UFile download URL built from the
                        // record's key and the DevConfig credentials; every other type downloads
                        // from the record's stored URL.
                        if (2 == mBean.getType() ||
                                1 == mBean.getType() ||
                                5 == mBean.getType() ||
                                11 == mBean.getType() ||
                                12 == mBean.getType() ||
                                13 == mBean.getType() ||
                                15 == mBean.getType() ||
                                21 == mBean.getType() ||
                                22 == mBean.getType() ||
                                16 == mBean.getType()) {
                            LogUtil.i(TAG, "NewDownloaderrun>>数据下载mBean:" + mBean.toString());
                            UFileRequest request = new UFileRequest();
                            request.setBucketName(UFileUtil.bucketName(8));
                            request.setKey(mBean.getUfile_key());
                            UFileClient filesClient = new UFileClient();
                            filesClient.loadConfig();
                            filesClient.setHttpClient(new DefaultHttpClient());
                            filesClient.setDownloadProxySuffix(DevConfig.UCLOUD_DOWNLOADPROXYSUFFIX);
                            filesClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
                            filesClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
                            String down_url = UFileUtil.downloadUrl(filesClient, request, 24 * 60 * 60, true);
                            LogUtil.d(TAG, "run>>down_url:", down_url);
                            url = new URL(down_url);
                        } else {
                            LogUtil.i(TAG,"NewDownloaderrun>>其他数据类型下载mBean:",mBean.toString());
                            url = new URL(mBean.getUrl()); //客户广告播放单
                        }

                        LogUtil.i(TAG, "下载路径url=" + url);
                        // This first connection only reads headers: getHeaderField sends the
                        // request, and the Content-Length of a 200 reply becomes comSize. Any
                        // other response code or a missing header leaves comSize at 0, and the
                        // body is never read before disconnecting.
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(5000);
                        String headerField = connection.getHeaderField("Content-Length");
                        LogUtil.i(TAG, "headerField:" + headerField);
                        int responseCode = connection.getResponseCode();//得到服务器返回的响应码
                        if (200 == responseCode && null != headerField) {//如果返回的响应码是200
                            comSize = Long.parseLong(headerField);
                        } else {
                            comSize = 0L;
                        }

                        LogUtil.i(TAG, "responseCode:" + responseCode + "  得到文件的总大小：" + comSize);
                        connection.disconnect();

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "URL协议、格式或者路径 MalformedURLException 异常信息：" + e.getMessage());
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "网络中断引起的IO流关闭 ProtocolException 异常信息：" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "网络中断引起的IO流异常 IOException 异常信息：" + e.getMessage());
                    }

                    // Resuming starts from the stored percent and done size, and the file checks
                    // below may replace both.
                    beanPercent = mBean.getPercent();
                    donSize = mBean.getDoneSize();

                    String dir = null;
                    file = null;
                    //为true时不再进行下载
                    boolean isNo = false;

                    //1、判断外置sd卡是否有空间存储文件
                    long isInnerStore = SdCardUtils.canStore(SdCardUtils.getSecondExterPath());
                    //2.内置sd卡是否有可用空间
                    long canStore = SdCardUtils.canStore(Environment.getExternalStorageDirectory().getPath());

                    if (canStore >= (comSize + RESERVATIONS)) {
                        LogUtil.i(TAG, "即将下载文件到内置sd卡");
                        // When the switch from MMKVHelper is on, types 21 and 22 go to a
                        // type-specific folder in both branches instead of the usual directory.
                        if (MMKVHelper.getInstance().getVillaMachine_switch()
                             && (mBean.getType() == 22 || mBean.getType() == 21) ){//是否需要保存到别墅机客户下载文件夹
                            dir =  DownConf.getInternalSaveVill22Dir(mBean.getType()); //保存地址下载文件
                        }else{
                            dir =  DownConf.getInternalSaveDir(); //保存地址下载文件
                        }
                        // The directory is created if missing, and a file is built only if the
                        // directory exists afterwards.
                        File filedir = new File(dir);
                        if (!filedir.exists()) {
                            filedir.mkdirs();
                        }
                        if (filedir.exists()) {
                            // resolveInDir returns null when the title resolves outside dir, and
                            // that case then follows the same path as lack of space.
                            file = resolveInDir(dir, mBean.getTitle());
                        }
                    } else if (isInnerStore >= (comSize + RESERVATIONS)) {
                        LogUtil.i(TAG, "即将下载文件到外置sd卡");
                        if (MMKVHelper.getInstance().getVillaMachine_switch()
                                && (mBean.getType() == 22 || mBean.getType() == 21) ){//是否需要保存到别墅机客户下载文件夹
                            dir =  DownConf.getInternalSaveVill22Dir(mBean.getType()); //保存地址下载文件
                        }else{
                            dir =  DownConf.getExtendSaveDir(); //保存地址下载文件
                        }
                        File filedir = new File(dir);
                        if (!filedir.exists()) {
                            filedir.mkdirs();
                        }
                        if (filedir.exists()) {
                            file = resolveInDir(dir, mBean.getTitle());
                        }
                    }

                    // No file means no location was usable: the task ends with finished(…, 5), and
                    // this branch makes no database update.
                    if (file == null) {
                        LogUtil.d(TAG, "sd卡空间不足无法创建文件");
                        EventBus.getDefault().post(new ToastMsg("sd卡空间不足无法创建文件"));
                        isIdle = true;
                        this.state = 5;
                        beanPercent = 0;
                        donSize = 0;
                        mListener.finished(mBean, 5);// 异常，调用下载完成的方法
                    }

                    //生成存储位置后将存储地址存入mBean
                    if (file != null) {
                        // The path is stored before any download so that completeTask and the
                        // play-bill and QR-code updates see it.
                        mBean.setPath(file.getPath());
                    }

                    if (file != null) {//处理继续下载的文件
                        // A negative stored percent forces a full restart: the record is zeroed in
                        // the database and any existing file is deleted.
                        if (beanPercent < 0) {//处理得到的重新下载标识
                            mBean.setPercent(0);
                            mBean.setDoneSize(0L);
                            mBean.setCompleteSize(0L);
                            DbHandle.getInstance().updateDownMaterial(mBean);
                            beanPercent = 0;
                            if (file.exists()) {
                                file.delete();
                            }
                            donSize = 0L;
                        } else {
                            // The record claims progress but the file is gone, so the record is
                            // reset and the download starts from zero.
                            if (!file.exists()) {//如果之前的文件已经删除，则从头开始下载
                                mBean.setPercent(0);
                                mBean.setDoneSize(0L);
                                mBean.setCompleteSize(0L);
                                DbHandle.getInstance().updateDownMaterial(mBean);
                                beanPercent = 0;
                                donSize = 0L;
                            } else {
                                //A.获取本地存在文件大小
                                donSize = file.length();
                                //B.本地存在文件和md5匹对

                                try {
                                    String localMd5 = FileUtils.fileMD5(file);
                                    LogUtil.i(TAG, "服务端MD5值：", mBean.getFile_md5());
                                    LogUtil.i(TAG, "本地存在文件MD5值：", localMd5);

                                    //校验文件
                                    if (mBean.getFile_md5() != null) {
                                        boolean compareMd5 = localMd5 != null && compareMd5(localMd5.toLowerCase(),
                                                mBean.getFile_md5().toLowerCase());//校验本地存在文件与下载服务端文件是否一致
                                        if (compareMd5 == false) {//如果没有匹对通过，且已下载大小不小于总大小，则重新下载
                                            if (localMd5 != null) {//不为空则匹对下载大小总大小是否一致
                                                if (mBean.getDoneSize() >= mBean.getCompleteSize()) {
                                                    //删除当前文件
                                                    LogUtil.i(TAG, "本地存在文件大小：" + mBean.getDoneSize());
                                                    LogUtil.i(TAG, "文件总大小：" + mBean.getCompleteSize());
                                                    file.delete();
                                                    mBean.setPercent(0);
                                                    mBean.setDoneSize(0L);
                                                    mBean.setCompleteSize(0L);
                                                    DbHandle.getInstance().updateDownMaterial(mBean);
                                                    beanPercent = 0;
                                                    donSize = 0;
                                                }
                                            }
                                        }
                                    }

                                    //md5匹对不一致时从已有位置继续下载，否则处理已存在的文件
                                    if (mBean.getFile_md5() == null
                                            || localMd5 == null
                                            || compareMd5(localMd5.toLowerCase(), mBean.getFile_md5().toLowerCase())) {
                                        if (mBean.getFile_md5() == null) {
                                            //过滤已经下载成功的单子，重新获得否成功下载标识
                                            if (mBean.getDoneSize() > comSize) {
                                                mBean.setDoneSize(0L);
                                            }else if(mBean.getDoneSize() == comSize){//下载前校验文件大小是否一致
                                                    completeTask(mBean, file.getPath(), donSize);
                                                    isIdle = true;
                                                    this.state = 5;
                                                    beanPercent = 0;
                                                    mListener.finished(mBean, 5);
                                                isNo = true;
                                                donSize = 0;
                                            }
                                        }
                                        // For these three type codes the decision uses length
                                        // alone. A file equal to the probed total is complete, a
                                        // longer one is deleted and downloaded again, and a
                                        // shorter one is resumed.
                                        if (4 == mBean.getType() || 3 == mBean.getType() || 10 == mBean.getType()) {
                                            if (donSize == comSize) {
                                                LogUtil.d(TAG, "下载的文件等于得到的总长度 ");
                                                completeTask(mBean, file.getPath(), donSize);
                                                isIdle = true;
                                                this.state = 5;
                                                beanPercent = 0;
                                                mListener.finished(mBean, 5);// 调用下载完成的方法
                                                isNo = true;
                                                donSize = 0;
                                            } else if (donSize > comSize) {//下载大小大于总大小，则删除文件重新下载
                                                LogUtil.d(TAG, "下载的文件大于得到的总长度 ");
                                                file.delete();
                                                mBean.setPercent(0);
                                                mBean.setDoneSize(0L);
                                                mBean.setCompleteSize(0L);
                                                DbHandle.getInstance().updateDownMaterial(mBean);
                                                beanPercent = 0;
                                                donSize = 0;
                                            }
                                        } else if (mBean.getFile_md5() != null) {
                                            // For all other types, a local file accepted against a
                                            // server md5 is treated as finished at its current
                                            // length, with no size check.
                                            completeTask(mBean, file.getPath(), donSize);
                                            //写入新文件和挂件
                                            if (1 == mBean.getType() || 2 == mBean.getType()) {
                                                //更新悬浮窗文件路径
                                                DbHandle.getInstance().updateSinglePlayBill(mBean);
                                            }
                                            //悬浮窗，自营广告 为默认，更新所有使用默认位置
                                            if (mBean.getIs_default() != null && 1 == mBean.getIs_default()) {
                                                if (mBean.getType() != null && (1 == mBean.getType() || 2 == mBean.getType())) {
                                                    DbHandle.getInstance().updateDefaultPlayBill(mBean);
                                                }
                                            }
                                            //如果二维码已经下载，更新此二维码数据（这种就是终端二维码）
                                            if (5 == mBean.getType()) {
                                                //更新二维码单子下载文件
                                                DbHandle.getInstance().updateQrCodeByGuid(mBean.getGuid(), mBean.getPath());
                                            }
                                            isIdle = true;
                                            this.state = 5;
                                            beanPercent = 0;
                                            mListener.finished(mBean, 5);// 调用下载完成的方法
                                            isNo = true;
                                            donSize = 0;
                                        }
                                    }
                                } catch (FileNotFoundException e) {//文件未找到则重新下载
                                    mBean.setPercent(0);
                                    mBean.setDoneSize(0L);
                                    mBean.setCompleteSize(0L);
                                    DbHandle.getInstance().updateDownMaterial(mBean);
                                    beanPercent = 0;
                                    e.printStackTrace();
                                    LogUtil.i(TAG, "文件未找到抛出FileNotFoundException异常信息：" + e.getMessage());
                                    donSize = 0L;
                                }
                            }
                        }

                        // isNo is set when the task was already finished from the existing file;
                        // only otherwise is a second connection opened.
                        if (isNo == false) {
                            boolean connectFail = false;
                            try {
                                LogUtil.i(TAG, "文件下载url：" + url);
                                // A null url is turned into an exception so the catch below logs
                                // it, and connectFail then sends the copy step into its failure
                                // handler.
                                if (url == null) {
                                    connectFail = true;
                                    throw new MalformedURLException();
                                }
                                //创建对象，然后打开一个url链接进行连接
                                connection = (HttpURLConnection) url.openConnection();
                                // Asking for identity encoding keeps the byte count from
                                // Content-Length equal to the bytes written to the file.
                                connection.setRequestProperty("Accept-Encoding", "identity");//表示本地不支持压缩
                                connection.setDoInput(true);
                                connection.setConnectTimeout(5000); //设置超时时间
                                connection.setReadTimeout(20000);
                                //连接成功后，通过配置下载范围为http请求头来告诉服务端应该传输文件内容的那一部分，从而实现断点续传功能
                                if (donSize > 0 && donSize < comSize) {
                                    //服务器可以从这个位置开始传输客户端想要下载的数据
                                    LogUtil.d(TAG, "断点开始位置：" + donSize);
                                    connection.setRequestProperty("Range", "bytes=" + donSize + "-" + comSize);
                                }

                                //获取服务端返回的剩余文件长度
                                int contentLength = connection.getContentLength();
                                LogUtil.i(TAG, "fileSize=" + comSize + "  从服务端得到的剩余文件大小：" + contentLength + "  存在的文件大小：" + donSize);
                                if (contentLength >= 0) {
                                    //当请求成功之后，返回给我们的数据中含有Content-Range这个字段信息，服务器返回格式"bytes:105-199"(表示我本次已传输的字节范围)
                                    int responseCode = connection.getResponseCode();
                                    LogUtil.i(TAG, "文件类型：" + connection.getContentType() + "  responseCode：" + responseCode);
                                    // The total becomes what is already on disk plus what the
                                    // server is sending now. Example: donSize 1,000 and
                                    // contentLength 4,000 give comSize 5,000. A 200 reply carries
                                    // the whole file, so writing restarts from zero.
                                    if (200 == responseCode || 206 == responseCode) {
                                        if (200 == responseCode && donSize > 0) {
                                            donSize = 0L;
                                            mBean.setDoneSize(0L);
                                        }
                                        long downSize = donSize + contentLength;
                                        if (downSize != comSize) {//总大小以已下载大小加剩余大小为准
                                            comSize = downSize;
                                        }
                                    }
                                    // The total worked out above is stored before any data
                                    // arrives, and the completion check at 100% compares against
                                    // this stored value.
                                    mBean.setCompleteSize(comSize);
                                    DbHandle.getInstance().updateDownMaterial(mBean);//更新数据库文件大小

                                    //以下是下载之前文件生成与异常的处理
                                    try {
                                        raf = new RandomAccessFile(file, "rwd");//随机访问文件，可以指定断点续传的存放位置
                                        // The file is trimmed or extended to donSize. Writing
                                        // then starts at donSize.
                                        raf.setLength(donSize);//设置本地文件长度(每次需要重新设置，在出现异常（文件不存在）需要从头开始下载)
                                        // After truncation, 1,000 bytes of a 5,000-byte total give
                                        // 20.
                                        beanPercent = (int) ((donSize * 1.0 / comSize) * 100);
                                        raf.seek(donSize);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        LogUtil.i(TAG, "设置写入文件位置IOException异常信息：" + e.getMessage());
                                    }
                                    // Both callbacks fire once per pass before copying starts,
                                    // with the record already holding the new total.
                                    mListener.started(mBean);
                                    mListener.ready(mBean.getGuid());
                                } else {
                                    // No length was given: the record is deleted from the database
                                    // and connectFail is set, so the copy step's failure handler
                                    // runs next, replaces state 6 with 5 and calls finished(…, 6).
                                    LogUtil.e(TAG, "contentLength < 0");
                                    isIdle = true;
                                    this.state = 6;
                                    beanPercent = 0;
                                    mBean.setIsEnabled(1);
                                    mBean.setPercent(beanPercent);
                                    mBean.setDoneSize(0L);
                                    DbHandle.getInstance().deleteDownMaterial(mBean.getId());//重新下载，先从数据库里删除
                                    connectFail = true;
                                    donSize = 0;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtil.i(TAG, "441异常信息：" + e.getMessage());
                            }

                            //以下是下载之后文件存储与异常处理
                            int curSize = 0;
                            try {
                                if (connectFail || raf == null) {//连接失败或文件未就绪，按下载异常处理
                                    throw new IOException();
                                }
                                in = connection.getInputStream();
                                byte[] buf = new byte[2048];// 用来临时存放数据的数组
                                LogUtil.i(TAG, "state=" + this.state);
                                int percent = 0;
                                // state is read before each read, so pause() or kill() on another
                                // thread ends the loop after the current chunk, and the stream
                                // stays open for disconnect(). If the stream ends before the
                                // percent reaches 100, the loop simply exits and the thread goes
                                // back to waiting.
                                while (this.state == 1 && (curSize = in.read(buf)) != -1) {

                                    raf.write(buf, 0, curSize);
                                    donSize = donSize + curSize;

                                    // Example: 2,500 bytes done of a 10,000-byte total give 25.
                                    beanPercent = (int) (donSize * 1.0 / comSize * 100);
                                    mBean.setPercent(beanPercent);
                                    mBean.setDoneSize(donSize);
                                    if (percent != beanPercent) {
                                        percent = beanPercent;
                                        LogUtil.i(TAG, "线程id:" + this.getId() + " 已完成size:" + donSize + "  总size:" + comSize + " 完成百分比:" + beanPercent);
                                    }

                                    // A what=1 message goes out for every chunk, not only when the
                                    // percent changes, with the percent in arg1, remain in arg2
                                    // and the record as obj.
                                    handler.obtainMessage(
                                            1,
                                            beanPercent, remain, mBean)
                                            .sendToTarget();

                                    // The percent reaches 100 once donSize is at least comSize.
                                    // The task closes only when the count equals the stored total
                                    // exactly; otherwise reading continues.
                                    if (beanPercent == 100) {//处理大小可能不对的问题

                                        if (donSize == mBean.getCompleteSize()) {//已下载大小=文件大小
                                            String file_MD5 = "";//本机文件md5
                                            String url_md5 = "";//url 服务端md5
                                            //判断下载是否完成
                                            file_MD5 = FileUtils.fileMD5(file);
                                            // A missing hash on either side becomes empty text, so
                                            // toLowerCase never meets null.
                                            if (TextUtils.isEmpty(file_MD5)) {
                                                file_MD5 = "";
                                            }
                                            if (TextUtils.isEmpty(mBean.getFile_md5())) {
                                                url_md5 = "";
                                            } else {
                                                url_md5 = mBean.getFile_md5();
                                            }
                                            boolean compareMd5 = compareMd5(file_MD5.toLowerCase(), url_md5.toLowerCase());
                                            LogUtil.d(TAG, "下载完成信息:" + compareMd5);
                                            LogUtil.d(TAG, "下载完成信息: fileMD5=" + file_MD5 + " mBean.getFile_md5()：" + url_md5);

                                            // No server MD5, or a match, marks the record finished
                                            // and saves it, then updates play bills or QR code
                                            // rows for the matching types.
                                            if (mBean.getFile_md5() == null || compareMd5) {//服务端没有md5，或与本地文件md5相同，则下载完成
                                                LogUtil.d(TAG, "成功校验md5");
                                                mBean.setIsFinished(1);
                                                mBean.setIsEnabled(0);
                                                mBean.setPercent(beanPercent);
                                                mBean.setDoneSize(donSize);
                                                // down_times is raised here, while completeTask
                                                // resets it to 0 and the failure handler also raises
                                                // it.
                                                mBean.setDown_times(mBean.getDown_times() + 1);
                                                DbHandle.getInstance().updateDownMaterial(mBean);
                                                if (mBean.getType() != null) {
                                                    if (1 == mBean.getType() || 2 == mBean.getType()) {
                                                        //更新默认播放单
                                                        DbHandle.getInstance().updateDefaultPlayBill(mBean);
                                                        //更新悬浮窗文件路径
                                                        DbHandle.getInstance().updateSinglePlayBill(mBean);
                                                    }
                                                    //如果二维码已经下载，更新此二维码数据（这种就是终端二维码）
                                                    if (5 == mBean.getType()) {
                                                        //更新二维码单子下载文件
                                                        DbHandle.getInstance().updateQrCodeByGuid(mBean.getGuid(), mBean.getPath());
                                                    }
                                                }
                                            }

                                            // A mismatch with a server MD5 deletes the file and
                                            // reports 6; otherwise the result is 5. break leaves
                                            // the copy loop so that finally closes the file.
                                            int type = 5;
                                            if (mBean.getFile_md5() != null && compareMd5 == false) {//存在MD5 并且匹对不一致，则重新下载，否则下载完成
                                                if (compareMd5 == false) {//完整性校验不通过，重新下载
                                                    EventBus.getDefault().post(new ToastMsg("文件完整性校验不通过，重新下载"));
                                                }
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                                type = 6;
                                            }
                                            isIdle = true;
                                            this.state = 5;
                                            mListener.finished(mBean, type); //完成，调用下载完成的方法
                                            beanPercent = 0;
                                            donSize = 0;
                                            break;
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                LogUtil.d(TAG, mBean.getUfile_key() + "在下载过程中出现异常，当前失败的文件的下载记录doneSize:" + donSize + " 完成百分比：" + mBean.getPercent() + "  异常信息：" + e.getMessage());

                                // On failure the Handler gets a what=6 message carrying the
                                // record. The database gets a new Material built from mBean's
                                // fields, with beanPercent (now 0), comSize and the raised
                                // download count passed in. The listener then hears finished(…,
                                // 6), while mBean keeps its in-memory progress.
                                Message msg = new Message();
                                msg.what = 6;
                                msg.obj = mBean;
                                handler.sendMessage(msg);
                                isIdle = true;
                                this.state = 5;
                                beanPercent = 0;
                                // A null count is treated as zero, so the first failure stores 1.
                                int downTimes = mBean.getDown_times() == null ? 1 : mBean.getDown_times() + 1;
                                Material mBean1 = new Material(mBean.getId(), mBean.getGuid(), mBean.getTitle(), mBean.getUrl(), beanPercent, 0, 0, comSize, 0L, mBean.getPath(), mBean.getType(), mBean.getUfile_key(), mBean.getFile_md5(), mBean.getLink_key(), mBean.getThird_monitor_code(), mBean.getMaterial_id(), downTimes, mBean.getIs_default(), 0, mBean.getThird_monitor_param());
                                DbHandle.getInstance().updateDownMaterial(mBean1);
                                beanPercent = 0;
                                mListener.finished(mBean, 6);// 异常，调用下载完成的方法
                                donSize = 0;
                            } finally {
                                // raf is nulled after closing because the next pass tests raf ==
                                // null to learn whether the file was opened in that pass.
                                if (raf != null) {
                                    try {
                                        raf.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    raf = null;
                                }
                            }
                        }
                    }
                }
                //3.线程状态处理
                if (this.state == 2) {
                    disconnect(connection, in, donSize);
                }
                // 后期处理-睡眠下载器,并处理打断下载器
                try {
                    // Sleeps until interrupted. The InterruptedException is caught, so the loop
                    // goes round again and rereads isAlive and state.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "进入下载器暂停接收到的InterruptedException异常信息：" + e.getMessage());
                }
            }//while结束
            // Reached only after kill() has cleared isAlive and the wait has returned.
            LogUtil.i(TAG, "This Downloader:" + mBean.getGuid() + " has been killed!!!");
        }
    }


    /**
     * 暂停下载器线程后断开连接，并保存下载状态。
     *
     * @param connection 目前的连接URL
     * @param in         输入阅读器
     * @param donSize    已下载大小
     */
    private void disconnect(HttpURLConnection connection, InputStream in, long donSize) {
        // Acts only when a connection exists, closing the stream before disconnecting. The record
        // is saved with isEnabled 1 and the progress passed in even if closing threw; run() passes
        // the donSize of the paused pass.
        if (connection != null) {
            try {
                if (in != null) {
                    in.close();
                }
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "断开现在起连接抛出IOException异常信息：" + e.getMessage());
            }
            LogUtil.i(TAG, "---断开连接----");
            this.mBean.setIsEnabled(1);
            this.mBean.setPercent(beanPercent);
            this.mBean.setDoneSize(donSize);
            DbHandle.getInstance().updateDownMaterial(this.mBean);
            LogUtil.i(TAG, "---更新状态---");
        }
    }

    /**
     * 在保存目录下生成文件，文件必须位于该目录之内，否则返回null
     */
    private static File resolveInDir(String dir, String name) {
        // Builds dir/name and returns it only if its canonical path lies under dir's canonical
        // path: with dir "/data/dl", the name "../x.mp4" resolves to "/data/x.mp4", which lacks
        // the prefix "/data/dl/", so the result is null. Adding the separator keeps "/data/dl2/x"
        // from passing as inside "/data/dl". An IOException from canonicalisation also returns
        // null.
        File target = new File(dir + File.separator + name);
        try {
            String basePath = new File(dir).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (targetPath.startsWith(prefix)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "文件路径不在保存目录内：" + name);
        return null;
    }

    /**
     * 完成任务方法
     */
    public void completeTask(Material mDownloadBean, String path, long length) {
        // Records a finished task at a known length: percent 100, done and total both set to
        // length, the path set and down_times reset to 0, then saved. run() uses it when an
        // existing file is accepted without downloading.
        mDownloadBean.setDown_times(0);
        //任务已完成，直接更新数据库记录
        mDownloadBean.setIsFinished(1);
        mDownloadBean.setIsEnabled(0);
        mDownloadBean.setPercent(100);
        mDownloadBean.setDoneSize(length);
        mDownloadBean.setCompleteSize(length);
        mDownloadBean.setPath(path);
        DbHandle.getInstance().updateDownMaterial(mDownloadBean);
        LogUtil.i(TAG, "更新下载记录表");
    }

    /**
     * 比较本地文件的md5值和从服务器请求下来的md5值
     *
     * @param localMd5  本地文件md5
     * @param serverMD5 服务端md5
     * @return 补齐前导0后一致则为true
     */
    private boolean compareMd5(String localMd5, String serverMD5) {
        // Null or empty input gives false. Equal lengths compare ignoring case; otherwise the
        // shorter string is left-padded with zeros to the longer length, so a local "0a1b" and a
        // server "a1b" pad the server side to "0a1b" and match.
        LogUtil.i(TAG, "下载完成后比较md5>>compareMd5>>" + "localMd5:" + localMd5 + " serverMD5:" + serverMD5);
        if (TextUtils.isEmpty(localMd5) || TextUtils.isEmpty(serverMD5)) {
            return false;
        }
        int local_md5_length = localMd5.length();
        int server_md5_length = serverMD5.length();

        if (localMd5.length() == serverMD5.length()) {
            if (localMd5.compareToIgnoreCase(serverMD5) == 0) {
                return true;
            }
        }

        if (local_md5_length > server_md5_length) {
            int diff = local_md5_length - server_md5_length;
            String paddedServer = serverMD5;
            for (int i = 0; i < diff; i++) {
                paddedServer = "0" + paddedServer;
            }
            if (localMd5.compareToIgnoreCase(paddedServer) == 0) {
                return true;
            }
            serverMD5 = paddedServer;
        }

        if (local_md5_length < server_md5_length) {
            int diff = server_md5_length - local_md5_length;
            String paddedLocal = localMd5;
            for (int i = 0; i < diff; i++) {
                paddedLocal = "0" + paddedLocal;
            }
            if (paddedLocal.compareToIgnoreCase(serverMD5) == 0) {
                return true;
            }
        }
        return false;
    }
}
