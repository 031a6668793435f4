package com.zallario.commonlib.message.face_entity;

/**
 * 关闭提示框
 */
public class StopTipsDialog {
}
