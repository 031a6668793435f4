/*
 * Sends the device's HTTP requests for program schedules, welcome lists, RTB ad slots and ads,
 * play and screenshot reports, pop-up ads and third-party monitoring, through one lazily created
 * singleton. Most methods build a RetrofitParams body, take a service from RetrofitBaseApi and
 * return quietly if it is null, register the Call with RequestManager under its request URL, and
 * then enqueue it. Requests to the SSP ad service also carry app_id, sign and timestamp headers,
 * with the sign computed over a path and the body string. Results leave through ProgramJsonTool,
 * HandleRequestResult, DbHandle, RtbAdInfoDb, MMKVHelper, EventBus posts or the caller's callback
 * rather than through return values. Failures are retried by the method calling itself with a
 * larger counter, bounded by REQUEST_TIMES or by a smaller local limit.
 */
package com.zallario.network;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.RTBPlayInfo;
import com.lz.base.bean.ad.RTBScreenshotReport;
import com.lz.base.bean.ad.RtbInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.SetRtbInfoMap;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.DefaultProgramBean;
import com.zallario.commonlib.http.bean.MaterialBean;
import com.zallario.commonlib.http.bean.PlayBillBean;
import com.zallario.commonlib.http.bean.PreviewBean;
import com.zallario.commonlib.http.bean.ProgramBean;
import com.zallario.commonlib.http.bean.RTBMaterial;
import com.zallario.commonlib.http.bean.WelcomeBean;
import com.zallario.commonlib.message.AccuratePopupAd;
import com.zallario.commonlib.message.AccuratePopupAdInfo;
import com.zallario.commonlib.message.PopupAdInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.RtbAdInfoDb;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.PlayBill;
import com.zallario.database.db.entity.QrcodeInfo;
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.database.db.entity.WelcomePlayLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 信息发布程序的接口
 *
 */
public class ProgramApi extends BaseApi {
    private static final String TAG = "ProgramApi";

    /**
     * Set on the first getInstance call and then returned to every later caller.
     */
    private static ProgramApi instance = null;

    /**
     * The null check is made once outside the class lock and again inside it, so the lock is taken
     * only until the instance exists, and two threads that race on the first call still build a
     * single object.
     */
    public static ProgramApi getInstance() {
        if (instance == null) {
            synchronized (ProgramApi.class) {
                if (instance == null) {
                    instance = new ProgramApi();
                }
            }
        }

        return instance;
    }

    /**
     * 获取默认播放节目单接口
     *
     * @param old_ver
     */
    public void getDefaultProgramList(int old_ver) {
        // verifyCode goes in as a header, while serialNumber and old_ver go into the body produced
        // by getRequestBody. This request has no retry counter, so each failure below is logged
        // once and then dropped.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("old_ver", old_ver);

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        // RetrofitBaseApi may hand back no service. In that case the request is skipped, nothing
        // is logged and no callback runs, so the caller gets no sign that nothing was sent.
        if (service == null) {
            return;
        }
        Call<BaseModel<DefaultProgramBean>> call = service.getDefaultProgramList(params.getRequestBody());
        // The request URL is used both as the RequestManager key and as a suffix on the log tag,
        // so every log line from these callbacks names the endpoint it came from.
        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        // MyCallBack sorts each outcome into onSuc, onExpired, onFail or onNetError. Only onSuc
        // reads the body, and here it hands the value straight to ProgramJsonTool.
        call.enqueue(new MyCallBack<BaseModel<DefaultProgramBean>>() {
            @Override
            public void onSuc(Response<BaseModel<DefaultProgramBean>> response) {
                LogUtil.i(TAG + methodtag, "获取默认播放节目单成功");
                DefaultProgramBean defaultProgramBean = response.body().getValue();

                // 网络请求结果处理类
                ProgramJsonTool.handleDefaultProgramList(defaultProgramBean);
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.i(TAG + methodtag, "获取默认播放节目单超时：" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.i(TAG + methodtag, "获取默认播放节目单反馈错误：" + errorCode);
                // Error code -60001 is the only failure here that changes local state: it deletes
                // the stored default play bill through DbHandle. Every other code is only logged.
                if (-60001 == errorCode) {
                    DbHandle.getInstance().delDefaultPlayBill();
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i(TAG + methodtag, "获取默认播放节目单出现网络错误：" + msg);
            }
        });
    }

    /**
     * Shared retry ceiling. A method that starts at tryCount 0 and retries while tryCount < 5
     * sends at most six requests, at tryCount 0, 1, 2, 3, 4 and 5.
     */
    private static final int REQUEST_TIMES = 5;

    /**
     * 获取播放节目单接口
     *
     * @param old_ver
     */
    public void getProgramList(final int old_ver, final int tryCount) {
        LogUtil.i(TAG, "getProgramList>>获取节目单old_ver:" + old_ver + " tryCount:" + tryCount);
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("old_ver", old_ver);

        // Uses the same play service and verifyCode header as getDefaultProgramList, but the
        // handler passes tryCount so that failures can re-request with the same old_ver.
        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }
        Call<BaseModel<ProgramBean<MaterialBean>>> call = service.getProgramList(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ProgramBean<MaterialBean>>>() {
            @Override
            public void onSuc(Response<BaseModel<ProgramBean<MaterialBean>>> response) {
                LogUtil.i(TAG, "getProgramList>>获取播放节目单成功");
                // On success the whole ProgramBean of MaterialBean goes to
                // ProgramJsonTool.handleProgramList, and no retry state is kept.
                ProgramBean<MaterialBean> playSchedule = response.body().getValue();

                // 网络请求结果处理类
                ProgramJsonTool.handleProgramList(playSchedule);
            }

            @Override
            public void onExpired(String msg) {
                // A timeout is only logged and never retried, unlike onFail and onNetError below.
                LogUtil.i(TAG, "getProgramList>>获取播放节目单超时：" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.i(TAG, "getProgramList>>获取播放节目单反馈错误：" + errorCode + " message:" + msg);
                // Failures split by code. -60001 deletes the stored play bill, -60002 posts an
                // AdPlayNotice built from 0, false, null, 0 and false, and any other code
                // re-requests with tryCount + 1 while tryCount is below REQUEST_TIMES.
                if (-60001 == errorCode) {
                    DbHandle.getInstance().delPlayBill();
                } else if (-60002 == errorCode) {
                    EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, false));
                } else {
                    if (tryCount < REQUEST_TIMES) {
                        getProgramList(old_ver, tryCount + 1);
                    }
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i(TAG, "获取播放节目单出现网络错误：" + msg);
                // A network error re-requests with the same old_ver. Started from 0, the request
                // at tryCount 5 is the last one sent.
                if (tryCount < REQUEST_TIMES) {
                    if (tryCount < REQUEST_TIMES) {
                        getProgramList(old_ver, tryCount + 1);
                    }
                }
            }
        });

    }

    /**
     * 获取二维码广告
     *
     * @param tryCount
     */
    public void getQrCodeAd(final int tryCount) {
        LogUtil.d(TAG, "getQrCodeAd>>网络请求辅屏独立广告");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        // The serial number for this request comes from RetrofitBaseApi.mSerialNum, not from the
        // DevConfig.serialNum that the schedule requests send.
        params.addBody("serialNumber", RetrofitBaseApi.mSerialNum);

        BusyApiService service = RetrofitBaseApi.getInstance().getBusyApi();
        if (service == null) {
            return;
        }
        Call<BaseModel<QrcodeInfo>> call = service.getQrCodeAd(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<QrcodeInfo>>() {
            @Override
            public void onSuc(Response<BaseModel<QrcodeInfo>> response) {
                LogUtil.d(TAG, "getQrCodeAd>>网络请求辅屏独立广告onSuc>>" + response.body().getValue().toString());
                QrcodeInfo qrcodeInfo = response.body().getValue();
                // The QrcodeInfo value is passed unchanged to ProgramJsonTool.handleQrCodeAd.
                ProgramJsonTool.handleQrCodeAd(qrcodeInfo);
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.d(TAG, "getQrCodeAd>>网络请求辅屏独立广告onExpired message>>" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Only network errors retry this request. A server-side failure or a timeout ends
                // it after logging.
                LogUtil.d(TAG, "getQrCodeAd>>网络请求辅屏独立广告onFail>>errorCode:" + errorCode + " message>>" + msg);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d(TAG, "getQrCodeAd>>网络请求辅屏独立广告>>onNetError message>>" + msg);
                if (tryCount < REQUEST_TIMES) {
                    getQrCodeAd(tryCount + 1);
                }
            }
        });

    }

    /**
     * 连接平台获取rtb广告参数
     *
     * @param tryCount
     * @param rtbType
     */
    public synchronized void getRTBPlayInfo(final int tryCount, String rtbType, final boolean reBulid) {
        // The synchronized lock on the singleton covers only building and enqueueing the request.
        // The callback runs later and re-enters through the retry call below, taking the lock
        // again at that point.
        LogUtil.i(TAG, "getRTBPlayInfo");
        final String app_id = DevConfig.getInstance().getApp_id();
        String app_key = DevConfig.getInstance().getApp_key();
        // app_id and app_key must both be non-empty. Otherwise nothing is sent and no
        // SetRtbInfoMap event is posted.
        if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(app_key)) {
            LogUtil.e(TAG, "getRTBPlayInfo>>参数错误，无法请求！");
            return;
        }

        RetrofitParams retrofitParams = new RetrofitParams();


        // The rtbType argument is sent in the body as udid. The same rtbType and reBulid are
        // carried on to the posted SetRtbInfoMap, so the subscriber can tell which request the
        // list answers.
        retrofitParams.addBody("udid", rtbType);


        // The timestamp is in whole seconds. getSSPAdSign builds the sign from this timestamp, the
        // endpoint path and the body string as it stands now, so a field added to the body after
        // this line would fall outside the signed text.
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/rtb/getAdSlotList", retrofitParams.getBodyString());


        // app_id, sign and timestamp form the header set that every SSP ad request in this class
        // sends.
        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("app_id", app_id);
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);

        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }
        // The body goes out through getBodyStr, while the sign above was computed from
        // getBodyString.
        Call<BaseModel<ArrayList<RtbInfo>>> call = service.getRTBPlayInfo(headerMap, retrofitParams.getBodyStr());

        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new AdCallBack<BaseModel<ArrayList<RtbInfo>>>() {
            @Override
            public void onSuc(Response<BaseModel<ArrayList<RtbInfo>>> response) {
                LogUtil.i(TAG, "getRTBPlayInfo>>onSuc");
                ArrayList<RtbInfo> infos = response.body().getValue();
                // A null list posts nothing. An empty list is still posted, so the subscriber must
                // cope with zero slots.
                if (infos != null) {
                    //通过消息方式发送rtb列表
                    SetRtbInfoMap ll = new SetRtbInfoMap();
                    ll.setReBulid(reBulid);
                    ll.setRtbType(rtbType);
                    ll.setRtbInfos(infos);
                    EventBus.getDefault().post(ll);
                }

            }


            @Override
            public void onNetError(String msg) {
                LogUtil.i(TAG, "getRTBPlayInfo》onNetError");
                // Only network errors retry, up to six requests in all from tryCount 0. onExpired
                // and onFail below end the attempt without logging.
                if (tryCount < REQUEST_TIMES) {

                    getRTBPlayInfo(tryCount + 1, rtbType, reBulid);
                }
            }

            @Override
            public void onExpired(String msg) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }


