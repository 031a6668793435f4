package com.zallario.commonlib.message;

/**
 * 下发数据通知  data_type：1房间、2住户、3卡片、4版本号、5配置、6安保
 */
public class DownData {
    private int data_type;
    /**
     * A new instance reports success false and data_type 0. 0 is none of the listed types, so set
     * both before sending.
     */
    private boolean success;

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "DownData{" +
                "data_type=" + data_type +
                ", success=" + success +
                '}';
    }
}
