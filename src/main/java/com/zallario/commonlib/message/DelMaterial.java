package com.zallario.commonlib.message;

/**
 * 删除物料
 */
public class DelMaterial {
}
