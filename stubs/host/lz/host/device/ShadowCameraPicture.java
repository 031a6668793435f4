/*
 * Stand-in for the terminal's cameras behind android.hardware.Camera: Robolectric's ShadowCamera,
 * except that a picture taken is a plain image (a black 640x480 JPEG) instead of no bytes.
 */
package lz.host.device;

import android.hardware.Camera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowCameraPicture extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The jpeg callback runs at once on this thread, not later as on a device.
        super.takePicture(shutter, raw, null);
        if (jpeg != null) {
            jpeg.onPictureTaken(plainJpeg(), camera);
        }
    }

    private static byte[] plainJpeg() {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
