/*
 * Holds a small in-memory queue of ErrorInfo records and sends them to the server through
 * BusinessApi.uploadErrorLog. The string constants give category codes made of a two-digit group
 * prefix and a two-digit item number. addErrorInfo appends to a static list, up to a size limit.
 * uploadErrorLogList sends only the head of that list and removes it on success, so draining it
 * takes repeated calls. upload sends one record directly with a callback that only logs and never
 * touches the list.
 */
package com.zallario.network.business;

import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.BusinessApi;
import com.zallario.network.MyCallBack;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 错误日志管理
 */
public class ErrorLogManager {

    private static final String TAG = ErrorLogManager.class.getName();

    //本类实例
    private static ErrorLogManager instance;

    /**
     * 门禁类型编号
     */
    public static final String DOOR = "01_";

    /**
     * Each item code is its group prefix plus a two-digit index, for example DOOR followed by "01"
     * gives DOOR_ONE_KEY.
     */
    public static final String DOOR_ONE_KEY = "01_01";
    public static final String DOOR_BLUETOOTH = "01_02";
    public static final String DOOR_FACE = "01_03";
    public static final String DOOR_CARD = "01_04";
    public static final String DOOR_PASSWORD = "01_05";
    public static final String DOOR_CALL = "01_06";


    /**
     * 广告类型编号
     */
    public static final String AD = "02_";

    public static final String AD_LZ = "02_01";
    public static final String AD_RTB = "02_02";
    public static final String AD_POPUP = "02_03";


    /**
     * 网络类型编号
     */
    public static final String NET = "03_";

    public static final String NET_3G = "03_01";
    public static final String NET_4G = "03_02";
    public static final String NET_WIFI = "03_03";
    public static final String NET_LINE = "03_04";

    /**
     * 摄像头类型编号
     */
    public static final String CAMERA = "04_";

    public static final String CAMERA_TAKE = "04_01";

    /**
     * 下载类型编号
     */

    public static final String DOWNLOAD = "05_";

    public static final String DOWNLOAD_MANAGER = "05_01";
    public static final String DOWNLOAD_NEWDOWNLOAD = "05_02";
    public static final String DOWNLOAD_GLIDE = "05_03";

    /**
     * 错误信息集合
     */
    private static ArrayList<ErrorInfo> errorInfoList;

    //错误信息集合最大存储数据
    private static final int MAX_SIZE = 10;

    public static ErrorLogManager getInstance(){
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two threads from both creating it.
        if(instance == null){
            synchronized (ErrorLogManager.class){
                if(instance == null){
                    instance = new ErrorLogManager();
                }
            }
        }

        return instance;
    }

    public ErrorLogManager() {
        // The list is static, so every construction replaces the shared queue and drops any
        // records already queued; MAX_SIZE here is only an initial capacity.
        errorInfoList = new ArrayList<>(MAX_SIZE);
    }

    /**
     * 将错误信息添加到集合中
     */
    public ErrorLogManager addErrorInfo(ErrorInfo errorInfo){
        // Because the test is "greater than", adds are accepted while size is at most 10: at size
        // 10 the 11th record is still added, and only at size 11 are further records logged and
        // dropped.
        if(errorInfoList.size() > MAX_SIZE){
            LogUtil.i(TAG,"addErrorInfo>>错误日志队列溢出");
        }else{
            errorInfoList.add(errorInfo);
        }

        // Returns this so several addErrorInfo calls can be chained.
        return this;
    }

    /**
     * 获取错误信息集合
     */
    public ArrayList<ErrorInfo> getErrorInfoList(){
        // Returns the live shared list, so changes made by callers alter the queue itself.
        return errorInfoList;
    }

    /**
     * 上传单条错误日志
     */
    public void upload(ErrorInfo errorInfo){

        // Sent with the shared myCallBack, which only logs, so a failed single upload is not
        // queued for retry.
        BusinessApi.getInstance().uploadErrorLog(errorInfo,myCallBack);
    }

/****************************************上传错误日志列表区域***********************************/


    /**
     * 单条错误日志上传回调
     */
    private MyCallBack<BaseModel> myCallBack = new MyCallBack<BaseModel>() {
        @Override
        public void onSuc(Response<BaseModel> response) {
            LogUtil.i(TAG,"myCallBack>>错误日志上传成功");
        }

        @Override
        public void onExpired(String msg) {
            LogUtil.i(TAG,"myCallBack>>错误日志上传失败>>onExpired");
        }

        @Override
        public void onFail(int errorCode, String msg) {
            LogUtil.i(TAG,"myCallBack>>错误日志上传失败>>onFail");
        }

        @Override
        public void onNetError(String msg) {
            LogUtil.i(TAG,"myCallBack>>错误日志上传失败>>onNetError");
        }
    };

    /**
     * 上传错误日志集合
     */
    public void uploadErrorLogList(){

        // An empty queue makes this a no-op, with no request sent.
        if(errorInfoList.size() > 0){
            // Only the first queued record is sent per call, and the list is not locked while the
            // request is in flight.
            BusinessApi.getInstance().uploadErrorLog(errorInfoList.get(0), new MyCallBack<BaseModel>() {
                @Override
                public void onSuc(Response<BaseModel> response) {
                    LogUtil.i(TAG,"uploadErrorLogList>>错误日志上传成功");
                    // Success removes the head so the next call sends the following record; the
                    // failure callbacks only log and keep it at the head, so it is sent again on
                    // the next call.
                    errorInfoList.remove(0);
                }

                @Override
                public void onExpired(String msg) {
                    LogUtil.i(TAG,"uploadErrorLogList>>错误日志上传失败>>onExpired");
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    LogUtil.i(TAG,"uploadErrorLogList>>错误日志上传失败>>onFail");
                }

                @Override
                public void onNetError(String errorMsg) {
                    LogUtil.i(TAG,"uploadErrorLogList>>错误日志上传失败>>onNetError");
                }
            });
        }
    }
}
