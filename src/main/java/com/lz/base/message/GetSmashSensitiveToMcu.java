package com.lz.base.message;

/**
 *请求获取砸门的灵敏度
 */
public class GetSmashSensitiveToMcu {
}
