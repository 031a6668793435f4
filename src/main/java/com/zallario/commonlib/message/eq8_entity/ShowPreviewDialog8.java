package com.zallario.commonlib.message.eq8_entity;

/**
 * 显示预览框
 */
public class ShowPreviewDialog8 {
}
