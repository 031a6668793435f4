package com.lz.base.message;

/**
 * 获取mcu设置的当前模式
 */
public class GetMcuModleToMcu {
}
