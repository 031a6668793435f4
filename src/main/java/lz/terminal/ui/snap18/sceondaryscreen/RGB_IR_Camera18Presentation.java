/*
 * Camera check on the secondary display that shows two live previews, one from an RGB camera and
 * one from an IR camera, both taken from CameraUtil in onCreate. Each SurfaceView's holder
 * callback starts its camera's preview when the surface is created. When the surface is destroyed,
 * the callback releases the camera and clears its field, so each camera is held only while its
 * surface exists. Back dismisses the presentation.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.lz.base.utils.CameraUtil;
import com.slec.lzmh.R;

import java.io.IOException;

public class RGB_IR_Camera18Presentation extends BaseSetting18Presentation implements View.OnClickListener,ITimer{

    private Activity activity;

    public RGB_IR_Camera18Presentation(Activity context, Display display, ITimer iTimer) {
        super(context,display,iTimer);
        this.activity = context;
    }

    private SurfaceView im_rgb_pic, im_ir_pic;
    private Button btnBack, btn_takepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_ir_camera_presentation_18);
        im_rgb_pic = findViewById(R.id.im_rgb_pic);
        im_ir_pic = findViewById(R.id.im_ir_pic);
        btnBack = findViewById(R.id.btnBack);
        // The method reference routes the back button to onClick, the only view wired to it.
        btnBack.setOnClickListener(this::onClick);

        // Both cameras are fetched before the callbacks are added, because surfaceCreated uses
        // them directly.
        camerargb = CameraUtil.getInstance().getCameraInstance();
        camerarir = CameraUtil.getInstance().getCameraInstance_IR_test();
        surfaceHolder = im_rgb_pic.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Orientation 0 is fixed; if setPreviewDisplay fails, startPreview is skipped
                    // and only the stack trace is printed.
                    camerargb.setDisplayOrientation(0);
                    camerargb.setPreviewDisplay(surfaceHolder);
                    camerargb.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Release frees the camera, and clearing the field makes the null check skip a
                // second release.
                if (camerargb != null) {
                    camerargb.release();
                    camerargb = null;
                }
            }
        });

        // The IR camera follows the same lifecycle through its own holder field.
        surfaceHolder1 = im_ir_pic.getHolder();
        surfaceHolder1.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    camerarir.setDisplayOrientation(0);
                    camerarir.setPreviewDisplay(surfaceHolder1);
                    camerarir.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camerarir != null) {
                    camerarir.release();
                    camerarir = null;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    public void opentime() {
        // Posts message 0 to the inherited handler after the inherited delay time.
        baseHandler.sendEmptyMessageDelayed(0,time);
    }

    @Override
    public void closetime() {
        // A null token removes all pending messages and callbacks on the handler.
        baseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Package-private fields shared between onCreate and the anonymous callbacks; surfaceHolder1
     * belongs to the IR view.
     */
    Camera camerargb, camerarir;
    SurfaceHolder surfaceHolder, surfaceHolder1;

}
