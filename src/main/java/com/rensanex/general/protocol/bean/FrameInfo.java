/*
 * Mutable holder for one frame's type, length, count, index, flags, status, payload, checksum and
 * sequence number, each set and read on its own.
 */
package com.rensanex.general.protocol.bean;

/**
 * Setters accept any value; none checks frameLength against the payload's length or frameIndex
 * against frameCount.
 */
public class FrameInfo {

    //帧类型
    protected int frameType;
    //帧大小
    protected int frameLength;
    //帧数量
    protected int frameCount;
    //帧序号
    protected int frameIndex;
    //特征
    protected int frameFlags;
    //帧状态
    protected int frameStatus;
    //帧数据
    protected byte[] payload;
    //校验
    protected int checksum;
    //序号
    protected int sequence;

    //帧类型
    public int getFrameType() {
        return frameType;
    }

    //帧类型
    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    //帧大小
    public int getFrameLength() {
        return frameLength;
    }

    //帧大小
    public void setFrameLength(int frameLength) {
        this.frameLength = frameLength;
    }

    //帧数量
    public int getFrameCount() {
        return frameCount;
    }

    //帧数量
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    //帧序号
    public int getFrameIndex() {
        return frameIndex;
    }

    //帧序号
    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    //帧特征
    public int getFrameFlags() {
        return frameFlags;
    }

    //帧特征
    public void setFrameFlags(int frameFlags) {
        this.frameFlags = frameFlags;
    }

    //帧状态
    public int getFrameStatus() {
        return frameStatus;
    }

    //帧状态
    public void setFrameStatus(int frameStatus) {
        this.frameStatus = frameStatus;
    }

    //帧数据
    public byte[] getPayload() {
        return payload;
    }

    //帧数据
    public void setPayload(byte[] payload) {
        // Keeps the caller's array itself, so later writes to it show through getPayload.
        this.payload = payload;
    }

    //帧校验
    public int getChecksum() {
        return checksum;
    }

    //帧校验
    public void setChecksum(int checksum) {
        // Stored as given; nothing here computes it from the payload.
        this.checksum = checksum;
    }

    //序号
    public int getSequence() {
        return sequence;
    }

    //序号
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
