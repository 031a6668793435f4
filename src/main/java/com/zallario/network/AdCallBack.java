/*
 * Base Retrofit callback for ad requests. It moves result handling onto the shared cached thread
 * pool, removes the finished call from RequestManager by its URL, and sorts the outcome into
 * subclass hooks. A business code of 10000 or 0 goes to onSuc, and any other server code goes to
 * onFail. A non-200 status, a null body or a transport error reaches onNetError through onFailure.
 * The hooks run on a pool thread, so any UI work in a subclass needs its own hand-off to the main
 * thread.
 */
package com.zallario.network;

import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AdCallBack<T extends BaseModel> implements Callback<T> {
    public abstract void onExpired(String message);

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(int resultcode, String message);

    public abstract void onNetError(String message);

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        ThreadPool.getInstance().getCacheThreadPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        String url=call.request().url().toString();
                        // The status comes from the raw OkHttp response, so 201 or 204, which
                        // Retrofit counts as successful, still take the failure path below.
                        int code = response.raw().code();
                        LogUtil.i("广告业务：Http request AdCallBack", url + ", responeCode:" + code + " reponse body=" + ((response.body() == null) ? "null" : (response.body()).toString()) + " reponse error body=" + ((response.errorBody() != null) ? response.errorBody().toString() : "null"));
                        // The entry is removed before any hook runs. A hook that resends the same
                        // URL can therefore register it again without it being cleared afterwards.
                        RequestManager.removekeyCall(url);
                        // Only exactly 200 counts. A 200 with a null body goes to onFailure.
                        if (code == 200) {
                            if (response.body() != null) {
                                if ((response.body()).code == 10000||response.body().code==0) {
                                    onSuc(response);
                                }else {
                                    onFail(response.body().code, response.body().message);
                                }
                            } else {
                                // Routed through onFailure so the null-body case is logged, and it
                                // reaches onNetError with this exception's message, the same way a
                                // transport error does.
                                onFailure(call, new RuntimeException("response body is null,detail = " + response.raw().toString()));
                            }
                        } else {
                            onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
                        }
                    }
                });
    }

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        ThreadPool.getInstance().getCacheThreadPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        String url=call.request().url().toString();
                        RequestManager.removekeyCall(url);
                        // A cancelled call is only logged: no hook is called, so the subclass is
                        // never told.
                        if (call.isCanceled()) {
                            LogUtil.i("广告业务：Http request AdCallBack", url + " is cancel by user Throwable t:" + t.getMessage());
                        } else {
                            LogUtil.i("广告业务：Http request AdCallBack", url + " is exception Throwable t:" + t.getMessage());
                            onNetError(t.getMessage());
                        }

                    }
                });
    }
}
