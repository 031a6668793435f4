package com.lz.lzadplayer.face;

// 人脸进程回调主进程写串口 (Stub: com.zallario.face.business.FaceHelper)
interface IFaceSerialPortCallBack {
    void writecntClose(byte type_4g);
}
