/*
 * A one-method callback keyed by an int room number. The interface sets no range for that number.
 */
package com.zallario.commonlib.interfaceclass;

public interface FaceFeatureCallBack {
    void deleteSingleFeature(int faceRoomNumber);
}
