/*
 * Converts one field value in each direction: isTransform picks a transform by field type,
 * transformToProvider fills ContentValues, and transformToObject reads a Cursor column.
 */
package com.lz.base.apn;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 解析拦截
 */
public interface ContentProviderValueTransform {

    boolean isTransform(@SuppressWarnings("rawtypes") Class type);

    void transformToProvider(ContentValues contentValues, ConnectFieId connectFieId, Object value);

    Object transformToObject(Cursor cursor, int index, ConnectFieId connectFieId);
}
