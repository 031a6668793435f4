/*
 * Success carries a result string and an int flag, while fail carries a message.
 */
package com.zallario.commonlib.interfaceclass;

public interface IHealthResultCallBack {

    void success(String result,int flag);
    void fail(String message);
    /**
     * Interface fields are implicitly public static final, so every implementer shares this
     * one-element array. Only its element can change.
     */
    int result[]={0};
}
