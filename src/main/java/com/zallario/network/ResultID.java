/*
 * Holds the numeric result codes that the server puts in a response body's code field, which
 * MyCallBack and MyCallListBack switch on.
 */
package com.zallario.network;

/**
 * description：数据返回的code码
 *  code        message
 * -60001   节目单播表文件不存在
 * -60002   节目单播表文件无更新
 */
public abstract class ResultID {
    public static final int CONNECT_TIME_OUT = 3;
    public static final int CONNECT_TO_SERVER_FAILED= 999;

    public static final int EXCPTION_IO = 0;
    public static final int EXCPTION_JSON= -1;

    /**
     * The success code. MyCallBack also accepts 0, while MyCallListBack accepts only this value.
     */
    public static final int REQ_SUCC 		 		= 10000;

    public static final int REQ_INVALID_PARAMETERS 	= -10002;

    //权限验证失败
    public static final int REQ_RTB_EQ_NO_PERMISSTION = -20001;

    public static final int REQ_SYS_ERROR 			= -10000;
    /**
     * This has the same value as REQ_RTB_EQ_NO_PERMISSTION, so a switch cannot list both as case
     * labels.
     */
    public static final int REQ_SERIAL_NOT_AUTH		= -20001;

    public static final int REQ_LOGIN_TIME_OUT 		= -10001;
    public static final int REQ_SERIAL_NOT_EXIST 	= -10005;
    public static final int REQ_RTB_NO_CONFIG 		= -20002;
    /**
     * It shares -20002 with REQ_RTB_NO_CONFIG, so a body code of -20002 cannot tell the two apart.
     */
    public static final int REQ_SNOTEXIST_FORWARDINGSERVICE		= -20002;
    public static final int YZWZ_FAIL_REQUEST		= -10007;		//vpn请求无权限

    public static final int REQ_DEV_NOTEXIST		= -10003;		// 设备不存在
    public static final int REQ_RTB_NO_AD			= -20004;		// 没匹配到广告
    public static final int REQ_PROGRAM_NOT_EXIST	= -60001;		// 节目单播表文件不存在
    public static final int REQ_PROGRAM_NOT_UPDATE	= -60002;		// 节目单播表文件无更新

    public static final int REQ_OLD_CARD_NOT_AUTH = -30001;//老卡不授权

    public static final int QR_NOT_MATCHES = -81002;
    public static final int QR_QUERY_FAIL = -81003;//没有查询到符合的二维码
}
