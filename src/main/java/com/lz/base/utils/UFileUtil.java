/*
 * Uploads local files such as card-swipe photos, call snapshots, face images, device logs,
 * screenshots and license images to UFile object storage, and reports each result to the rest of
 * the app. Public upload methods pick a bucket and build an object key. Most of them then hand the
 * work to a private sender on a new thread or a thread pool. Each sender signs the request with
 * PostSender.makeAuth, sends it, and treats only HTTP 200 as success. The outcome is then reported
 * through EventBus, a listener or a callback, and failed uploads are written to the database
 * through DbHandle so they can be retried later. The singleton instance keeps one shared client
 * used only by ufilePost/post; every other path builds and configures its own UFileClient.
 */
package com.lz.base.utils;

import android.util.Log;

import cn.ucloud.ufile.DownloadUrl;
import cn.ucloud.ufile.UFileClient;
import cn.ucloud.ufile.UFileRequest;
import cn.ucloud.ufile.UFileResponse;
import cn.ucloud.ufile.sender.PostSender;

import com.lz.base.bean.UfileDoorMsg;
import com.lz.base.bean.UfileListMsg;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.message.UploadDate;
import com.lz.base.record.CardOpenRecord;
import com.lz.base.record.LogCollecUtil;
import com.lz.base.record.SipCallRecord;
import com.lz.base.record.UploadRecord;
import com.zallario.commonlib.interfaceclass.ReplySipMsg;
import com.zallario.commonlib.interfaceclass._IUfileCallBack;
import com.zallario.commonlib.message.UfileMsg;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.PlayBill;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;

public class UFileUtil {
    public static final int COMMUNITY = 1;//社区公告发布
    public static final int OPENDOOR = 2;//开门记录
    public static final int EQREMOVE = 4;//设备防拆告警
    public static final int EQUIPMENT = 5;//设备信息
    public static final int EXECCARD = 6;//执行卡数据
    public static final int APPUSER = 7;//APP用户信息
    public static final int MATERIAL = 8;//广告素材
    public static final int MCU = 9;//MCU固件
    public static final int ROM = 10;//ROM固件
    public static final int PLAYLOG = 11;//播放日志
    public static final int DEV_LOG = 12;//设备日志
    public static final int SCREEN_SHOT = 13;//设备屏幕截图
    public static final int FACE_PIC = 14;//人脸识别上传图片
    public static final int FACE_LICENSE_CONTENT = 15;//授权图片
    private static final String TAG = "UFileUtil";
    /**
     * Date pattern used by keyName to prefix every object key with the current day as eight
     * digits.
     */
    static final String dateformat = "yyyyMMdd";
    private static final int ttl = 60 * 60 * 24; // 有效期一天
    /**
     * Passed as the isPrivate flag to downloadUrl by post and by the picture uploaders; no code in
     * this class reassigns it, so those URLs are always requested as private.
     */
    private static boolean isPrivate = true;
    /**
     * Shared client, HTTP client and sender created once by the constructor and used only by
     * post(); post is synchronized so that two uploads never use this shared client and sender at
     * the same time.
     */
    UFileClient ufileClient;
    HttpClient httpClient;
    PostSender sender;

    //单例模式
    private static UFileUtil instance;

    /**
     * Builds the shared client: loadConfig runs first, then the HTTP client and the key pair from
     * DevConfig are set, so every request signed later with this client uses those keys.
     */
    private UFileUtil() {
        ufileClient = new UFileClient();
        ufileClient.loadConfig();
        httpClient = new DefaultHttpClient();
        ufileClient.setHttpClient(httpClient);
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        sender = new PostSender();
    }

    /**
     * Lazily creates the single instance on first use; after that the same object, and so the same
     * shared client, is returned to every caller.
     */
    public static UFileUtil getInstance() {
        if (instance == null) {
            synchronized (UFileUtil.class) {
                instance = new UFileUtil();
            }
        }
        return instance;
    }

    //根据是否为临时文件选择bucket
    public static String bucketName(boolean isPrivate) {
        String bucketName = "";
        // Production builds pick between two production buckets and other builds between two
        // development buckets; e.g. in a non-production build, true gives "dev-lzmh-tmp" and false
        // gives "dev-lzmh-per". Callers such as post pass an is-temporary flag here.
        if (DevConfig.IS_PRODUCT) {
            bucketName = isPrivate ? "lzmh-ad-video" : "lzmh-per";
        } else {
            bucketName = isPrivate ? "dev-lzmh-tmp" : "dev-lzmh-per";
        }
        return bucketName;
    }

