package com.zallario.commonlib.message;

/**
 * 扫码结果
 */
public class ScanResult {
    private String result;
    private int type;

    /**
     * This form leaves type at 0.
     */
    public ScanResult(String result) {
        this.result = result;
    }

    public ScanResult(String result, int type) {
        this.result = result;
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
