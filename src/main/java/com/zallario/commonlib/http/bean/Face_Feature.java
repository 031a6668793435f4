package com.zallario.commonlib.http.bean;

import java.util.ArrayList;

/**
 * 人脸特征值下载结果
 */
public class Face_Feature {
    private int app_user_id;
    /**
     * One user may have several features. The list is null until filled.
     */
    private ArrayList<String> features;

    public int getApp_user_id() {
        return app_user_id;
    }

    public ArrayList<String> getFeatures() {
        return features;
    }
}
