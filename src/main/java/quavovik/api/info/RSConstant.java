/*
 * Shared numeric constants: feature-related ints, a DB_MAX_SIZE cap, three float distance values
 * and three RM_GS_MODE ints. All are static final primitives, so the compiler inlines them into
 * the classes that use them, and those classes must be recompiled after any value here changes.
 */
package quavovik.api.info;

public class RSConstant {

    public static final int FEATURE_VERSION = 200;
    public static final int FEATURE_VERSION_OCCLUSION = 201;
    public static final int FEATURE_SIZE = 512;
    public static final int DB_MAX_SIZE = 10000;

    public static final float DISTANCE_TYPE_FAR = 120F;
    public static final float DISTANCE_TYPE_MID = 80F;
    public static final float DISTANCE_TYPE_NEAR = 40F;

    public static final int RM_GS_MODE0 = 0;
    public static final int RM_GS_MODE1 = 1;
    public static final int RM_GS_MODE2 = 2;

}
