/*
 * Holds one license object per process, created by the holder class on the first getInstance()
 * call. Each getInstance() call overwrites the stored context, app id and secret. init() opens the
 * native license manager with the latest of these values. Other classes copy its handle in their
 * constructors, so init() must run before they are built.
 */
package quavovik.api.core;

import android.content.Context;

import quavovik.api.base.RSInstanceBase;
import quavovik.jni.RSFaceJni;

public class RSLicense extends RSInstanceBase {

    private static String mAppId;
    private static String mAppSecret;
    private static Context mContext;

    private RSLicense() {

    }
    public static RSLicense getInstance(Context context, String appId, String appSecret) {
        mAppId = appId;
        mAppSecret = appSecret;
        mContext = context;
        return RSLicenseHolder.sInstance;
    }

    public String getDeviceContent(Context context, String appId) {
        return RSFaceJni.nativeGetDeviceLicense(context, appId);
    }

    public int validateLicenseAuth(String appId, String validateKey) {
        return (int) RSFaceJni.nativeValidateLicenseAuth(appId, validateKey);
    }

    public void init() {
        this.handle = RSFaceJni.rsInitLicenseManager(mContext, mAppId, mAppSecret);
    }

    public void unInit() {
        RSFaceJni.rsUnInitLicenseManager(handle);
    }


    private static class RSLicenseHolder {
        private static final RSLicense sInstance = new RSLicense();
    }

}