    /**
     * Uploads a registered face image described by an UploadRecord, updates that record in place
     * (success flag, bucket and key on 200, or an incremented upload count on failure), and
     * publishes it wrapped in UploadDate. The client is shut down in finally, so it cannot be
     * reused after this call.
     */
    private static void postFile(final UFileClient ufileClient, final UFileRequest request, UploadRecord message) {
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        LogUtil.i(TAG, "注册图片postFile()>>UFile公用钥匙：    " + ufileClient.getUCloudPublicKey());
        LogUtil.i(TAG, "注册图片postFile()>>UFile  bucket：    " + request.getBucketName());
        LogUtil.i(TAG, "注册图片postFile()>>上传文件本地路径： " + message.getFilePath());
        LogUtil.i(TAG, "注册图片postFile()>>上传文件保存的key：" + request.getKey());
        UFileResponse res = null;
        try {
            // uploading file ...
            res = sender.send(ufileClient, request);
        } catch (Exception e) {
            // A send exception leaves res null, so the null-response branch below also runs and
            // updates the record's count and flags.
            e.printStackTrace();
            LogUtil.i(TAG, "postFile()>>注册上传图片网络异常");
            //上传失败记录
            DbHandle.getInstance().recordFacePic(request.getKey(), message.getFilePath(), request.getBucketName(), message.getRecord_type());
        } finally {
            ufileClient.shutdown();
        }

        if (res != null) {
            // Only exactly 200 counts as success; any other status has its response body logged by
            // analysisUploadErrorInfo before the record is marked failed.
            if (HttpStatus.SC_OK == res.getStatusLine().getStatusCode()) {
                message.setUpload_success(true);
                message.setBuket(request.getBucketName());
                message.setKey(request.getKey());
                LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postFile()>>上传成功"));
            } else {
                analysisUploadErrorInfo(res.getContent(), message.getFilePath());
                message.setUpload_success(false);
                message.setUpload_count(message.getUpload_count() + 1);
                LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postFile()>>上传失败"));
                //上传失败记录
                DbHandle.getInstance().recordFacePic(request.getKey(), message.getFilePath(), request.getBucketName(), message.getRecord_type());
            }
        } else {
            LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postFile()>>上传失败  response等于空"));
            message.setUpload_success(false);
            message.setUpload_count(message.getUpload_count() + 1);
            //上传失败记录
            DbHandle.getInstance().recordFacePic(request.getKey(), message.getFilePath(), request.getBucketName(), message.getRecord_type());
        }
        // Subscribers receive the UploadDate wrapper here, whereas postRecFile and
        // postRecSimalarityFile post the bare UploadRecord, so each path reaches different
        // EventBus listeners.
        EventBus.getDefault().post(new UploadDate(message));
    }

    /**
     * 识别图：上传个图片到Ufile服务器，
     *
     * @param ufileClient 请求客户端
     * @param request     请求信息
     * @param message     上传记录信息
     */
    private static void postRecSimalarityFile(final UFileClient ufileClient, final UFileRequest request, UploadRecord message) {
        // Same send-and-update flow as the UploadRecord postFile, but failures are not written to
        // the database, and the bare UploadRecord is posted to EventBus; e.g. a 403 leaves
        // upload_success false and increases upload_count by one.
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        LogUtil.i(TAG, "postRecSimalarityFile()>>识别上传图片");
        LogUtil.i(TAG, "postRecSimalarityFile()>>UFile公用钥匙：    " + ufileClient.getUCloudPublicKey());
        LogUtil.i(TAG, "postRecSimalarityFile()>>UFile  bucket：    " + request.getBucketName());
        LogUtil.i(TAG, "postRecSimalarityFile()>>上传文件本地路径： " + message.getFilePath());
        LogUtil.i(TAG, "postRecSimalarityFile()>>上传文件保存的key：" + request.getKey());
        UFileResponse res = null;
        try {
            // uploading file ...
            res = sender.send(ufileClient, request);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "postRecSimalarityFile()>>注册上传图片网络异常");
        } finally {
            ufileClient.shutdown();
        }

