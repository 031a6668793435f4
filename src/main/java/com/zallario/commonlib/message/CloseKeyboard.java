package com.zallario.commonlib.message;

/**
 * @描述 关闭键盘
 */
public class CloseKeyboard {
}
