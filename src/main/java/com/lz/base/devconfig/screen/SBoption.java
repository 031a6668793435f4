/*
 * Wraps one SBParam so settings keys can step its start, end and alpha and toggle its switch, and
 * so the manager's timer can ask whether the current minute falls in the slot. Alpha changes, and
 * any positive range check, push a brightness value to the attached listener.
 */
package com.lz.base.devconfig.screen;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.SelectOption;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.utils.LogUtil;

public class SBoption implements SelectOption {
    private static final String TAG = "SBoption";
    private SBParam sbParam;

    private ScreenBrightnessListenner screenBrightnessListenner;

    public SBoption(SBParam sbParam) {
        this.sbParam = sbParam;
    }

    public SBoption(SBParam sbParam, ScreenBrightnessListenner screenBrightnessListenner) {
        this.sbParam = sbParam;
        this.screenBrightnessListenner = screenBrightnessListenner;
    }

    public SBParam getSbParam() {
        return sbParam;
    }

    public void setSbParam(SBParam sbParam) {
        this.sbParam = sbParam;
    }

    public void setScreenBrightnessListenner(ScreenBrightnessListenner screenBrightnessListenner) {
        this.screenBrightnessListenner = screenBrightnessListenner;
    }

    /**
     * 是否在当前调节区间
     *
     * @param curMin 当前时间分钟数
     * @return 在区间内且开关打开时返回 true
     */
    boolean inSection(int curMin) {
        // Only an enabled slot can match. When it does, the slot's alpha is sent to the listener
        // as a side effect, so this check also changes brightness. Minutes are logged as
        // hour:minute without padding, so 480 shows as 8:0.
        if (sbParam.isSwicth() && DateUtil.isNowInBetween(curMin, sbParam.getStartMin(), sbParam.getEndMin())) {
            LogUtil.d(TAG, "screenBright is in " +
                    sbParam.getStartMin() / 60 + ":" + sbParam.getStartMin() % 60 + "~" +
                    sbParam.getEndMin() / 60 + ":" + sbParam.getEndMin() % 60 + "  alpha:" + sbParam.getAlpha());
            setScreenBright(sbParam.getAlpha());
            return true;
        }
        return false;
    }

    public int getStartMin() {
        return sbParam.getStartMin();
    }

    public void setStartMin(int startMin) {
        sbParam.setStartMin(startMin);
    }

    public void setStartMinAdd() {
        int startMin = sbParam.getStartMin() + 30;
        // Steps are 30 minutes and wrap at midnight to 0, e.g. 1410 + 30 = 1440 becomes 0.
        if (startMin >= 60 * 24) startMin = 0;
        sbParam.setStartMin(startMin);
    }

    public void setStartMinDel() {
        int startMin = sbParam.getStartMin() - 30;
        // Going below zero wraps to 1410 (23:30), so 15 - 30 becomes 1410.
        if (startMin < 0) startMin = 23 * 60 + 30;
        sbParam.setStartMin(startMin);
    }

    public int getEndMin() {
        return sbParam.getEndMin();
    }

    public void setEndMin(int endMin) {
        sbParam.setEndMin(endMin);
    }

    public void setEndMinAdd() {
        int tmp = sbParam.getEndMin() + 30;
        if (tmp >= 60 * 24) tmp = 0;
        sbParam.setEndMin(tmp);
    }

    public void setEndMinDel() {
        int tmp = sbParam.getEndMin() - 30;
        if (tmp < 0) tmp = 23 * 60 + 30;
        sbParam.setEndMin(tmp);
    }

    public int getAlpha() {
        return sbParam.getAlpha();
    }

    public void setAlpha(int alpha) {
        sbParam.setAlpha(alpha);
        setScreenBright(alpha);
    }

    public void setAlphaAdd() {
        int alpha = sbParam.getAlpha() + 10;
        // Alpha moves in steps of 10 and is held within 0 to 255, so 250 becomes 255 rather than
        // 260.
        if (alpha > 255) alpha = 255;
        sbParam.setAlpha(alpha);
        setScreenBright(alpha);
    }

    public void setAlphaDel() {
        int alpha = sbParam.getAlpha() - 10;
        if (alpha < 0) alpha = 0;
        sbParam.setAlpha(alpha);
        setScreenBright(alpha);
    }

    private void setScreenBright(int alpha) {
        // The value sent is 0 while the manager is in settings mode, and the slot's stored alpha
        // otherwise. With no listener attached, nothing is sent.
        alpha = ConfigManager.getInstance().getScreenBrightnessManager().isInSeting() ? 0 : sbParam.getAlpha();
        if (screenBrightnessListenner != null)
            screenBrightnessListenner.AlphaChang(alpha);
    }

    public void doAdd() {

    }

    public void doDel() {

    }

    public void changeSwitch() {
        sbParam.setSwicth(!sbParam.isSwicth());
    }

    public boolean getSwitch() {
        return sbParam.isSwicth();
    }
}
