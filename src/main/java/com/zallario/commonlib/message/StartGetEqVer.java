package com.zallario.commonlib.message;

/**
 * @Description 获取设备版本
 */
public class StartGetEqVer {
}
