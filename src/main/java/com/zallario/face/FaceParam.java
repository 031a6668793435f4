/*
 * Pairs a list of detected faces with a similarity score for the drawing view. FaceDetect passes
 * -1 when no score applies, and FaceMask reads both fields directly within the package.
 */
package com.zallario.face;

import java.util.List;

import quavovik.api.enity.YMFace;

public class FaceParam {
    List<YMFace> ymFaces ;
    int simily;

    public FaceParam(List<YMFace> ymFaces, int simily) {
        this.ymFaces = ymFaces;
        this.simily = simily;
    }

    public int getSimily() {
        return simily;
    }

    public void setSimily(int simily) {
        this.simily = simily;
    }

    public List<YMFace> getYmFaces() {
        return ymFaces;
    }

    public void setYmFaces(List<YMFace> ymFaces) {
        this.ymFaces = ymFaces;
    }
}
