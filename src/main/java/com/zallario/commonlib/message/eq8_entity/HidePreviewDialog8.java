package com.zallario.commonlib.message.eq8_entity;

/**
 * 隐藏预览框
 */
public class HidePreviewDialog8 {
}
