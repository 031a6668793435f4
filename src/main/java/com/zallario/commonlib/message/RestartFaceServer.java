package com.zallario.commonlib.message;

/**
 * 重启人脸机识别服务
 */
public class RestartFaceServer {
}
