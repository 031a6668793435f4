package com.zallario.commonlib.message;

/**
 * 接收到tcp信息 直接回答mcu信息
 */
public class AnswerMcu {
}
