/*
 * Ties one field to its provider column and to the first transform in the list that accepts the
 * field's type. With no match, the transform stays null and ContentUtils skips the field in both
 * directions.
 */
package com.lz.base.apn;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 属性 字段关系映射
 */
public class ConnectFieId {
    Field field;
    String uriKey;
    ContentProviderValueTransform contentProviderValueTransform;

    public ConnectFieId(Field field, String uriKey,List<ContentProviderValueTransform> contentProviderValueTransforms) {
        this.field = field;
        this.uriKey = uriKey;
        // Lets ContentUtils read and write package-private fields, such as ApnBean's, by
        // reflection.
        this.field.setAccessible(true);

        for(ContentProviderValueTransform contentProviderValueTransform:contentProviderValueTransforms){
            if(contentProviderValueTransform.isTransform(field.getType())){
                this.contentProviderValueTransform = contentProviderValueTransform;
                break;
            }
        }
    }
}
