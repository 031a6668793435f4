/*
 * Turns each Retrofit result for a BaseModel response into one of four abstract outcomes.
 * onResponse logs the call and removes its URL from RequestManager's map. It then sorts the result
 * by HTTP status and by the body's code field. A non-200 status or a missing body is passed to
 * onFailure, which removes the URL again and, unless the call was cancelled, calls onNetError
 * after a 10-second delay. Both methods first hand their work to ThreadPool's schedule pool, so
 * the Call and Response are read there.
 */
package com.zallario.network;

import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatches Retrofit results for BaseModel responses onto ThreadPool's schedule pool, so the
 * abstract callbacks never run on the thread Retrofit delivered on. At most one callback fires per
 * response. A 200 with a null body goes down the network-error path.
 */
public abstract class MyCallBack<T extends BaseModel> implements Callback<T> {
    private static final String TAG = "MyCallBack";
    /**
     * 返回数据的详细回调
     * @param response
     */
    public abstract void onSuc(Response<T> response);
    /**
     * 返回的数据无效问题
     * @param ret
     * @param msg
     */
    public abstract void onFail(int ret,String msg);

    /**
     * 网络问题
     * @param msg
     */
    public abstract void onNetError(String msg);

    /**
     * 返回的数据显示超过有效期
     * @param msg
     */
    public abstract void onExpired(String msg);

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The full request URL, query included, is both the log prefix and the
                // RequestManager key, so only an entry stored under that exact string is removed.
                String url=call.request().url().toString();
                // This checks for the raw status 200, not Response.isSuccessful(), so any other
                // 2xx status, such as 204, also goes to onFailure.
                int mHomeCode=response.raw().code();
                LogUtil.i("Http request MyCallBack",url+", responeCode:"+mHomeCode
                        +" reponse body="+(response.body()==null?"null":response.body().toString())
                        +" reponse error body="+(response.errorBody()==null?"null":response.errorBody().toString()));
                RequestManager.removekeyCall(url);
                if (mHomeCode==200){
                    if (null!=response.body()){
                        // Dispatch on the server's business code in the body. Code 10000 or 0
                        // calls onSuc, -10001 calls onExpired, and -30001, -10007, -81002 or
                        // -81003 call onFail at once.
                        switch (response.body().code){
                            case ResultID.REQ_SUCC:
                            case 0:
                                onSuc(response);
                                break;
                            case ResultID.REQ_LOGIN_TIME_OUT:
                                onExpired(response.raw().message());
                                break;
                            case ResultID.REQ_OLD_CARD_NOT_AUTH:
                                // These immediate onFail branches pass the HTTP status (always 200
                                // on this path) and its reason phrase, not the body's code.
                                onFail(response.raw().code(), response.raw().message());
                                break;
                            case ResultID.YZWZ_FAIL_REQUEST:
                                onFail(response.raw().code(), response.raw().message());
                                break;
                            case ResultID.QR_NOT_MATCHES:
                            case ResultID.QR_QUERY_FAIL:
                                onFail(response.raw().code(), response.raw().message());
                                break;

                            default:
                                // Any other body code, for example -60002, fails at once for URLs
                                // containing adaptOldCard and otherwise after a 10-second delay.
                                if(url.contains("adaptOldCard")){
                                    //这个请求不需要延迟的
                                    onFail(response.raw().code(), response.raw().message());
                                }else{
                                    // Observable.timer emits on RxJava's computation scheduler by
                                    // default, and trampoline adds no thread hop. The delayed
                                    // onFail therefore runs on a computation thread, not on the
                                    // schedule pool.
                                    Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.trampoline()).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // Unlike the immediate branches, this reports the
                                            // body's own code and message, e.g. onFail(-60002,
                                            // body.message).
                                            onFail(response.body().code, response.body().message);
                                        }
                                    });
                                }

                                break;
                        }
                    }else {
                        // Routing through onFailure means a missing body ends in onNetError only
                        // after one more pool hop and the 10-second delay.
                        onFailure(call,new RuntimeException("response body is null,detail = "+response.raw().toString()));
                    }
                }else {
                    // A 4xx or 5xx status, whose details sit only in errorBody, is reported as a
                    // network error that carries the raw response text.
                    onFailure(call,new RuntimeException("response error,detail = "+response.raw().toString()));
                }
            }
        });
    }

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String url=call.request().url().toString();
                RequestManager.removekeyCall(url);
                // A cancelled call, for example one cancelled through RequestManager.cancelCall or
                // cancelAll, is only logged, and no abstract callback fires.
                if (call.isCanceled()) {
                    LogUtil.e("Http request MyCallBack",url +" is cancel by user Throwable t:"+t.getMessage());
                } else {
                    LogUtil.e("Http request MyCallBack",url +" is exception Throwable t:"+t.getMessage());
                    // With the computation scheduler, onNetError runs on a computation thread
                    // about 10 seconds after the failure.
                    Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtil.e(TAG, "onNetError");
                            onNetError(t.getMessage());
                        }
                    });
                }


            }
        });
    }
}