        if (res != null) {
            if (HttpStatus.SC_OK == res.getStatusLine().getStatusCode()) {
                message.setUpload_success(true);
                message.setBuket(request.getBucketName());
                message.setKey(request.getKey());
                LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postRecSimalarityFile()>>上传成功"));
            } else {
                analysisUploadErrorInfo(res.getContent(), message.getFilePath());
                message.setUpload_success(false);
                message.setUpload_count(message.getUpload_count() + 1);
                LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postRecSimalarityFile()>>上传失败"));
            }
        } else {
            LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postRecSimalarityFile()>>上传失败  response等于空"));
            message.setUpload_success(false);
            message.setUpload_count(message.getUpload_count() + 1);
        }
        // On every path the updated record is posted, so subscribers can read success from
        // upload_success and decide whether to retry using upload_count.
        EventBus.getDefault().post(message);
    }


    /**
     * Used for recognition and follow images by uploadRecFace and uploadFollowFace; behaves like
     * postRecSimalarityFile, with no database record on failure and the bare UploadRecord posted
     * when done.
     */
    private static void postRecFile(final UFileClient ufileClient, final UFileRequest request, UploadRecord message) {
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        LogUtil.i(TAG, "postRecFile()>>识别上传图片");
        LogUtil.i(TAG, "postRecFile()>>UFile公用钥匙：    " + ufileClient.getUCloudPublicKey());
        LogUtil.i(TAG, "postRecFile()>>UFile  bucket：    " + request.getBucketName());
        LogUtil.i(TAG, "postRecFile()>>上传文件本地路径： " + message.getFilePath());
        LogUtil.i(TAG, "postRecFile()>>上传文件保存的key：" + request.getKey());
        UFileResponse res = null;
        try {
            // uploading file ...
            res = sender.send(ufileClient, request);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "postFile()>>注册上传图片网络异常");
        } finally {
            ufileClient.shutdown();
        }

        if (res != null) {
            if (HttpStatus.SC_OK == res.getStatusLine().getStatusCode()) {
                message.setUpload_success(true);
                message.setBuket(request.getBucketName());
                message.setKey(request.getKey());
                LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postRecFile()>>上传成功"));
            } else {
                analysisUploadErrorInfo(res.getContent(), message.getFilePath());
                message.setUpload_success(false);
                message.setUpload_count(message.getUpload_count() + 1);
                LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postRecFile()>>上传失败"));
            }
        } else {
            LogUtil.i(TAG, ("文件：" + message.getFilePath() + "  postRecFile()>>上传失败  response等于空"));
            message.setUpload_success(false);
            message.setUpload_count(message.getUpload_count() + 1);
        }
        EventBus.getDefault().post(message);
    }

    /**
     * 上传日志获得素材图片资源
     *
     * @param ufileClient 请求客户端
     * @param request     请求
     * @param filename    文件名
     * @param filePath    文件路径
     * @param send_count  上传次数
     * @param picType     图片类型
     */
    private static void postRecordFile(final UFileClient ufileClient, final UFileRequest request, final String filename,
                                       final String filePath, final int send_count, final int picType, UpDevLogListenner listenner) {
        // A new UploadRecord is built here from filePath and picType rather than passed in, so the
        // count stored on it is send_count plus one on failure and is untouched on success.
        UploadRecord message = new UploadRecord();
        message.setFilePath(filePath);
        message.setRecord_type(picType);
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        LogUtil.d(TAG, "public2:" + ufileClient.getUCloudPublicKey());
        LogUtil.d(TAG, "bucket2:" + request.getBucketName());
        UFileResponse res = null;
        try {
            // uploading file ...
            res = sender.send(ufileClient, request);
        } catch (Exception e) {
            e.printStackTrace();
            //重新上传Ufile服务器异常时记录日志到数据库。
            DbHandle.getInstance().recordFacePic(request.getKey(), filePath, request.getBucketName(), picType);
            LogUtil.i(TAG, "postRecordFile()>>重新上传图片网络异常");
        } finally {
            ufileClient.shutdown();
        }
        //设备防拆告警时记录安全日志
        if (picType == EQREMOVE) {
            // For tamper alarms a security log entry is added with the object key before the
            // upload result is checked, so it is written whether or not the upload succeeded.
            LogCollecUtil.addSecurity(request.getKey(), 1);
        }
        if (res != null) {
            LogUtil.i(TAG, "postRecordFile>>" + res.toString());
            if (HttpStatus.SC_OK == res.getStatusLine().getStatusCode()) {
                message.setUpload_success(true);
                message.setBuket(request.getBucketName());
                message.setKey(request.getKey());
                // The listener gets the local path on success and failed() on a non-200 status or
                // a null response, so callers can react without subscribing to EventBus.
                if (listenner != null) {
                    listenner.success(filePath);
                }
                LogUtil.i(TAG, "postRecordFile()>>日志上传成功");
            } else {
                analysisUploadErrorInfo(res.getContent(), filePath);
                message.setUpload_success(false);
                message.setUpload_count(send_count + 1);
                if (listenner != null) {
                    listenner.failed();
                }
                LogUtil.i(TAG, "postRecordFile()>>日志上传失败");
            }
        } else {
            LogUtil.i(TAG, "postRecordFile()>>日志上传失败 response未响应");
            if (listenner != null) {
                listenner.failed();
            }
            message.setUpload_success(false);
            int count = send_count + 1;
            message.setUpload_count(count);
            // Only a null response with more than three attempts is persisted here: e.g.
            // send_count 3 gives count 4, which is recorded, while send_count 2 gives 3, which is
            // not. Face pictures go through recordFacePic with the record type, and everything
            // else through recordPic.
            if (count > 3) {
                LogUtil.i(TAG, "postRecordFile()>> requestkey=" + request.getKey() + "  filepath=" + filePath + "  getBucketName=" + request.getBucketName());
                if (picType == FACE_PIC) {
                    DbHandle.getInstance().recordFacePic(request.getKey(), message.getFilePath(), request.getBucketName(), message.getRecord_type());
                } else {
                    DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
                }
            }
        }
        EventBus.getDefault().post(message);
    }

    /**
     * 开门后上传开门记录到Ufile服务器
     *
     * @param cardNumber
     * @param filePath
     * @param send_count
     * @param cardOpenRecord
     */
    private static void postFile(final UFileClient ufileClient, final UFileRequest request, String cardNumber, String filePath,
                                 int expires, boolean isPrivate, int send_count, CardOpenRecord cardOpenRecord) {
        // Uploads a card-opening photo and posts a UfileDoorMsg carrying the CardOpenRecord. On
        // 200 the message gets a download URL valid for expires seconds and the local file is
        // deleted; otherwise it keeps the local path and send_count so a later attempt can use
        // them.
        UfileDoorMsg msg = new UfileDoorMsg();
        msg.setCardOpenRecord(cardOpenRecord);
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        // send is called outside any try block here, so an exception from it ends this method
        // before any message is posted.
        UFileResponse response = sender.send(ufileClient, request);
        if (response != null) {
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                String downloadUrl = downloadUrl(ufileClient, request, expires, isPrivate);
                LogUtil.i(TAG, "Upload Succ...\n\n");
                msg.setSuccess(true);
                msg.setPicUrl(downloadUrl);
                msg.setPic_key(request.getKey());
                msg.setCardNumber(cardNumber);
                delSuccess(filePath);
            } else {
                analysisUploadErrorInfo(response.getContent(), filePath);
                msg.setSuccess(false);
                msg.setLocalUrl(filePath);
                msg.setCardNumber(cardNumber);
                msg.setSend_count(send_count);
            }
        } else {
            msg.setSuccess(false);
            msg.setLocalUrl(filePath);
            msg.setCardNumber(cardNumber);
            msg.setSend_count(send_count);
        }
        // This check does not depend on the upload result: any call with send_count above 3, e.g.
        // 4, writes the key, path and bucket through recordPic, even when the upload succeeded.
        if (send_count > 3) {
            DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
        }
        EventBus.getDefault().post(msg);
    }


    /**
     * 拨打电话后上传电话截图
     *
     * @param ufileClient
     * @param request
     * @param filePath
     * @param msg
     * @param expires
     * @param isPrivate
     * @param send_count
     */
    private static void postFile(final UFileClient ufileClient, final UFileRequest request, final ReplySipMsg msg, String filePath,
                                 int expires, boolean isPrivate, int send_count, int picType) {
        // Uploads a call snapshot for a SIP reply. The picture type is stamped on the caller's
        // ReplySipMsg first, and the same object is attached to the UfileMsg that is posted, so
        // the caller's object sees the updates too.
        UfileMsg ufileMsg = new UfileMsg();
        msg.setPic_type(picType);
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        UFileResponse response = sender.send(ufileClient, request);
        if (response != null) {
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                String downloadUrl = downloadUrl(ufileClient, request, expires, isPrivate);
                LogUtil.i(TAG, "Upload Succ...\n\n");
                ufileMsg.setSuccess(true);
                ufileMsg.setPicUrl(downloadUrl);
                ufileMsg.setPic_key(request.getKey());
                ufileMsg.setSipNumber(msg.getFromSipNum());
                // On success the reply message also carries the upload flag, key and signed URL,
                // so subscribers do not have to rebuild the URL from the key.
                msg.setIsUpUfile(true);
                msg.setUfilKey(request.getKey());
                msg.setUfileUrl(downloadUrl);
                ufileMsg.setReplySipmsg(msg);
                delSuccess(filePath);
            } else {
                analysisUploadErrorInfo(response.getContent(), filePath);
                ufileMsg.setSuccess(false);
                ufileMsg.setLocalUrl(filePath);
                ufileMsg.setSipNumber(msg.getFromSipNum());
                msg.setIsUpUfile(false);
                ufileMsg.setReplySipmsg(msg);
            }
        } else {
            ufileMsg.setSuccess(false);
            ufileMsg.setLocalUrl(filePath);
            ufileMsg.setSipNumber(msg.getFromSipNum());
            msg.setIsUpUfile(false);
            ufileMsg.setReplySipmsg(msg);
        }
        // As in the card variant, send_count above 3 records the file in the database whatever the
        // response was.
        if (send_count > 3) {
            DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
        }
        EventBus.getDefault().post(ufileMsg);
    }

    /**
     * 根据响应的成功或失败对业主上传的拨打电话记录和照片做不同的处理
     *
     * @param ufileClient
     * @param request
     * @param sipCallRecord
     * @param filePath
     * @param expires
     * @param isPrivate
     * @param send_count
     */
    private static void postFile(final UFileClient ufileClient, final UFileRequest request, final SipCallRecord sipCallRecord, String filePath,
                                 int expires, boolean isPrivate, int send_count, int picType) {
        // Same flow for an owner's call record, posting a UfileListMsg. A null sipCallRecord is
        // allowed: the householder SIP list is then simply not set, while setCallRecord still
        // receives null.
        UfileListMsg msg = new UfileListMsg();
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        UFileResponse response = sender.send(ufileClient, request);
        if (response != null) {
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                String downloadUrl = downloadUrl(ufileClient, request, expires, isPrivate);
                LogUtil.i(TAG, filePath + "Upload Succ...\n\n");
                msg.setSuccess(true);
                msg.setPicUrl(downloadUrl);
                msg.setPic_key(request.getKey());
                if (sipCallRecord != null) {
                    msg.setSipNumberList(sipCallRecord.getHouseHolderSipList());
                }
                msg.setCallRecord(sipCallRecord);
                delSuccess(filePath);
            } else {
                analysisUploadErrorInfo(response.getContent(), filePath);
                msg.setSuccess(false);
                msg.setLocalUrl(filePath);
                if (sipCallRecord != null) {
                    msg.setSipNumberList(sipCallRecord.getHouseHolderSipList());
                }
                msg.setCallRecord(sipCallRecord);
                msg.setSend_count(send_count);
            }
        } else {
            msg.setSuccess(false);
            msg.setLocalUrl(filePath);
            if (sipCallRecord != null) {
                msg.setSipNumberList(sipCallRecord.getHouseHolderSipList());
            }
            msg.setCallRecord(sipCallRecord);
            msg.setSend_count(send_count);
        }
        if (send_count > 3) {
            DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
        }
        EventBus.getDefault().post(msg);
    }

    /**
     * Ufile图片下载
     *
     * @param ufileClient
     * @param request
     * @param expires
     * @param isPrivate
     */
    public static String downloadUrl(UFileClient ufileClient, final UFileRequest request, int expires, boolean isPrivate) {
        // Builds the download URL from a fresh request carrying only the bucket and key of the
        // upload request, so the file path and signing state of the original request play no part.
        String bucketName = request.getBucketName();
        String keyName = request.getKey();
        UFileRequest urlRequest = new UFileRequest();
        urlRequest.setBucketName(bucketName);
        urlRequest.setKey(keyName);

        final DownloadUrl download = new DownloadUrl();
        // expires is in seconds; callers here pass ttl, 60 * 60 * 24 = 86400, so each generated
        // link is valid for one day from generation.
        String privateUrl = download.getUrl(ufileClient, urlRequest, expires, isPrivate);
        LogUtil.i("UFile的路径生成", "url=" + privateUrl);
        return privateUrl;
    }

    //根据日志类型设置不同的bucket
    public static String bucketName(int picType) {
        String bucketName = "";
        if (DevConfig.IS_PRODUCT) {
            // Production keeps device logs (12) and screenshots (13) in "lzmh-tmp" and every other
            // type in "lzmh-per"; non-production builds use "dev-lzmh-per" for all types. E.g.
            // FACE_PIC 14 in production gives "lzmh-per".
            bucketName = picType == DEV_LOG || picType == SCREEN_SHOT ? "lzmh-tmp" : "lzmh-per";
        } else {
            bucketName = "dev-lzmh-per";
        }
        return bucketName;
    }

    //根据日志类型设置不同的bucket
    public static String face_bucketName(int picType) {
        // Gives the same result as bucketName(int) for every type.
        String face_bucketName = "";
        if (DevConfig.IS_PRODUCT) {
            face_bucketName = picType == DEV_LOG || picType == SCREEN_SHOT ? "lzmh-tmp" : "lzmh-per";
        } else {
            face_bucketName = "dev-lzmh-per";
        }
        return face_bucketName;
    }


    /**
     * rssType：    '文件归属类型：1-社区公告发布,2-开门记录,3-终端心跳日志列表,
     * 4-设备防拆告警列表,5-设备信息,6-执行卡数据,7-APP用户信息.8-广告素材，
     * 9-MCU固件,10-ROM固件,11-播放日志,12-设备日志,13-设备屏幕截图',
     *
     * @param rssType 文件类型：
     */
    public static String keyName(int rssType, String currentTime) {
        // Keys are the 8-digit day, then a type tag, then currentTime, which callers fill with the
        // serial number plus a file name; e.g. OPENDOOR with "S1a.jpg" gives the date followed by
        // "-opendoor-S1a.jpg".
        String date = DateUtil.getNowTime(dateformat);//格式yyyyMMdd
        String keyName = "";
        switch (rssType) {
            case COMMUNITY:
                keyName = date + "-community-" + currentTime;
                break;
            case OPENDOOR:
                keyName = date + "-opendoor-" + currentTime;
                break;
            case EQREMOVE:
                keyName = date + "-eqremove-" + currentTime;
                break;
            case EQUIPMENT:
                keyName = date + "-equipment-" + currentTime;
                break;
            case EXECCARD:
                keyName = date + "-execcard-" + currentTime;
                break;
            case APPUSER:
                keyName = date + "-app-user-" + currentTime;
                break;
            case MATERIAL:
                keyName = date + "-ad-material-" + currentTime;
                break;
            case MCU:
                keyName = date + "-device-mcu-" + currentTime;
                break;
            case ROM:
                keyName = date + "-device-rom-" + currentTime;
                break;
            case PLAYLOG:
                keyName = date + "-play-log-" + currentTime;
                break;
            case DEV_LOG:
                keyName = date + "-device-log-" + currentTime;
                break;
            case SCREEN_SHOT:
                // Screenshots have no tag or separator, so the key is the date directly joined to
                // currentTime.
                keyName = date + currentTime;
                break;
        }
        // Types without a case, such as 3, FACE_PIC 14 and FACE_LICENSE_CONTENT 15, leave the key
        // as an empty string.
        return keyName;
    }


    /**
     * 重新上传图片到Ufile
     *
     * @param ufileClient 上传Ufile服务器客户端
     * @param request     上传Ufile服务器需要携带的参数
     * @param filePath    本地文件路径
     */
    private static void rePostFile(final UFileClient ufileClient, final UFileRequest request, String filePath, int expires, boolean isPrivate) {
        // Sends an already prepared request and only deals with the local copy: a 200 deletes the
        // file, while a non-200 status or a null response writes key, path and bucket through
        // recordPic for a later retry. No event or callback is raised.
        PostSender sender = new PostSender();
        // auth header for post file
        sender.makeAuth(ufileClient, request);
        UFileResponse response = sender.send(ufileClient, request);
        if (response != null) {
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                LogUtil.i(TAG, "rePostFile()>>执行成功 " + filePath);
                delSuccess(filePath);
            } else {
                LogUtil.i(TAG, "rePostFile()>>执行失败");
                analysisUploadErrorInfo(response.getContent(), filePath);
                DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
            }
        } else {
            LogUtil.i(TAG, "rePostFile()>>图片上传失败");
            DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
        }
    }

    //上传授权文件到Ufile
    private static void PostLicenseFile(final UFileClient ufileClient, final UFileRequest request, String filePath) {
        // Same behaviour as rePostFile; the log messages reuse that method's name, so log lines
        // from either method look alike.
        PostSender sender = new PostSender();
        // auth header for post file
        sender.makeAuth(ufileClient, request);
        UFileResponse response = sender.send(ufileClient, request);
        if (response != null) {
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                LogUtil.i(TAG, "rePostFile()>>执行成功 " + filePath + "Upload Succ...\n\n");
                delSuccess(filePath);
            } else {
                LogUtil.i(TAG, "rePostFile()>>执行失败");
                analysisUploadErrorInfo(response.getContent(), filePath);
                DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
            }
        } else {
            LogUtil.i(TAG, "rePostFile()>>图片上传失败");
            DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
        }
    }

    //上传个图片到Ufile服务器成功后删除本地图片
    public static void delSuccess(String filePath) {
        // The delete result is not checked and exceptions are only logged, so a file that cannot
        // be removed stays on disk without the caller being told.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtil.i("UfileUtile", "材料上传成功后删除出现错误");
        }
    }

    /**
     * 分析上传失败错误信息 主要是输出信息
     *
     * @param inputStream
     * @param filePath
     */
    private static void analysisUploadErrorInfo(InputStream inputStream, String filePath) {
        // A null body returns at once; otherwise the whole body is read and logged as one string,
        // and the stream is closed in finally.
        if (inputStream == null) return;
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line = "";
            // readLine strips line breaks, so a multi-line error body is joined into a single line
            // in the log.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            LogUtil.d(TAG, "analysisUploadErrorInfo>>" + filePath + "文件上传出错 :" + sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Listener for device-log and record uploads; postRecordFile calls success with the local path
     * on a 200 and failed() on any other outcome.
     */
    public interface UpDevLogListenner {
        void zipSuccess();

        void zipFailed();

        void success(String filePath);

        void failed();
    }


    /**
     * Listener for upOpenPic: success() on a 200, failed() on a non-200 status or a null response.
     */
    public interface IupPicListenner {
        void success();

        void failed();
    }

    public void ufilePost(final File srcFile,
                          final String key,
                          final boolean istemp,
                          final boolean isDeleteSource,
                          final _IUfileCallBack iUfileCallBack) {
        // Thread id 1 is checked to detect the main thread: from there the upload is moved to the
        // cached thread pool so the blocking network call does not run on it, while calls from any
        // other thread run post inline and block until done.
        if (Thread.currentThread().getId() == 1) {
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    post(srcFile, key, istemp, isDeleteSource, iUfileCallBack);
                }
            });
        } else {
            post(srcFile, key, istemp, isDeleteSource, iUfileCallBack);
        }

    }

    /**
     * 上传到ufile获取微服务路径
     *
     * @param srcFile          原材料
     * @param key              ufile的key
     * @param istemp           是否为临时文件
     * @param isDeleteSource   是否删除原材料（未使用）
     * @param iUfileCallBack   回调
     */
    private synchronized void post(final File srcFile,
                      String key,
                      boolean istemp,
                      boolean isDeleteSource,
                      _IUfileCallBack iUfileCallBack) {
        // Uploads srcFile to the temporary or permanent bucket under the caller's key using the
        // shared client. On a 200 it passes a one-day signed URL and the request to the callback;
        // on failure it calls failed() and records the file with recordPic.
        Log.d(TAG, "ufilePost()>>srcFile = [" + srcFile + "], " +
                "key = [" + key + "], " +
                "istemp = [" + istemp + "], " +
                "isDeleteSource = [" + isDeleteSource + "], " +
                "iUfileCallBack = [" + iUfileCallBack + "]");
        // A null or missing file returns without calling the callback, so callers waiting on
        // iUfileCallBack get no answer in that case.
        if (srcFile == null || !srcFile.exists()) {
            LogUtil.e(TAG, "post>>上传内容不合法");
            return;
        }
        String srcFilePath = srcFile.getAbsolutePath();
        String bucketName = bucketName(istemp);
        Log.i(TAG, "post: bucketName>>" + bucketName);
        UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(key);
        request.setFilePath(srcFilePath);
        // Signing and sending use the instance's shared client and sender, which is why post is
        // synchronized; the shared client is not shut down here, because later calls keep using
        // it.
        sender.makeAuth(ufileClient, request);
        UFileResponse response = sender.send(ufileClient, request);
        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();
            Log.d(TAG, "post>>ufile上传返回值:" + statusCode);
            if (HttpStatus.SC_OK == statusCode) {
                LogUtil.i(TAG, "post>>上传成功");
                // The URL is requested with ttl (86400 seconds) and the static isPrivate flag,
                // independent of istemp, which only chose the bucket.
                String downloadUrl = downloadUrl(ufileClient, request, ttl, isPrivate);
                if (iUfileCallBack != null) {
                    iUfileCallBack.success(downloadUrl, request);
                }
            } else {
                if (iUfileCallBack != null) {
                    iUfileCallBack.failed();
                }
                // The database entry keeps the key and bucket chosen above, so a later retry can
                // upload the file to the same place.
                DbHandle.getInstance().recordPic(request.getKey(), srcFilePath, request.getBucketName());
                LogUtil.i(TAG, "post>>上传失败>" + srcFile.getAbsolutePath());
            }

        } else {
            LogUtil.i(TAG, "post>>上传失败>> " + srcFile.getAbsolutePath());
            if (iUfileCallBack != null) {
                iUfileCallBack.failed();
            }
            DbHandle.getInstance().recordPic(request.getKey(), srcFilePath, request.getBucketName());
        }
    }

    /**
     * 上传刷卡图片到Ufile
     *
     * @param cardNumber     卡号
     * @param filePath       文件路径
     * @param send_count     上传计数，如果上传失败，延时上传，并对上传次数进行叠加
     * @param picType        图片类型
     * @param cardOpenRecord 开门记录对象
     */
    public void uploadCardPic(final String cardNumber, final String filePath, final int send_count, final int picType, final CardOpenRecord cardOpenRecord) {
        // Each call builds its own client with the DevConfig keys; postFile shuts nothing down on
        // this path, and the client is dropped when the thread finishes.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(picType);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        final File file = new File(filePath);
        final String keyName = keyName(picType, DevConfig.serialNum + file.getName());
        // The key is stored on the CardOpenRecord before the existence check, so even when the
        // file is missing and the method returns, the record already holds a key that no upload
        // fills.
        cardOpenRecord.setPicKey(keyName);
        request.setKey(keyName);
        if (!file.exists()) {
            return;
        }
        request.setFilePath(filePath);
        // The upload runs on a new raw thread, and the result reaches the caller only as a
        // UfileDoorMsg on EventBus.
        new Thread(new Runnable() {
            @Override
            public void run() {
                postFile(ufileClient, request, cardNumber, filePath, ttl, isPrivate, send_count, cardOpenRecord);
            }
        }).start();
    }

    /**
     * 上传记录文件到Ufile
     *
     * @param filename    文件名
     * @param filePath    文件路径
     * @param send_count  上传计数，如果上传失败，延时上传，并对上传次数进行叠加
     * @param pic_type    图片类型
     * @param upListenner
     */
    public void uploadRecord(final String filename, final String filePath, final int send_count, final int pic_type, final UpDevLogListenner upListenner) {
        LogUtil.i(TAG, "uploadRecord>>图片上传到Ufile");
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(pic_type);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        String keyName = "";
        // Screenshot keys get the device serial number in front of the file name, while other
        // types use the file name as given; e.g. DEV_LOG with "a.zip" gives the date followed by
        // "-device-log-a.zip".
        if (SCREEN_SHOT == pic_type) {
            keyName = keyName(pic_type, DevConfig.serialNum + filename);
        } else {
            keyName = keyName(pic_type, filename);
        }
        request.setKey(keyName);
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        request.setFilePath(filePath);
        if (SCREEN_SHOT == pic_type) {
            // For screenshots the play bill found by this file path gets the bucket and key before
            // the upload runs, so it points at the object even if the upload later fails.
            PlayBill bill = DbHandle.getInstance().getPlayBillByDate(filePath);
            if (bill != null) {
                bill.setFileBucket(bucketName);
                bill.setFileKey(keyName);
                DbHandle.getInstance().updateSinglePlayBill(bill);
            }
        }
        // The upload runs on the scheduled thread pool, and its result reaches the caller through
        // upListenner and an EventBus post of a new UploadRecord.
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                postRecordFile(ufileClient, request, filename, filePath, send_count, pic_type, upListenner);
            }
        });
    }

    /**
     * 上传注册用户到Ufile服务器
     *
     * @param uploadRecord 上传任务信息
     */
    public void uploadFace(UploadRecord uploadRecord) {
        LogUtil.i(TAG, "uploadFace>>人脸注册成功上传图片");
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        // The bucket comes from the record's type and the key from the record itself; nothing here
        // builds a key, so the caller must set one beforehand.
        final String bucketName = bucketName(uploadRecord.getRecord_type());
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(uploadRecord.getKey());
        File file = new File(uploadRecord.getFilePath());
        if (!file.exists()) {
            return;
        }
        request.setFilePath(uploadRecord.getFilePath());
        // Registration uploads run on the cached pool, and postFile(UploadRecord) reports the
        // result by mutating uploadRecord and posting UploadDate.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                postFile(ufileClient, request, uploadRecord);
            }
        });
    }

    /**
     * 上传识别图片到Ufile服务器
     *
     * @param uploadRecord 上传任务信息
     */
    public void uploadRecFace(UploadRecord uploadRecord) {
        // Prepares a recognition image upload from the record's type, key and path; a missing file
        // returns without any event, so no subscriber hears about it.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(uploadRecord.getRecord_type());
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(uploadRecord.getKey());
        File file = new File(uploadRecord.getFilePath());
        if (!file.exists()) {
            return;
        }
        request.setFilePath(uploadRecord.getFilePath());
        LogUtil.i(TAG, "uploadRecFace>>人脸识别上传图片 path=" + uploadRecord.getFilePath());
        // postRecFile writes nothing to the database on failure, so a retry depends on subscribers
        // reading upload_count from the posted record.
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                postRecFile(ufileClient, request, uploadRecord);
            }
        });
    }

    /**
     * 上传尾随图片到Ufile服务器
     *
     * @param uploadRecord 上传任务信息
     */
    public void uploadFollowFace(UploadRecord uploadRecord) {
        // Follow images are prepared exactly like recognition images and also go through
        // postRecFile, so subscribers cannot tell them apart by event type.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(uploadRecord.getRecord_type());
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(uploadRecord.getKey());
        File file = new File(uploadRecord.getFilePath());
        if (!file.exists()) {
            return;
        }
        request.setFilePath(uploadRecord.getFilePath());
        LogUtil.i(TAG, "uploadFollowFace>>人脸尾随图片 path=" + uploadRecord.getFilePath());
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                postRecFile(ufileClient, request, uploadRecord);
            }
        });
    }

    /**
     * 上传识别图片到Ufile服务器
     *
     * @param uploadRecord 上传任务信息
     */
    public void uploadSimalarityFace(UploadRecord uploadRecord) {
        // Same preparation as uploadRecFace, but the upload goes through postRecSimalarityFile;
        // the log line reuses the uploadRecFace tag.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(uploadRecord.getRecord_type());
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(uploadRecord.getKey());
        File file = new File(uploadRecord.getFilePath());
        if (!file.exists()) return;
        request.setFilePath(uploadRecord.getFilePath());
        LogUtil.i(TAG, "uploadRecFace>>人脸识别上传图片 path=" + uploadRecord.getFilePath());
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                postRecSimalarityFile(ufileClient, request, uploadRecord);
            }
        });
    }


    /**
     * 上传开门图片到Ufile
     *
     * @param fileKey
     * @param filePath   文件路径
     * @param listenner  上传监听器
     */
    public void upOpenPic(String fileKey, String filePath, final IupPicListenner listenner) {
        // Runs synchronously on the caller's thread: the file check, signing and sending all
        // happen before this method returns, so it should not be called from the main thread.
        if (!FileUtils.isExist(filePath)) {
            return;
        }
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(OPENDOOR);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(fileKey);
        request.setFilePath(filePath);
        PostSender sender = new PostSender();

        // auth header for post file
        sender.makeAuth(ufileClient, request);
        // The try has no catch, so a send exception propagates to the caller after finally has
        // shut the client down, and neither the listener nor the database is reached.
        UFileResponse res;
        try {
            // uploading file ...
            res = sender.send(ufileClient, request);
        } finally {
            ufileClient.shutdown();
        }
        // Upload failures here are written through recordPic, so they can be retried later in the
        // OPENDOOR bucket under the same key.
        if (res != null) {
            if (HttpStatus.SC_OK == res.getStatusLine().getStatusCode()) {
                if (listenner != null) {
                    listenner.success();
                }
                LogUtil.i(TAG, "日志上传成功");
            } else {
                if (listenner != null) {
                    listenner.failed();
                }
                DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
                LogUtil.i(TAG, "日志上传失败");
            }
        } else {
            LogUtil.i(TAG, "日志上传失败");
            if (listenner != null) {
                listenner.failed();
            }
            DbHandle.getInstance().recordPic(request.getKey(), filePath, request.getBucketName());
        }
    }


    /**
     * 上传图片到Ufile
     *
     * @param replyMsg       Sip拨打电话失败消息
     * @param filePath       照片路径
     * @param send_count     发送次数
     * @param pic_type       图片类型
     */
    public void uploadPic(final ReplySipMsg replyMsg, final String filePath, final int send_count, final int pic_type) {
        // The key is written to replyMsg before the existence check, so a missing file leaves the
        // message holding a key with no uploaded object and no event posted.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(pic_type);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        File file = new File(filePath);
        final String keyName = keyName(pic_type, DevConfig.serialNum + file.getName());
        request.setKey(keyName);
        replyMsg.setUfilKey(keyName);
        if (!file.exists()) {
            return;
        }
        request.setFilePath(filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "PostFile BEGIN ...");
                // Runs postFile on a new thread with ttl and isPrivate, so the signed URL set on
                // the reply message is valid for one day.
                postFile(ufileClient, request, replyMsg, filePath, ttl, isPrivate, send_count, pic_type);
                LogUtil.i(TAG, "PostFile END ...\n\n");
            }
        }).start();
    }

    /**
     * 上传图片到Ufile服务器
     *
     * @param sipCallRecord 业主拨打电话的Sip调用
     * @param filePath      照片路径
     * @param send_count    发送次数
     * @param pic_type      图片类型
     */
    public void uploadPic(final SipCallRecord sipCallRecord, final String filePath, final int send_count, final int pic_type) {
        // Builds the key from the serial number and file name; unlike the ReplySipMsg overload,
        // the key is not written back to the record here.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final String bucketName = bucketName(pic_type);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        File file = new File(filePath);
        String keyName = keyName(pic_type, DevConfig.serialNum + file.getName());
        request.setKey(keyName);
        if (!file.exists()) {
            return;
        }
        request.setFilePath(filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "PostFile BEGIN ...");
                postFile(ufileClient, request, sipCallRecord, filePath, ttl, isPrivate, send_count, pic_type);
                LogUtil.i(TAG, "PostFile END ...\n\n");
            }
        }).start();
    }

    /**
     * 上传尾随拍照结果Ufile
     */
    public void postFollowJpgFile(final SipCallRecord record) {
        // Synchronously uploads the follow photo whose key and local path are read from the
        // record, into the OPENDOOR bucket; it blocks the caller and shuts the client down
        // afterwards.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        PostSender sender = new PostSender();
        UFileRequest request = new UFileRequest();
        request.setKey(record.getUfilefollowKey());
        request.setBucketName(bucketName(OPENDOOR));
        request.setFilePath(record.getLocalfollowpicPath());
        sender.makeAuth(ufileClient, request);
        UFileResponse res = null;
        LogUtil.i(TAG, "postFollowJpgFile()>>上传尾随拍照图片key：" + request.getKey());
        try {
            // uploading file ...
            res = sender.send(ufileClient, request);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "postFollowJpgFile()>>注册上传图片网络异常");
        } finally {
            ufileClient.shutdown();
        }
        if (res != null) {
            if (HttpStatus.SC_OK == res.getStatusLine().getStatusCode()) {
                LogUtil.i(TAG, ("postFollowJpgFile()>>上传成功"));
            } else {
                analysisUploadErrorInfo(res.getContent(), record.getLocalfollowpicPath());
                LogUtil.i(TAG, ("  postFollowJpgFile()>>上传失败"));
            }
        } else {
            LogUtil.i(TAG, ("postFollowJpgFile()>>上传失败  response等于空"));
        }
        // Runs after every outcome, including a 200, so each call writes the key, path and bucket
        // through recordPic.
        DbHandle.getInstance().recordPic(request.getKey(), record.getLocalfollowpicPath(), request.getBucketName());
    }

    /**
     * 重新上传图片到Ufile
     *
     * @param bucketName 桶名字
     * @param filePath   文件本地路径
     * @param key        文件的key
     */
    public void reUploadPicCard(String bucketName, String filePath, String key) {
        // Uploads to a caller-given bucket and key on a new thread through PostLicenseFile: the
        // local file is deleted on a 200 and recorded in the database otherwise. A missing file
        // returns silently.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(key);
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        request.setFilePath(filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PostLicenseFile(ufileClient, request, filePath);
            }
        }).start();
    }

    /**
     * 上传授权内容图片到Ufile
     *
     * @param bucketName 桶名字
     * @param filePath   文件本地路径
     * @param fileKey    文件的key
     */
    public void uploadLicenseContent(String bucketName, String filePath, String fileKey) {
        // Same preparation as reUploadPicCard but sends through rePostFile with ttl and isPrivate;
        // the outcome is the same: delete on 200, database record otherwise, with no event or
        // callback.
        final UFileClient ufileClient = new UFileClient();
        ufileClient.loadConfig();
        ufileClient.setHttpClient(new DefaultHttpClient());
        ufileClient.setUCloudPrivateKey(DevConfig.UCLOUD_PRIVATEKEY);
        ufileClient.setUCloudPublicKey(DevConfig.UCLOUD_PUBLICKEY);
        final UFileRequest request = new UFileRequest();
        request.setBucketName(bucketName);
        request.setKey(fileKey);
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        request.setFilePath(filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                rePostFile(ufileClient, request, filePath, ttl, isPrivate);
            }
        }).start();
    }
}
