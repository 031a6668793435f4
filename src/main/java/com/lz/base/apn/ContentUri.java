package com.lz.base.apn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 目标地址.
 * 例如:
 * <p>用户地址
 * content://contacts/people
 * </p>
 * <p>通话记录
 * content://call_log/calls.
 * </p>
 * Android接入点apn配置表：content://telephony/carriers
 * 默认接入点apn配置表：content://telephony/carriers/current
 * 当前接入点：content://telephony/carriers/preferapn
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentUri {
    // Default provider URI for a mapped class, used only when a call passes no Uri. RUNTIME
    // retention is needed because ClassConnectFieId reads it by reflection.
    String value();
}
