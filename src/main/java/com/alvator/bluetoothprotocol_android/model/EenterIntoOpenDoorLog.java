package com.alvator.bluetoothprotocol_android.model;

/**
 * 属主机开门上报的日志
 *
 * 选项:  6  [Char]  开门类型：单字节，根据值来区分开门方式
 *           （1）0x00 刷普通卡
 *           （2）0x01 刷属主卡
 *           （3）0x80 蓝牙开门（设备ID）
 *           （4）0x81 设备ID + 密码开门
 *           （5）0x82 叮咚帐号开门
 *           （6）0x83 设备ID+刷密码输入
 *           （7）0x84 设备ID+刷卡
 *           （8）0x85 设备ID+刷卡号
 *           （9）0x06 刷IC普通卡
 *           （10）0x07 刷IC属主卡
 *
 *     7 [Char]   开门数据：
 *           （1）刷普通卡是为0x00, 刷属主 卡为0x01
 *           （2）不赋于意义，使用透传0x62传卡号和密码
 *
 * 注释:
 *           (1) 作为操作人员记录，在汇报日志时，联同6，的数据进行记录
 */

public class EenterIntoOpenDoorLog {

    /**
     * Stored as an int, so codes 0x80 to 0x85 can hold 128 to 133. A signed byte would hold them
     * as negative values.
     */
    private int openType                ;   //开门类型
    private String openData             ;   //开门数据
    private String openDate             ;   //开门日期
    private String dstAddr              ;   //目标地址

    /**
     * The only constructor; all four values are needed. openDate and openData are kept as the
     * strings given.
     */
    public EenterIntoOpenDoorLog(int openType, String openData, String openDate, String dstAddr) {
        this.openType = openType;
        this.openData = openData;
        this.openDate = openDate;
        this.dstAddr = dstAddr;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getOpenData() {
        return openData;
    }

    public void setOpenData(String openData) {
        this.openData = openData;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getDstAddr() {
        return dstAddr;
    }

    public void setDstAddr(String dstAddr) {
        this.dstAddr = dstAddr;
    }

    @Override
    public String toString() {
        return "EenterIntoOpenDoorLog{" +
                "openType=" + openType +
                ", openData='" + openData + '\'' +
                ", openDate='" + openDate + '\'' +
                ", dstAddr='" + dstAddr + '\'' +
                '}';
    }
}
