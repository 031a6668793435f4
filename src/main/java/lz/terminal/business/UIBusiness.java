/*
 * Chooses and installs the screen connector that draws the terminal UI, and links it to the ad and
 * door-opening businesses. init registers a free-state listener with the ad business and builds
 * one ConnectImpl from the equipment type or DEV_SIZE. It stores that connector in
 * UIConnectManager and passes the same object to OpendoorBusiness as its password UI listener.
 */
package lz.terminal.business;

import android.content.Context;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.admodule.AdPlayManager;
import com.zallario.admodule.ConnectImpl;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.admodule.snap.SmallScreenCnt;
import com.zallario.commonlib.interfaceclass.PwdUIBussinessListenner;
import com.zallario.commonlib.interfaceclass.UIListenner;
import com.zallario.opendoormodule.business.OpendoorBusiness;

import lz.terminal.ui.Big2Screen.Screen18Cnt;
import lz.terminal.ui.Big2Screen.Screen22Cnt_test;
import lz.terminal.ui.Big2Screen.Screen8Cnt;
import lz.terminal.ui.UIConnectManager;

public class UIBusiness {
    private static final String TAG = "UIBusiness";

    public static final class UBHolder {
        public static final UIBusiness UI_BUSINESS = new UIBusiness();
    }

    public static UIBusiness getInstance() {
        return UBHolder.UI_BUSINESS;
    }

    public void init(Context context) {
        //界面处理监听
        AdBussiness.getInstance().setUiListenner(uiListenner);

        ConnectImpl connect = null;

        // eqType 5 is checked before DEV_SIZE and takes priority over it. When nothing matches,
        // connect stays null, and null is both stored and passed on.
        if (MMKVHelper.getInstance().getEqType() == 5) {
            connect = new SmallScreenCnt(context, AdPlayManager.getInstance().play);
        } else if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
            connect = new Screen22Cnt_test(context, DevConfig.screenWidth, DevConfig.screenHeight, AdPlayManager.getInstance().play);
        } else if (DevConfig.DEV_SIZE == 18) {
            connect = new Screen18Cnt(context, DevConfig.screenWidth, DevConfig.screenHeight, AdPlayManager.getInstance().play);
        } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            connect = new Screen8Cnt(context, DevConfig.screenWidth, DevConfig.screenHeight, AdPlayManager.getInstance().play);
        }

        UIConnectManager.getInstance().setUiConnect(connect);

        //业务处理与UI间链接
        OpendoorBusiness.getInstance().setPwdUIBussinessListenner((PwdUIBussinessListenner) connect);
    }

    private UIListenner uiListenner = new UIListenner() {
        @Override
        public void ShowInFree(boolean isFree) {
            // Reads the connector on each call, so it follows the latest setUiConnect and needs
            // init to have run first.
            UIConnectManager.getInstance().getUiConnect().ShowInFree(isFree);
        }
    };

}
