/*
 * Callback that receives parsed extended-key messages from UserDispatcher whose flag is 1.
 */
package com.rensanex.vdp.mcu.user;

import com.rensanex.vdp.mcu.message.ExtendedMessage;

/**
 * 扩展按键的监听器
 */
public interface UserListener
{
    void onUser(ExtendedMessage msg);
}
