/*
 * Sorts Retrofit results for BaseListModel responses the same way as MyCallBack, but with no pool
 * hop: onResponse and onFailure run on whatever thread Retrofit calls them on. Only body code
 * 10000 counts as success and -10001 as expired. Every other code reaches onFail after a 10-second
 * timer. Non-200 or bodiless responses go to onFailure, which ignores cancelled calls and
 * otherwise calls onNetError 10 seconds later.
 */
package com.zallario.network;

import com.zallario.commonlib.http.bean.BaseListModel;
import com.zallario.commonlib.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract  class MyCallListBack<T extends BaseListModel> implements Callback<T> {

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
            String url=call.request().url().toString();
            int mHomeCode=response.raw().code();
            // The RequestManager entry is removed here before logging. When onFailure later
            // removes the same URL again, the second removal does nothing.
            RequestManager.removekeyCall(url);
            LogUtil.i("Http request MyCallBack",url+", responeCode:"+mHomeCode
                    +" reponse body="+(response.body()==null?"null":response.body().toString())
                    +" reponse error body="+(response.errorBody()==null?"null":response.errorBody().toString()));
            if (response.raw().code()==200){
                // A 200 with a null body goes to onFailure.
                if (null!=response.body()){
                    // The literal 10000 equals ResultID.REQ_SUCC. A body code of 0 falls through
                    // to the delayed onFail here, whereas MyCallBack treats 0 as success.
                    if (10000==response.body().code){
                        onSuc(response);
                    }else if (ResultID.REQ_LOGIN_TIME_OUT==response.body().code){
                        onExpired(response.raw().message());
                    }else {
                        // The timer ticks on RxJava's computation scheduler, so onFail arrives on
                        // that thread rather than the calling one.
                        Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.trampoline()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Every failure code is reported as the HTTP status (200 here)
                                // plus its reason phrase; the body's own code is not passed on.
                                onFail(response.raw().code(), response.raw().message());
                            }
                        });
                    }
                }else {
                    onFailure(call,new RuntimeException("response body is null,detail = "+response.raw().toString()));
                }
            }else {
                onFailure(call,new RuntimeException("response error,detail = "+response.raw().toString()));
            }
        }

        @Override
        public void onFailure(final Call<T> call, final Throwable t) {
            String url=call.request().url().toString();
            RequestManager.removekeyCall(url);
            // A cancelled call ends with a single log line and no callback.
            if (call.isCanceled()) {
                LogUtil.i("Http request MyCallListBack",url +"is cancel by user Throwable t:"+t.getMessage());
            } else {
                LogUtil.i("Http request MyCallListBack",url +"is exception Throwable t:"+t.getMessage());

                // onNetError runs on a computation thread about 10 seconds after the failure.
                Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.trampoline()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onNetError(t.getMessage());
                    }
                });


            }
        }
}
