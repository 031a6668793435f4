package com.zallario.database.db.entity;

/**
 * 平台下发的摄像机信息
 */
public class CameraDictsInfo {
    private String vid;
    private String pid;
    /**
     * type is a primitive int, so an unset value reads as 0.
     */
    private int type;

    public String getVid() {
        return vid;
    }

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }
}
