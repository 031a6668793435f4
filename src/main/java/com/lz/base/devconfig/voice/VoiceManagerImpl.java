/*
 * Keeps a list of time-window volume profiles, stores it as JSON through MMKVHelper, and applies
 * the profile for the current time to the system audio streams. getInstance builds the singleton,
 * whose constructor runs init: it loads or creates the profiles, overwrites entry 0 with the
 * stored screen-off window and calls DoCheck. DoCheck, called as a TimerCheck, does nothing until
 * setCouldSetVolume(true), then pushes call and media volume only when they differ from the last
 * applied values. DevConfig.appContext must be set before the first getInstance, since init gets
 * the shared static AudioManager from it.
 */
package com.lz.base.devconfig.voice;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.base.bean.ScreenInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.TimerCheck;
import com.lz.base.player.MediaPlayerManager;
import com.lz.base.player.VideoViewManager;
import com.zallario.commonlib.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VoiceManagerImpl implements IMediaManager, TimerCheck {

    /**
     * Upper bound for setCallVoice; init replaces it with the device's call stream maximum.
     */
    public static float VOICE_CALL_MAX = 5f;

    private static VoiceManagerImpl singleton;
    private static final String TAG = "VoiceManagerImpl";
    private Context mContext;
    List<VoiceParam> voiceParams;
    /**
     * Starts false, so the DoCheck run by the constructor's init returns at once and no volume is
     * applied until this is enabled.
     */
    private boolean isCouldSetVolume;
    private boolean isMediaSound;

    /**
     * Last values DoCheck applied; init resets them to 0, so a profile level of 0 is not pushed
     * again after a reset because it already equals the reset value.
     */
    private int lastCallVoice;
    private int lastMediaVoice;
    private int lastPromptVoice;

    private int hour;
    private int minuteOfDay;
    private static AudioManager mAudioManager;

    private static final int VOICE_MAX_OS = 8;//媒体音量最大值

    /**
     * Result of handing the media index to VideoViewManager; while false, each DoCheck retries it.
     */
    private boolean isVolumeSetSuccess;//音量是否设置成功

    private VoiceManagerImpl() {
        voiceParams = new ArrayList<>();
        isMediaSound = true;
        init();
    }

    public static VoiceManagerImpl getInstance() {
        if (singleton == null) {
            synchronized (VoiceManagerImpl.class) {
                if (singleton == null) {
                    singleton = new VoiceManagerImpl();
                }
            }
        }
        return singleton;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    private static void setMediaVoiceMax() {
        LogUtil.d(TAG, "setMediaVoiceMax>>");
        // Uses the fixed index 8 whatever the device maximum is, and shows the system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, VOICE_MAX_OS, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Clamped twice: first to 0..VOICE_CALL_MAX here, then to the device maximum in
     * setOsCallVoice, e.g. 9 with VOICE_CALL_MAX 5 becomes 5.
     */
    public static void setCallVoice(int callVoice) {
        if (callVoice > VOICE_CALL_MAX) {
            callVoice = (int) VOICE_CALL_MAX;
        } else if (callVoice < 0) {
            callVoice = 0;
        }
        setOsCallVoice(callVoice);
    }

    /**
     * 设置系统通话声音
     *
     * @param voiceIndex
     */
    private static void setOsCallVoice(int voiceIndex) {
        LogUtil.i(TAG, "setOsCallVoice>>voiceIndex = " + voiceIndex);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        LogUtil.v(TAG, "系统最大通话音量：" + max + " 当前的通话音量" + mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        if ((int) voiceIndex > max) {
            voiceIndex = (int) max;
        } else if (voiceIndex < 0) {
            voiceIndex = 0;
        }

        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voiceIndex, AudioManager.FLAG_PLAY_SOUND);
        LogUtil.v(TAG, "系统最大通话音量：" + max + " 当前的通话音量" + mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /**
     * Returns the current music index plus one without setting the stream or clamping it, e.g. 15
     * at a maximum of 15 returns 16; the caller must apply the value.
     */
    public static int setMediaVoiceAdd() {
        int max = (int) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curr = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        curr = curr + 1;
        LogUtil.v(TAG, "系统媒体音量设置成功当前的媒体音量: " + curr);
        return curr;
    }

    public static int setMediaVoiceDel() {
        int max = (int) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curr = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        curr = curr - 1;

        LogUtil.v(TAG, "系统媒体音量设置成功当前的媒体音量: " + curr);
        return curr;
    }

    /**
     * Copies the stored screen-off window into entry 0 only when the list has at least two
     * entries, and does not save the list; 1380 and 360 are the minute-of-day defaults used
     * without a ScreenInfo.
     */
    public void screenCloseTimeChange() {
        LogUtil.i(TAG, "screenCloseTimeChange: ");
        ScreenInfo screenInfo = new Gson().fromJson(MMKVHelper.getInstance().getScreenInfo(), ScreenInfo.class);
        //屏幕关闭时间发生改变时 ，要修改音量监控里的关闭屏幕时间
        int screenCloseStart = 1380;
        int screenCloseEnd = 360;
        if (screenInfo != null) {
            screenCloseEnd = screenInfo.getClose_screen_end_min();
            screenCloseStart = screenInfo.getClose_screen_start_min();
        }
        if (voiceParams != null && voiceParams.size() > 1) {
            voiceParams.get(0).setStartMin(screenCloseStart);
            voiceParams.get(0).setEndMin(screenCloseEnd);
        }
    }

    public List<VoiceParam> getVoiceParams() {
        return voiceParams;
    }

    public void init() {
        // 保证添加的值不重复
        voiceParams.clear();
        // Must run before DoCheck and before any static stream helper, since all of them use this
        // AudioManager.
        mAudioManager = (AudioManager) (DevConfig.appContext.getSystemService(Context.AUDIO_SERVICE));

        String voiceInfo = MMKVHelper.getInstance().getVoiceInfo();
        if (TextUtils.isEmpty(voiceInfo)) {
            //默认值
            createDefaultValue();
        } else {
            //尚未生成过默认值时，重新配置
            int isCreateDefaultValue = MMKVHelper.getInstance().getIsCreateDefaultValue();
            // A flag of 0 recreates the defaults and returns early, which skips the last-value
            // reset and the device maximum update below.
            if (isCreateDefaultValue == 0) {
                createDefaultValue();
                return;
            }

            //屏幕关闭时间
            ScreenInfo screenInfo = new Gson().fromJson(MMKVHelper.getInstance().getScreenInfo(), ScreenInfo.class);
            int close_screen_start_min =1380;
            int close_screen_end_min=360;
            if (screenInfo != null) {
                close_screen_end_min = screenInfo.getClose_screen_end_min();
                close_screen_start_min = screenInfo.getClose_screen_start_min();
            }

            //其余值
            voiceParams = new Gson().fromJson(voiceInfo, new TypeToken<ArrayList<VoiceParam>>() {
            }.getType());

            //屏幕关闭时间改变 ，要修改音量监控里的关闭屏幕时间
            if (voiceParams != null && voiceParams.size() > 1) {
                voiceParams.get(0).setStartMin(close_screen_start_min);
                voiceParams.get(0).setEndMin(close_screen_end_min);
            } else {
                createDefaultValue();
            }
        }

        LogUtil.i(TAG, "声音参数：" + voiceParams.toString());

        // Forces the next DoCheck to reapply every non-zero profile level.
        lastCallVoice = 0;
        lastMediaVoice = 0;
        lastPromptVoice = 0;

        //更新当前播放的声音音量
        DoCheck();

        float musicMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音乐音量
        int musicCur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前音乐音量
        float callMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL); // 获取最大通话音量
        int callCur = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL); // 获取当前通话音量
        float alarmMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        int alarmCur = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // Publishes the device call maximum so VoiceParam and setCallVoice clamp to the real
        // stream range.
        VoiceParam.CALL_VOICE_MAX = callMax;
        LogUtil.d(TAG, "init>>" +
                "音量>>" +
                "设备最大媒体音musicMax:" + musicMax + " 设备当前媒体音musicCur:" + musicCur + " 设备最大呼叫音callMax:" + callMax + " 设备当前呼叫音callCur:" + callCur +
                " 设备最大提示音alarmMax:" + alarmMax + " 设备当前提示音alarmCur:" + alarmCur);
        VOICE_CALL_MAX = callMax;
    }

    /**
     * Values that are not multiples of 30 are taken as hours and turned into minutes, e.g. 23
     * becomes 1380 while 1380 stays; the change is in memory only until saveVoiceParams runs.
     */
    public void setCloseScreenTime(int start, int end) {
        LogUtil.d(TAG, "setCloseScreenTime() called with: start = [" + start + "], end = [" + end + "]");
        if (start % 30 != 0) { //如果传来的start不是30整数倍，则在乘以60
            start = start * 60;
        }
        if (end % 30 != 0) {
            end = end * 60;
        }

        if (voiceParams == null || voiceParams.isEmpty()) {
            return;
        }
        //配置屏幕静音关闭的时间段
        VoiceParam param = voiceParams.get(0);
        if (param != null) {
            param.setStartMin(start);
            param.setEndMin(end);
        }
    }

    // 默认的参数
    private void createDefaultValue() {
        MMKVHelper.getInstance().setIsCreateDefaultValue(1);
        LogUtil.d(TAG, "createDefaultValue>>");
        //屏幕关闭时间
        ScreenInfo screenInfo = new Gson().fromJson(MMKVHelper.getInstance().getScreenInfo(), ScreenInfo.class);
        int close_screen_start_min = 1380;
        int close_screen_end_min = 360;
        if (screenInfo != null) {
            close_screen_end_min = screenInfo.getClose_screen_end_min();
            close_screen_start_min = screenInfo.getClose_screen_start_min();
        }

        // Argument order is start, end, media, prompt, call, enabled. getNowVoiceParam takes the
        // first enabled match, so from 23:00 to 06:00 am2 wins (media 0), 19:00 to 23:00 pm2
        // (media 1), and the rest of the day falls to holiday (media 2); am1 and midnight are
        // disabled.
        VoiceParam am1 = new VoiceParam(close_screen_start_min, close_screen_end_min, 0, 4, 2, false);
        VoiceParam am2 = new VoiceParam(1380, 360, 0, 2, 2, true);

        VoiceParam pm2 = new VoiceParam(1140, 1380, 1, 2, 2, true);
        VoiceParam midnight = new VoiceParam(0, 0, 4, 4, 2, false);
        VoiceParam holiday = new VoiceParam(0, 1440, 2, 4, 4, true);
        voiceParams.add(am1);
        voiceParams.add(am2);
        voiceParams.add(pm2);
        voiceParams.add(midnight);
        voiceParams.add(holiday);

        saveVoiceParams();
    }

    /**
     * Returns the first enabled profile whose window holds the current minute, or null when none
     * does; the time update only feeds the log line.
     */
    public VoiceParam getNowVoiceParam() {
        VoiceParam nowVoiceParam = null;
        for (VoiceParam vp : voiceParams) {
            if (vp.isInSelect()) {
                nowVoiceParam = vp;
                break;
            }
        }
        // 更新当前时间
        updateNowTime();
        
        LogUtil.i(TAG, "getNowVoiceParam>>当前分钟数:" + minuteOfDay + " " + nowVoiceParam);
        if (nowVoiceParam == null) {
            LogUtil.i(TAG, "getNowVoiceParam>>声音参数出错:  " + voiceParams.toString());
        }

        return nowVoiceParam;
    }

    private void updateNowTime() {
        hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        minuteOfDay = hour * 60 + Calendar.getInstance().get(Calendar.MINUTE);
    }

    public boolean saveVoiceParams() {
        LogUtil.i(TAG, "saveVoiceParams: " + voiceParams.toString());
        Gson gson = new Gson();
        String result = gson.toJson(voiceParams, new TypeToken<ArrayList<VoiceParam>>() {
        }.getType());

        MMKVHelper.getInstance().setVoiceInfo(result);
        return true;
    }

    /**
     * 设置媒体音量
     *
     * @param volume : 0.0~1.0
     */
    private void setMediaPlayerVolume(MediaPlayerManager mediaPlayer, float volume) {
        LogUtil.i(TAG, "setMediaPlayerVolume>>人工控制声音>>index=" + volume);
        // Volumes outside 0.0 to 1.0 and a null player are ignored silently.
        if (mediaPlayer != null && !(volume > 1) && !(volume < 0)) {
            try {
                mediaPlayer.setVoic(false, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public float getPromptPlayerVolume() {
        float volume = 0.5f;
        VoiceParam voiceParam = getNowVoiceParam();
        if (voiceParam == null) {
            LogUtil.e(TAG, "---------获取声音参数出错-------");
        } else {
            // Scales the prompt level to 0..1, e.g. 4 / 20 = 0.2; without a matching profile the
            // 0.5 default is returned.
            volume = (float) voiceParam.getPromptVoice() / VoiceParam.ALARM_VOICE_MAX;
        }
        LogUtil.i(TAG, "getPromptPlayerVolume>>index: " + volume);
        return volume;
    }

    @Override
    public synchronized MediaPlayerManager getMediaPlayer() {
        return null;
    }

    @Override
    public synchronized void setMediaPlayerSoundOff() {
        isMediaSound = false;
        LogUtil.i(TAG, "setMediaPlayerSoundOff>>isMediaSound:" + isMediaSound);
        // Writes the stream directly without touching lastMediaVoice, so DoCheck will not restore
        // the profile level until that level changes.
        setMediaVoice(0);
    }

    @Override
    public synchronized void setMediaPlayerSoundOn() {
        isMediaSound = true;
        LogUtil.i(TAG, "setMediaPlayerSoundOn>>isMediaSound:" + isMediaSound);
        int audioVolume;
        // The restored index depends on device size: 15 gives 7, 22 gives 10, anything else 8.
        if (DevConfig.DEV_SIZE == 15) {
            audioVolume = 7;
        } else if (DevConfig.DEV_SIZE == 22) {
            audioVolume = 10;
        } else {
            audioVolume = 8;
        }
        setMediaVoice(audioVolume);
    }

    private void saveMedialVoice(VoiceParam voiceParam) {
        LogUtil.d(TAG, "saveMedialVoice>>");
        setMediaVoiceFirst(voiceParam.getMediaVoice());
    }

    private void setMediaVoice(int index) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    private void saveCallVoice(VoiceParam voiceParam) {
        LogUtil.d(TAG, "saveCallVoice>>");
        setCallVoiceFirst(voiceParam.getCallVoicce());
    }

    private void savePromptVoice(int index) {
        LogUtil.d(TAG, "savePromptVoice>>");
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, index, 0);
    }

    private void setCallVoiceFirst(int index) {
        LogUtil.i(TAG, "setCallVoiceFirst>>callVoice:" + index);
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, index, 0);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int curr = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        LogUtil.d(TAG, "setCallVoice>>Max:" + max, " curr:" + curr);
    }

    /**
     * Clamps to 0..stream maximum, e.g. 25 with a maximum of 15 sets 15, and hands the same index
     * to VideoViewManager, recording whether it succeeded.
     */
    private void setMediaVoiceFirst(int voiceIndex) {
        int index = voiceIndex;
        int max = (int) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if ((int) index > max) {
            index = (int) max;
        } else if (index < 0) {
            index = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_PLAY_SOUND);
        int curr = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        isVolumeSetSuccess = VideoViewManager.getInstance().setVoice(index);

        LogUtil.v(TAG, "setMediaVoiceFirst>>voiceIndex:" + index + " voiceCur: " + curr);
    }

    @Override
    public void DoCheck() {
        if (!isCouldSetVolume) {
            return;
        }
        // Each level is compared with the last applied one so repeated timer checks do not reset
        // the streams every pass.
        VoiceParam voiceParam = getNowVoiceParam();
        if (voiceParam == null) {
            return;
        }
        // CallVoice
        if (lastCallVoice != voiceParam.getCallVoicce()) {
            Log.i(TAG, "DoCheck>>lastCallVoice:" + lastCallVoice);
            saveCallVoice(voiceParam);
            lastCallVoice = voiceParam.getCallVoicce();
        }

        if (lastMediaVoice != voiceParam.getMediaVoice()) {
            Log.i(TAG, "DoCheck>>lastMediaVoice:" + lastMediaVoice);
            saveMedialVoice(voiceParam);
            lastMediaVoice = voiceParam.getMediaVoice();
        }

        if (lastPromptVoice != voiceParam.getPromptVoice()) {
            Log.i(TAG, "DoCheck>>lastPromptVoice:" + lastPromptVoice);
            // Only the prompt level is recorded here; the alarm stream is not changed, and
            // getPromptPlayerVolume reads the profile directly.
            lastPromptVoice = voiceParam.getPromptVoice();
        }

        if (!isVolumeSetSuccess) {
            // Retries handing the media level to the video player until it reports success.
            isVolumeSetSuccess = VideoViewManager.getInstance().setVoice(voiceParam.getMediaVoice());
        }
    }

    public void setCouldSetVolume(boolean couldSetVolume) {
        isCouldSetVolume = couldSetVolume;
    }

}
