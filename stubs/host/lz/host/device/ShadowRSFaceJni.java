/*
 * Stand-in for the face library libreadface behind quavovik.jni.RSFaceJni. The licence is always
 * refused: validation gives -1101, the code the program takes for an invalid licence
 * (InitRsFace), so face jobs run up to that check and stop there; the device content for a
 * licence request is empty. The other calls keep Robolectric's defaults: status 0 with nothing
 * added to the face lists, i.e. no face is found in any picture.
 */
package lz.host.device;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import quavovik.jni.RSFaceJni;

@Implements(RSFaceJni.class)
public class ShadowRSFaceJni {
    @Implementation
    protected static long nativeValidateLicenseAuth(String token, String key) {
        return -1101;
    }

    @Implementation
    protected static String nativeGetDeviceLicense(Context context, String macKey) {
        return "";
    }
}
