/*
 * Opens the face dialog, controls it with a boolean flag, and provides entry and exit hooks for
 * face registration.
 */
package com.zallario.commonlib.interfaceclass;

// 人脸识别模式
public interface _IFaceModelListenner {
    void face_opendialog();
    void face_dialogControl(boolean isFaceReging);
    void face_register_entry();
    void face_register_exit();
}
