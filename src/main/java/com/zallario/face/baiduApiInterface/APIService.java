package com.zallario.face.baiduApiInterface;

import android.content.Context;

import com.zallario.commonlib.utils.LogUtil;

/**
 * 百度人脸接口服务：人脸进程启动时以FaceService初始化，持有其上下文。
 */
public class APIService {
    private static final String TAG = "APIService";
    private static APIService instance;
    private Context context;

    /**
     * Created on first use; synchronized so concurrent first calls get one instance.
     */
    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public void init(Context context) {
        LogUtil.i(TAG, "init>>百度人脸接口服务初始化");
        // context stays null until init runs; a later init replaces it.
        this.context = context;
    }
}
