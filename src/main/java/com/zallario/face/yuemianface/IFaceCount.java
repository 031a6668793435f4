/*
 * Callback that reports a face count for a track id.
 */
package com.zallario.face.yuemianface;

public interface IFaceCount {
    void getFaceSize(long trackid, int size);
}
