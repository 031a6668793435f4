/*
 * Loads status-icon bitmaps from the app assets under smsc/. One method picks the SIP registration
 * icon by device size and state; the other picks the network-type icon from a lookup table. Both
 * return null when the asset cannot be read, so callers must handle a missing bitmap.
 */
package lz.terminal.utils;

import android.graphics.Bitmap;

import com.lz.base.devconfig.DevConfig;
import com.zallario.admodule.snap.WeatherParser;

import java.io.IOException;

/**
 * 状态图标Bitmap工具类
 */
public class ImageBitmapUtil {
    private static ImageBitmapUtil singleton;

    private ImageBitmapUtil() {

    }

    public static ImageBitmapUtil getInstance() {
        if (singleton == null) {
            synchronized (ImageBitmapUtil.class) {
                if (singleton == null) {
                    singleton = new ImageBitmapUtil();
                }
            }
        }

        return singleton;
    }

    /**
     * Indexed by the network type code; index 0 is the no-network icon and codes 1 and 2 share
     * 2G.png.
     */
    static String[] netALLType = {
            "wuwangluo.png",
            "2G.png",
            "2G.png",
            "3G.png",
            "4G.png",
            "NET.png",
            "WIFI.png"
    };

    public Bitmap getSipStateBmp(boolean sipState){
        String uri="";
        // Device sizes 18, 8 and 16 all use the tip_phone pair; any other size uses the
        // sip_1/sip_2 pair.
        if (DevConfig.DEV_SIZE==18){
            if (sipState){
                uri="smsc/tip_phone.png";
            }else {
                uri="smsc/tip_phone_nor.png";
            }
        }else if (DevConfig.DEV_SIZE==8||DevConfig.DEV_SIZE==16){
            if (sipState){
                uri="smsc/tip_phone.png";
            }else {
                uri="smsc/tip_phone_nor.png";
            }
        }else {
            if (sipState){
                uri="smsc/sip_1.png";
            }else {
                uri="smsc/sip_2.png";
            }
        }
        try {
            return WeatherParser.getBitmapFromAsset(uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取网络状态的BITMAP
     * @param netType       网络状态  0：无📶 1：2G 2:2.5G 3:3G 4:4G 5:未知网络  6：Wi-Fi
     */

    public Bitmap getNetTypeBmp(int netType) {
        // Codes past the table end fall back to index 0, e.g. netType 9 loads smsc/wuwangluo.png,
        // while 6 loads smsc/WIFI.png.
        if (netType >= netALLType.length) {
            netType = 0;
        }
        String uri = "smsc/" + netALLType[netType];
        try {
            return WeatherParser.getBitmapFromAsset(uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