    /**
     * 请求rtb广告
     *
     * @param ip
     * @param check
     */
    public synchronized void requestAd(String ip, RTBPlayInfo check, String playId,
                                       AdCallBack callBack) {
        // An empty playId ends the call before anything is built, and callBack is never invoked,
        // so a caller waiting on callBack gets no reply in this case.
        if (TextUtils.isEmpty(playId)) {
            LogUtil.d(TAG, "requestAd>>playId为空");
            return;
        }
        // check must be non-null: its slot id is read for this log line and for the body, and its
        // pause flag is read below.
        LogUtil.i(TAG, "requestAd>>ip:" + ip + " AdslotId:" + check.getAd_slot_id());
        RetrofitParams retrofitParams = new RetrofitParams();
        // playId is sent as udid, together with the serial number, the slot id from check and the
        // ip supplied by the caller.
        retrofitParams.addBody("udid", playId);
        retrofitParams.addBody("serial_number", DevConfig.serialNum);
        retrofitParams.addBody("ad_slot_id", check.getAd_slot_id());
        retrofitParams.addBody("ip", ip);


        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }

        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Signed over the requestAd path and the body string, with the timestamp in seconds, in
        // the same way as getRTBPlayInfo.
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/rtb/requestAd", retrofitParams.getBodyString());

        Map<String, String> headerMap = new HashMap<>();

