/*
 * Stand-in for com.example.scankitdemo.CaptureActivity (the camera QR-code scanner screen the face
 * process opens through ScanUtil.startScan; not served): a plain activity with no camera. The code
 * "in front of the camera" is given by the start or a test through the static scan(code): while
 * the screen is open (or as soon as it opens) the code is handed on the way the app expects a scan
 * result, as an EventBus ScanResult(code), which FaceService takes, closing this screen and passing
 * the code to the main process. Without a code the screen stays open until the app closes it.
 */
package com.example.scankitdemo;

import android.app.Activity;
import android.os.Bundle;

import com.zallario.commonlib.message.ScanResult;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity extends Activity {
    public static Activity scanActivity;
    private static String pendingCode;

    /**
     * Shows the code to the scanner: handed on now if the screen is open, else when it opens.
     */
    public static synchronized void scan(String code) {
        pendingCode = code;
        if (scanActivity != null) {
            handOn();
        }
    }

    private static synchronized void handOn() {
        if (pendingCode != null) {
            String code = pendingCode;
            pendingCode = null;
            EventBus.getDefault().post(new ScanResult(code));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanActivity = this;
        handOn();
    }
}
