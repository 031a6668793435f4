package com.zallario.commonlib.message;

/**
 * 4G拨号脚本更新：result 1成功 0失败，remark 更新后的脚本大小
 */
public class RildScriptUpdate {
    /**
     * code and receiveTime have no setters or constructor here. On an object built with new they
     * stay 0 and null.
     */
    private int code;
    private String receiveTime;
    private String finishTime;
    private int result;
    /**
     * Free text. After an update it carries the new script size as a string.
     */
    private String remark;

    public int getCode() {
        return code;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "RildScriptUpdate{" +
                "code=" + code +
                ", receiveTime='" + receiveTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", result=" + result +
                ", remark='" + remark + '\'' +
                '}';
    }
}
