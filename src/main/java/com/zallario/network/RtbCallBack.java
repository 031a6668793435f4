/*
 * Implements a Retrofit callback that logs each response and removes the call from
 * RequestManager's cache, keyed by its URL. It then routes an HTTP 200 with a body to onSuc and
 * every other response to onFailure. onFailure only logs a cancelled call, and for any other
 * failure it calls onNetError after a ten-second timer. Subclasses supply the four abstract
 * handlers.
 */
package com.zallario.network;

import com.zallario.commonlib.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * http请求的回调。
 *
 */
public abstract class RtbCallBack<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        String url=call.request().url().toString();

        // Only status exactly 200 counts as success. A 201 or 204 goes to onFailure.
        int responeCode=response.raw().code();
        LogUtil.i("Http request MyCallBack", url+", responeCode:" + responeCode
                +" reponse body=" + (response.body() == null?"null":response.body().toString())
                +" reponse error body=" + (response.errorBody() == null?"null":response.errorBody().toString()));

        //调用回调删除call缓存
        RequestManager.removekeyCall(url);

        if(responeCode==200)
        {
            //http请求成功
            if(response.body()!=null)
            {
                // A 200 with a null body is reported through onFailure.
                onSuc(response);
            }else
            {
                // This path runs removekeyCall a second time, inside onFailure.
                onFailure(call,new RuntimeException("response body is null,detail = " + response.raw().toString()));
            }

        }else
        {
            //http请求失败,回调失败方法。
            onFailure(call,new RuntimeException("response error,detail = " + response.raw().toString()));
        }
    }

    /**
     * http请求失败或异常
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<T> call, final Throwable t) {

        String url=call.request().url().toString();
        //http请求错误,删除call缓存
        RequestManager.removekeyCall(url);
        //是否取消
        if(call.isCanceled())
        {
            // A cancelled call is only logged, and no subclass callback is invoked.
            LogUtil.i("Http request MyCallBack",url+"is cancel by user Throwable t:" + t.getMessage());
        }else
        {
            LogUtil.i("Http request MyCallBack",url+"is exception Throwable t:" + t.getMessage());
            // Observable.timer emits on RxJava's computation scheduler by default, and
            // observeOn(trampoline) stays on the emitting thread. onNetError therefore runs off
            // the caller's thread after ten seconds.
            long timeout=10;
            //延迟回调
            Observable.timer(timeout, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long integer) throws Exception {
                            onNetError(t.getMessage());
                        }
                    });
        }

    }


    /**
     * http请求成功
     * @param response
     */
    public abstract void onSuc(final Response<T> response);

    /**
     * http请求失败,一般为返回了错误码
     * @param code
     * @param info
     */
    public abstract void onFail(int code, String info);

    /**
     * token过期或者其他失败
     * @param info
     */
    public abstract void onExpired(String info);

    /**
     * http网络异常
     * @param errorMsg
     */
    public abstract void onNetError(String errorMsg);


}
