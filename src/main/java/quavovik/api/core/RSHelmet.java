/*
 * Runs helmet detection through two native handles, a helmet detector and a face aligner. init()
 * creates both from the license handle, and unInit() releases them together. The byte array path
 * passes landmarks and uses only the detector, while the Bitmap path passes a rect and also hands
 * over the aligner. Both return -1 on an unset handle or null input, and otherwise truncate the
 * native float result to an int.
 */
package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.jni.RSFaceJni;

public class RSHelmet extends RSInstanceTransaction {
    private static final String TAG = RSHelmet.class.getSimpleName();
    private long alignHandle;

    public RSHelmet(RSLicense pLicense) {
        licHandler = pLicense.handle;
    }

    public void init() {
        handle = RSFaceJni.rsInitHelmetDetect(licHandler);
        alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
    }

    public void unInit() {
        // Only the detector handle is checked, so the aligner is released on the same condition
        // and both handles are reset to -1 together.
        if (-1L == handle) return;
        RSFaceJni.rsUnInitHelmetDetect(handle);
        RSFaceJni.rsUnInitFaceAlign(alignHandle);
        handle = -1L;
        alignHandle = -1L;
    }

    public int getHelmet(byte[] dataIn, int width, int height, int pixType, float[] landmark) {
        float status;
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (dataIn == null) {
            Log.e(TAG, "byte[] is null");
            return -1;
        }
        if (landmark == null) {
            Log.e(TAG, "landmark is null");
            return -1;
        }
        status = RSFaceJni.rsRunHelmetDetect(handle, dataIn, width, height, pixType, landmark);
        return (int) status;
    }

    public int getHelmetBitmap(Bitmap pBitmap, int pixType, float[] rect) {
        float status;
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (pBitmap == null) {
            Log.e(TAG, "Bitmap is null");
            return -1;
        }
        if (rect == null) {
            Log.e(TAG, "rect is null");
            return -1;
        }
        status = RSFaceJni.rsRunHelmetDetectBitmap(handle, alignHandle, pBitmap, pixType, rect);
        return (int) status;
    }

}