        // app_id is read again from DevConfig here, without the emptiness check that
        // getRTBPlayInfo makes.
        headerMap.put("app_id", DevConfig.getInstance().getApp_id());
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);

        LogUtil.i(TAG, "requestAd>>params>>" + retrofitParams.getBodyString());
        // Any exception while the call is created, registered or enqueued is swallowed without a
        // log line, and callBack is not told.
        try {
            Call call = service.requestAd(headerMap, retrofitParams.getBodyStr());
            String methodTag = call.request().url().toString();
            // The pause flag is read only after the Call has been created. A paused slot's call is
            // neither registered with RequestManager nor enqueued, so callBack never hears about
            // it.
            if (check.isPauseRequest()) {
                LogUtil.e(TAG, "requestAd>>rtb请求已经暂停");
                return;
            }
            RequestManager.putCall(methodTag, call);
            // Results go only to the caller's callBack. This method makes no retry of its own.
            call.enqueue(callBack);
        } catch (Exception e) {

        }

    }

    /**
     * 上报rtb广告请求结果
     *
     * @param playId
     * @param rtbAdInfo
     * @param requestResult
     * @param explain
     */
    public void reportRequestAdResult(String playId, RtbAdInfo rtbAdInfo, int requestResult,
                                      int explain) {
        // An empty playId sends no report, and nothing is logged beyond this debug line.
        if (TextUtils.isEmpty(playId)) {
            LogUtil.d(TAG, "reportRequestAdResult>>playId为空");
            return;
        }
        RetrofitParams retrofitParams = new RetrofitParams();
        retrofitParams.addBody("udid", playId);
        // With an RtbAdInfo, the body carries its key and a device_time formatted from its id,
        // read as a timestamp. Without one, only the current time is sent, and no key.
        if (rtbAdInfo != null) {
            retrofitParams.addBody("key", rtbAdInfo.getKey());
            retrofitParams.addBody("device_time", DateUtil.getDateFromTimestamp(rtbAdInfo.getId().longValue()));
        } else {
            retrofitParams.addBody("device_time", DateUtil.getNowTimeys());
        }

        retrofitParams.addBody("request_result", requestResult);
        // An explain of 0 leaves cause_type out of the body. Any other value is sent as it is; for
        // example, explain 3 adds cause_type=3.
        if (explain != 0) {
            retrofitParams.addBody("cause_type", explain);
        }

        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/rtb/requestAd", retrofitParams.getBodyString());

        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("app_id", DevConfig.getInstance().getApp_id());
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);
        LogUtil.i(TAG, "reportRequestAdResult>>params>>" + retrofitParams.getBodyString());
        // Sent through reportAfterRequest with the three signed headers.
        Call<BaseModel> call = service.reportAfterRequest(headerMap, retrofitParams.getBodyStr());
        RequestManager.putCall(call.request().url().toString(), call);
        // Every outcome is only logged. A report that is lost is not retried.
        call.enqueue(new AdCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "reportRequestAdResult>>onSuc>> ");
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.e(TAG, "reportRequestAdResult>>onExpired>> ", msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.e(TAG, "reportRequestAdResult>>onFail>> ", msg);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.e(TAG, "reportRequestAdResult>>onNetError>> ");
            }
        });
    }

    /**
     * @param mRTBScreenshotReport 上传的截图信息
     */
    public void screenUpload(final RTBScreenshotReport mRTBScreenshotReport, final int tryCount) {
        // mRTBScreenshotReport must be non-null, because its play_id is read here and again below.
        LogUtil.d(TAG, "uploadFile>>play_id:" + mRTBScreenshotReport.getPlay_id());
        RetrofitParams retrofitParams = new RetrofitParams();
        retrofitParams.addBody("poi", mRTBScreenshotReport.getPoi());
        // The regex \" matches one double-quote character, and replaceAll removes every
        // occurrence, so a play_id stored as "abc" with its quotes is sent as abc.
        retrofitParams.addBody("play_id", mRTBScreenshotReport.getPlay_id().replaceAll("\\\"", ""));
        retrofitParams.addBody("ad_target", mRTBScreenshotReport.getAd_target());
        retrofitParams.addBody("screen_time", mRTBScreenshotReport.getScreen_time());
        retrofitParams.addBody("material_md5", mRTBScreenshotReport.getMaterial_md5());
        retrofitParams.addBody("download_url", mRTBScreenshotReport.getDownload_url());
        retrofitParams.addBody("ufile_key", mRTBScreenshotReport.getUfile_key());
        retrofitParams.addBody("ufile_bucket", mRTBScreenshotReport.getUfile_bucket());
        retrofitParams.addBody("req_id", mRTBScreenshotReport.getReq_id());
        retrofitParams.addBody("city_id", mRTBScreenshotReport.getCity_id());
        retrofitParams.addBody("province_id", mRTBScreenshotReport.getProvince_id());
        retrofitParams.addBody("community_id", mRTBScreenshotReport.getCommunity_id());
        retrofitParams.addBody("community_name", mRTBScreenshotReport.getCommunity_name());
        retrofitParams.addBody("city_name", mRTBScreenshotReport.getCity_name());
        retrofitParams.addBody("province_name", mRTBScreenshotReport.getProvince_name());

        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }
        // All fifteen report fields are added before the sign is computed, so the sign covers each
        // of them. The path used for the sign is screenUpload.
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/rtb/screenUpload", retrofitParams.getBodyString());

        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("app_id", DevConfig.getInstance().getApp_id());
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);
        LogUtil.i(TAG, "screenUpload>>params>>" + retrofitParams.getBodyString());
        // Sent through the SSP ad service's screenUpload with the signed headers.
        Call<BaseModel> call = service.screenUpload(headerMap, retrofitParams.getBodyStr());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new AdCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "screenUpload>>onSuc>> ");
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.e(TAG, "screenUpload>>onExpired>> ", msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.e(TAG, "screenUpload>>onFail>> ", msg);
                // onFail and onNetError retry while tryCount < 3, so a call started at 0 sends at
                // most four uploads. A timeout is not retried.
                if (tryCount < 3) {
                    screenUpload(mRTBScreenshotReport, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.e(TAG, "screenUpload>>onNetError>> ");

                if (tryCount < 3) {
                    screenUpload(mRTBScreenshotReport, tryCount + 1);
                }
            }
        });
    }

    /**
     * 上报rtb广告素材下载结果
     *
     * @param playId
     * @param rtbAdInfo
     * @param requestResult
     * @param explain
     */
    public void reportDownAdResult(String playId, RtbAdInfo rtbAdInfo, int requestResult,
                                   int explain) {
        if (TextUtils.isEmpty(playId)) {
            LogUtil.d(TAG, "reportDownAdResult>>playId为空");
            return;
        }
        RetrofitParams retrofitParams = new RetrofitParams();
        retrofitParams.addBody("udid", playId);
        // Same body rules as reportRequestAdResult: the key and an id-based device_time are sent
        // only with an RtbAdInfo, and cause_type only for a non-zero explain.
        if (rtbAdInfo != null) {
            retrofitParams.addBody("key", rtbAdInfo.getKey());
            retrofitParams.addBody("device_time", DateUtil.getDateFromTimestamp(rtbAdInfo.getId().longValue()));
        } else {
            retrofitParams.addBody("device_time", DateUtil.getNowTimeys());
        }
        retrofitParams.addBody("request_result", requestResult);
        if (explain != 0) {
            retrofitParams.addBody("cause_type", explain);
        }

        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/rtb/requestAd", retrofitParams.getBodyString());

        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("app_id", DevConfig.getInstance().getApp_id());
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);
        LogUtil.i(TAG, "reportDownAdResult>>params>>" + retrofitParams.getBodyString());
        // Sent through reportAfterMaterialDownload. Every outcome is only logged, with no retry.
        Call<BaseModel> call = service.reportAfterMaterialDownload(headerMap, retrofitParams.getBodyStr());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new AdCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "reportDownAdResult>>onSuc>> ");
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.e(TAG, "reportDownAdResult>>onExpired>> ", msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.e(TAG, "reportDownAdResult>>onFail>> ", msg);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.e(TAG, "reportDownAdResult>>onNetError>> ");
            }
        });
    }

    /**
     * 等待本地保存的截图信息，素材md5一致时上传，每秒检查一次，最多检查10次
     */
    public void screenUpload(String material_md5, int count) {
        // The stop test is count > 10, so a poll started at 0 makes a check at each count from 0
        // through 10 and then returns without uploading.
        if (count>10){
            return;
        }
        // MMKVHelper keeps one pending report as a JSON string, and an empty string stands for no
        // report. Parsing uses a new Gson each pass.
        String msgStr = MMKVHelper.getInstance().getRTBScreenshotReport();
        if (!TextUtils.isEmpty(msgStr)) {
            Gson gson = new Gson();
            RTBScreenshotReport msg = gson.fromJson(msgStr, RTBScreenshotReport.class);
            // If a report is stored but parses to null or has a different material_md5, polling
            // stops here without a retry, and the stored report stays in MMKVHelper.
            if (msg != null && msg.getMaterial_md5().equals(material_md5)) {
                screenUpload(msg, 0);
                // The stored report is cleared as soon as the upload has been started, not after
                // it succeeds. Retries inside screenUpload(report, tryCount) keep using the object
                // already parsed here.
                MMKVHelper.getInstance().setRTBScreenshotReport("");
            }
        } else {
            // Each empty check blocks the calling thread for one second before it recurses, so the
            // whole poll can hold a thread for about eleven seconds.
            SystemClock.sleep(1000);
            screenUpload(material_md5,++count);
        }
    }

    /**
     * 获取rtb日志上报url，进行上报
     *
     * @param rtbNotice
     */
    public synchronized void savePlayLog(final RtbAdInfo rtbNotice, int playResult, final int tryCount,
                                         AdCallBack callBack) {
        LogUtil.i(TAG, "savePlayLog>>上报rtb实时播放信息key:", rtbNotice.getKey());
        // Uses getAdApi, not the SSP service, and sends no sign headers: the full request URL
        // comes from the ad's win_notice_url.
        AdApiService service = RetrofitBaseApi.getInstance().getAdApi();
        if (service == null || rtbNotice == null) return;
        // URL example: a win_notice_url U, a playResult of 100, an ad_screenshot_type of 1 and an
        // is_screenshot of 1 give U?playResult=100&ad_screenshot_type=1&is_screenshot=1. A
        // screenshot type that is null or -1 leaves that parameter out.
        String ulr = rtbNotice.getWin_notice_url() + "?playResult=" + playResult;
        if (rtbNotice.getAd_screenshot_type() != null && rtbNotice.getAd_screenshot_type() != -1) {
            ulr = ulr + "&ad_screenshot_type=" + rtbNotice.getAd_screenshot_type();
        }
        if (rtbNotice.getIs_screenshot() != null) {
            ulr = ulr + "&is_screenshot=" + rtbNotice.getIs_screenshot();
        }
        LogUtil.i(TAG, "savePlayLog>>上报rtb实时播放信息url:", ulr);
        // Captured for the anonymous callback and passed unchanged to every retry, so all attempts
        // report the same playResult.
        final int finalPlayResult = playResult;
        try {
            // saveRTBLog takes the URL built above as the whole request target. Any exception
            // while creating or enqueueing the call is swallowed below without a log line.
            Call call = service.saveRTBLog(ulr);
            final String methodtag = call.request().url().toString();
            RequestManager.putCall(methodtag, call);
            // A callBack from the caller replaces the default handler completely. In that case
            // this method makes no retry, starts no screenshot upload and does not delete the
            // cached RtbAdInfo.
            if (callBack != null) {
                call.enqueue(callBack);
            } else {
                call.enqueue(new AdCallBack<BaseModel>() {

                    @Override
                    public void onSuc(Response<BaseModel> response) {
                        LogUtil.d(TAG + methodtag, "savePlayLog>>RTB日志上报星河平台成功onSuc>>" + "SearchKey:"
                                + rtbNotice.getKey() + " |*| " + response.body().toString());
                        //上报成功截屏
                        if (finalPlayResult == 100 && rtbNotice.getAd_screenshot_type() != null && rtbNotice.getIs_screenshot() != null) {
                            // A screenshot upload starts only when playResult is 100 and both
                            // ad_screenshot_type and is_screenshot equal 1. The null tests in the
                            // enclosing condition keep the Integer unboxing here from failing.
                            if (rtbNotice.getAd_screenshot_type() == 1 && rtbNotice.getIs_screenshot() == 1) {
                                // This call may sleep about a second per check, for up to eleven
                                // checks, so it runs on a pool thread, not the callback's main
                                // thread.
                                ThreadPool.getInstance().getCacheThreadPool().execute(() -> screenUpload(rtbNotice.getMaterial_md5(), 0));
                            }
                        }
                        // The cached RtbAdInfo is deleted by its key only after the win notice
                        // succeeds, so a report that runs out of retries leaves its row in
                        // RtbAdInfoDb.
                        RtbAdInfoDb.getInstance().delRtbAdInfo(rtbNotice.getKey());//删除rtb数据库缓存
                    }

                    @Override
                    public void onExpired(String msg) {
                        LogUtil.d(TAG + methodtag, "savePlayLog>>RTB日志上报星河平台超时onExpired>>" + "SearchKey:"
                                + rtbNotice.getKey() + " ad_slot_id:" + rtbNotice.getAd_slot_id() + " |*| " + msg);
                        if (tryCount < REQUEST_TIMES) {
                            // Retries pass callBack along, but it is null on this branch, so every
                            // retry gets a new default handler. From tryCount 0, at most six
                            // notices are sent.
                            savePlayLog(rtbNotice, finalPlayResult, tryCount + 1, callBack);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        LogUtil.d(TAG + methodtag, "savePlayLog>>RTB日志上报星河平台反馈错误onFail>>" + "SearchKey:"
                                + rtbNotice.getKey() + " ad_slot_id:" + rtbNotice.getAd_slot_id() + " |*| " + errorCode);
                        if (tryCount < REQUEST_TIMES) {
                            savePlayLog(rtbNotice, finalPlayResult, tryCount + 1, callBack);
                        }
                    }

                    @Override
                    public void onNetError(String msg) {
                        LogUtil.d(TAG + methodtag, "savePlayLog>>RTB日志上报星河平台反馈错误onNetError>>" + "SearchKey:"
                                + rtbNotice.getKey() + " ad_slot_id:" + rtbNotice.getAd_slot_id());
                        if (tryCount < REQUEST_TIMES) {
                            savePlayLog(rtbNotice, finalPlayResult, tryCount + 1, callBack);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取rtb日志上报url，进行上报
     *
     * @param rtbNotice
     */
    public synchronized void reportPlayBegin(final RtbAdInfo rtbNotice, final int tryCount) {
        LogUtil.i(TAG, "reportPlayBegin>>上报rtb实时播放信息");
        AdApiService service = RetrofitBaseApi.getInstance().getAdApi();
        // rtbNotice is checked for null only together with the service. play_begin_url is used
        // below as the whole request URL.
        if (service == null || rtbNotice == null) return;
        try {
            Call<BaseModel> beginCall = service.reportPlayBegin(rtbNotice.getPlay_begin_url());
            final String methodtag = beginCall.request().url().toString();
            // Registered under its URL before enqueueing, like the other Call-based requests. The
            // try block swallows any exception from creating or enqueueing the call.
            RequestManager.putCall(methodtag, beginCall);
            beginCall.enqueue(new AdCallBack<BaseModel>() {

                @Override
                public void onSuc(Response<BaseModel> response) {
                    // The success handler only logs: unlike savePlayLog, it neither deletes cached
                    // data nor starts a screenshot upload.
                    LogUtil.d(TAG + methodtag, "reportPlayBegin>>RTB日志上报星河平台成功onSuc>>" + "SearchKey:"
                            + rtbNotice.getKey() + " |*| " + response.body().toString());
                }

                @Override
                public void onExpired(String msg) {
                    LogUtil.d(TAG + methodtag, "reportPlayBegin>>RTB日志上报星河平台超时onExpired>>" + "SearchKey:"
                            + rtbNotice.getKey() + " ad_slot_id:" + rtbNotice.getAd_slot_id() + " |*| " + msg);
                    // All three kinds of failure retry, up to six requests from tryCount 0. Each
                    // retry re-enters this synchronized method from the callback.
                    if (tryCount < REQUEST_TIMES) {
                        reportPlayBegin(rtbNotice, tryCount + 1);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    LogUtil.d(TAG + methodtag, "reportPlayBegin>>RTB日志上报星河平台反馈错误onFail>>" + "SearchKey:"
                            + rtbNotice.getKey() + " ad_slot_id:" + rtbNotice.getAd_slot_id() + " |*| " + errorCode);
                    if (tryCount < REQUEST_TIMES) {
                        reportPlayBegin(rtbNotice, tryCount + 1);
                    }
                }

                @Override
                public void onNetError(String msg) {
                    LogUtil.d(TAG + methodtag, "reportPlayBegin>>RTB日志上报星河平台反馈错误onNetError>>" + "SearchKey:"
                            + rtbNotice.getKey() + " ad_slot_id:" + rtbNotice.getAd_slot_id());
                    if (tryCount < REQUEST_TIMES) {
                        reportPlayBegin(rtbNotice, tryCount + 1);
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 获取rtb日志上报url，进行上报
     *
     * @param rtbNotice
     */
    public void reportBegin(final RtbAdInfo rtbNotice, final int tryCount) {
        LogUtil.i(TAG, "saveRTBPlayLog>>上报rtb实时播放信息");
        // Unlike reportPlayBegin, this path uses an RxJava Observable from
        // adApiService.reportBegin instead of a Call, so nothing is registered with
        // RequestManager.
        final AdApiService adApiService = RetrofitBaseApi.getInstance().getAdApi();
        if (adApiService == null || rtbNotice == null) {
            return;
        }
        // The interval emits first after one second and then once every second. Each tick sends a
        // new reportBegin request for play_begin_url until one succeeds, up to six requests in
        // total from tryCount 0, as reportPlayBegin.
        final CompositeDisposable timer = new CompositeDisposable();
        // take rejects a negative count, so a tryCount above 6 makes take throw instead of sending
        // nothing. tryCount 6 gives one tick and tryCount 0 gives six.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(REQUEST_TIMES + 1 - tryCount)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick subscribes a new request on the io scheduler without waiting
                        // for the previous one. A slow reply can therefore overlap the next tick,
                        // and more than one success may be logged.
                        adApiService.reportBegin(rtbNotice.getPlay_begin_url())
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Observer<BaseModel>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseModel baseModel) {
                                        LogUtil.d(TAG, "saveRTBPlayLog>>RTB日志上报星河平台成功onSuc>>" + "SearchKey:"
                                                + rtbNotice.getKey() + " |*| " + baseModel.toString());
                                        // Disposing the composite cancels the interval
                                        // subscription that onSubscribe added, which stops later
                                        // ticks. Requests already in flight are not held in the
                                        // composite and still complete.
                                        timer.dispose();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the interval's Disposable to the composite is what lets the success
                // handler above stop the ticks.
                timer.add(d);
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * 获取弹屏广告
     *
     * @param pas
     */
    public boolean getPopupAd(AccuratePopupAdInfo pas, AdCallBack callBack) {
        RetrofitParams retrofitParams = new RetrofitParams();
        AdApiService service = RetrofitBaseApi.getInstance().getAdApi();
        // Only a missing service makes this method return false. Past this point it returns true
        // even when the call could not be created; in that case sendPopupException reports the
        // failure by an event instead.
        if (service == null) {
            LogUtil.e(TAG, "getPopupAd>>pas=null");
            return false;
        }
        // pas must be non-null. The log shows the milliseconds elapsed since pas.getStartTime()
        // and then the whole pas.
        LogUtil.i(TAG, "getPopupAd>>获取弹屏广告>>历时：" + (System.currentTimeMillis() - pas.getStartTime()) + pas.toString());
        retrofitParams.addBody("serialNumber", DevConfig.serialNum);
        retrofitParams.addBody("card_id", pas.getCard_id());
        // When the villa machine switch and the Zj switch are both on and LedType is 1, width and
        // height are fixed as the strings 1920 and 1080. Otherwise the width and height from pas
        // are sent.
        if (MMKVHelper.getInstance().getVillaMachine_switch() && MMKVHelper.getInstance().getZjSwitch() && DevConfig.getInstance().getLedType() == 1) {
            LogUtil.i(TAG, "getPopupAd>>弹屏请求数据>>别墅机");
            retrofitParams.addBody("width", "1920");
            retrofitParams.addBody("height", "1080");
        } else {
            retrofitParams.addBody("width", pas.getWidth());
            retrofitParams.addBody("height", pas.getHeigth());
        }
        retrofitParams.addBody("mobile_phone", pas.getMobile_phone());
        // device_ts is the current time in milliseconds, unlike the second-based timestamps of the
        // signed SSP requests.
        retrofitParams.addBody("device_ts", System.currentTimeMillis());
        retrofitParams.addBody("ip", pas.getIp());
        retrofitParams.addBody("base64_pic_str", pas.getBase64_pic_str());
        // An app_user_id of 0 counts as absent and is left out of the body.
        if (pas.getApp_user_id() != 0) {
            retrofitParams.addBody("app_user_id", pas.getApp_user_id());
        }
        try {
            Call call = service.getPopupAd(retrofitParams.getBodyStr());
            RequestManager.putCall(call.request().url().toString(), call);
            // The caller's callBack receives the response. This method makes no retry.
            call.enqueue(callBack);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPopupAd>>获取弹屏广告异常>>message:" + Log.getStackTraceString(e));
            // Only an exception while creating, registering or enqueueing the call reaches here.
            // It is logged with its stack trace and then turned into an error event.
            sendPopupException();
        }

        return true;
    }

    /**
     * 发送弹屏异常数据到客户端
     */
    private void sendPopupException() {
        // Subscribers receive a PopupAdInfo with no ad and code -1, so they still get an answer
        // when getPopupAd could not send its request.
        PopupAdInfo popupAdInfo = new PopupAdInfo();
        popupAdInfo.setAccuratePopupAd(null);
        popupAdInfo.setCode(-1);
        EventBus.getDefault().post(popupAdInfo);
    }

    /**
     * 上报弹屏播放情况
     *
     * @param accuratePopupAd
     */
    public void uploadPopupAdLog(final AccuratePopupAd accuratePopupAd, final boolean isSuccess, final int tryCount) {
        RetrofitParams retrofitParams = new RetrofitParams();
        AdApiService service = RetrofitBaseApi.getInstance().getAdApi();
        if (service == null) {
            return;
        }
        // accuratePopupAd must be non-null, because its toString is logged before any field is
        // read.
        LogUtil.i(TAG, "uploadPopupAdLog>>弹屏播放上报>>" + accuratePopupAd.toString());
        retrofitParams.addBody("serialNumber", DevConfig.serialNum);
        retrofitParams.addBody("rtb_provider_id", accuratePopupAd.getRtb_provider_id());
        retrofitParams.addBody("ad_slot_id", accuratePopupAd.getAd_slot_id());
        retrofitParams.addBody("key", accuratePopupAd.getKey());
        retrofitParams.addBody("report_ad_url", accuratePopupAd.getReport_ad_url());
        retrofitParams.addBody("third_monitor_url", accuratePopupAd.getThird_monitor_url());
        retrofitParams.addBody("expire_time", accuratePopupAd.getExpire_time());
        retrofitParams.addBody("ad_type", accuratePopupAd.getAd_type());
        retrofitParams.addBody("material_url", accuratePopupAd.getMaterial_url());
        // 播放尺寸
        retrofitParams.addBody("width", DevConfig.screenWidth);
        retrofitParams.addBody("height", DevConfig.screenHeight);
        // 播放结果
        retrofitParams.addBody("play_result", isSuccess ? "1" : "2");
        //tags标签
        retrofitParams.addBody("tags", accuratePopupAd.getTags());
        //电话号码
        retrofitParams.addBody("mobile_phone", accuratePopupAd.getMobile_phone());
        //手机mac
        retrofitParams.addBody("phone_mac", accuratePopupAd.getPhone_mac());
        //弹屏结果
        retrofitParams.addBody("open_result", accuratePopupAd.getOpen_result());
        // isSuccess is sent as play_result 1 when true and 2 when false. The request goes through
        // uploadWelcomeAdLog on the ad service, and any exception in creating or enqueueing the
        // call is swallowed.
        try {
            Call<BaseModel<AccuratePopupAd>> call = service.uploadWelcomeAdLog(retrofitParams.getBodyStr());
            RequestManager.putCall(call.request().url().toString(), call);
            call.enqueue(new AdCallBack<BaseModel<AccuratePopupAd>>() {

                @Override
                public void onSuc(Response<BaseModel<AccuratePopupAd>> response) {
                    LogUtil.i(TAG, "uploadPopupAdLog>>弹屏播放上报成功>>key:" + accuratePopupAd.getKey());


                }

                @Override
                public void onExpired(String msg) {
                    LogUtil.d(TAG, "uploadPopupAdLog>>弹屏播放上报超时onExpired>>" + "key:"
                            + accuratePopupAd.getKey() + " |*| " + msg);
                    // Timeouts, server errors and network errors all retry with the same ad and
                    // isSuccess, up to six uploads from tryCount 0.
                    if (tryCount < REQUEST_TIMES) {
                        uploadPopupAdLog(accuratePopupAd, isSuccess, tryCount + 1);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    LogUtil.d(TAG, "uploadPopupAdLog>>弹屏播放上报失败onFail>>" + "key:"
                            + accuratePopupAd.getKey() + " errorCode:" + errorCode + " message " + msg);
                    if (tryCount < REQUEST_TIMES) {
                        uploadPopupAdLog(accuratePopupAd, isSuccess, tryCount + 1);
                    }
                }

                @Override
                public void onNetError(String msg) {
                    LogUtil.d(TAG, "uploadPopupAdLog>>弹屏播放上报网络异常onNetError>>" + "key:"
                            + accuratePopupAd.getKey() + " message " + msg);
                    if (tryCount < REQUEST_TIMES) {
                        uploadPopupAdLog(accuratePopupAd, isSuccess, tryCount + 1);
                    }
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * 获取时间指定欢迎词节目单接口
     */
    public void getTimeWelcomeList(int old_ver) {
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("old_ver", old_ver);

        // This request has no retry counter: timeouts, server errors and network errors are only
        // logged, with the URL in the log tag.
        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }
        Call<BaseModel<WelcomeBean<MaterialBean>>> call = service.getTimeWelcomeList(params.getRequestBody());
        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        call.enqueue(new MyCallBack<BaseModel<WelcomeBean<MaterialBean>>>() {
            @Override
            public void onSuc(Response<BaseModel<WelcomeBean<MaterialBean>>> response) {
                LogUtil.d(TAG + methodtag, "获取分时段欢迎词节目单接口成功");
                WelcomeBean<MaterialBean> playSchedule = response.body().getValue();

                // 网络请求结果处理类
                ProgramJsonTool.handleTimeWelcomeList(playSchedule);
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.d(TAG + methodtag, "获取分时段欢迎词节目单接口超时：" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.d(TAG + methodtag, "获取分时段欢迎词节目单接口反馈错误：" + errorCode);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d(TAG + methodtag, "获取分时段欢迎词节目单接口出现网络错误：" + msg);
            }
        });

    }

    /**
     * 获取rtb广告素材
     */
    public void getMaterialList(final int tryCount) {
        RetrofitParams retrofitParams = new RetrofitParams();


        // The local retry limit is 2, not REQUEST_TIMES. From tryCount 0 at most three requests
        // are made, and all three kinds of failure retry.
        AdApiService service = RetrofitBaseApi.getInstance().getAdApi();
        if (service == null) {
            return;
        }
        LogUtil.i(TAG, "getMaterialList>>获取rtb素材>>");
        retrofitParams.addBody("serialNumber", DevConfig.serialNum);
        try {
            // The body holds only the serial number. This request carries no verifyCode header and
            // no sign.
            Call<BaseModel<List<RTBMaterial>>> call = service.getMaterialList(retrofitParams.getBodyStr());

            RequestManager.putCall(call.request().url().toString(), call);
            call.enqueue(new AdCallBack<BaseModel<List<RTBMaterial>>>() {
                @Override
                public void onSuc(Response<BaseModel<List<RTBMaterial>>> response) {
                    LogUtil.i(TAG, "getMaterialList>>获取rtb素材>>onSuc");
                    List<RTBMaterial> rtbMaterialList = response.body().getValue();

                    // A null or empty list is logged and dropped, so ProgramJsonTool is reached
                    // only with at least one material.
                    if (rtbMaterialList != null && rtbMaterialList.size() > 0) {
                        // 网络请求结果处理类
                        ProgramJsonTool.handleRTBMaterial((ArrayList<RTBMaterial>) rtbMaterialList);
                    } else {
                        LogUtil.i(TAG, "getMaterialList>>获取rtb素材>>onSuc>>没有素材");
                    }
                }

                @Override
                public void onExpired(String msg) {
                    LogUtil.d(TAG, "getMaterialList>>获取rtb素材onExpired>>" + msg);
                    if (tryCount < 2) {
                        getMaterialList(tryCount + 1);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    LogUtil.d(TAG, "getMaterialList>>获取rtb素材onFail>>errorCode:" + errorCode + " message " + msg);
                    if (tryCount < 2) {
                        getMaterialList(tryCount + 1);
                    }
                }

                @Override
                public void onNetError(String msg) {
                    LogUtil.d(TAG, "getMaterialList>>获取rtb素材onNetError>>" + " message:" + msg);
                    if (tryCount < 2) {
                        getMaterialList(tryCount + 1);
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 获取预览节目单
     * @param city_id
     * @param play_date
     * @param community_id
     * @param frequency
     */
    public void playListPreview(String city_id, String play_date, int community_id, int frequency,
                                final int tryCount) {
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("city_id", city_id);
        params.addBody("play_date", play_date);
        params.addBody("community_id", community_id);
        // All of these values come from the arguments and are re-sent unchanged by each retry, so
        // a retry asks for the same city, date, community and frequency.
        params.addBody("frequency", frequency);

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }
        Call<BaseModel<PreviewBean<PlayBillBean>>> call = service.playListPreview(params.getRequestBody());

        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        call.enqueue(new MyCallBack<BaseModel<PreviewBean<PlayBillBean>>>() {
            @Override
            public void onSuc(Response<BaseModel<PreviewBean<PlayBillBean>>> response) {
                LogUtil.d(TAG + methodtag, "获取预览节目单接口成功。");

                PreviewBean<PlayBillBean> previewProgram = response.body().getValue();

                // 网络请求结果处理类
                ProgramJsonTool.handleProgramPreview(previewProgram);
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.d(TAG + methodtag, "获取预览节目单接口超时：" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.d(TAG + methodtag, "获取预览节目单接口出现错误：" + msg);
                // Server errors and network errors retry, up to six requests from tryCount 0. A
                // timeout is only logged.
                if (tryCount < REQUEST_TIMES) {
                    playListPreview(city_id, play_date, community_id, frequency, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d(TAG + methodtag, "获取预览节目单接口出现网络错误：" + msg);
                if (tryCount < REQUEST_TIMES) {
                    playListPreview(city_id, play_date, community_id, frequency, tryCount + 1);
                }
            }
        });

    }

    /**
     * 告知平台当前节目单已下载成功
     *
     * @param curr_ver
     * @param program_type 节目类型
     */
    public void downloadProgramSucc(final int curr_ver, final int program_type, final int tryCount) {
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        // curr_ver is sent under the key version, next to program_type. Both are reused unchanged
        // by each retry below.
        params.addBody("version", curr_ver);
        params.addBody("program_type", program_type);

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }
        Call<BaseModel> call = service.downloadProgramSucc(params.getRequestBody());
        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.d(TAG + methodtag, "告知平台节目单下载反馈接口成功");
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.d(TAG + methodtag, "告知平台节目单下载反馈接口超时：" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.d(TAG + methodtag, "告知平台节目单下载反馈接口失败：" + msg);
                // Server errors and network errors retry, up to six reports from tryCount 0. A
                // timeout ends the report after logging.
                if (tryCount < REQUEST_TIMES) {
                    downloadProgramSucc(curr_ver, program_type, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d(TAG + methodtag, "告知平台节目单下载反馈接口出现网络错误：" + msg);
                if (tryCount < REQUEST_TIMES) {
                    downloadProgramSucc(curr_ver, program_type, tryCount + 1);
                }
            }
        });

    }

    /**
     * 更新平台素材下载列表
     *
     * @param old_ver
     * @param materials
     */
    public void downloadMaterialSuc(final int old_ver, ArrayList<Material> materials, final int program_type,
                                    final int tryCount) {
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("version", old_ver);
        params.addBody("program_type", program_type);

        // Builds one JSON object for each non-null Material, holding material_id, download_count
        // from getDown_times and is_success from getIsFinished. Null entries are skipped and a
        // null list gives an empty array; for example, three materials with one null give a
        // two-element list.
        JSONArray jsonArray = new JSONArray();
        if (materials != null) {
            for (int i = 0, size = materials.size(); i < size; i++) {
                Material material = materials.get(i);
                if (material != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("material_id", material.getMaterial_id());
                        jsonObject.put("download_count", material.getDown_times());
                        jsonObject.put("is_success", material.getIsFinished());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        }
        // The cast to Object selects the Object overload of addBody, and the array is sent under
        // the key list.
        params.addBody("list", (Object) jsonArray);

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }
        Call<BaseModel> call = service.downloadMaterialSuc(params.getRequestBody());
        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.d(TAG + methodtag, "告知平台素材下载接口请求成功");
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.d(TAG + methodtag, "告知平台素材下载接口请求超时：" + msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.d(TAG + methodtag, "告知平台素材下载接口请求失败：" + msg);
                if (tryCount < REQUEST_TIMES) {
                    // Each retry rebuilds the JSON array from the same materials list, so changes
                    // made to that list between attempts are picked up.
                    downloadMaterialSuc(old_ver, materials, program_type, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d(TAG + methodtag, "告知平台素材下载接口请求网络出现错误：" + msg);
                if (tryCount < REQUEST_TIMES) {
                    downloadMaterialSuc(old_ver, materials, program_type, tryCount + 1);
                }
            }
        });

    }

    /**
     * 上传播放日志文件Key至服务器
     *
     * @param fileBucket
     * @param fileKey
     * @param playDate
     */
    public void uploadAdPlayLogFile(final String filePath, String fileBucket, String fileKey, String playDate,
                                    final int tryCount) {
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("file_bucket", fileBucket);
        params.addBody("file_key", fileKey);
        params.addBody("play_date", playDate);

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }

        // The file path is not sent. It is kept only so the callbacks can hand it to
        // HandleRequestResult.
        Call<BaseModel> call = service.uploadAdPlayLogFile(params.getRequestBody());
        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.d(TAG + methodtag, "处理成功");

                // handleUploadPlayLog gets true only here. Every failure reports false first and
                // then, for server and network errors, retries, so one upload can report false
                // several times before a final true.
                HandleRequestResult.handleUploadPlayLog(filePath, true);
            }

            @Override
            public void onExpired(String msg) {
                // A timeout reports false but is not retried.
                LogUtil.d(TAG + methodtag, "处理超时" + msg);

                HandleRequestResult.handleUploadPlayLog(filePath, false);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.d(TAG + methodtag, "处理失败" + msg);

                HandleRequestResult.handleUploadPlayLog(filePath, false);

                if (tryCount < REQUEST_TIMES) {
                    uploadAdPlayLogFile(filePath, fileBucket, fileKey, playDate, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d(TAG + methodtag, "网络错误" + msg);

                HandleRequestResult.handleUploadPlayLog(filePath, false);

                if (tryCount < REQUEST_TIMES) {
                    uploadAdPlayLogFile(filePath, fileBucket, fileKey, playDate, tryCount + 1);
                }
            }
        });

    }

    /**
     * 上传截屏文件Key至服务器
     *
     * @param fileBucket
     * @param fileKey
     */
    public void uploadEqScreenShotFileKey(final String filePath, String fileBucket, String fileKey) {
        LogUtil.d("ProgramApi_PUSHSCREENSHOT", "截屏图片上传成功，回复后台");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("file_bucket", fileBucket);
        params.addBody("file_key", fileKey);

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            return;
        }
        // Only the bucket and key are sent, and filePath stays local for the handler.
        Call<BaseModel> call = service.uploadEqScreenShotFileKey(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.d("ProgramApi_PUSHSCREENSHOT", "takeScreenShot: 回复成功");
                // handleUploadScreenShot receives the same filePath on every outcome and nothing
                // is retried, so the handler cannot tell success from failure.
                HandleRequestResult.handleUploadScreenShot(filePath);
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.d("ProgramApi_PUSHSCREENSHOT", "takeScreenShot: " + msg);
                HandleRequestResult.handleUploadScreenShot(filePath);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.d("ProgramApi_PUSHSCREENSHOT", "takeScreenShot: " + msg);
                HandleRequestResult.handleUploadScreenShot(filePath);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.d("ProgramApi_PUSHSCREENSHOT", "takeScreenShot: " + msg);
                HandleRequestResult.handleUploadScreenShot(filePath);
            }
        });

    }

    public void reportScreenshot(PlayBill mPlayBill, int mTimes) {
        // mTimes counts the earlier attempts. A first call with 0 sends attempt 1, each failure
        // calls again with the new count, and when times reaches 4 the method returns, so at most
        // three requests go out.
        int times = mTimes + 1;
        if (times > 3) {
            return;
        }
        LogUtil.i(TAG, "监播>>云途监播截图上报>>广告位id==" + mPlayBill.getPosition() + ",请求次数==" + times);
        RetrofitParams params = new RetrofitParams();
        params.addBody("serial_number", DevConfig.serialNum);
        params.addBody("ad_slot_id", Long.valueOf(mPlayBill.getPosition().intValue()));
        // province_id and city_id are read from MMKVHelper, while the other fields come from the
        // play bill.
        params.addBody("province_id", MMKVHelper.getInstance().getAreaId());
        params.addBody("city_id", MMKVHelper.getInstance().getCityId());
        params.addBody("screen_time", mPlayBill.getScreen_time());
        params.addBody("screen_date", mPlayBill.getPlay_date());
        params.addBody("fileBucket", mPlayBill.getFileBucket());
        params.addBody("fileKey", mPlayBill.getFileKey());
        params.addBody("advSceneName", mPlayBill.getAdv_scene_name());
        params.addBody("order_no", mPlayBill.getHotel_contract());

        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Signed like the RTB requests, but over the ctr reportScreenshot path. The timestamp and
        // sign are recomputed on every retry.
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/ctr/reportScreenshot", params.getBodyString());

        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("app_id", DevConfig.getInstance().getApp_id());
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);

        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }
        Call<BaseModel> call = service.reportScreenshot(headerMap, params.getBodyStr());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "监播>>云途监播截图上报>>广告位id==" + mPlayBill.getPosition() + ",成功");
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.i(TAG, "监播>>云途监播截图上报>>广告位id==" + mPlayBill.getPosition() + ",失败==" + "message");
                // Every kind of failure, timeouts included, retries with the updated count.
                reportScreenshot(mPlayBill, times);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.i(TAG, "监播>>云途监播截图上报>>广告位id==" + mPlayBill.getPosition() + ",失败==" + "message");
                reportScreenshot(mPlayBill, times);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i(TAG, "监播>>云途监播截图上报>>广告位id==" + mPlayBill.getPosition() + ",失败==" + "message");
                reportScreenshot(mPlayBill, times);
            }
        });

    }

    /**
     * 监播结束上报，请求头需带签名
     */

    public void reportXieLv(PlayBill mPlayBill, String mUuid, String mBeginTime, int mTimes) {
        // Counts attempts in the same way as reportScreenshot: a first call with 0 allows at most
        // three requests.
        int times = mTimes + 1;
        if (times > 3) {
            return;
        }
        LogUtil.i(TAG, "监播>>云途监播结束上报>>广告位id==" + mPlayBill.getPosition()
                + ",播放次数play_times==" + mPlayBill.getPlay_times()
                + ",控频次数max_play_times==" + mPlayBill.getMax_play_times()
                + ",是否达到控频is_reach==" + mPlayBill.getIs_reach()
                + ",请求次数==" + times);

        RetrofitParams params = new RetrofitParams();

        // mUuid and mBeginTime pass unchanged through every retry, so all attempts describe the
        // same play.
        params.addBody("uuid", mUuid);
        params.addBody("hotel_contract", mPlayBill.getHotel_contract());
        params.addBody("mac", MMKVHelper.getInstance().getMac());
        // room_num carries the device serial number. isoffline 0 and show_type 1 are fixed for
        // every report from this method.
        params.addBody("room_num", DevConfig.serialNum);
        params.addBody("isoffline", 0);
        // elapsed_real_time is the current wall-clock time in milliseconds minus the value stored
        // by MMKVHelper.getElapsedRealTime, sent as a string. For example, now 5000000 and stored
        // 4000000 give 1000000.
        params.addBody("elapsed_real_time", "" + (System.currentTimeMillis() - MMKVHelper.getInstance().getElapsedRealTime()));
        params.addBody("record_real_time", mBeginTime);//播放开始时间
        // record_time is taken when the request is built, so a retry carries a later end time than
        // the first attempt.
        params.addBody("record_time", DateUtil.getNowTimeys());//播放结束时间
        params.addBody("show_type", 1);
        params.addBody("is_reach", mPlayBill.getIs_reach());
        params.addBody("adv_name", mPlayBill.getPosition() + "");
        params.addBody("adv_scene_name", mPlayBill.getAdv_scene_name());


        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign covers the reportXieLv path and is rebuilt on each attempt together with the
        // timestamp.
        final String sign = RetrofitBaseApi.getInstance().getSSPAdSign(timestamp, "/api/v1/ctr/reportXieLv", params.getBodyString());

        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("app_id", DevConfig.getInstance().getApp_id());
        headerMap.put("sign", sign);
        headerMap.put("timestamp", timestamp);
        AdApiService service = RetrofitBaseApi.getInstance().getSSPAdApi();
        if (service == null) {
            return;
        }
        Call<BaseModel> call = service.reportXieLv(headerMap, params.getBodyStr());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "监播>>云途监播结束上报>>广告位id==" + mPlayBill.getPosition()
                        + ",播放次数play_times==" + mPlayBill.getPlay_times()
                        + ",控频次数max_play_times==" + mPlayBill.getMax_play_times()
                        + ",是否达到控频is_reach==" + mPlayBill.getIs_reach() + ",成功");
            }

            @Override
            public void onExpired(String msg) {

                LogUtil.i(TAG, "监播>>云途监播结束上报>>广告位id==" + mPlayBill.getPosition()
                        + ",播放次数play_times==" + mPlayBill.getPlay_times()
                        + ",控频次数max_play_times==" + mPlayBill.getMax_play_times()
                        + ",是否达到控频is_reach==" + mPlayBill.getIs_reach()
                        + ",失败==" + msg);
                // Each kind of failure calls again with the updated count. The play bill's
                // counters are read again, not copied, when the retry is built.
                reportXieLv(mPlayBill, mUuid, mBeginTime, times);

            }

            @Override
            public void onFail(int errorCode, String msg) {

                LogUtil.i(TAG, "监播>>云途监播结束上报>>广告位id==" + mPlayBill.getPosition()
                        + ",播放次数play_times==" + mPlayBill.getPlay_times()
                        + ",控频次数max_play_times==" + mPlayBill.getMax_play_times()
                        + ",是否达到控频is_reach==" + mPlayBill.getIs_reach()
                        + ",失败==" + msg);
                reportXieLv(mPlayBill, mUuid, mBeginTime, times);

            }

            @Override
            public void onNetError(String msg) {

                LogUtil.i(TAG, "监播>>云途监播结束上报>>广告位id==" + mPlayBill.getPosition()
                        + ",播放次数play_times==" + mPlayBill.getPlay_times()
                        + ",控频次数max_play_times==" + mPlayBill.getMax_play_times()
                        + ",是否达到控频is_reach==" + mPlayBill.getIs_reach()
                        + ",失败==" + msg);

                reportXieLv(mPlayBill, mUuid, mBeginTime, times);

            }
        });

    }

    public void reportCtr(PlayBill mPlayBill, int mTimes) {
        // Same attempt counting as reportScreenshot: at most three requests from a first call with
        // 0.
        int times = mTimes + 1;
        if (times > 3) {
            return;
        }
        LogUtil.i(TAG, "监播>>ctr监播结束上报>>广告位id==" + mPlayBill.getPosition()
                + ",播放次数play_times==" + mPlayBill.getPlay_times()
                + ",请求次数==" + times);
        // A null eid becomes an empty string. The eid picks the service through getCtrAdApi and
        // also goes into the query.
        String eid;
        if (mPlayBill.getEid() != null) {
            eid = mPlayBill.getEid();
        } else {
            eid = "";
        }
        AdApiService service = RetrofitBaseApi.getInstance().getCtrAdApi(eid);
        if (service == null) {
            return;
        }
        final String properties = "t/ad2?eid=" + eid + "&sdr=clt&ac=0&mac="
                + MMKVHelper.getInstance().getMac() + "&udid=&os=22-0thers&ts="
                + System.currentTimeMillis() + "&ip=" + MMKVHelper.getInstance().getIp();
        try {
            Call<String> call = service.reportCtr(properties);
            RequestManager.putCall(call.request().url().toString(), call);
            // A plain Retrofit Callback is used here, so this method decides success itself: only
            // a body exactly equal to success counts.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if ("success".equals(response.body())) {
                        LogUtil.i(TAG, "监播>>ctr监播结束上报>>广告位id==" + mPlayBill.getPosition()
                                + ",播放次数play_times==" + mPlayBill.getPlay_times() + ",成功=="
                                + response.body().toString());
                    } else {
                        // Any other body, null included, retries before it is logged, within the
                        // three-attempt limit.
                        reportCtr(mPlayBill, times);
                        LogUtil.i(TAG, "监播>>ctr监播结束上报>>广告位id==" + mPlayBill.getPosition()
                                + ",播放次数play_times==" + mPlayBill.getPlay_times() + ",失败=="
                                + response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable e) {
                    // A transport failure retries in the same way, before it is logged.
                    reportCtr(mPlayBill, times);
                    LogUtil.i(TAG, "监播>>ctr监播结束上报>>广告位id==" + mPlayBill.getPosition()
                            + ",播放次数play_times==" + mPlayBill.getPlay_times() + ",失败==" + e);
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * 上传欢迎词播放日志
     *
     * @param welcomePlayLog
     */
    public void uploadWelcomePlayLog(final WelcomePlayLog welcomePlayLog) {
        LogUtil.i(TAG, "欢迎词播放日志上传内容：" + welcomePlayLog.toString());
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        // position_id, material_id and welcome_type are sent as strings through String.valueOf.
        params.addBody("position_id", String.valueOf(welcomePlayLog.getPostion_id()));
        params.addBody("material_id", String.valueOf(welcomePlayLog.getMaterial_id()));
        params.addBody("welcome_type", String.valueOf(welcomePlayLog.getWelcome_type()));
        params.addBody("play_date", welcomePlayLog.getPlay_date());
        params.addBody("play_start", welcomePlayLog.getPlay_start());
        params.addBody("play_end", welcomePlayLog.getPlay_end());

        PlayApiService service = RetrofitBaseApi.getInstance().getPlayApi();
        if (service == null) {
            // A missing service is reported to HandleRequestResult as a failure, unlike the other
            // methods here, which return silently.
            HandleRequestResult.handleUploadWelcomePlayLog(welcomePlayLog, false);
            return;
        }
        Call<BaseModel> call = service.uploadWelcomePlayLog(params.getRequestBody());
        final String methodtag = call.request().url().toString();
        RequestManager.putCall(methodtag, call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG + methodtag, "上传欢迎词日志: 回复成功");
                // This method never retries. Every outcome goes to handleUploadWelcomePlayLog,
                // with true only from onSuc.
                HandleRequestResult.handleUploadWelcomePlayLog(welcomePlayLog, true);
            }

            @Override
            public void onExpired(String msg) {
                LogUtil.i(TAG + methodtag, "上传欢迎词日志: 上传超时");
                HandleRequestResult.handleUploadWelcomePlayLog(welcomePlayLog, false);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogUtil.i(TAG + methodtag, "上传欢迎词日志: 上次失败");

                HandleRequestResult.handleUploadWelcomePlayLog(welcomePlayLog, false);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i(TAG + methodtag, "上传欢迎词日志: 网络出错");

                HandleRequestResult.handleUploadWelcomePlayLog(welcomePlayLog, false);
            }
        });

    }

    /**
     * 第三方监测上报接口
     */
    public void thirdMonitor(String tagUrl, String tagReqBody) {
        try {
            // An empty tagUrl does nothing.
            if (!TextUtils.isEmpty(tagUrl)) {
                // Bypasses Retrofit and RequestManager: the request goes through the OkHttp client
                // from Https.getClient.
                OkHttpClient okHttpClient = Https.getClient();
                String tag_url;
                // A non-empty tagReqBody is URL-encoded as UTF-8 and appended straight to tagUrl
                // with no separator. For example, a tagUrl ending in ?d= and a body of a b give
                // ?d=a+b.
                if (!TextUtils.isEmpty(tagReqBody)) {
                    tag_url = tagUrl + URLEncoder.encode(tagReqBody, "utf-8");
                } else {
                    tag_url = tagUrl;
                }
                Request request = new Request.Builder()
                        .url(tag_url)
                        .build();
                // The call is asynchronous, and only the status code or the IOException message is
                // logged.
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        LogUtil.i("监测统计推广广告", "IOException=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        LogUtil.i("监测统计推广广告 ", call.request().url() + " response code=" + response.code());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception here, such as an invalid URL rejected by Request.Builder, is caught
            // and logged once, and the request is not retried.
            LogUtil.i("测试监测测试统计推广广告 ", "接口请求异常");
        }
    }
}
