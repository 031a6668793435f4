/*
 * Maps annotated beans to ContentProvider rows by reflection. getClassConnectFieId builds each
 * class's column metadata on first use and caches it. query turns each cursor row into a new
 * instance, while insert, update and del turn a bean's fields into ContentValues through the
 * transform chosen for each field. When no URI is given, each operation falls back to the class's
 * ContentUri and throws NullPointerException if there is none.
 */
package com.lz.base.apn;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ContentProvider 简单工具
 */
public class ContentUtils {
    /**
     * Matches only fields of primitive type int, since int.class is assignable only from itself;
     * an Integer or long field gets no transform.
     */
    static final ContentProviderValueTransform INT_TRANSFORM = new ContentProviderValueTransform() {
        @Override
        public boolean isTransform(@SuppressWarnings("rawtypes") Class type) {
            return int.class.isAssignableFrom(type);
        }

        @Override
        public void  transformToProvider(ContentValues contentValues, ConnectFieId connectFieId, Object value) {
            // Field.get hands the value over boxed, and the cast unboxes it.
            contentValues.put(connectFieId.uriKey,(int)value);
        }

        @Override
        public Object transformToObject(Cursor cursor, int index, ConnectFieId connectFieId) {
            return cursor.getInt(index);
        }
    };
    static final ContentProviderValueTransform STRING_TRANSFORM = new ContentProviderValueTransform() {
        @Override
        public boolean isTransform(@SuppressWarnings("rawtypes") Class type) {
            return String.class.isAssignableFrom(type);
        }

        @Override
        public void transformToProvider(ContentValues contentValues, ConnectFieId connectFieId, Object value) {
            contentValues.put(connectFieId.uriKey, (String)value);
        }

        @Override
        public Object transformToObject(Cursor cursor, int index, ConnectFieId connectFieId) {
            // A SQL NULL comes back as null here, and query then leaves the field unset.
            return cursor.getString(index);
        }
    };

    static final ContentProviderValueTransform BOOLEAN_TRANSFORM = new ContentProviderValueTransform() {
        @Override
        public boolean isTransform(@SuppressWarnings("rawtypes") Class type) {
            return boolean.class.isAssignableFrom(type);
        }

        @Override
        public void transformToProvider(ContentValues contentValues, ConnectFieId connectFieId, Object value) {
            // Booleans are stored as 1 for true or 0 for false.
            int v = (boolean)value ? 1 : 0;
            contentValues.put(connectFieId.uriKey,v);
        }

        @Override
        public Object transformToObject(Cursor cursor, int index, ConnectFieId connectFieId) {
            // Any nonzero value reads as true, so 2 becomes true and only 0 becomes false.
            return cursor.getInt(index) != 0 ? true:false;
        }
    };
    //默认支持
    List<ContentProviderValueTransform> contentProviderValueTransforms = new ArrayList<>();
    /**
     * Cache of per-class metadata, filled only by getClassConnectFieId, so the reflection runs
     * once per class for each ContentUtils instance.
     */
    Map<Class, ClassConnectFieId> classConnectFieIdMap = new HashMap<>();


    /**
     * The list order decides which transform a field gets, but int, String and boolean are
     * distinct types, so each field matches at most one of these three.
     */
    public ContentUtils() {
        contentProviderValueTransforms.add(INT_TRANSFORM);
        contentProviderValueTransforms.add(STRING_TRANSFORM);
        contentProviderValueTransforms.add(BOOLEAN_TRANSFORM);
    }


    public <T> List<T> query(ContentResolver contentResolver,Class<T> type,Uri uri){
        return query(contentResolver,type,uri,null,null,null);
    }


    /**
     * Uses the class's ContentUri and passes no selection.
     */
    public <T> List<T> query(ContentResolver contentResolver,Class<T> type){
        return query(contentResolver,type,null,null,null,null);
    }

