package com.zallario.commonlib.message;

/**
 * 18寸屏时间显示
 */
public class TimeShow18 extends TimeShow {
}
