package cn.britemex.testtanzhen2;

/**
 * 探针引擎：保存百度定位得到的最新经纬度。
 */
public class TanZhenEngine {
    /**
     * Static, so the latest position is shared by the whole process; both stay null until the
     * first fix is set.
     */
    private static String latitude;
    private static String longitude;

    public static void setLatitude(String latitude) {
        TanZhenEngine.latitude = latitude;
    }

    public static void setLongitude(String longitude) {
        TanZhenEngine.longitude = longitude;
    }
}
