package lz.terminal.ui.activity;

import android.os.Bundle;

import com.lz.base.utils.CameraUtil;
import com.slec.lzmh.R;

/**
 * 摄像头检测（按键款，16 返回），同 RGB_IR_Camera18Presentation：RGB 和 IR 两路预览，各自的 Surface 销毁时停止预览，View 脱离窗口时释放摄像头。
 */
public class RGB_IR_Camera22Activity extends SettingAcitivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_ir_camera_presentation_18);
        RGB_IR_CameraActivity.preview(findViewById(R.id.im_rgb_pic), CameraUtil.getInstance().getCameraInstance());
        RGB_IR_CameraActivity.preview(findViewById(R.id.im_ir_pic), CameraUtil.getInstance().getCameraInstance_IR_test());
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        if (keyNo == 16) {
            finish();
        }
    }
}
