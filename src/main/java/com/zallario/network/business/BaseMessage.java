/*
 * Registers each instance with the default EventBus at construction, so subclass @Subscribe
 * methods start receiving events.
 */
package com.zallario.network.business;

import org.greenrobot.eventbus.EventBus;

/**
 * 构造时向EventBus注册,子类可直接接收订阅的事件
 */

public class BaseMessage {

    public BaseMessage() {
        EventBus.getDefault().register(this);
    }
}
