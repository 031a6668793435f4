/*
 * Callback FaceHelper receives through FaceBussiness.init to deliver an open-door recognition
 * result.
 */
package com.zallario.face.business;

import com.lz.lzadplayer.face.FaceResult;

public interface IFaceOpenDoor {
    void faceOpenDoor(String faceRegPic, long tickcount, int nowcount, int yellowCount, FaceResult result, int threhold, String id, boolean is_tmp);


}
