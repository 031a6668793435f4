/*
 * Holds one item of small-screen playback data: a type code, a length, a storage path, two
 * third-party strings and a cached bulletin list, each exposed through plain getters and setters.
 * The bulletin index is static, so every instance shares it, and it is a separate value from the
 * static index kept in SmallBulletin.
 */
package com.zallario.admodule.small;

import com.zallario.database.db.entity.Bulletin;

import java.util.ArrayList;

public class SmallScreenUnit {

    /**
     * Six integer type codes, 1 to 6; nothing in this class checks play_type against them, so
     * keeping the two matched is left to callers.
     */
    public static final int TYPE_BULLETIN = 1;
    public final static int TYPE_BOMP_AD = 2;
    public final static int TYPE_AD = 3;
    public final static int TYPE_RTB = 4;
    public final static int TYPE_IDP_AD = 5;
    public final static int TYPE_WEATHER = 6;

    /**
     * Static even though its getter and setter are instance methods, so setting it on any one unit
     * changes what every unit returns.
     */
    private static volatile int bulletinIndex;       //显示第<code>bulletinIndex</code>个告示信息

    ArrayList<Bulletin> bulletinArrayList; //缓存的数据

    private int play_type;           //播放片源类型
    private int play_len;            //广告时长
    private String play_path;         //广告存储路径
    private String thirdMonitor;
    private String thirdParam;

    public int getBulletinIndex() {
        return bulletinIndex;
    }

    public void setBulletinIndex(int bulletinIndex) {
        SmallScreenUnit.bulletinIndex = bulletinIndex;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public int getPlay_len() {
        return play_len;
    }

    public void setPlay_len(int play_len) {
        this.play_len = play_len;
    }

    public String getPlay_path() {
        return play_path;
    }

    public void setPlay_path(String play_path) {
        this.play_path = play_path;
    }

    public ArrayList<Bulletin> getBulletinArrayList() {
        return bulletinArrayList;
    }

    public void setBulletinArrayList(ArrayList<Bulletin> bulletinArrayList) {
        this.bulletinArrayList = bulletinArrayList;
    }

    public String getThirdMonitor() {
        return thirdMonitor;
    }

    public void setThirdMonitor(String thirdMonitor) {
        this.thirdMonitor = thirdMonitor;
    }

    public String getThirdParam() {
        return thirdParam;
    }

    public void setThirdParam(String thirdParam) {
        this.thirdParam = thirdParam;
    }

    /**
     * Leaves out bulletinIndex; the list prints through ArrayList's own toString, and null strings
     * print as the text null.
     */
    @Override
    public String toString() {
        return "SmallScreenUnit{" +
                "bulletinArrayList=" + bulletinArrayList +
                ", play_type=" + play_type +
                ", play_len=" + play_len +
                ", play_path='" + play_path + '\'' +
                ", thirdMonitor='" + thirdMonitor + '\'' +
                ", thirdParam='" + thirdParam + '\'' +
                '}';
    }
}
