package com.zallario.commonlib.message;

/**
 * 梯控任务：addr 梯控地址（多个以逗号分隔），protocol 任务协议
 */
public class LiftTask {
    /**
     * The comma-separated list is kept as one string. Callers split it.
     */
    private String addr;
    private byte protocol;

    public LiftTask(String addr, byte protocol) {
        this.addr = addr;
        this.protocol = protocol;
    }

    public String getAddr() {
        return addr;
    }

    public byte getProtocol() {
        return protocol;
    }

    @Override
    public String toString() {
        // Used for logging. addr is quoted so an empty address stays visible.
        return "LiftTask{" +
                "addr='" + addr + '\'' +
                ", protocol=" + protocol +
                '}';
    }
}
