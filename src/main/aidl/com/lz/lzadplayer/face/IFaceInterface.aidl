package com.lz.lzadplayer.face;

import com.lz.lzadplayer.face.FaceFeature;
import com.lz.lzadplayer.face.IFaceCallback;
import com.lz.lzadplayer.face.IFaceSerialPortCallBack;
import com.lz.lzadplayer.face.RegisterFaceInfo;

// 人脸进程aidl接口 (Stub: com.zallario.face.business.FaceService)
interface IFaceInterface {
    void start_reg_face(in RegisterFaceInfo registerFaceInfo);
    void face_register_exit();
    void face_register_entry();
    void face_dialogControl(boolean isShow);
    void start_previewDialog();
    void stopFaceWork(int stopType);
    void startFaceWork();
    void stopFaceProcess();
    void startInit();
    String takePicture();
    int addPerson(in List<String> photoPathFrist, int rst, boolean isAddFirst);
    void updatePerson(in FaceFeature faceFeature);
    int personDelete(int rst);
    void setUuid(int rst, String uuid);
    void registerCallback(IFaceCallback callback);
    void unregisterCallback(IFaceCallback callback);
    void registerSerialPortCallback(IFaceSerialPortCallBack callback);
    void unregisterSerialPortCallback(IFaceSerialPortCallBack callback);
    void clearPersonidMap();
    void startTrack();
    void stoptrack();
    int getResult();
    String getDeviceContent();
    void reStartCamera();
    void checkFaceCameraWork(int scanType);
    void scanControl(int scanType);
    void hidepreviewdialog();
    void showpreviewdialog();
    void opendialog();
    void closedialog();
    void startIRCamera();
    void closeIRCamera();
    void releaseRGBCamera();
    boolean getFaceNum();
    void isShowTempDialog(boolean isShow);
    void keyBoardDialogShowing(boolean showing);
    void closeIR_RGB_Camera();
    String takeIR_Picture();
    String takeRGBPicture();
    int getAlbumSize();
    void sendPopupAdPath(String path);
}
