/*
 * A trigger with no arguments; the implementer decides what checking involves.
 */
package com.zallario.commonlib.interfaceclass;

// 监听公告更新
public interface _ICheckAnnouncementListenner {
    void checkAnnouncement();
}
