/*
 * Four outcome callbacks, each receiving a value of the same generic type T.
 */
package com.zallario.commonlib.interfaceclass;

public  interface RequestCallBack<T> {

    //成功的回调
    void onSuc(T data);

    //失败的回调
    void onFail(T data);

    //出错的回调
    void onNetError(T data);

    //过期的回调
    void onExpired(T data);
}
