package com.zallario.commonlib.http.bean;

import java.util.ArrayList;

/**
 * 服务器响应：code 结果码，message 提示信息，value 数据列表
 */
public class BaseListModel<T> {
    public int code;
    public String message;
    private ArrayList<T> value;

    /**
     * Null, not an empty list, when the response held no value; check before iterating.
     */
    public ArrayList<T> getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "BaseListModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", value=" + value +
                '}';
    }
}
