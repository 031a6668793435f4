package com.zallario.commonlib.message;

/**
 * 摄像头信息  type：0 没有初始化，1 RGB，2 IR，3 ERCODE
 */
public class Camerainfo {
    private String vid;
    private String pid;
    /**
     * A new instance has type 0, not initialised, and null vid and pid until the setters run.
     */
    private int type;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
