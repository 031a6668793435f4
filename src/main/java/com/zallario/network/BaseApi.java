/*
 * Process-wide settings kept in static fields: server base addresses, a network-state flag and
 * retry timing, where RETRYTIME is 30 * 60 * 1000 = 1,800,000 ms. Marking the fields volatile
 * makes writes visible across threads.
 */
package com.zallario.network;

public abstract class BaseApi {
    private final String TAG = BaseApi.class.getName();
    public static volatile String HTTP_API ;
    public static volatile String ADDR_API ;
    // 文件服务器地址
    public static volatile String FILE_SERVER;
    public static String verifyCode="";
    public static volatile boolean netOK=true;
    // 广告投放接口
    public static volatile String AD_API = "";
    public static volatile String SSP_AD_API = "";
    //延迟获取登录信息的时间
    public static final int RELOGINDELAY = 10;
    //重试时间
    public static long RETRYTIME = 30 * 60 * 1000L;
}