    public <T> List<T> query(ContentResolver contentResolver,Class<T> type,Uri uri,
                             String selection, String[] selectionArgs, String sortOrder){
        ClassConnectFieId classConnectFieId = getClassConnectFieId(type);
        if(uri == null) {
            uri = classConnectFieId.uri;
            if(uri == null){
                throw new NullPointerException("url not null");
            }
        }
        // A class with no ProjectionId fields fails here, before the provider is queried.
        if(classConnectFieId.connectFieIds.isEmpty()){
            throw new NullPointerException("ProjectionId not null");
        }
        Cursor cursor = contentResolver.query(uri,classConnectFieId.projectionIds,selection,selectionArgs,sortOrder);
        // A null cursor gives a null list rather than an empty one, so callers have to check for
        // null.
        if(cursor == null){
            return null;
        }
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()){
                try {
                    // Needs a no-argument constructor it can reach. If an instance cannot be made,
                    // the stack trace is printed, that row is skipped and the loop goes on.
                    T o = type.newInstance();
                    Object transform = null;
                    for(ConnectFieId connectFieId: classConnectFieId.connectFieIds){
                        if(connectFieId.contentProviderValueTransform !=null){
                            transform = connectFieId.contentProviderValueTransform.transformToObject(
                                    cursor,cursor.getColumnIndex(connectFieId.uriKey),connectFieId);
                            // Null results are not written, so the field keeps the value the
                            // constructor gave it.
                            if(transform!=null) {
                                connectFieId.field.set(o,transform);
                            }
                        }
                    }
                    list.add(o);
                } catch (IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                }


            }
        }finally {
            // Closes the cursor even if a transform or a field assignment throws.
            cursor.close();
        }
        return list;
    }

    public int update(ContentResolver contentResolver,Object objSource){
        return update(contentResolver,objSource,null,null,null,null);
    }

    public int update(ContentResolver contentResolver,Object objSource,Uri uri){
        return update(contentResolver,objSource,uri,null,null,null);
    }

    public int update(ContentResolver contentResolver,Object objSource,Uri uri, ContentValues values){
        return update(contentResolver,objSource,uri,values,null,null);
    }

    private int update(ContentResolver contentResolver,Object objSource,Uri uri, ContentValues values,String selection, String[] selectionArgs){
        ContentValues contentValues = new ContentValues();

        transformContentValues(contentValues,objSource);
        // The extra values are added after the bean's own fields, so a key present in both takes
        // the value from the extra values.
        if(values != null) contentValues.putAll(values);

        ClassConnectFieId classConnectFieId = getClassConnectFieId(objSource.getClass());
        if(uri == null) {
            uri = classConnectFieId.uri;
            if(uri == null){
                throw new NullPointerException("url not null");
            }
        }
        return contentResolver.update(uri,contentValues,selection,selectionArgs);
    }

    /**
     * 插入成功返回新记录的_id,失败返回-1
     */
    public int insert(ContentResolver contentResolver,Object objSource){
        // Inserts at the class's ContentUri; every field that has a transform and a non-null value
        // becomes a column.
        return  insert(contentResolver,objSource,null);
    }

    private int insert(ContentResolver contentResolver,Object objSource,Uri uri){
        ContentValues contentValues = new ContentValues();
        transformContentValues(contentValues,objSource);

        ClassConnectFieId classConnectFieId = getClassConnectFieId(objSource.getClass());
        if(uri == null) {
            uri = classConnectFieId.uri;
            if(uri == null){
                throw new NullPointerException("url not null");
            }
        }
        Uri resultUri = contentResolver.insert(uri,contentValues);
        // Stays -1 when the provider returns no URI for the insert.
        int id = -1;
        if(resultUri!=null){
            // The new row is read back through the returned URI to get its _id column, so a row
            // with _id 57 makes this return 57.
            Cursor cursor = contentResolver.query(resultUri,null,null,null,null);
            try {
                int columnIndex = cursor.getColumnIndex("_id");
                cursor.moveToFirst();
                id = cursor.getInt(columnIndex);
            } finally {
                if(cursor != null)
                    cursor.close();
            }
        }
        return id;
    }

    /**
     * The delete filter is only name = objValue at the class's URI, so every row with that name is
     * removed, whatever the bean's other fields hold.
     */
    public void del(ContentResolver contentResolver,Object objSource,String objValue){
        del(contentResolver,objSource,null,objValue);
    }

    private void del(ContentResolver contentResolver,Object objSource,Uri uri,String objValue){
        ContentValues values = new ContentValues();
        transformContentValues(values,objSource);
        ClassConnectFieId classConnectFieId = getClassConnectFieId(objSource.getClass());
        if(uri == null) {
            uri = classConnectFieId.uri;
            if(uri == null){
                throw new NullPointerException("url not null");
            }
        }
        contentResolver.delete(uri,"name = ?",new String[]{objValue});
    }

    /**
     * The first call for a class runs the reflection in ClassConnectFieId, and later calls return
     * the cached result.
     */
    private ClassConnectFieId getClassConnectFieId(Class c){
        if(classConnectFieIdMap.containsKey(c)){
            return classConnectFieIdMap.get(c);
        }else {
            ClassConnectFieId classConnectFieId = new ClassConnectFieId(c,contentProviderValueTransforms);
            classConnectFieIdMap.put(c,classConnectFieId);
            return classConnectFieId;
        }
    }

    private void transformContentValues(ContentValues contentValues,Object objSource){
        ClassConnectFieId classConnectFieId = getClassConnectFieId(objSource.getClass());
        Object obj = null;
        for(ConnectFieId connectFieId: classConnectFieId.connectFieIds){
            // A field that cannot be read is left out without any log.
            try {
                obj = connectFieId.field.get(objSource);
                // Null values are left out, so on insert the provider's defaults apply and on
                // update those columns stay as they were. Primitive int and boolean fields arrive
                // boxed and never null, so ApnBean.bearer, for example, is always written, as 0 if
                // never set.
                if(obj!=null){
                    if(connectFieId.contentProviderValueTransform !=null) {
                        connectFieId.contentProviderValueTransform.transformToProvider(contentValues, connectFieId, obj);
                    }
                }
            } catch (IllegalAccessException e) {

            }
        }
    }
}
