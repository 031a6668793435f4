/*
 * Uploads the device's door-opening, alarm, face, probe, illegal-card and debug log records to the
 * log endpoints declared in LogApiService, with one method per endpoint. Each method builds a
 * RetrofitParams body with the verifyCode header and the device serial number, gets the service
 * from RetrofitBaseApi, registers the call with RequestManager under its URL and enqueues it
 * asynchronously. When the service is unavailable, or an upload gives up, some methods hand the
 * data to JsonTool or DbHandle and others drop it. Retrying methods resend the same payload by
 * calling themselves with tryCount + 1 until tryCount reaches 5.
 */
package com.zallario.network;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.ResultIdBean;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardOpenDoorRecord;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;

public class LogApi extends BaseApi {
    private static final String TAG = LogApi.class.getName();

    /**
     * Shared instance, created lazily by getInstance; no other code in this class assigns it.
     */
    private static LogApi instance = null;

    public static LogApi getInstance() {
        if (instance == null) {
            // The outer null check skips locking once the instance exists; the second check under
            // the class lock stops a thread that waited on the lock from creating another
            // instance.
            synchronized (LogApi.class) {
                if (instance == null) {
                    instance = new LogApi();
                }
            }
        }

        return instance;
    }

    /**
     * 上传卡开门日志, 当上传失败的时候, 将刷卡日志保存到数据库中;
     *
     * @param ids            与上传日志供状态匹配
     * @param list           日志JSON
     * @param dataStructList 日志
     */
    public void saveCardOpenDoorLog(String ids, Object list, final List<CardOpenDoorRecord> dataStructList) {
        // Header and body values are read from RetrofitBaseApi and DevConfig at the moment of the
        // call, not captured when the records were collected.
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("list", list);
        rb.addBody("ids", ids);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        // With no service, no request is made and every record is written to the database at once,
        // one addCardOpenDoorLog call per list element.
        if (null == api) {
            //缓存刷卡开门日志
            for (int i = 0; i < dataStructList.size(); i++) {
                DbHandle.getInstance().addCardOpenDoorLog(dataStructList.get(i));
            }
            return;
        }
        Call<BaseModel<String>> call = api.saveCardOpenDoorLog(rb.getRequestBody());
        final Request request = call.request();
        // The key is the full request URL, including its ?method= query, so every card-log call
        // passes the same key to RequestManager.
        RequestManager.putCall(request.url().toString(), call);
        // No retry here: expiry, failure and network error all take the same path of writing every
        // record in dataStructList to the database.
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {
                // On success the server's string value goes to JsonTool.handleCardOpenDoorLog, and
                // nothing is written to the database.
                JsonTool.handleCardOpenDoorLog(response.body().getValue());
            }

            @Override
            public void onExpired(String message) {
                //缓存刷卡开门日志
                for (int i = 0; i < dataStructList.size(); i++) {
                    DbHandle.getInstance().addCardOpenDoorLog(dataStructList.get(i));
                }
            }

            @Override
            public void onFail(int code, String message) {
                //缓存刷卡开门日志
                for (int i = 0; i < dataStructList.size(); i++) {
                    DbHandle.getInstance().addCardOpenDoorLog(dataStructList.get(i));
                }
            }

            @Override
            public void onNetError(String message) {
                //缓存刷卡开门日志
                for (int i = 0; i < dataStructList.size(); i++) {
                    DbHandle.getInstance().addCardOpenDoorLog(dataStructList.get(i));
                }
            }
        });
    }

    /**
     * 上传报警日志
     *
     * @param ids      与上传日志供状态匹配
     * @param list     日志JSON
     * @param tryCount 已重试次数
     */

    public void saveSecurityLog(String ids, Object list, final int tryCount) {
        // The body is rebuilt on every attempt, so a retry picks up the current verifyCode and
        // serial number rather than those of the first send.
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", list);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            // With no service, the list goes straight back through JsonTool.restoreSecrity, and
            // tryCount plays no part.
            JsonTool.restoreSecrity(list);
            return;
        }

        Call<BaseModel<String>> call = api.saveSecurityLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {
                // Success only posts an UploadLog event with code 3 on the default EventBus; the
                // server's value is not read.
                EventBus.getDefault().post(new UploadLog(3));
            }

            @Override
            public void onFail(int code, String message) {
                // Starting from tryCount 0, sends happen at tryCount 0 through 5, which is six in
                // all; a failure at tryCount 5 calls restoreSecrity instead of sending again.
                if (tryCount < 5) {
                    saveSecurityLog(ids, list, tryCount + 1);
                } else {
                    JsonTool.restoreSecrity(list);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    saveSecurityLog(ids, list, tryCount + 1);
                } else {
                    JsonTool.restoreSecrity(list);
                }
            }

            @Override
            public void onExpired(String message) {
            }
        });
    }

    /**
     * 上传拨号开门日志
     *
     * @param ids  与上传日志供状态匹配
     * @param list 日志JSON
     */

    public void saveCallOpenDoorLog(String ids, Object list) {
        // Public entry point; the count starts at zero, so a list is sent at most six times.
        saveCallOpenDoorLog(ids, list, 0);
    }

    private void saveCallOpenDoorLog(String ids, Object list, final int tryCount) {
        // Failure and network-error retries resend the same ids and list, at most six sends in
        // all. If getLogApi returns null on a retry, the list is
        // dropped without being cached.
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", list);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            return;
        }

        Call<BaseModel<String>> call = api.saveCallOpenDoorLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {
                // The server's string value is handed to JsonTool.handleCallOpenDoorLog.
                JsonTool.handleCallOpenDoorLog(response.body().getValue());
            }

            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onFail(int code, String message) {
                // When retries run out, nothing stores the list again, unlike saveSecurityLog.
                if (tryCount < 5) {
                    saveCallOpenDoorLog(ids, list, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    saveCallOpenDoorLog(ids, list, tryCount + 1);
                }
            }
        });
    }

    /**
     * 上传拨号开门日志
     *
     * @param ids  与上传日志供状态匹配
     * @param list 日志JSON
     */

    public void savePhoneOpenDoorLog(String ids, Object list) {
        // Starts the retry count at zero, allowing at most six sends.
        savePhoneOpenDoorLog(ids, list, 0);
    }

    private void savePhoneOpenDoorLog(String ids, Object list, final int tryCount) {
        // Same bounded retry as saveCallOpenDoorLog, but against the savePhoneOpenDoorLog
        // endpoint. On success the server value goes to handleOneCallOpenDoorLog.
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", list);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            return;
        }

        Call<BaseModel<String>> call = api.savePhoneOpenDoorLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {
                // The same handler is used for the password-log success path in eqPwdOpenLog.
                JsonTool.handleOneCallOpenDoorLog(response.body().getValue());
            }

            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onFail(int code, String message) {
                if (tryCount < 5) {
                    savePhoneOpenDoorLog(ids, list, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    savePhoneOpenDoorLog(ids, list, tryCount + 1);
                }
            }
        });
    }

    /**
     * 上传人脸日志
     *
     * @param ids      与上传日志供状态匹配
     * @param list     日志JSON
     * @param tryCount 已重试次数
     */
    public void uploadEqFaceDoorLog(String ids, Object list, final int tryCount) {
        // Logged before the service is checked, so it appears for every attempt, including retries
        // and the no-service case.
        LogUtil.i(TAG, "uploadEqFaceDoorLog()>>人脸日志成功上传 ids=" + ids);
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", list);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            // With no service, the list is returned through JsonTool.restoreFaceSecrity without
            // any send.
            JsonTool.restoreFaceSecrity(list);
            return;
        }

        Call<BaseModel<String>> call = api.uploadEqFaceDoorLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {
                LogUtil.i(TAG, "uploadEqFaceDoorLog>>onSuc人脸日志成功上传 ids=" + response.body().getValue().toString());
                // Success posts an UploadLog event with code 9.
                EventBus.getDefault().post(new UploadLog(9));
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.i(TAG, "uploadEqFaceDoorLog>>onFail人脸日志成功上传");
                // After the send at tryCount 5 fails, the list goes back through
                // restoreFaceSecrity; earlier failures resend it unchanged.
                if (tryCount < 5) {
                    uploadEqFaceDoorLog(ids, list, tryCount + 1);
                } else {
                    JsonTool.restoreFaceSecrity(list);
                }
            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "uploadEqFaceDoorLog>>onNetError人脸日志成功上传");
                if (tryCount < 5) {
                    uploadEqFaceDoorLog(ids, list, tryCount + 1);
                } else {
                    JsonTool.restoreFaceSecrity(list);
                }
            }

            @Override
            public void onExpired(String message) {
            }
        });
    }

    /**
     * 上传人脸日志
     *
     * @param ids      与上传日志供状态匹配
     * @param list     日志JSON
     * @param tryCount 已重试次数
     */
    public void saveFaceRecognizeLog(String ids, Object list, final int tryCount) {
        // Sends to the face-recognize endpoint; its no-service and exhausted-retry path uses
        // restoreFaceSimalaritySecrity rather than restoreFaceSecrity.
        LogUtil.i(TAG, "saveFaceRecognizeLog()>>人脸识别随时随日志成功上传 ids=" + ids);
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", list);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            // With no service, the list is restored and no request is made.
            JsonTool.restoreFaceSimalaritySecrity(list);
            return;
        }

        Call<BaseModel<String>> call = api.saveFaceRecognizeLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {
                LogUtil.i(TAG, "saveFaceRecognizeLog>>onSuc人脸识别随时随地日志成功上传 ids=" + response.body().getValue().toString());
                // Success posts an UploadLog event with code 10.
                EventBus.getDefault().post(new UploadLog(10));
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.i(TAG, "saveFaceRecognizeLog>>onFail人脸识别随时随地日志成功上传");
                // Six sends at most when starting from zero; the last failure restores the list.
                if (tryCount < 5) {
                    saveFaceRecognizeLog(ids, list, tryCount + 1);
                } else {
                    JsonTool.restoreFaceSimalaritySecrity(list);
                }

            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "saveFaceRecognizeLog>>onNetError人脸识别随时随地日志成功上传");
                if (tryCount < 5) {
                    saveFaceRecognizeLog(ids, list, tryCount + 1);
                } else {
                    JsonTool.restoreFaceSimalaritySecrity(list);
                }
            }

            @Override
            public void onExpired(String message) {
            }
        });
    }

    /**
     * 上传调试日志
     */
    public void uploadEqDebugLogFileKey(final String filePath, String file_bucket, String file_key, final int tryCount) {
        // Only file_bucket and file_key are sent; filePath is used only to delete the local file
        // afterwards.
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("file_bucket", file_bucket);
        rb.addBody("file_key", file_key);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        // With no service, the local file is deleted even though the key was never reported.
        if (null == api) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            return;
        }

        Call<BaseModel<ResultIdBean>> call = api.uploadEqDebugLogFileKey(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ResultIdBean>>() {
            @Override
            public void onSuc(Response<BaseModel<ResultIdBean>> response) {
                // The local file is deleted only after the server accepts the key.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onFail(int code, String message) {
                // If every retry fails, the file at filePath is left on disk, since only the
                // success and no-service paths delete it.
                if (tryCount < 5) {
                    uploadEqDebugLogFileKey(filePath, file_bucket, file_key, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    uploadEqDebugLogFileKey(filePath, file_bucket, file_key, tryCount + 1);
                }
            }
        });
    }

    /**
     * 上传非法的卡
     */
    public void illegalCardLog(final String card_num, final String illegal_time, final int counts, final String pic_key, final int tryCount) {
        // Sends a single illegal-card event as flat body fields, with no ids or list.
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("card_num", card_num);
        rb.addBody("illegal_time", illegal_time);
        rb.addBody("counts", counts);
        rb.addBody("pic_key", pic_key);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        // With no service, the event is dropped with no cache or retry.
        if (null == api) {
            return;
        }

        Call<BaseModel<ResultIdBean>> call = api.illegalCardLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ResultIdBean>>() {
            // The server's ResultIdBean is ignored on success.
            @Override
            public void onSuc(Response<BaseModel<ResultIdBean>> response) {
            }

            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onFail(int code, String message) {
                // Resends the same card fields; after the send at tryCount 5 fails, the event is
                // dropped.
                if (tryCount < 5) {
                    illegalCardLog(card_num, illegal_time, counts, pic_key, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    illegalCardLog(card_num, illegal_time, counts, pic_key, tryCount + 1);
                }
            }
        });
    }

    /**
     * Wraps one password-open event into a one-element list and sends it to the eqPwdOpenLog
     * endpoint, falling back to a database record when the service is unavailable.
     */
    public void upEqPwdOpenLogToServer(String pwd, final int result, final int errorType, final String card_num, final String illegal_time, int openType,
                                       final boolean isSelfChecking, final String tempture) {
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        // The ids field is fixed to "1" because the list always holds a single entry.
        rb.addBody("ids", "1");

        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();

        // If any put throws, the exception is only logged and the request is still sent.
        try {
            object.put("pwd", card_num);
            object.put("time", illegal_time);
            object.put("result", result);
            object.put("key", pwd);
            object.put("error_type", errorType);
            object.put("in_or_out", openType);
            object.put("is_independent", isSelfChecking);
            object.put("temperature", tempture);
            // The object is added last, so when a put throws the array stays empty and an empty
            // list is uploaded.
            array.put(object);
        } catch (Exception ec) {
            LogUtil.d(TAG, "ec=" + ec.getMessage());
        }

        rb.addBody("list", array);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();

        if (null == api) {
            // The database record keeps only pwd, result, errorType, card_num and illegal_time;
            // openType, isSelfChecking and tempture are not passed.
            DbHandle.getInstance().recordPwdOpen(pwd, result, errorType, card_num, illegal_time);
            return;
        }
        // The log line prints the assembled upload JSON, which includes the verifyCode-free body
        // fields.
        LogUtil.d(TAG, "body===" + rb.getUploadJson().toString());

        Call<BaseModel<ResultIdBean>> call = api.eqPwdOpenLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ResultIdBean>>() {
            @Override
            public void onSuc(Response<BaseModel<ResultIdBean>> response) {
                // On success the ids from the ResultIdBean go to JsonTool.handlePwdOpenDoorLog.
                JsonTool.handlePwdOpenDoorLog(response.body().getValue().getIds());
            }

            @Override
            public void onExpired(String message) {
            }

            // Failure, network error and expiry are all ignored: there is no retry and no database
            // write after the request is sent.
            @Override
            public void onFail(int code, String message) {
            }

            @Override
            public void onNetError(String message) {
            }
        });
    }

    /**
     * 上传密码开门日志
     *
     * @param ids  与上传日志供状态匹配
     * @param list 日志JSON
     */

    public void eqPwdOpenLog(String ids, Object list) {
        // Public entry point for already-batched password logs; it starts the count at zero,
        // allowing at most six sends.
        eqPwdOpenLog(ids, list, 0);
    }

    private void eqPwdOpenLog(String ids, Object list, final int tryCount) {
        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", list);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            return;
        }

        Call<BaseModel<ResultIdBean>> call = api.eqPwdOpenLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<ResultIdBean>>() {
            @Override
            public void onSuc(Response<BaseModel<ResultIdBean>> response) {
                // The returned ids go to JsonTool.handleOneCallOpenDoorLog, the handler
                // savePhoneOpenDoorLog also uses, not handlePwdOpenDoorLog.
                JsonTool.handleOneCallOpenDoorLog(response.body().getValue().getIds());
            }

            @Override
            public void onExpired(String message) {
            }

            @Override
            public void onFail(int code, String message) {
                // Resends the same ids and list to the password endpoint, at most six sends in all.
                if (tryCount < 5) {
                    eqPwdOpenLog(ids, list, tryCount + 1);
                }
            }

            @Override
            public void onNetError(String message) {
                if (tryCount < 5) {
                    eqPwdOpenLog(ids, list, tryCount + 1);
                }
            }
        });
    }


    /**
     * 上传探针日志
     *
     * @param ids             与上传日志供状态匹配
     * @param probeSearchLogs 日志JSON
     * @param tryCount        已重试次数
     */
    public void saveProbeSearchResultLog(String ids, Object probeSearchLogs, final int tryCount) {
        // probeSearchLogs must be a JSONArray, because it is cast for this log line before
        // anything else runs; the logged size is its string's byte count in the platform default
        // charset.
        LogUtil.i(TAG, "saveProbeSearchResultLog()>>探针收集到的数据信息上传 ids=" + ids + "  ProbeSearchLogs的原数据大小:" + ((JSONArray) probeSearchLogs).toString().getBytes().length);

        RetrofitParams rb = new RetrofitParams();
        rb.addHeader("verifyCode", RetrofitBaseApi.mVerifyCode);
        rb.addBody("serialNumber", DevConfig.serialNum);
        rb.addBody("ids", ids);
        rb.addBody("list", probeSearchLogs);

        LogApiService api = RetrofitBaseApi.getInstance().getLogApi();
        if (null == api) {
            // With no service, the probe data is only logged and then dropped.
            LogUtil.i(TAG, "saveProbeSearchResultLog()>>连接接口为空 ");
            return;
        }

        Call<BaseModel<String>> call = api.saveProbeSearchResultLog(rb.getRequestBody());
        Request request = call.request();
        RequestManager.putCall(request.url().toString(), call);
        call.enqueue(new MyCallBack<BaseModel<String>>() {
            @Override
            public void onSuc(Response<BaseModel<String>> response) {

                // Success only logs the server's value.
                LogUtil.i(TAG, "saveProbeSearchResultLog>>探针收集到的数据信息上传>>onSuc ids=" + response.body().getValue().toString());
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.i(TAG, "saveProbeSearchResultLog>>onFail人脸识别随时随地日志成功上传");
                // Six sends at most from zero; after the last failure the probe data is neither
                // cached nor restored.
                if (tryCount < 5) {
                    saveProbeSearchResultLog(ids, probeSearchLogs, tryCount + 1);
                }

            }

            @Override
            public void onNetError(String message) {
                LogUtil.i(TAG, "saveFaceRecognizeLog>>onNetError人脸识别随时随地日志成功上传");
                if (tryCount < 5) {
                    saveProbeSearchResultLog(ids, probeSearchLogs, tryCount + 1);
                }
            }

            // Expiry ends the upload with no retry.
            @Override
            public void onExpired(String message) {
            }
        });
    }
}
