package com.zallario.commonlib.message.face_entity;

/**
 * 人脸授权文件下发为空
 */
public class Serial_trans {
}
