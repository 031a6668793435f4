/*
 * Collects, once per class, the default ContentUri and one ConnectFieId for each declared field
 * that has a ProjectionId. Unannotated fields and superclass fields are not included, since only
 * getDeclaredFields is read. A class without ContentUri gets a null uri, and ContentUtils then
 * needs an explicit URI.
 */
package com.lz.base.apn;

import android.net.Uri;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Class 和属性关系映射.
 */
public class ClassConnectFieId {
    List<ConnectFieId> connectFieIds;
    String[] projectionIds;
    Uri uri;

    public ClassConnectFieId(Class type, List<ContentProviderValueTransform> contentProviderValueTransforms) {
        ContentUri _uri = (ContentUri) type.getAnnotation(ContentUri.class);
        if (_uri != null) {
            uri = Uri.parse(_uri.value());
        }
        connectFieIds = new ArrayList<>();
        Field[] declaredFields = type.getDeclaredFields();
        ProjectionId projectionId;
        for (Field field : declaredFields) {
            projectionId = field.getAnnotation(ProjectionId.class);
            if (projectionId != null) {
                connectFieIds.add(
                        new ConnectFieId(field, projectionId.value(), contentProviderValueTransforms));
            }
        }
        // projectionIds[i] is the column of connectFieIds[i], and both keep the order that
        // getDeclaredFields returns.
        projectionIds = new String[connectFieIds.size()];
        for (int i = 0; i < connectFieIds.size(); i++) {
            projectionIds[i] = connectFieIds.get(i).uriKey;
        }
    }
}
