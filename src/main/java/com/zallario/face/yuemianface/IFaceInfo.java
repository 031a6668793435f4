/*
 * Callback that receives a track id together with an integer type.
 */
package com.zallario.face.yuemianface;

public interface IFaceInfo {
    void faceinfo(int trackID,int type);
}
