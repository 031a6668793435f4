package com.zallario.commonlib.http.bean;

/**
 * 天气
 */
public class WeatherBean {
    /**
     * Every value is kept as text as received. Nothing here parses temperature, humidity or dates,
     * so their formats are whatever the source sends.
     */
    private String city;
    private String date;
    private String moon;//农历
    private String time;
    /**
     * week is the only numeric field and stays 0 when absent.
     */
    private int week;
    private String temp;
    private String humi;
    private String info;
    private String direct;
    private String power;
    private String today;
    /**
     * one, two and three each have a matching Info field; read them as pairs.
     */
    private String one;
    private String oneInfo;
    private String two;
    private String twoInfo;
    private String three;
    private String threeInfo;
    private String zodiac;//生肖

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getMoon() {
        return moon;
    }

    public String getTime() {
        return time;
    }

    public int getWeek() {
        return week;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumi() {
        return humi;
    }

    public String getInfo() {
        return info;
    }

    public String getDirect() {
        return direct;
    }

    public String getPower() {
        return power;
    }

    public String getToday() {
        return today;
    }

    public String getOne() {
        return one;
    }

    public String getOneInfo() {
        return oneInfo;
    }

    public String getTwo() {
        return two;
    }

    public String getTwoInfo() {
        return twoInfo;
    }

    public String getThree() {
        return three;
    }

    public String getThreeInfo() {
        return threeInfo;
    }

    public String getZodiac() {
        return zodiac;
    }

    /**
     * Prints all eighteen fields, so a null shows as null and not as an empty value.
     */
    @Override
    public String toString() {
        return "WeatherBean{" +
                "city='" + city + '\'' +
                ", date='" + date + '\'' +
                ", moon='" + moon + '\'' +
                ", time='" + time + '\'' +
                ", week=" + week +
                ", temp='" + temp + '\'' +
                ", humi='" + humi + '\'' +
                ", info='" + info + '\'' +
                ", direct='" + direct + '\'' +
                ", power='" + power + '\'' +
                ", today='" + today + '\'' +
                ", one='" + one + '\'' +
                ", oneInfo='" + oneInfo + '\'' +
                ", two='" + two + '\'' +
                ", twoInfo='" + twoInfo + '\'' +
                ", three='" + three + '\'' +
                ", threeInfo='" + threeInfo + '\'' +
                ", zodiac='" + zodiac + '\'' +
                '}';
    }
}
