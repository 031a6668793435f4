/*
 * A callback for popup adverts: one method receives an AccuratePopupBase trigger, and the other
 * receives one string of file paths.
 */
package com.lz.base.interfaceClass;

import com.lz.base.bean.ad.AccuratePopupBase;

/**
 * 点击弹屏广告触发同时用户开门
 */
public interface IOpendoorTrigger {
    /**
     * 开门同时触发弹屏行为，需要用来说明弹屏广告跳转的界面
     * @param adTrigger 拿到相关行为
     */
    void ShowbombScreeOn(AccuratePopupBase adTrigger);

    void sendPopupAdPath(String recvFilePathes);

}
