/*
 * Lazily created singleton that packages detected faces into a FaceParam and passes them to a
 * drawing callback. The score and the mode flag come from PreviewBaseDialog's shared state.
 */
package com.zallario.face;

import com.zallario.face.yuemianface.PreviewBaseDialog;

import java.util.List;

import quavovik.api.enity.YMFace;

public class FaceDetect {
    private final String TAG = FaceDetect.class.getName();
    public static FaceDetect faceDetect;

    private FaceDetect() {
    }

    public static FaceDetect getInstance() {
        if (faceDetect == null) {
            synchronized (FaceDetect.class) {
                if (faceDetect == null) {
                    faceDetect = new FaceDetect();
                }
            }
        }
        return faceDetect;
    }


    public void drawOutput(PreviewBaseDialog.UpdateFaceDraw updateFaceDraw, List<YMFace> ymFaces) {
        // With an empty list the callback is never called; the list must be non-null, since its
        // size is read.
        if (ymFaces.size() > 0) {
            if (!PreviewBaseDialog.is_baidu_state) {
                // -1 marks that no similarity score applies on this path.
                FaceParam faceParam = new FaceParam(ymFaces, -1);
                updateFaceDraw.drawface(faceParam, false);
            } else {
                //百度人脸识别
                FaceParam faceParam = new FaceParam(ymFaces, PreviewBaseDialog.baidu_score);
                updateFaceDraw.drawface(faceParam, true);
            }
        }
    }

}
