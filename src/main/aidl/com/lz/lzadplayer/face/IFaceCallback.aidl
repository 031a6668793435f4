package com.lz.lzadplayer.face;

import com.lz.lzadplayer.face.ErrorMessage;
import com.lz.lzadplayer.face.UploadRecordAidl;

// 人脸进程回调主进程 (Stub: com.zallario.face.business.FaceHelper)
interface IFaceCallback {
    boolean checkResult(String face_path, int app_user_id, int is_work_card, int type);
    void uploadErrorInfo(in ErrorMessage msg);
    void uploadFaceSimilarityRecord(int app_user_id, int similarity, String picKey, String piclocalPath, int scene);
    void outFaceRegister();
    void inToFaceState();
    void writecnt(byte type_4g, int type);
    void writeCnt_Reboot();
    void faceLiceseException();
    void buttonClick(int index);
    void isopendialog(boolean isTrue);
    boolean faceCheck();
    void scanCallback(String msg);
    void getInregistermode(boolean isTrue);
    void uploadRecord(in UploadRecordAidl record);
}
