/*
 * Scores face quality through a native engine bound to a license handle. The constructor captures
 * the license handle, init() creates the native scorer handle and unInit() releases it. The three
 * scoring methods accept a byte array, a ByteBuffer or a Bitmap, each together with landmarks.
 * Each one returns -1 while the handle is -1 or an input is null, and otherwise truncates the
 * native float score to an int.
 */
package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.jni.RSFaceJni;

public class RSFaceQuality extends RSInstanceTransaction {
    private static final String TAG = RSFaceQuality.class.getSimpleName();

    public RSFaceQuality(RSLicense pLicense) {
        // The license's handle is read once here, so the license must already hold its handle when
        // this object is built.
        licHandler = pLicense.handle;
    }

    public void init() {
        handle = RSFaceJni.rsInitFaceQuality(licHandler);
    }

    public void unInit() {
        // Returning on -1 makes repeated unInit() calls harmless, and resetting the handle to -1
        // below makes the scoring methods reject calls after release.
        if (-1L == handle) return;
        RSFaceJni.rsUnInitFaceQuality(handle);
        handle = -1;
    }

    public int getFaceQuality(byte[] dataIn, int width, int height, int format, float[] landmarks) {
        float faceQuality;
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (dataIn == null) {
            Log.e(TAG, "byte[] is null");
            return -1;
        }
        if (landmarks == null) {
            Log.e(TAG, "landmarks is null");
            return -1;
        }
        faceQuality = RSFaceJni.rsGetFaceQualityScore(handle, dataIn, width, height, format, landmarks);
        // The cast truncates toward zero, so a native score of 87.9 becomes 87.
        return (int) faceQuality;
    }

    public int rsGetFaceQualityScoreByteBuffer(ByteBuffer dataIn, int width, int height, int pixType, int rotateAngle, float[] landmarks) {
        float faceQuality;
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (dataIn == null) {
            Log.e(TAG, "ByteBuffer is null");
            return -1;
        }
        if (landmarks == null) {
            Log.e(TAG, "landmarks is null");
            return -1;
        }
        faceQuality = RSFaceJni.rsGetFaceQualityScoreByteBuffer(handle, dataIn, width, height, pixType, rotateAngle, landmarks);
        return (int) faceQuality;
    }

    public int getFaceQualityBitmap(Bitmap pBitmap, int pixType, float[] landmarks) {
        float faceQuality;
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (pBitmap == null) {
            Log.e(TAG, "Bitmap is null");
            return -1;
        }
        if (landmarks == null) {
            Log.e(TAG, "landmarks is null");
            return -1;
        }
        faceQuality = RSFaceJni.rsGetFaceQualityScoreBitmap(handle, pBitmap, pixType, landmarks);
        return (int) faceQuality;
    }

}
