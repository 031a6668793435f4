package com.rensanex.general.protocol.bean;

/**
 * One parsed packet of the data port: the common head fields of BaseData plus the codes, the
 * sender's ip/port and the payload.
 */
public class BaseCommonData extends BaseData {
    // 随机码
    private byte[] randomCode;
    // 加密码
    private byte[] encryptionCode;
    // 功能码
    private byte functionCode;
    // 操作码
    private int operationCode;
    // 数据长度
    private byte[] dataLength;
    // 数据
    private byte[] data;
    // 对端ip
    private String destIp;
    // 对端端口
    private int destPort;

    public void setRandomCode(byte[] randomCode) {
        this.randomCode = randomCode;
    }

    public void setEncryptionCode(byte[] encryptionCode) {
        this.encryptionCode = encryptionCode;
    }

    /**
     * The byte is signed, so 0xA3 comes back as -93. Mask with 0xFF before comparing with codes
     * above 0x7F.
     */
    public byte getFunctionCode() {
        return functionCode;
    }

    /**
     * Only the low 8 bits are kept. 0x1A3 is stored as 0xA3.
     */
    public void setFunctionCode(int functionCode) {
        this.functionCode = (byte) functionCode;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public void setDataLength(byte[] dataLength) {
        this.dataLength = dataLength;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Both destIp and destPort describe the sender of the packet, not this device.
     */
    public String getDestIp() {
        return destIp;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    public int getDestPort() {
        return destPort;
    }

    public void setDestPort(int destPort) {
        this.destPort = destPort;
    }
}
