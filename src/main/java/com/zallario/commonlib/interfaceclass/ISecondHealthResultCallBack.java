/*
 * Has the same shape as IHealthResultCallBack, including its own shared static final result array,
 * but it is a separate type, so the two are not interchangeable.
 */
package com.zallario.commonlib.interfaceclass;

public interface ISecondHealthResultCallBack {
    void success(String result,int flag);
    void fail(String message);
    int result[]={0};
}
