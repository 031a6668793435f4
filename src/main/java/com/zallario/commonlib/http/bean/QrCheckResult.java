package com.zallario.commonlib.http.bean;

/**
 * 扫码开门校验结果
 */
public class QrCheckResult {
    private int type;//0 校验手机号 1 按open开门 5/6 健康码
    private int open;//1 开门
    private int healthLevel;//1 绿码 2 黄码 3 红码 -1 请求失败
    private String msg;
    private String mobile;
    private int qrCompany;

    /**
     * healthLevel starts at 0, which is none of 1, 2, 3 or -1. msg and mobile start null.
     */
    public QrCheckResult(int type, int open, int qrCompany) {
        this.type = type;
        this.open = open;
        this.qrCompany = qrCompany;
    }

    public int getType() {
        return type;
    }

    public int getOpen() {
        return open;
    }

    public int getHealthLevel() {
        return healthLevel;
    }

    public String getMsg() {
        return msg;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * mobile and qrCompany are the only fields that can change after construction.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getQrCompany() {
        return qrCompany;
    }

    public void setQrCompany(int qrCompany) {
        this.qrCompany = qrCompany;
    }

    @Override
    public String toString() {
        return "QrCheckResult{" +
                "type=" + type +
                ", open=" + open +
                ", healthLevel=" + healthLevel +
                ", msg='" + msg + '\'' +
                ", mobile='" + mobile + '\'' +
                ", qrCompany=" + qrCompany +
                '}';
    }
}
