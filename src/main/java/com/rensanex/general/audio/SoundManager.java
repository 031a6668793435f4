/*
 * Routes sound requests to one of two MediaChannels created once in the singleton, so a normal
 * sound and an overlay sound can play side by side, each with its own priority rule and its own PA
 * lock name. play selects the channel by id and passes the rest through, while any other id logs
 * an error and returns false. stopChannel finds the channel by resource id, checking the normal
 * one first, so when both last played the same resource only the normal one is stopped.
 */
package com.rensanex.general.audio;

import android.content.Context;

import com.rensanex.general.logutil.Logger2;

public class SoundManager {
    private final static String tag = SoundManager.class.getSimpleName();

    private static SoundManager instance = null;

    //普通播放声音通道
    private MediaChannel normalChannel = null;

    //声音叠加播放备用通道
    private MediaChannel superpositionChannel = null;

    private SoundManager(){
        normalChannel = new MediaChannel("normalChanel1");
        superpositionChannel = new MediaChannel("superpositionChanl");

    }

    public static SoundManager getInstance(){
        if(instance == null){
            synchronized (SoundManager.class){
                instance = new SoundManager();
            }
        }
        return instance;
    }

    /**
     * 播放指定音频文件
     * @param id 播放队列ID,0:普通播放, 1: 叠加播放
     * @param rawId 音频文件ID
     * @param loop 是否循环
     * @param priority 优先级
     */
    public boolean play(Context context, int rawId, boolean loop, int priority, int id){

        if(id == 0){
            return normalChannel.play(context, rawId, loop, priority);
        } else if (id == 1){
            return superpositionChannel.play(context, rawId, loop, priority);
        }else {
            Logger2.error(tag,"Media play flag unknow!");
            return false;
        }
    }

    /**
     * 停止指定音频文件播放
     */

    public boolean stopChannel(int rawId){
        // getResId keeps the last requested resource even after playback ended, so true can also
        // mean the matched channel was already idle.
        if(normalChannel.getResId() == rawId){
            normalChannel.stop();
            return true;
        }else if (superpositionChannel.getResId() == rawId){
            superpositionChannel.stop();
            return true;
        }else {
            return false;
        }
    }

}
