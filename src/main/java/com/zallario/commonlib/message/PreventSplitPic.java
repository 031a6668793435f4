/*
 * Holds a local picture path string, given at construction and replaceable by setter. This class
 * does not check that the path exists.
 */
package com.zallario.commonlib.message;

/**
 * @描述 在非bitmap裂开情况下注册人脸
 */
public class PreventSplitPic {
    private String localPicPath;

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public PreventSplitPic(String localPicPath){
        this.localPicPath = localPicPath;
    }
}
