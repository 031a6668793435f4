package com.rensanex.general.audio;

/**
 * AEC接口. 为不同的Echo Cancle实现提供接口.
 */
public interface EchoCanceller {

    /**
     * 初始化Echo Cancle环境
     */
    void init(int sampleRate);

    /**
     * 输入mic录音数据与扬声器参考信号, outbuf中存放回声消除后的数据块
     */
    int process(byte[] mixbuf, byte[] spkbuf, short[] outbuf);

    /* 释放模块相关资源 */
    void reset();
}
