/*
 * Holds one day's display data: temperature range, current temperature, description, city and a
 * condition icon. WeatherParser fills one for today and one for each of the next two days.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;

/**
 * 天气样式实体
 */
public class WeatherSource {
    /**
     * WeatherParser sets the current temperature and city only on today's entry.
     */
    private String nDegree;
    private String degreeL;
    private String degreeH;
    private String desrcibe;
    private String city;
    private Bitmap mark;

    public Bitmap getMark() {
        return mark;
    }

    public void setMark(Bitmap mark) {
        this.mark = mark;
    }

    public String getnDegree() {
        return nDegree;
    }

    public void setnDegree(String nDegree) {
        this.nDegree = nDegree;
    }

    public String getDegreeL() {
        return degreeL;
    }

    public void setDegreeL(String degreeL) {
        this.degreeL = degreeL;
    }

    public String getDegreeH() {
        return degreeH;
    }

    public void setDegreeH(String degreeH) {
        this.degreeH = degreeH;
    }

    public String getDesrcibe() {
        return desrcibe;
    }

    public void setDesrcibe(String desrcibe) {
        this.desrcibe = desrcibe;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
