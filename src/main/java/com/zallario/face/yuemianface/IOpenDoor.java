/*
 * Callback that matchDatabase invokes with the accumulated face list, the confidence and the
 * tracking flag.
 */
package com.zallario.face.yuemianface;

import com.zallario.face.FaceInfo;

import java.util.ArrayList;

public interface IOpenDoor {
    void opendoor(ArrayList<FaceInfo> faceInfos, int con, boolean is_tracking);
}
