package com.lz.base.player;

import com.lz.base.bean.ad.AccuratePopupBase;

/**
 * @Description: 播放开关接口
 */
public interface PlayImpl {

    //去播放主视频
    public void startPlay();
    //去播放MP3
    public void playMp3();
    //暂停主视频播放
    public void pausePlay();
    //继续播放主视频
    public void continuePlay();
    //停止主视频播放
    public void stopPlay();
    //弹屏开始视频
    public void bombScreenOn(AccuratePopupBase bombInfo, boolean isSilence);
    //关闭弹屏播放
    public void bombScreenOff();

}
