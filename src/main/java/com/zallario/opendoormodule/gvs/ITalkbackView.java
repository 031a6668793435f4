package com.zallario.opendoormodule.gvs;

/**
 * GVS 可视对讲的相关界面
 *
 */
public interface ITalkbackView {

    /**
     * 呼铃界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showRingPage(String obj, String gvstalkCode);

    /**
     * 接听界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showTalkPage(String obj, String gvstalkCode);

    /**
     * 呼出界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showCallOutPage(String obj, String gvstalkCode);

    /**
     * 转呼界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showCallTurnPage(String obj, String gvstalkCode);

    /**
     * 转呼接听界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showCallTransferPage(String obj, String gvstalkCode);

    /**
     * 挂断界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showHandupPage(String obj, String gvstalkCode);

    /**
     * 开锁界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showUnlockPage(String obj, String gvstalkCode);

    /**
     * 保持界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showSuspendPage(String obj, String gvstalkCode);

    /**
     * 监视界面
     *
     * @param obj 可视对象的设备名称
     * @param gvstalkCode 可视连接号
     */
    public void showMonitorPage(String obj, String gvstalkCode);


    /**
     * 显示倒计时
     *
     * @param FunctionName 功能名称
     * @param time 倒计时时间
     */
    public void showCountDown(String FunctionName, int time);

}
