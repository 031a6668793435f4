package com.lz.base.player;

/**
 * @Description: 播放状态接口
 *
 */
public interface PlayerImpl {
    //主播放开始播放
    public void playStart();
    //主播放暂停播放
    public void playPause();
    //主播放播放结束
    public void playComplete();
    //弹屏播放开始播放
    public void playBompStart();
    //弹屏播放暂停播放
    public void playBompPause();
    //弹屏播放结束
    public void playBompComplete();
}
