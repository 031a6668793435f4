package com.zallario.commonlib.message.face_entity;

/**
 * 开启人脸工作
 */
public class StartFaceDialog {
}
