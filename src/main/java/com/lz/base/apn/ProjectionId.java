package com.lz.base.apn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the provider column for the field. RUNTIME retention lets ClassConnectFieId find it
 * through reflection.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
/**
 *  字段名称  ID
 *  <p>
 *  用户地址
 *     content://contacts/people
 *     ID
 *     People._ID
 *  </p>
 */
public @interface ProjectionId {
    String value();
}
