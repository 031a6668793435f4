/*
 * One time-window entry, with start and end hour and minute strings, a level, a call level, a
 * prompt level and an on flag. Lists of these are passed to composeSetVolume and
 * composeSetBrightness and come back from parseVolume and parseBrightness. The fields are public
 * and also have getters and setters, so both styles reach the same storage.
 */
package com.alvator.bluetoothprotocol_android.model;

//亮度和声音信息
public class BrightVolumeInfo {

    /**
     * Hours and minutes are kept as separate strings, not numbers, and nothing here checks their
     * range.
     */
    public String startTimeH;   //开始时间 H
    public String startTimeM;   //开始时间 M
    public String endTimeH;     //结束时间 H
    public String endTimeM;     //结束时间 M
    /**
     * Main level for the window; the same field serves both volume and brightness lists.
     */
    public int param;            //参数
    public int callParam;       //通话参数  通话参数改为0~15级音量 设备默认7级音量，7-14  9-16级为音量放大
    public int tipParam;        //语音播放参数
    public int isOpen;   //是否启用

    /**
     * Short form: it leaves callParam and tipParam at the int default of 0, so callers that need
     * those levels must use the eight-argument form or the setters.
     */
    public BrightVolumeInfo(String startTimeH, String startTimeM, String endTimeH, String endTimeM, int param, int isOpen) {
        this.startTimeH = startTimeH;
        this.startTimeM = startTimeM;
        this.endTimeH = endTimeH;
        this.endTimeM = endTimeM;
        this.param = param;
        this.isOpen = isOpen;
    }

    /**
     * Full form that sets every field, including the call and prompt levels.
     */
    public BrightVolumeInfo(String startTimeH, String startTimeM, String endTimeH, String endTimeM, int param, int callParam,int tipParam, int isOpen) {
        this.startTimeH = startTimeH;
        this.startTimeM = startTimeM;
        this.endTimeH = endTimeH;
        this.endTimeM = endTimeM;
        this.param = param;
        this.callParam = callParam;
        this.tipParam = tipParam;
        this.isOpen = isOpen;
    }

    public int getCallParam() {
        return callParam;
    }

    public void setCallParam(int callParam) {
        this.callParam = callParam;
    }

    public int getTipParam() {
        return tipParam;
    }

    public void setTipParam(int tipParam) {
        this.tipParam = tipParam;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getStartTimeH() {
        return startTimeH;
    }

    public void setStartTimeH(String startTimeH) {
        this.startTimeH = startTimeH;
    }

    public String getStartTimeM() {
        return startTimeM;
    }

    public void setStartTimeM(String startTimeM) {
        this.startTimeM = startTimeM;
    }

    public String getEndTimeH() {
        return endTimeH;
    }

    public void setEndTimeH(String endTimeH) {
        this.endTimeH = endTimeH;
    }

    public String getEndTimeM() {
        return endTimeM;
    }

    public void setEndTimeM(String endTimeM) {
        this.endTimeM = endTimeM;
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }

    @Override
    public String toString()
    {
        // Prints every field on its own line, including the two that the short constructor leaves
        // at 0.
        return "startTimeH>>" + startTimeH +
                "\n startTimeM>>" + startTimeM +
                "\n endTimeH>>" + endTimeH +
                "\n endTimeM>>" + endTimeM +
                "\n param>>" + param +
                "\n callParam>>" + callParam +
                "\n tipParam>>" + tipParam +
                "\n isOpen>>" + isOpen;
    }
}
