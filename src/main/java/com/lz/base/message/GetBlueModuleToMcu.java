package com.lz.base.message;

/**
 * 请求读取蓝牙模块的状态传送到mcu
 *
 */
public class GetBlueModuleToMcu {
}
