package com.zallario.commonlib.http.bean;

/**
 * 服务器响应：code 结果码，message 提示信息，value 数据
 */
public class BaseModel<T> {
    /**
     * code and message are public and also have getters. value is reachable only through getValue
     * and is null until filled.
     */
    public int code;
    public String message;
    private T value;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", value=" + value +
                '}';
    }
}
