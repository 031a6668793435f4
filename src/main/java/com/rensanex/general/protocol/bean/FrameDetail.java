/*
 * Mutable holder for ten frame buffer fields: position, size, layout, mode and the byte data. Each
 * field is set and read on its own with no checks between them.
 */
package com.rensanex.general.protocol.bean;

/**
 * No setter checks data's length against offset, limit, capacity or count, nor width, height and
 * stride against each other.
 */
public class FrameDetail {

    protected int offset;//偏移
    protected int limit;//限制
    protected int width;//宽度
    protected int height;//高度
    protected int depth;//深度
    protected int stride;//步幅
    protected int mode;//模式
    protected byte[] data;//数据
    protected int capacity;//容量
    protected int count;//数量

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array itself; later writes to it show through getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    /**
     * Any int is accepted here, negatives included.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
