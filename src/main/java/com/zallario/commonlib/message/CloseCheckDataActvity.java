package com.zallario.commonlib.message;

/**
 * @描述 关闭样图界面
 */
public class CloseCheckDataActvity {
}
