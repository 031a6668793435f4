/*
 * Carries temperature display data: two strings, a show flag and two integers. All five are fixed
 * at construction because the class has only getters.
 */
package com.lz.base.message;

/**
 * description ：温度提示信息
 */
public class TempTips {
    private String temp;
    private String tempText;
    private boolean show;
    private int tempEffective;
    private int changeTempText;


    public TempTips(String temp, String tempText, boolean show, int tempEffective, int changeTempText) {
        this.temp = temp;
        this.tempText = tempText;
        this.show = show;
        this.tempEffective = tempEffective;
        this.changeTempText = changeTempText;
    }

    @Override
    public String toString() {
        // Lists every field and quotes the strings, e.g. temp "36.5" prints as temp='36.5'; a null
        // string prints as the text null.
        return "TempTips{" +
                "temp='" + temp + '\'' +
                ", tempText='" + tempText + '\'' +
                ", show=" + show +
                ", tempEffective=" + tempEffective +
                ", changeTempText=" + changeTempText +
                '}';
    }

    public boolean isShow() {
        return show;
    }

    public String getTemp() {
        return temp;
    }

    public int getTempEffective() {
        return tempEffective;
    }

    public String getTempText() {
        return tempText;
    }

    public int getChangeTempText() {
        return changeTempText;
    }

}
