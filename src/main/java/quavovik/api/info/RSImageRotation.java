/*
 * Four int constants, each equal to its own count of degrees, so angle arithmetic on them needs no
 * lookup table.
 */
package quavovik.api.info;

public class RSImageRotation {
    // 图像顺时针旋转角度
    public static final int RS_IMG_CLOCKWISE_ROTATE_0 = 0;
    public static final int RS_IMG_CLOCKWISE_ROTATE_90 = 90;
    public static final int RS_IMG_CLOCKWISE_ROTATE_180 = 180;
    public static final int RS_IMG_CLOCKWISE_ROTATE_270 = 270;
}
