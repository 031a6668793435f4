/*
 * Holds a message string and two int codes, a switch and a reported value, with getters, setters
 * and toString.
 */
package com.zallario.commonlib.http.bean;

public class HealthCode {
    private String msg;//返回信息
    /**
     * An int defaults to 0, which is neither listed code, so an unset value reads as neither open
     * nor closed.
     */
    private int is_open;//是否开启  1 - 开启 2 - 关闭
    private int code_value;//上传数据  0 - 正常  1 - 异常

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getCode_value() {
        return code_value;
    }

    public void setCode_value(int code_value) {
        this.code_value = code_value;
    }

    @Override
    public String toString() {
        return "HealthCode{" +
                "msg='" + msg + '\'' +
                ", is_open=" + is_open +
                ", code_value=" + code_value +
                '}';
    }
}
