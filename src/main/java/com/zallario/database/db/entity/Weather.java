package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 天气
 */
@Entity
public class Weather {

    @Id
    private Long id;
    private String city;
    private String date;
    private String moon;
    private String time;
    private Integer week;
    private String temp;
    private String humi;
    private String info;
    private String direct;
    private String power;
    private String today;
    private String one;
    private String oneInfo;
    private String two;
    private String twoInfo;
    private String three;
    private String threeInfo;
    private Long last_time;    //获取时间

    @Generated
    public Weather(Long id, String city, String date, String moon, String time, Integer week, String temp, String humi, String info, String direct, String power, String today, String one, String oneInfo, String two, String twoInfo, String three, String threeInfo, Long last_time) {
        this.id = id;
        this.city = city;
        this.date = date;
        this.moon = moon;
        this.time = time;
        this.week = week;
        this.temp = temp;
        this.humi = humi;
        this.info = info;
        this.direct = direct;
        this.power = power;
        this.today = today;
        this.one = one;
        this.oneInfo = oneInfo;
        this.two = two;
        this.twoInfo = twoInfo;
        this.three = three;
        this.threeInfo = threeInfo;
        this.last_time = last_time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoon() {
        return this.moon;
    }

    public void setMoon(String moon) {
        this.moon = moon;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getWeek() {
        return this.week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public String getTemp() {
        return this.temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getHumi() {
        return this.humi;
    }

    public void setHumi(String humi) {
        this.humi = humi;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDirect() {
        return this.direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getPower() {
        return this.power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getToday() {
        return this.today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getOne() {
        return this.one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getOneInfo() {
        return this.oneInfo;
    }

    public void setOneInfo(String oneInfo) {
        this.oneInfo = oneInfo;
    }

    public String getTwo() {
        return this.two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getTwoInfo() {
        return this.twoInfo;
    }

    public void setTwoInfo(String twoInfo) {
        this.twoInfo = twoInfo;
    }

    public String getThree() {
        return this.three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getThreeInfo() {
        return this.threeInfo;
    }

    public void setThreeInfo(String threeInfo) {
        this.threeInfo = threeInfo;
    }

    public Long getLast_time() {
        return this.last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }
}
