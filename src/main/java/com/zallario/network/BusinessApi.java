/*
 * Sends the device's business requests to the platform and routes each reply to local storage,
 * EventBus subscribers or a callback supplied by the caller. Most methods follow one path: build a
 * RetrofitParams with the verifyCode header and a serialNumber body field, fetch BusyApiService
 * from RetrofitBaseApi and stop if it is null, register the Call with RequestManager under its
 * URL, then enqueue a callback whose onSuc, onFail, onExpired and onNetError branches decide the
 * outcome. A retry is a fresh call to the same method with tryCount + 1, up to a limit set per
 * method. getTransferAddr logs in through a separate address API, and uploadQRCode posts with
 * Apache HttpClient on a thread pool.
 */
package com.zallario.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.SPTools;
import com.lz.base.devconfig.screen.ScreenUtils;
import com.lz.base.iclass.IDownYueMian;
import com.lz.base.interfaceClass.GetHouseHolderCountCallback;
import com.lz.base.utils.DialogUtil;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.lz.base.utils.VideoXUtil;
import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.bean.scan.AutoSafeResponseDate;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.http.bean.ApkUpdateInfo;
import com.zallario.commonlib.http.bean.AutosafeToken;
import com.zallario.commonlib.http.bean.BaseListModel;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.BulletinValue;
import com.zallario.commonlib.http.bean.CardBean;
import com.zallario.commonlib.http.bean.DevSetBean;
import com.zallario.commonlib.http.bean.EqInfoBean;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.http.bean.Face_Feature;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.http.bean.HealthCode;
import com.zallario.commonlib.http.bean.ListBean;
import com.zallario.commonlib.http.bean.LoginData;
import com.zallario.commonlib.http.bean.QrCheckResult;
import com.zallario.commonlib.http.bean.QrCodeBean;
import com.zallario.commonlib.http.bean.ResidenBean;
import com.zallario.commonlib.http.bean.RoomBean;
import com.zallario.commonlib.http.bean.SecBean;
import com.zallario.commonlib.http.bean.SoftUpdateInfo;
import com.zallario.commonlib.http.bean.ValueBean;
import com.zallario.commonlib.http.bean.VersionBean;
import com.zallario.commonlib.interfaceclass.IHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.RequestCallBack;
import com.zallario.commonlib.interfaceclass.ScanCallBack;
import com.zallario.commonlib.message.Camerainfo;
import com.zallario.commonlib.message.RildScriptUpdate;
import com.zallario.commonlib.message.ToMainServerOpenDoor;
import com.zallario.commonlib.message.face_entity.Face_ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.NetworkUtils;
import com.zallario.commonlib.utils.PhoneUtils;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CameraDictsInfo;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.FaceDownRecord;
import com.zallario.database.db.entity.Face_License;
import com.zallario.serialmodule.base.SerialportServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no per-request state of its own; the only mutable fields are the singleton reference and
 * the static card-sync gate, so every caller shares one instance and one gate.
 */
public class BusinessApi {
    private static final String TAG = "BusinessApi";

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile BusinessApi instance;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static BusinessApi getInstance() {
        if (instance == null) {
            synchronized (BusinessApi.class) {
                if (instance == null) {
                    instance = new BusinessApi();
                }
            }
        }
        return instance;
    }

    /**
     * 设备登陆-获取传输接口地址
     */
    public void getTransferAddr(String serialNum, final String getdat) {
        // Login step: asks the address API to log the device in by serial number, then reports the
        // outcome only through EventBus as a LoginData whose success flag subscribers must check.
        // If BaseApi.ADDR_API is empty the method returns before any request and posts nothing, so
        // subscribers waiting for a LoginData get no event at all.
        LogUtil.i(TAG, "设备登陆>>getTransferAddr");
        BusyApiService addrApi = RetrofitBaseApi.getInstance().getAddrApi();
        if (TextUtils.isEmpty(BaseApi.ADDR_API)) {
            return;
        }
        final Call<BaseModel<LoginData>> call = addrApi.devLogin(serialNum);
        // The request URL is the de-duplication key. If a call under the same URL is still
        // registered after cancelIgnoreKey, a login is already in flight and this one is dropped;
        // otherwise every other registered call is cancelled before this login is registered, so
        // requests queued before the login do not complete against the old session.
        String tag = call.request().url().toString();
        RequestManager.cancelIgnoreKey(tag);
        if (RequestManager.existCall(tag)) {
            return;
        }
        RequestManager.cancelAll();
        RequestManager.putCall(tag, call);
        // Both server addresses are cleared before the login is sent and are not set again in this
        // method, so code reading them while the login is pending sees null rather than an address
        // from the previous session.
        BaseApi.FILE_SERVER = null;
        BaseApi.HTTP_API = null;
        call.enqueue(new MyCallBack<BaseModel<LoginData>>() {
            @Override
            public void onExpired(String message) {
                // All three failure branches do the same three things: build a LoginData with
                // success false, mark DevConfig as logged out, and post the LoginData. A
                // subscriber cannot tell expiry, server failure and network error apart from the
                // event.
                LogUtil.i("BusinessApi", "设备登陆>>getTransferAddr>>onExpired>>登录失败message:" + message);
                LoginData data = new LoginData();
                data.setSuccess(false);
                DevConfig.getInstance().setLogin(false);
                EventBus.getDefault().post(data);
            }

            @Override
            public void onSuc(Response<BaseModel<LoginData>> response) {
                // Reads the body without a null check, so onSuc relies on MyCallBack only calling
                // it with a body. The heartbeat interval from the server is copied into the shared
                // Constant before the event is posted, so subscribers reacting to a successful
                // login already see the new interval.
                LoginData data =  response.body().getValue();
                Constant.EQ_HB_SECONDS = data.getEq_hb_seconds();
                data.setSuccess(true);
                DevConfig.getInstance().setLogin(true);
                //存储公司信息
                if(!TextUtils.isEmpty(data.getFactory())){
                    MMKVHelper.getInstance().setShareDeviceFactoryInfo(data.getFactory());
                }
                // Posted last, after the login flag and factory info are stored, so subscribers
                // see a consistent state.
                EventBus.getDefault().post(data);
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i("BusinessApi", "设备登陆>>getTransferAddr>>onFail>>登录失败errorCode" + fail + "message:" + message);
                LoginData data = new LoginData();
                data.setSuccess(false);
                DevConfig.getInstance().setLogin(false);
                EventBus.getDefault().post(data);
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i("BusinessApi", "设备登陆>>getTransferAddr>>onNetError>>登录失败message:" + message);
                LoginData data = new LoginData();
                data.setSuccess(false);
                DevConfig.getInstance().setLogin(false);
                EventBus.getDefault().post(data);
            }
        });
    }

    /**
     * 获取天气预报信息
     * cityName	城市名称	是
     * serialNumber 设备的唯一标识 是
     */
    public void getWeather(String cityName, final int tryCount, final MyCallBack callBack) {
        // tryCount is only logged; this method never retries on its own. With a null callBack the
        // built-in handler passes the weather field to JsonTool.handleWeather and ignores every
        // failure; with a non-null callBack that object gets every outcome and JsonTool is not
        // involved.
        LogUtil.d("BusinessApi", "获取天气预报>>getWeather()>>" + "cityName = " + cityName + ", tryCount = " + tryCount);
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("cityName", cityName);
        Call<BaseModel<ValueBean>> call = busyApiService.getWeather(params.getRequestBody());
        String tag = call.request().url().toString();
        // Unlike login, no existing-call check is made, so repeated calls send repeated requests;
        // putCall only records the call under its URL.
        RequestManager.putCall(tag, call);
        call.enqueue(callBack == null ? new MyCallBack<BaseModel<ValueBean>>() {
            @Override
            public void onSuc(Response<BaseModel<ValueBean>> response) {
                BaseModel<ValueBean> model = response.body();
                ValueBean bean = model.getValue();
                LogUtil.d("BusinessApi", "成功获取天气getWeather:" + bean.toString());
                JsonTool.handleWeather(bean.getWeather());
            }

            @Override
            public void onFail(int fail, String message) {

            }

            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onNetError(String message) {

            }
        } : callBack);
    }

