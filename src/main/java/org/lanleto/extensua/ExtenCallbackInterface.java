package org.lanleto.extensua;

/**
 * 回调接口
 * extend sdk将回调内容通过该接口，
 * 上传给其他模块
 */
public interface ExtenCallbackInterface {
    /**
     * 查找IP结果回调
     * @param src   设备地址
     * @param extern    设备IP
     * @param call_id   标志
     * @param call_info 编码类型
     */
    public void on_find_ip_callback(String src, String extern, int call_id, int call_info);

    /**
     * 请求对讲
     * @return 若上层不允许请求，return -1；
     */
    public int on_ask_talk(String src, String dst, int call_id, int call_info);

    /**
     * 停止对讲
     */
    public int on_stop_talk();
    
    /**
     * 开锁
     */
    public void on_open_lock();
}