    /**
     * 门禁卡验证接口  调用se老卡接口
     *
     * @param oldCardNum 老卡卡号
     * @param callBack   callback
     */
    public void adaptOldCard(final String oldCardNum, RequestCallBack callBack) {
        // Card check for a card number in the older format. Every outcome, success included, is
        // reported through callBack.onFail, and the caller tells them apart by the
        // ToMainServerOpenDoor fields: true with 0 after a successful response, false with -6 for
        // a null service, expiry, server failure or network error.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("oldCardNum", oldCardNum);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        // Unlike most methods here, a missing service still notifies the caller, so a card-open
        // flow waiting on callBack is never left without an answer.
        if (busyApiService == null) {
            LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>旧卡验证设备未登录");
            callBack.onFail(new ToMainServerOpenDoor(null, false, -6));
            return;
        }
        Call<BaseModel> call = busyApiService.adaptOldCard(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>旧卡验证失败 onExpired");
                callBack.onFail(new ToMainServerOpenDoor(null, false, -6));
            }

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>旧卡验证成功");
                callBack.onFail(new ToMainServerOpenDoor(null, true, 0));

            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>旧卡验证失败 onFail");
                callBack.onFail(new ToMainServerOpenDoor(null, false, -6));
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>旧卡验证失败 onNetError");
                callBack.onFail(new ToMainServerOpenDoor(null, false, -6));
            }
        });

    }

    /****
     * 获取增量同步
     *
     * @param room_qty         房间
     * @param resident_qty     住户
     * @param card_qty         卡
     * @param securityer_qty   访客
     * @param card_ver         卡版本
     * @param res_ver          住户版本
     * @param room_ver         房间版本
     * @param sec_ver          访客版本
     * @param prog_ver         程控版本
     * @param def_prog_ver     程控默认
     * @param wel_prog_ver     欢迎密语
     * @param qrCode_ver       二维码
     * @param syncall          是否联网全量更新
     * @param tryCount         次数
     */
    public void getEqVersion(long room_qty, long resident_qty, long card_qty, long securityer_qty, int card_ver, int res_ver, int room_ver, int sec_ver, int prog_ver, int def_prog_ver, int wel_prog_ver, int qrCode_ver, final boolean syncall, final int tryCount) {
        // Sends the device's local row counts and table version numbers. On success the server's
        // VersionBean goes to JsonTool.handleTableVer together with syncall. Expiry triggers a
        // fresh login, network errors are retried, and a server failure is only logged.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("room_qty", room_qty);
        params.addBody("resident_qty", resident_qty);
        params.addBody("card_qty", card_qty);
        params.addBody("securityer_qty", securityer_qty);
        params.addBody("card_ver", card_ver);
        params.addBody("res_ver", res_ver);
        params.addBody("room_ver", room_ver);
        params.addBody("sec_ver", sec_ver);
        params.addBody("prog_ver", prog_ver);
        params.addBody("def_prog_ver", def_prog_ver);
        params.addBody("wel_prog_ver", wel_prog_ver);
        params.addBody("qrCode_ver", qrCode_ver);
        LogUtil.i("BusinessApi", "getEqVersion<<4 推送增量同步，本地参数：" + params.getBodyString());


        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<VersionBean>> call = busyApiService.getEqVersion(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<VersionBean>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "getEqVersion>>5 推送增量同步 获取数据失败 onExpired  message:" + message);
                // Re-login through getTransferAddr, which cancels every other registered call
                // unless a login is already in flight, so requests pending at that moment are
                // cancelled.
                getTransferAddr(DevConfig.serialNum, TAG);
            }

            @Override
            public void onSuc(Response<BaseModel<VersionBean>> response) {
                BaseModel<VersionBean> versionBeanBaseModel = response.body();
                LogUtil.i(TAG, "_PUSH_DATA_DIFF>>getEqVersion<<5 推送增量同步 获取数据成功 getEqVersion 获取版本信息成功:" + versionBeanBaseModel.toString() + " syncall:" + syncall);
                VersionBean versionBean = versionBeanBaseModel.getValue();
                JsonTool.handleTableVer(versionBean, syncall);
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "getEqVersion>>5 推送增量同步 获取数据失败 onFail errorCode:" + fail + "  message:" + message);

            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "getEqVersion>>5 推送增量同步 获取数据失败 onNetError  message:" + message);
                // Retries only on network errors. Starting from tryCount 0, the retries run with 1
                // to 5 and the one with 5 does not retry again, so at most six requests are sent;
                // every retry carries the original counts and versions.
                if (tryCount < 5) {
                    int newCount = tryCount + 1;
                    BusinessApi.getInstance().getEqVersion(room_qty, resident_qty, card_qty, securityer_qty, card_ver, res_ver, room_ver, sec_ver, prog_ver, def_prog_ver, wel_prog_ver, qrCode_ver, syncall, newCount);
                }
            }
        });
    }

    /****
     * 获取本地版本号传到服务器，比对服务器与本地的住户数量
     *
     * @param room_qty                              房间数量
     * @param resident_qty                          住户数量
     * @param card_qty                              卡数量
     * @param securityer_qty                        访客数量
     * @param card_ver                              卡版本
     * @param res_ver                               住户版本
     * @param room_ver                              房间版本
     * @param sec_ver                               访客版本
     * @param prog_ver                              程控
     */
    public void getHouseHolderCount(long room_qty, long resident_qty, long card_qty, long securityer_qty, int card_ver, int res_ver, int room_ver, int sec_ver, int prog_ver, int def_prog_ver, int wel_prog_ver, int qrCode_ver, final boolean syncall, final int tryCount, GetHouseHolderCountCallback getHouseHolderCountCallback) {
        // Uses the same endpoint and body as getEqVersion but applies no version changes; it only
        // compares the server's resident count with the count the server reports for the device
        // and calls success() when they match, fail() otherwise. On expiry, server failure, a null
        // service or network errors after the last retry, neither callback method is called, so
        // callers must not rely on exactly one of them firing.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("room_qty", room_qty);
        params.addBody("resident_qty", resident_qty);
        params.addBody("card_qty", card_qty);
        params.addBody("securityer_qty", securityer_qty);
        params.addBody("card_ver", card_ver);
        params.addBody("res_ver", res_ver);
        params.addBody("room_ver", room_ver);
        params.addBody("sec_ver", sec_ver);
        params.addBody("prog_ver", prog_ver);
        params.addBody("def_prog_ver", def_prog_ver);
        params.addBody("wel_prog_ver", wel_prog_ver);
        params.addBody("qrCode_ver", qrCode_ver);

        LogUtil.i("BusinessApi", "getHouseHolderCount<<本地住户实际数量：" + resident_qty);


        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<VersionBean>> call = busyApiService.getEqVersion(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<VersionBean>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i("BusinessApi", "getHouseHolderCount> onExpired  message:" + message);
            }

            @Override
            public void onSuc(Response<BaseModel<VersionBean>> response) {
                BaseModel<VersionBean> versionBeanBaseModel = response.body();
                LogUtil.i("BusinessApi", "getHouseHolderCount<<:" + versionBeanBaseModel.toString() + " syncall:" + syncall);
                VersionBean versionBean = versionBeanBaseModel.getValue();
                // Example: resident_qty_server 120 and resident_qty_eq 120 lead to success(); 120
                // against 118 leads to fail().
                if (versionBean.getResident_qty_server() == versionBean.getResident_qty_eq()) {
                    getHouseHolderCountCallback.success();
                } else {
                    getHouseHolderCountCallback.fail();
                }
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i("BusinessApi", "getHouseHolderCount>> onFail errorCode:" + fail + "  message:" + message);
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i("BusinessApi", "getHouseHolderCount>>onNetError  message:" + message);
                if (tryCount < 5) {
                    int newCount = tryCount + 1;
                    BusinessApi.getInstance().getHouseHolderCount(room_qty, resident_qty, card_qty, securityer_qty, card_ver, res_ver, room_ver, sec_ver, prog_ver, def_prog_ver, wel_prog_ver, qrCode_ver, syncall, newCount, getHouseHolderCountCallback);
                }
            }
        });
    }


    /**
     * 获取设备基本信息
     */
    public void getEqInfo(final String serialNumer, final int tryCount) {
        // Device information request whose result goes straight to JsonTool.handleEqInfo. It
        // retries only on server failure and only while tryCount < 2, so from 0 at most three
        // requests are sent; expiry and network errors end the attempt silently.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<EqInfoBean>> call = busyApiService.getEqInfo(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<EqInfoBean>>() {
            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onSuc(Response<BaseModel<EqInfoBean>> response) {
                JsonTool.handleEqInfo(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 2) {
                    getEqInfo(serialNumer, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /**
     * 连接平台成功，全量同步设备配置接口
     */
    public void syncConfigP2EAll(final String serialNumer, final GetDevInfo getDevInfo, final Context context) {
        // Full pull of the device configuration after connecting. Success merges the server's
        // DevSetBean into the configuration currently stored in the database through
        // JsonTool.handleDevSetInfo. Each failure kind marks the caller's GetDevInfo for
        // re-fetching, increments its count and posts it on EventBus, so whether and when to try
        // again is decided by the subscriber, not here.
        LogUtil.i("BusinessApi", "全量同步设备配置接口>>syncConfigP2EAll");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<DevSetBean>> call = busyApiService.syncConfigP2EAll(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<DevSetBean>>() {
            @Override
            public void onExpired(String message) {
                getDevInfo.setReGet(true);
                // The same GetDevInfo object is mutated on each failure, so if the subscriber
                // passes it back in, getGetCount keeps growing across attempts and can serve as a
                // retry limit.
                getDevInfo.setGetCount(getDevInfo.getGetCount() + 1);
                EventBus.getDefault().post(getDevInfo);
            }

            @Override
            public void onSuc(Response<BaseModel<DevSetBean>> response) {
                // The stored configuration is read when the response arrives, not when the request
                // was sent, so changes made in between are what the server values are merged into.
                DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
                JsonTool.handleDevSetInfo(response.body().getValue(), devSetInfo, context);
            }

            @Override
            public void onFail(int fail, String message) {
                getDevInfo.setReGet(true);
                getDevInfo.setGetCount(getDevInfo.getGetCount() + 1);
                EventBus.getDefault().post(getDevInfo);
            }

            @Override
            public void onNetError(String message) {
                getDevInfo.setReGet(true);
                getDevInfo.setGetCount(getDevInfo.getGetCount() + 1);
                EventBus.getDefault().post(getDevInfo);
            }
        });
    }

    /**
     * 获取通知公告
     */
    public void getBulletin(final String serialNumer, final int id, final int tryCount) {
        // Fetches the bulletin with the given id and hands its obj payload to
        // JsonTool.handleBulletin. Only a server failure is retried, up to tryCount < 5; network
        // errors and expiry end the attempt.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        params.addBody("id", id);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<BulletinValue>> call = busyApiService.getBulletin(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<BulletinValue>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<BulletinValue>> response) {
                JsonTool.handleBulletin(response.body().getValue().getObj());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getBulletin(serialNumer, id, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
            }
        });
    }

    /**
     * 上传设备注册日志
     */
    public void pushRegLog(final int push_type, final int reg_result, final int reg_count, final String iccid, final int type, final int Strength,
                           final int tryCount) {
        // Reports a registration attempt, sending type as net_mode and Strength as net_strength.
        // The response is ignored on success; only server failures are retried, each time with the
        // same values.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("push_type", push_type);
        params.addBody("reg_result", reg_result);
        params.addBody("reg_count", reg_count);
        params.addBody("iccid", iccid);
        params.addBody("net_mode", type);
        params.addBody("net_strength", Strength);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel> call = busyApiService.pushRegLog(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel> response) {

            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    pushRegLog(push_type, reg_result, reg_count, iccid, type, Strength, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /***
     * 设备业务配置信息上传
     */
    public void uploadEqConfig(final int tryCount) {
        // Collects the device's current settings and hardware state and uploads them. Values are
        // read when the method runs, and each retry calls the method again, so a retried upload
        // carries freshly read values rather than the first snapshot. Both server failures and
        // network errors are retried up to tryCount < 5.
        LogUtil.i("BusinessApi", "uploadEqConfig_上传设备配置");
        RetrofitParams params = new RetrofitParams();
        // Fallback open delay, used only when the stored lock type is negative.
        double open = 10;
        int Brightness = 0;
        int MediaVol = 0;
        int CallTone = 0;
        Activity mContext = DevConfig.activity;

        String lat = SPTools.getinstance().getcordLat(mContext);
        String lon = SPTools.getinstance().getcordLon(mContext);
        String bt_Mac = MMKVHelper.getInstance().getBT_Mac();


        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        //锁类型
        int sx = MMKVHelper.getInstance().getLockType();
        params.addBody("lock_type", sx);
        // Mixing int and double in the conditional promotes the whole expression to double, so the
        // body always receives a double: lock type 0 gives 0.0, lock type 3 gives 3.0, and lock
        // type -1 falls through to open and gives 10.0.
        params.addBody("open_delay", sx == 0 ? 0 : sx > 0 ? sx : open);
        Brightness = ScreenUtils.getBrightness(mContext);

        params.addBody("brightness", Brightness);
        MediaVol = LzUtil.getMediaVoice(mContext);
        //通道音量按键
        params.addBody("media_vol", MediaVol);
        //铃声
        CallTone = LzUtil.getCallVoice(mContext);
        params.addBody("voice_vol", CallTone);
        //经度
        params.addBody("lon_lbs", lon);
        //纬度
        params.addBody("lat_lbs", lat);
        // Drops the last two characters of the available-size string, parses the rest as a long
        // and shifts left by 10, which multiplies by 1024: a value of 512 followed by two suffix
        // characters becomes 524288. This value is not checked for empty, so a string shorter than
        // two characters or with a non-numeric remainder throws here and nothing is uploaded.
        String romRes = LzUtil.getRomAvailableSize().substring(0, (LzUtil.getRomAvailableSize().length() - 2));
        long inRom = Long.parseLong(romRes) << 10;
        params.addBody("in_sd", inRom);
        String sdRes = LzUtil.getSDAvailableSize();
        // An empty SD size becomes "0", which parses and shifts to 0; a non-empty value goes
        // through the same strip-two-characters-and-multiply-by-1024 rule as the available
        // internal size.
        if (TextUtils.isEmpty(sdRes))
            sdRes = "0";
        else
            sdRes = sdRes.substring(0, (sdRes.length() - 2));
        long outRom = Long.parseLong(sdRes) << 10;
        params.addBody("out_sd", outRom);
        String romAll;
        // Same rule for the total internal size; the getter is called up to three times here, so
        // the check and the substring each read a fresh value.
        if (TextUtils.isEmpty(LzUtil.getRomTotalSize()))
            romAll = "0";
        else
            romAll = LzUtil.getRomTotalSize().substring(0, (LzUtil.getRomTotalSize().length() - 2));
        params.addBody("in_sd_all", Long.parseLong(romAll) << 10);

        String sdAll = LzUtil.getSDTotalSize();
        if (TextUtils.isEmpty(sdAll))
            sdAll = "0";
        else
            sdAll = sdAll.substring(0, (sdAll.length() - 2));
        params.addBody("out_sd_all", Long.parseLong(sdAll) << 10);
        params.addBody("net_pid", MMKVHelper.getInstance().getPid());
        params.addBody("net_vid", MMKVHelper.getInstance().getVid());
        params.addBody("mcu_ver", MMKVHelper.getInstance().getMcuVersion());
        // Sent as the version name and version code joined by a comma.
        params.addBody("apk_ver", LzUtil.getApkVersion(mContext) + "," + LzUtil.getApkCode(mContext));
        params.addBody("rom_ver", LzUtil.getRomVersion());
        params.addBody("bt_mac", bt_Mac);
        params.addBody("bt_swtich", 1);
        params.addBody("iccid", LzUtil.getICCID(mContext));
        params.addBody("imei", PhoneUtils.getIMEI());
        int eqModel = MMKVHelper.getInstance().getEqType();
        params.addBody("eq_model", eqModel);

        params.addBody("out_mac", MMKVHelper.getInstance().getShareGoOutBluetoothMac());

        NetStatus mNetStatus = DevConfig.getInstance().getNetStatus();
        // With no NetStatus yet, net_type is reported as 0.
        params.addBody("net_type", mNetStatus != null ? mNetStatus.getNetTypeSetted() : 0);
        params.addBody("internal_ip", NetworkUtils.getIPAddress(true));
        params.addBody("mac", LzUtil.readDevMac());
        params.addBody("net_decibel", DevConfig.getInstance().getNetStrength());
        LogUtil.d(TAG, "uploadEqConfig: " + params.getBodyString());


        // All values above are gathered even when the service turns out to be null and nothing is
        // sent.
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel> call = busyApiService.uploadEqConfig(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel> response) {

            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    uploadEqConfig(tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    uploadEqConfig(tryCount + 1);
                }
            }
        });
    }


    /**
     * 批量获取二维码信息
     */
    public void getQrCodeList(final String ids, final int tryCount) {
        // Fetches QR code records for the given ids; the reply is a list model, hence the separate
        // MyCallListBack type, and its value list goes to JsonTool.handleQrCode. Only server
        // failures are retried, up to tryCount < 5.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("ids", ids);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseListModel<QrCodeBean>> call = busyApiService.getQrCodeList(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallListBack<BaseListModel<QrCodeBean>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseListModel<QrCodeBean>> response) {
                BaseListModel<QrCodeBean> values = response.body();
                JsonTool.handleQrCode(values.getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getQrCodeList(ids, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /**
     * 获取设备最新软件版本
     */
    public void getEqAllSoftVersion(String apk_ver, String rom_ver, final String mcu_ver,
                                    final int tryCount) {
        // Asks the platform for the newest apk, rom and mcu versions together and posts the
        // SoftUpdateInfo on EventBus. Nothing is sent while SerialportServer reports isInUpMcu.
        // Each version field is only added when non-empty; apk_ver is sent as the given name plus
        // the locally read version code and is left out when either part is empty. Only server
        // failures are retried.
        LogUtil.d(TAG, "getEqSoftVersion() called with: apk_ver = [" + apk_ver + "], rom_ver = [" + rom_ver + "], mcu_ver = [" + mcu_ver + "], tryCount = [" + tryCount + "]");
        RetrofitParams params = new RetrofitParams();
        if (SerialportServer.getInstance().isInUpMcu()) {
            return;
        }
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        if (!TextUtils.isEmpty(mcu_ver)) {
            params.addBody("mcu_ver", mcu_ver);
        }
        if (!TextUtils.isEmpty(rom_ver)) {
            params.addBody("rom_ver", rom_ver);
        }
        String replaceApk_Ver = LzUtil.getApkCode(RetrofitBaseApi.mContext);
        if (!TextUtils.isEmpty(apk_ver) && !TextUtils.isEmpty(replaceApk_Ver)) {
            params.addBody("apk_ver", apk_ver + "," + replaceApk_Ver);
        }
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<SoftUpdateInfo>> call = busyApiService.getEqSoftVersion(
                params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<SoftUpdateInfo>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<SoftUpdateInfo>> response) {
                EventBus.getDefault().post(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getEqAllSoftVersion(apk_ver, rom_ver, mcu_ver, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /**
     * 获取设备最新软件版本apk
     */
    public void getEqApkSoftVersion(String apk_ver, final int tryCount) {
        // Same query as getEqAllSoftVersion but on the apk endpoint, taking the serial number from
        // MMKVHelper instead of DevConfig and reading the rom and mcu versions itself, each added
        // only when non-empty. The SoftUpdateInfo posted on success has the same type as the rom
        // and mcu queries, so subscribers cannot tell these replies apart by event type.
        LogUtil.d(TAG, "getEqSoftVersion>>" + "apk_ver = " + apk_ver + ", tryCount = " + tryCount);
        RetrofitParams params = new RetrofitParams();
        if (SerialportServer.getInstance().isInUpMcu()) {
            return;
        }
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", MMKVHelper.getInstance().getSerialNum());
        String replaceApk_Ver = LzUtil.getApkCode(RetrofitBaseApi.mContext);
        if (!TextUtils.isEmpty(apk_ver) && !TextUtils.isEmpty(replaceApk_Ver)) {
            params.addBody("apk_ver", apk_ver + "," + replaceApk_Ver);
        }
        if (!TextUtils.isEmpty(LzUtil.getRomVersion())) {
            params.addBody("rom_ver", LzUtil.getRomVersion());
        }
        if (!TextUtils.isEmpty(MMKVHelper.getInstance().getMcuVersion())) {
            params.addBody("mcu_ver", MMKVHelper.getInstance().getMcuVersion());
        }
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<SoftUpdateInfo>> call = busyApiService.getEqApkSoftVersion(
                params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<SoftUpdateInfo>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<SoftUpdateInfo>> response) {
                EventBus.getDefault().post(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getEqApkSoftVersion(apk_ver, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /**
     * 检查更新
     */
    public void getEqApkReleaseVersion(String apk_ver, final int tryCount) {
        // Release check for the apk only. The reply is posted as an ApkUpdateInfo, a different
        // event type from the SoftUpdateInfo of the other version queries, so it reaches a
        // different subscriber method. Only server failures are retried, up to tryCount < 5.
        LogUtil.d(TAG, "getEqSoftVersion() called with: apk_ver = [" + apk_ver + "], tryCount = [" + tryCount + "]");
        RetrofitParams params = new RetrofitParams();
        if (SerialportServer.getInstance().isInUpMcu()) {
            return;
        }
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        String replaceApk_Ver = LzUtil.getApkCode(RetrofitBaseApi.mContext);
        if (!TextUtils.isEmpty(apk_ver) && !TextUtils.isEmpty(replaceApk_Ver)) {
            params.addBody("apk_ver", apk_ver + "," + replaceApk_Ver);
        }
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ApkUpdateInfo>> call = busyApiService.getEqApkReleaseVersion(
                params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ApkUpdateInfo>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ApkUpdateInfo>> response) {
                ApkUpdateInfo apkUpdateInfo = response.body().getValue();
                LogUtil.d(TAG, "getEqApkReleaseVersion>>" + apkUpdateInfo.toString());
                EventBus.getDefault().post(apkUpdateInfo);
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getEqApkReleaseVersion(apk_ver, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /**
     * 获取设备最新软件版本rom
     */
    public void getEqRomSoftVersion(String rom_ver, final int tryCount) {
        // Rom-only version query: sends rom_ver when non-empty and posts the SoftUpdateInfo on
        // success. Like the other version queries it does nothing while isInUpMcu is true, and
        // only server failures are retried.
        LogUtil.d(TAG, "getEqSoftVersion() called with: rom_ver = [" + rom_ver + "], tryCount = [" + tryCount + "]");
        RetrofitParams params = new RetrofitParams();
        if (SerialportServer.getInstance().isInUpMcu()) {
            return;
        }
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        if (!TextUtils.isEmpty(rom_ver)) {
            params.addBody("rom_ver", rom_ver);
        }
        String replaceApk_Ver = LzUtil.getApkCode(RetrofitBaseApi.mContext);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<SoftUpdateInfo>> call = busyApiService.getEqRomSoftVersion(
                params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<SoftUpdateInfo>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<SoftUpdateInfo>> response) {
                EventBus.getDefault().post(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getEqRomSoftVersion(rom_ver, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }

    /**
     * 获取设备最新软件版本mcu
     */
    public void getEqMcuSoftVersion(String mcu_ver, final int tryCount) {
        // Mcu-only version query with the same skip, send-if-non-empty, post and retry rules as
        // the rom query.
        LogUtil.d(TAG, "getEqSoftVersion() called with: "
                + " mcu_ver = [" + mcu_ver
                + "], tryCount = [" + tryCount + "]");
        RetrofitParams params = new RetrofitParams();
        if (SerialportServer.getInstance().isInUpMcu()) {
            return;
        }
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        if (!TextUtils.isEmpty(mcu_ver)) {
            params.addBody("mcu_ver", mcu_ver);
        }
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<SoftUpdateInfo>> call = busyApiService.getEqMcuSoftVersion(
                params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<SoftUpdateInfo>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<SoftUpdateInfo>> response) {
                EventBus.getDefault().post(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    getEqMcuSoftVersion(mcu_ver, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {

            }
        });
    }


    /****
     * 全量同步房间数据
     */
    public void syncRoomP2EAll(final String serialNumer, final int curr_page, final boolean reget, final int tryCount) {
        // Fetches one page of the full room list; curr_page and reget are passed through to
        // JsonTool.handleRoomData, which receives the page number of the data it gets. Both server
        // failures and network errors clear the room sync mark and retry the same page, up to
        // tryCount < 5.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        params.addBody("curr_page", curr_page);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<RoomBean>>> call = busyApiService.syncRoomP2EAll(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<RoomBean>>>() {
            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<RoomBean>>> response) {
                BaseModel<ListBean<RoomBean>> values = response.body();
                JsonTool.handleRoomData(values.getValue(), reget, curr_page);
            }

            @Override
            public void onFail(int fail, String message) {
                // The mark is cleared on every failure, including ones that will be retried, so
                // anything watching it sees the sync as not done until a later success sets it
                // again.
                JsonTool.dataSyncMark.getRoomData().setSync(false);
                if (tryCount < 5) {
                    syncRoomP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                JsonTool.dataSyncMark.getRoomData().setSync(false);
                if (tryCount < 5) {
                    syncRoomP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }
        });
    }

    /**
     * 房间信息更新
     */
    public void syncRoomP2EInc(final String serial_num, final String sync_ids, final int tryCount) {
        // Fetches the changed rooms listed in sync_ids and passes them to
        // JsonTool.handleChangeRoomData. Both failure kinds retry the same ids up to tryCount < 5;
        // no sync mark is touched.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serial_num);
        params.addBody("sync_ids", sync_ids);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<RoomBean>>> call = busyApiService.syncRoomP2EInc(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<RoomBean>>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<RoomBean>>> response) {
                LogUtil.i(TAG, "syncRoomP2EInc>>增量同步房间数据--成功");
                BaseModel<ListBean<RoomBean>> values = response.body();
                JsonTool.handleChangeRoomData(values.getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    syncRoomP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    syncRoomP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }
        });
    }

    /**
     * 获取人脸激活信息
     */
    public void getRSFaceLicenseInfo(final int tryCount) {

        // Sends the license file location (bucket name from UFileUtil and Constant.LicenseKey) to
        // the face activation endpoint. The response content is not used; every outcome is only
        // logged, and only network errors are retried, up to tryCount < 5.
        LogUtil.i(TAG, "getRSFaceLicenseInfo>>获取人脸license信息");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("file_bucket", UFileUtil.getInstance().bucketName(15));
        params.addBody("file_key", Constant.LicenseKey);
        params.addBody("type", 3);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            LogUtil.i(TAG, "getRSFaceLicenseInfo>>开始启动license接口ass为空");
            return;
        }
        Call<BaseModel> call = busyApiService.rsFaceActivate(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "getRSFaceLicenseInfo>>license上传>>onExpired");
            }

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "getRSFaceLicenseInfo>>响应成功");
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "getRSFaceLicenseInfo>>license上传>>onFail");
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "getRSFaceLicenseInfo>>license上传>>onNetError");
                if (tryCount < 5) {
                    getRSFaceLicenseInfo(tryCount + 1);
                }
            }
        });
    }

    /**
     * 获取license资料
     */
    public void getRsActFile(final int tryCount) {

        // Requests the face license data and hands the returned Face_License to
        // JsonTool.handleRSFaceLicense. Only network errors are retried; expiry and server
        // failures are logged and end the attempt.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            LogUtil.i(TAG, "getRsActFile>>接口请求为空");
            return;
        }
        Call<BaseModel<Face_License>> call = busyApiService.getRsActFile(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<Face_License>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "getRsActFile>>onExpired");
            }

            @Override
            public void onSuc(Response<BaseModel<Face_License>> response) {
                LogUtil.i(TAG, "getRsActFile>>响应成功，code" + response.body().code + ",message=" + response.body().getMessage());
                Face_License license = response.body().getValue();
                JsonTool.handleRSFaceLicense(license);
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "getRsActFile>>onFail");
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "getRsActFile>>onNetError");
                if (tryCount < 5) {
                    getRsActFile(tryCount + 1);
                }
            }
        });

    }
    /**
     *
     * 获取摄像机
     */
    public void getCameraInfo(final int tryCount){
        // Fetches the camera list for this device and turns it into a map keyed by list position,
        // each entry built by VideoXUtil.setCameraInfo from the entry's vid, pid and type. Only
        // network errors are retried.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            LogUtil.i(TAG, "getCameraInfo>>接口请求为空");
            return;
        }
        Call<BaseModel<ArrayList<CameraDictsInfo>>> call = busyApiService.getCameraDicts(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ArrayList<CameraDictsInfo>>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "getCameraInfo>>onExpired");
            }

            @Override
            public void onSuc(Response<BaseModel<ArrayList<CameraDictsInfo>>> response) {
                LogUtil.i(TAG, "getCameraInfo>>响应成功，code" + response.body().code);
                ArrayList<CameraDictsInfo> list=response.body().getValue();

                Map<Integer,Camerainfo> camerainfoList =new HashMap<>();
                int size=list.size();
                // Keys follow list order: a reply with two entries produces keys 0 and 1, so the
                // map keeps the server's order.
                for(int i=0;i<size;i++){
                    camerainfoList.put(i,VideoXUtil.getInstance().setCameraInfo(list.get(i).getVid(),list.get(i).getPid(),list.get(i).getType()));
                }
                //判断是否是空
                if(list.size()>0) {
                    VideoXUtil.getInstance().handleCamerainfo(camerainfoList);
                }else {
                    LogUtil.i(TAG, "平台下发数据为空");
                }
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "getCameraInfo>>onFail");
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "getCameraInfo>>onNetError");
                if (tryCount < 5) {
                    getCameraInfo(tryCount + 1);
                }
            }
        });

    }



    /**
     * 人脸注册-下载激活文件成功上报
     */
    public void faceLicenseDownloadSuccess(final int tryCount) {

        // Tells the platform that the license file was downloaded. The response is only logged,
        // and only network errors are retried, up to tryCount < 5.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel> call = busyApiService.faceLicenseDownloadSuccess(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "faceLicenseDownloadSuccess>>license下载>>onExpired");
            }

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "faceLicenseDownloadSuccess>>license下载上报成功>>onSuc");
                LogUtil.i(TAG, "faceLicenseDownloadSuccess>>响应成功，code" + response.body().code + ",message=" + response.body().getMessage());

            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "faceLicenseDownloadSuccess>>license下载>>onFail");
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "faceLicenseDownloadSuccess>>人脸注册完开始上传图片信息接口>>onNetError");
                if (tryCount < 5) {
                    faceLicenseDownloadSuccess(tryCount + 1);
                }
            }
        });
    }

    /**
     * 人脸注册完开始上传图片信息接口
     */
    public void startUplodImage(boolean isSuc, final int tryCount, String currentSerialNum, final int app_user_id, int is_init,
                                String fileBucket, String pic_file_key1, String pic_file_key2) {
        // When the first key contains "_hb", the two keys are swapped in the body: key1 "a_hb" and
        // key2 "b" are sent as pic_file_key1 "b" and pic_file_key2 "a_hb". pic_file_key1 must be
        // non-null or contains throws before any request. The retry passes the keys in their
        // original order, so the same swap is worked out again on each attempt.
        boolean isHB = pic_file_key1.contains("_hb");

        LogUtil.i(TAG, "startUplodImage>>人脸注册完开始上传图片信息接口");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", currentSerialNum);
        params.addBody("app_user_id", app_user_id);
        params.addBody("file_bucket", fileBucket);
        if (!isHB) {
            params.addBody("pic_file_key1", pic_file_key1);
            params.addBody("pic_file_key2", pic_file_key2);
        } else {
            params.addBody("pic_file_key1", pic_file_key2);
            params.addBody("pic_file_key2", pic_file_key1);
        }


        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<ResidenBean>>> call = busyApiService.rsFeature(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<ResidenBean>>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "startUplodImage>>人脸注册完开始上传图片信息接口>>onExpired");
            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<ResidenBean>>> response) {

                LogUtil.i(TAG, "startUplodImage>>人脸注册完开始上传图片信息接口>>onSuc");
                LogUtil.i(TAG, "startUplodImage>>响应成功，code" + response.body().code + ",message=" + response.body().getMessage());
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "startUplodImage>>人脸注册完开始上传图片信息接口>>onFail");

            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "startUplodImage>>人脸注册完开始上传图片信息接口>>onNetError");
                // Only network errors are retried; the retry always passes isSuc as false and
                // keeps every other argument.
                if (tryCount < 5) {
                    startUplodImage(false, tryCount + 1, currentSerialNum, app_user_id, is_init, fileBucket, pic_file_key1, pic_file_key2);
                }
            }
        });
    }

    /**
     * Downloads the face features for one user and hands them, with the caller's download records
     * and the app_user_id from the reply, to iDownYueMian.handle. The serial number comes from
     * RetrofitBaseApi.mSerialNum rather than DevConfig. Server failures and network errors retry
     * with the same arguments up to tryCount < 5; on expiry handle is never called, so the
     * caller's records stay unprocessed.
     */
    public void downYueMianFeature(boolean mask, final List<FaceDownRecord> faceDownRecords, int community_id, final int app_user_id, int type, final int tryCount, final IDownYueMian iDownYueMian) {

        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", RetrofitBaseApi.mSerialNum);
        params.addBody("community_id", community_id);
        params.addBody("app_user_id", app_user_id);
        params.addBody("type", type);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<Face_Feature>> call = busyApiService.getRsFaceFeature(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<Face_Feature>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.i(TAG, "downYueMianFeature>>onExpired");
            }

            @Override
            public void onSuc(Response<BaseModel<Face_Feature>> response) {
                if (!mask) {
                    Face_Feature face_featureList = response.body().getValue();
                    LogUtil.i(TAG, "downYueMianFeature>>onSuc===集合大小" + face_featureList.getFeatures().size());
                    iDownYueMian.handle(faceDownRecords, face_featureList.getFeatures(), face_featureList.getApp_user_id());
                } else {

                    Face_Feature face_featureList = response.body().getValue();
                    LogUtil.i(TAG, "downYueMianFeature>>onSuc===集合大小" + face_featureList.getFeatures().size());
                    iDownYueMian.handle(faceDownRecords, face_featureList.getFeatures(), face_featureList.getApp_user_id());
                }

            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "downYueMianFeature>>onFail");
                if (tryCount < 5) {
                    downYueMianFeature(mask, faceDownRecords, community_id, app_user_id, type, tryCount + 1, iDownYueMian);
                }
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "downYueMianFeature>>onNetError");
                if (tryCount < 5) {
                    downYueMianFeature(mask, faceDownRecords, community_id, app_user_id, type, tryCount + 1, iDownYueMian);
                }
            }
        });
    }


    /**
     * 全量同步住户数据
     */
    public void syncResidenP2EAll(final String serialNumer, final int curr_page, final boolean reget, final int tryCount) {

        // Fetches one page of the full resident list and passes it to JsonTool.handleHolderData
        // with reget and curr_page. Both failure kinds clear the householder sync mark and retry
        // the same page up to tryCount < 5, in the same way as the room sync.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        params.addBody("curr_page", curr_page);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<ResidenBean>>> call = busyApiService.syncResidenP2EAll(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<ResidenBean>>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<ResidenBean>>> response) {
                LogUtil.i(TAG, "syncResidenP2EAll全量同步>>app_userid=" + response.body().getValue());
                JsonTool.handleHolderData(response.body().getValue(), reget, curr_page);
            }

            @Override
            public void onFail(int fail, String message) {
                JsonTool.dataSyncMark.getHouseHolderData().setSync(false);
                if (tryCount < 5) {
                    syncResidenP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                JsonTool.dataSyncMark.getHouseHolderData().setSync(false);
                if (tryCount < 5) {
                    syncResidenP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }
        });
    }

    /**
     * 住户信息更新
     */
    public void syncResidenP2EInc(String serial_num, String sync_ids, final int tryCount) {
        // Fetches the residents listed in sync_ids and passes them to
        // JsonTool.handleChangeHolderData; both failure kinds retry with the same ids up to
        // tryCount < 5.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serial_num);
        params.addBody("sync_ids", sync_ids);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<ResidenBean>>> call = busyApiService.syncResidenP2EInc(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<ResidenBean>>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<ResidenBean>>> response) {
                BaseModel<ListBean<ResidenBean>> values = response.body();
                JsonTool.handleChangeHolderData(values.getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    syncResidenP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    syncResidenP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }
        });
    }

    /**
     * 全量同步访客数据
     */
    public void syncSecurityerP2EAll(final String serialNumer, final int curr_page, final boolean reget, final int tryCount) {
        // Full visitor sync by page, handled by JsonTool.handleSecData. Both failure kinds retry
        // the same page up to tryCount < 5, and no dataSyncMark flag is changed here, unlike the
        // room, resident and card full syncs.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        params.addBody("curr_page", curr_page);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<SecBean>>> call = busyApiService.syncSecurityerP2EAll(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<SecBean>>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<SecBean>>> response) {
                JsonTool.handleSecData(response.body().getValue(), reget, curr_page);
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    syncSecurityerP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    syncSecurityerP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }
        });
    }

    /**
     * 访客信息更新
     */
    public void syncSecurityerP2EInc(String serial_num, String sync_ids, final int tryCount) {
        // Fetches the visitors listed in sync_ids and passes them to JsonTool.handleChangeSecData;
        // both failure kinds retry with the same ids up to tryCount < 5.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serial_num);
        params.addBody("sync_ids", sync_ids);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<ListBean<SecBean>>> call = busyApiService.syncSecurityerP2EInc(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<SecBean>>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<SecBean>>> response) {
                JsonTool.handleChangeSecData(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                if (tryCount < 5) {
                    syncSecurityerP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    syncSecurityerP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }
        });
    }


    /**
     * 全量同步卡数据
     */
    public void syncCardP2EAll(String serialNumer, final int curr_page, final boolean reget, final int tryCount) {
        // Full card sync by page, handled by JsonTool.handleCardData with reget and curr_page.
        // Both failure kinds clear the card sync mark and retry the same page up to tryCount < 5.
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serialNumer);
        params.addBody("curr_page", curr_page);

        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }

        Call<BaseModel<ListBean<CardBean>>> call = busyApiService.syncCardP2EAll(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<CardBean>>>() {
            @Override
            public void onExpired(String message) {

            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<CardBean>>> response) {
                LogUtil.i(TAG, "全量同步卡数据接口>>syncCardP2EAll>>onSuc");
                JsonTool.handleCardData(response.body().getValue(), reget, curr_page);
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.i(TAG, "全量同步卡数据接口>>syncCardP2EAll>>onFail");
                JsonTool.dataSyncMark.getCardData().setSync(false);
                if (tryCount < 5) {
                    syncCardP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "全量同步卡数据接口>>syncCardP2EAll>>onNetError");
                JsonTool.dataSyncMark.getCardData().setSync(false);
                if (tryCount < 5) {
                    syncCardP2EAll(serialNumer, curr_page, reget, tryCount + 1);
                }
            }
        });
    }

    // 增量同步卡数据请求是否已结束，未结束时不发起新的请求
    public static volatile boolean isIncCardSuc = true;
    private static long lastIncCardSucTime;

    /**
     * 卡信息更新
     */
    public void syncCardP2EInc(String serial_num, String sync_ids, final int tryCount) {
        // isIncCardSuc acts as a gate allowing one incremental card request at a time: it is
        // closed before the request and reopened on a null service, expiry, server failure and
        // network error. onSuc does not reopen it, so after a successful reply it stays false, and
        // every later call returns at once, until some code sets the public field back to true.
        LogUtil.i(TAG, "syncCardP2EInc增量同步卡数据isIncCardSuc>>" + isIncCardSuc);
        long nowTime = System.currentTimeMillis();
        if (isIncCardSuc == false) {
            LogUtil.i(TAG, "syncCardP2EInc>>增量同步卡数据>>时机未到");
            return;
        } else {
            isIncCardSuc = false;
        }
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serial_num);
        params.addBody("sync_ids", sync_ids);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            // Reopened here because no request will run, so no callback would ever reopen the
            // gate.
            isIncCardSuc = true;
            return;
        }

        Call<BaseModel<ListBean<CardBean>>> call = busyApiService.syncCardP2EInc(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ListBean<CardBean>>>() {
            @Override
            public void onExpired(String message) {
                isIncCardSuc = true;
            }

            @Override
            public void onSuc(Response<BaseModel<ListBean<CardBean>>> response) {
                JsonTool.handleChangeCardData(response.body().getValue());
            }

            @Override
            public void onFail(int fail, String message) {
                // The gate must be reopened before the retry, because the retried call checks it
                // first and would otherwise return without sending; the retry then closes it
                // again.
                isIncCardSuc = true;
                if (tryCount < 5) {
                    syncCardP2EInc(serial_num, sync_ids, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                // The gate is reopened on every network error. Only the first five are retried,
                // which caps network attempts at six (tryCount 0 to 5) and leaves the flag true.
                isIncCardSuc = true;
                if (tryCount < 5) {
                    syncCardP2EInc(serial_num, sync_ids, tryCount + 1);
                }

            }
        });
    }

    /**
     * 【门口机使用】485同步上传卡数量
     */
    public void upload485CardQty(String card_num, final int tryCount) {
        // Uploads the card information under the cardInfo field. Outcomes are only logged, and
        // only network errors are retried, up to tryCount < 5.
        LogUtil.d(TAG, "upload485CardQty>>进门门禁485同步上传卡数量card_num:" + card_num);
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("cardInfo", card_num);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel> call = busyApiService.upload485CardQty(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {
                LogUtil.e(TAG, "upload485CardQty>>进门门禁485同步上传卡数量onExpired message>>" + message);

            }

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "upload485CardQty>>进门门禁485同步上传卡数量onSuc>>");
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.e(TAG, "upload485CardQty>>进门门禁485同步上传卡数量onFail>>errorCode:" + fail + " message>>" + message);
            }

            @Override
            public void onNetError(String message) {
                LogUtil.e(TAG, "upload485CardQty>>进门门禁485同步上传卡数量>>onNetError message>>" + message);
                if (tryCount < 5) {
                    upload485CardQty(card_num, tryCount + 1);
                }
            }
        });
    }

    /**
     * 上传设备错误日志
     */
    public void uploadErrorLog(ErrorInfo info, MyCallBack<BaseModel> callBack) {
        // No handling of its own: the caller's MyCallBack gets every outcome and does any
        // retrying. info must be non-null because it is logged before anything else, and with a
        // null service the method returns without notifying callBack.
        LogUtil.d(TAG, "uploadErrorLog>>上传错误日志:" + info.toString());
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("error_code", info.getError_code());
        params.addBody("error_message", info.getError_message());
        params.addBody("error_time", info.getError_time());
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel> call = busyApiService.uploadErrorLog(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(callBack);
    }

    /**
     * 上报设备4G指令操作日志
     */
    public void saveEqCommandOptLog(final RildScriptUpdate rildScriptUpdate, final int tryCount) {
        // Reports the outcome of a script update command with its receive and finish times, result
        // and remark. Outcomes are only logged; only network errors are retried, up to tryCount <
        // 5.
        LogUtil.d(TAG, "saveEqCommandOptLog>>上传4G拨号脚本更新日志:" + rildScriptUpdate.toString());
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("code", rildScriptUpdate.getCode());
        params.addBody("receiveTime", rildScriptUpdate.getReceiveTime());
        params.addBody("finishTime", rildScriptUpdate.getFinishTime());
        params.addBody("result", rildScriptUpdate.getResult());
        params.addBody("remark", rildScriptUpdate.getRemark());
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel> call = busyApiService.saveEqCommandOptLog(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onExpired(String message) {
                LogUtil.e(TAG, "saveEqCommandOptLog>>上传4G拨号脚本更新日志onExpired message>>" + message);
            }

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.i(TAG, "saveEqCommandOptLog>>上传4G拨号脚本更新日志onSuc>>");
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.e(TAG, "saveEqCommandOptLog>>上传4G拨号脚本更新日志onFail>>errorCode:" + fail + " message>>" + message);
            }

            @Override
            public void onNetError(String message) {
                LogUtil.e(TAG, "saveEqCommandOptLog>>上传4G拨号脚本更新日志>>onNetError message>>" + message);
                if (tryCount < 5) {
                    saveEqCommandOptLog(rildScriptUpdate, tryCount + 1);
                }
            }
        });
    }

    /***
     * 获取设备密钥信息
     */
    public void getEqToken(String serial_num, final int tryCount) {
        // Fetches the device token and area code and stores both in MMKVHelper for later requests.
        // Only network errors are retried, and only while tryCount < 3, so from 0 at most four
        // requests are sent.
        LogUtil.d(TAG, "getEqToken>>获取e鹭安token值");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", serial_num);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<AutosafeToken>> call = busyApiService.getEqToken(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<AutosafeToken>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.d(TAG, "getEqToken>>onExpired message>>" + message);

            }

            @Override
            public void onSuc(Response<BaseModel<AutosafeToken>> response) {
                AutosafeToken mAutosafeToken = response.body().getValue();
                MMKVHelper.getInstance().setAutosafetoken(mAutosafeToken.getToken());
                MMKVHelper.getInstance().setAreaCode(mAutosafeToken.getArea_code());
                LogUtil.d(TAG, "getEqToken>>onSuc>>" + mAutosafeToken.toString());
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.d(TAG, "getEqToken>>onFail>>errorCode:" + fail + " message>>" + message);
            }

            @Override
            public void onNetError(String message) {
                LogUtil.d(TAG, "getEqToken>>onNetError message>>" + message);
                if (tryCount < 3) {
                    getEqToken(serial_num, tryCount + 1);
                }
            }
        });
    }

    /**
     * 扫码健康码开门
     *
     * @param phone     用户id
     * @param cardNo    卡号
     * @param loginName 登录名
     */
    public void getHealthCode(String phone, String cardNo, String loginName, final int tryCount, final IHealthResultCallBack iHealthResultCallBack, int open_type) {
        // The phone argument is sent as app_user_id. Expiry, server failure and network error each
        // call fail(message) once with no retry, and success passes the reply's msg and is_open to
        // success; tryCount is not used. With a null service neither method of the callback is
        // called.
        LogUtil.d(TAG, "getHealthCode>>获取用户健康码");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", DevConfig.serialNum);
        params.addBody("app_user_id", phone);
        params.addBody("login_name", loginName);
        params.addBody("card_no", cardNo);
        params.addBody("device_code", MMKVHelper.getInstance().getDevice_code());
        params.addBody("open_type", open_type);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            return;
        }
        Call<BaseModel<HealthCode>> call = busyApiService.getHealthCode(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<HealthCode>>() {
            @Override
            public void onExpired(String message) {
                iHealthResultCallBack.fail(message);
                LogUtil.d(TAG, "getHealthCode>>onExpired message>>" + message);

            }

            @Override
            public void onSuc(Response<BaseModel<HealthCode>> response) {
                LogUtil.d(TAG, "getHealthCode>>onSuc");
                HealthCode healthCode = response.body().getValue();
                iHealthResultCallBack.success(healthCode.getMsg(), healthCode.getIs_open());
            }

            @Override
            public void onFail(int fail, String message) {
                iHealthResultCallBack.fail(message);
                LogUtil.d(TAG, "getHealthCode>>onFail>>errorCode:" + fail + " message>>" + message);
            }

            @Override
            public void onNetError(String message) {
                iHealthResultCallBack.fail(message);
                LogUtil.d(TAG, "getHealthCode>>onNetError message>>" + message);
            }
        });
    }

    /**
     * 二维码扫码
     *
     * @param url          请求地址
     * @param time         时间戳
     * @param body         请求体
     * @param scanCallBack 结果回调
     */
    public void uploadQRCode(String url, String time, String body, ScanCallBack scanCallBack) {
        // Posts the scanned QR data with Apache HttpClient instead of Retrofit. The request is
        // built on the calling thread and executed on the cached thread pool, so the caller never
        // blocks. scanCallBack is called on that pool thread, and only for HTTP 200 with non-null
        // parsed data; any other status, null data or exception ends without calling it.
        try {
            LogUtil.i(TAG, "uploadQRCode>>二维码扫码成功:");
            // A new client is made on each call and nothing is registered with RequestManager, so
            // this request cannot be cancelled by RequestManager.cancelAll.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            JSONObject ownJson = new JSONObject();

            StringEntity entity = new StringEntity(ownJson.toString());
            post.addHeader("Timestamp", time);
            // The signature is computed by LzUtil.sign from the url, the body and the same time
            // value that goes in the Timestamp header, so both headers must come from the same
            // time argument.
            post.addHeader("Authorization", "token YOUR_APP_KEY:" + LzUtil.sign(url, body, time));
            post.addHeader("content-type", "application/json");
            // The body string is what is signed above and what is sent, encoded as UTF-8 JSON.
            StringEntity s = new StringEntity(body, "utf-8");
            s.setContentEncoding(Consts.UTF_8.name());
            s.setContentType(ContentType.APPLICATION_JSON.getMimeType());//发送json数据需要设置contentType
            post.setEntity(s);
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpResponse res = httpclient.execute(post);
                        int code = res.getStatusLine().getStatusCode();
                        LogUtil.i(TAG, "uploadQRCode>>二维码数据请求code:" + code);
                        if (code == 200) {
                            String result0 = EntityUtils.toString(res.getEntity());
                            LogUtil.i(TAG, "uploadQRCode>>响应结果" + result0);
                            AutoSafeResponseDate autoSafeResponseDate = LzUtil.parseResonseContent(result0);
                            if (autoSafeResponseDate.getData() != null) {
                                scanCallBack.scanCallback(autoSafeResponseDate.getData());
                            }
                        }


                    } catch (HttpHostConnectException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new Face_ToastMsg("设备未联网"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 扫码开门
     */
    public void qrOpenDoor(String info, String phone, final int tryCount) {
        // Checks scanned QR info with the platform and posts exactly one QrCheckResult on EventBus
        // for each chain of calls. On success the reply is tagged with the phone and qrCompany 1;
        // on expiry, server failure or the last network error a QrCheckResult(-1, -1, 1) is posted
        // instead. temperature is always sent empty.
        LogUtil.d(TAG, "qrOpenDoor>>扫码开门");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", RetrofitBaseApi.mSerialNum);
        params.addBody("info", info);
        params.addBody("temperature", "");
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            // With no service no request is made and no result is posted, so the wait dialog the
            // caller is showing is dismissed here.
            DialogUtil.getInstance().dismissWaitDialog();
            return;
        }
        Call<BaseModel<QrCheckResult>> call = busyApiService.qrOpenDoor(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<QrCheckResult>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.d(TAG, "qrOpenDoor>>onExpired message>>" + message);
                EventBus.getDefault().post(new QrCheckResult(-1, -1, 1));

            }

            @Override
            public void onSuc(Response<BaseModel<QrCheckResult>> response) {
                LogUtil.d(TAG, "qrOpenDoor>>onSuc>>");
                QrCheckResult qrCheckResult = response.body().getValue();
                qrCheckResult.setMobile(phone);
                qrCheckResult.setQrCompany(1);
                EventBus.getDefault().post(qrCheckResult);
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.d(TAG, "qrOpenDoor>>onFail>>errorCode:" + fail + " message>>" + message);
                EventBus.getDefault().post(new QrCheckResult(-1, -1, 1));
            }

            @Override
            public void onNetError(String message) {
                LogUtil.d(TAG, "qrOpenDoor>>onNetError message>>" + message);
                // Network errors are retried while tryCount < 3: from 0, calls 1, 2 and 3 follow,
                // and call 3 posts the failure result instead of retrying, so subscribers get one
                // failure event after four attempts.
                if (tryCount < 3) {
                    qrOpenDoor(info, phone, tryCount + 1);
                } else {
                    EventBus.getDefault().post(new QrCheckResult(-1, -1, 1));
                }
            }
        });
    }

    /**
     * 闪电扫码开门
     */
    public void SdOpenDoor(String info, String temperature, String mobile, final int type, final int tryCount) {
        // Same endpoint and flow as qrOpenDoor, but it sends the given temperature and uses type
        // as the qrCompany value in both the success result and the failure result
        // QrCheckResult(-1, -1, type), so subscribers can tell which scanner the result belongs
        // to. Network errors get up to three retries before the failure result is posted.
        LogUtil.d(TAG, "SdOpenDoor>>闪电扫码开门");
        RetrofitParams params = new RetrofitParams();
        params.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        params.addBody("serialNumber", RetrofitBaseApi.mSerialNum);
        params.addBody("info", info);
        params.addBody("temperature", temperature);
        BusyApiService busyApiService = RetrofitBaseApi.getInstance().getBusyApi();
        if (busyApiService == null) {
            DialogUtil.getInstance().dismissWaitDialog();
            return;
        }
        Call<BaseModel<QrCheckResult>> call = busyApiService.qrOpenDoor(params.getRequestBody());
        RequestManager.putCall(call.request().url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<QrCheckResult>>() {
            @Override
            public void onExpired(String message) {
                LogUtil.d(TAG, "SdOpenDoor>>onExpired message>>" + message);
                EventBus.getDefault().post(new QrCheckResult(-1, -1, type));

            }

            @Override
            public void onSuc(Response<BaseModel<QrCheckResult>> response) {
                LogUtil.d(TAG, "SdOpenDoor>>onSuc>>");
                QrCheckResult qrCheckResult = response.body().getValue();
                qrCheckResult.setMobile(mobile);
                qrCheckResult.setQrCompany(type);
                EventBus.getDefault().post(qrCheckResult);
            }

            @Override
            public void onFail(int fail, String message) {
                LogUtil.d(TAG, "SdOpenDoor>>onFail>>errorCode:" + fail + " message>>" + message);
                EventBus.getDefault().post(new QrCheckResult(-1, -1, type));
            }

            @Override
            public void onNetError(String message) {
                LogUtil.d(TAG, "SdOpenDoor>>onNetError message>>" + message);
                if (tryCount < 3) {
                    SdOpenDoor(info, temperature, mobile, type, tryCount + 1);
                } else {
                    EventBus.getDefault().post(new QrCheckResult(-1, -1, type));
                }
            }
        });
    }

}
