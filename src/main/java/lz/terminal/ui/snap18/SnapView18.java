/*
 * Shows Android Presentation dialogs on the second display and forwards button, keyboard and scan
 * state to the SnapPresentation18Handle singleton. show() must succeed first, because it is the
 * only place that fills the static DisplayManager. Every menu method returns early while that
 * manager is null. Each menu method looks up the displays again, builds a new presentation for
 * displays[1], makes its window TYPE_PHONE and stores it in a field that the next call overwrites.
 * The other methods delegate to the handle, and the background method flips a flag on each call.
 */
package lz.terminal.ui.snap18;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.snap18.sceondaryscreen.DataSync18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.EquipmentDetect18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.FirstSettingMeun18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.ITimer;
import lz.terminal.ui.snap18.sceondaryscreen.LockSetting18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.Microphone18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.RGB_IR_Camera18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.RadarDetect18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.ScreenBrightnessMenuSetting18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.SecondSettingMeun18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.SettingLogin_SecondaryScreen_Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.SettingNetMenu18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.UpdateChoose18Presentation;
import lz.terminal.ui.snap18.sceondaryscreen.VoiceMenuSetting18Presentation;

//管理展示双屏服务
public class SnapView18 {
    /**
     * Log tag used by the menu methods when the display manager is not yet available; show() logs
     * under its own tag instead.
     */
    private  static String TAG = "SnapView18";
    /**
     * Single shared instance, created lazily by getInstance() and never cleared.
     */
    private static SnapView18 snapView18;
    /**
     * Base presentation on the secondary display; it is replaced by a new one each time show()
     * runs with more than one display present.
     */
    private static SnapPresentationBase snapPresentationBase;
    /**
     * Stays null until show() passes the overlay-permission check on API 23 or later, so on older
     * platforms every menu method below is a no-op.
     */
    private static DisplayManager mDisplayManager;
    /**
     * Set to true once show() passes the permission check on API 23 or later, even when only one
     * display exists.
     */
    private boolean screen18 = false;

    //横屏大窗口的可见状态 默认不可见
    private boolean snapscreenVisable = false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SnapView18 getInstance() {
        if (snapView18 == null) {
            synchronized (SnapView18.class) {
                snapView18 = new SnapView18();
            }
        }
        return snapView18;
    }
    /**
     * Entry point for secondary-screen output: checks permission, caches the DisplayManager, then
     * shows the base presentation. Call it again after permission is granted, because nothing here
     * retries.
     */
    public void show(final Activity activity) {
        // Without overlay permission on API 23 or later, the system settings screen is opened and
        // the method returns, leaving mDisplayManager null so all menu methods stay inert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            activity.startActivity(intent);
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Caching the manager here is what unlocks every show* method below, even if the
            // display check that follows shows nothing.
            mDisplayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = mDisplayManager.getDisplays();
            screen18 = true;
            LogUtil.i("18.5ceshi", "showBitmap>>displays.length==" + displays.length);
            // With a single display nothing is shown, but the manager stays cached, so later menu
            // calls run their own display check and also skip.
            if (displays.length > 1) {
                // Assumes the second entry returned by getDisplays() is the screen to draw on;
                // each method below uses the same index.
                snapPresentationBase = new SnapPresentationBase(activity, displays[1]);
                //设置为系统窗口类型
                snapPresentationBase.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_PHONE);
                // The TYPE_PHONE window type above only works because overlay permission was
                // confirmed before reaching this point.
                snapPresentationBase.show();
            }
        }
    }
    /**
     * Holds the most recent login presentation; each call replaces the reference without
     * dismissing the earlier dialog.
     */
    private SettingLogin_SecondaryScreen_Presentation settingLogin_secondaryScreen_presentation;
    //闲时登录框
    public void showSettingLoginPresentation(Activity activity, byte type, ITimer iTimer) {
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        // Displays are queried on every call, so if the second screen is gone the length check
        // fails and nothing is shown.
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            settingLogin_secondaryScreen_presentation = new SettingLogin_SecondaryScreen_Presentation(activity, displays[1] , type , iTimer );
            settingLogin_secondaryScreen_presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            settingLogin_secondaryScreen_presentation.show();
        }
    }
    /**
     * 闲时设置菜单
     */

    /*******一级设置菜单**********/
    private FirstSettingMeun18Presentation firstSettingMeun8Presentation;
    /**
     * Same guard, lookup and show sequence as the login box, with the first-level settings menu
     * built from the activity, displays[1] and the timer.
     */
    public void showFirstSettingMeun8Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"showFirstSettingMeun8Presentation辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            firstSettingMeun8Presentation = new FirstSettingMeun18Presentation(activity, displays[1],iTimer);
            firstSettingMeun8Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            firstSettingMeun8Presentation.show();
        }
    }
    /*******二级设置菜单**********/
    private SecondSettingMeun18Presentation secondSettingMeun8Presentation;
    /**
     * Second-level settings menu, shown the same way; the first-level menu's presentation is left
     * as it is.
     */
    public void showSecondSettingMeun8Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"showSecondSettingMeun8Presentation辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            secondSettingMeun8Presentation = new SecondSettingMeun18Presentation(activity, displays[1],iTimer);
            secondSettingMeun8Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            secondSettingMeun8Presentation.show();
        }
    }
    /**************网络设置*********************/
    private SettingNetMenu18Presentation settingNetMenu18Presentation;
    /**
     * Network settings screen; the log text on a null manager matches most of the methods below.
     */
    public void showSettingNetMenu18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            settingNetMenu18Presentation = new SettingNetMenu18Presentation(activity, displays[1],iTimer);
            settingNetMenu18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            settingNetMenu18Presentation.show();
        }
    }
    /**************声音设置*********************/
    private VoiceMenuSetting18Presentation voiceMenuSetting18Presentation;
    /**
     * Voice settings screen, shown on displays[1] with the caller's timer.
     */
    public void showVoiceMenuSetting18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            voiceMenuSetting18Presentation = new VoiceMenuSetting18Presentation(activity, displays[1],iTimer);
            voiceMenuSetting18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            voiceMenuSetting18Presentation.show();
        }
    }
    /**************亮度设置*********************/
    private ScreenBrightnessMenuSetting18Presentation screenBrightnessMenuSetting18Presentation;
    /**
     * Brightness settings screen, following the same null-manager and two-display checks.
     */
    public void showScreenBrightnessMenuSetting18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            screenBrightnessMenuSetting18Presentation = new ScreenBrightnessMenuSetting18Presentation(activity, displays[1],iTimer);
            screenBrightnessMenuSetting18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            screenBrightnessMenuSetting18Presentation.show();
        }
    }
    /**************锁屏时长**********************/
    private LockSetting18Presentation lockSetting18Presentation;
    /**
     * Lock-duration settings screen; the newly built presentation replaces the reference stored in
     * the field above.
     */
    public void showLockSetting18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            lockSetting18Presentation = new LockSetting18Presentation(activity, displays[1],iTimer);
            lockSetting18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            lockSetting18Presentation.show();
        }
    }
    /**************设备检测**********************/
    private EquipmentDetect18Presentation equipmentDetect18Presentation;
    /**
     * Equipment-detection screen; nothing happens when show() has not yet cached the manager.
     */
    public void showEquipmentDetect18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            equipmentDetect18Presentation = new EquipmentDetect18Presentation(activity, displays[1],iTimer);
            equipmentDetect18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            equipmentDetect18Presentation.show();
        }
    }
    /**************雷达高度**********************/
    private RadarDetect18Presentation radarDetect18Presentation;
    /**
     * Radar screen, built and shown only when at least two displays are present.
     */
    public void showRadarDetect18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            radarDetect18Presentation = new RadarDetect18Presentation(activity, displays[1],iTimer);
            radarDetect18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            radarDetect18Presentation.show();
        }
    }
    /**************RBG+IR摄像头**********************/
    private RGB_IR_Camera18Presentation rgb_ir_camera18Presentation;
    /**
     * RGB plus IR camera screen, following the same guard and window-type setup.
     */
    public void showRGB_IR_Camera18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            rgb_ir_camera18Presentation = new RGB_IR_Camera18Presentation(activity, displays[1],iTimer);
            rgb_ir_camera18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            rgb_ir_camera18Presentation.show();
        }
    }
    /**************麦克风**********************/
    private Microphone18Presentation microphone18Presentation;
    /**
     * Microphone screen, shown on the secondary display with the caller's timer.
     */
    public void showMicrophone18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            microphone18Presentation = new Microphone18Presentation(activity, displays[1],iTimer);
            microphone18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            microphone18Presentation.show();
        }
    }
    /**************更新选择**********************/
    private UpdateChoose18Presentation updateChoose18Presentation;
    /**
     * Update-choice screen; like the others it creates a new presentation on every call.
     */
    public void showUpdateChoose18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            updateChoose18Presentation = new UpdateChoose18Presentation(activity, displays[1],iTimer);
            updateChoose18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            updateChoose18Presentation.show();
        }
    }
    /**************数据同步**********************/
    private DataSync18Presentation dataSync18Presentation;
    /**
     * Data-sync screen, the last of the idle-time menu screens.
     */
    public void showDataSync18Presentation(Activity activity,ITimer iTimer){
        if (mDisplayManager == null) {
            LogUtil.i(TAG,"mDisplayManager辅屏对象为空 ");
            return;
        }
        Display[] displays = mDisplayManager.getDisplays();
        if (displays.length > 1) {
            dataSync18Presentation = new DataSync18Presentation(activity, displays[1],iTimer);
            dataSync18Presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_PHONE);
            dataSync18Presentation.show();
        }
    }
    /**************以上是在闲时的屏幕上显示的界面**********************/
    public void setBtnDel() {
        // This method and the ones after it hold no state of their own; they forward straight to
        // the SnapPresentation18Handle singleton.
        SnapPresentation18Handle.getInstance().setBtn_Del();
    }
    public void setBtnBack() {
        SnapPresentation18Handle.getInstance().setBtn_Back();
    }
    public void setBtnPhone(int id) {
        // The id is passed unchanged to the handle as the phone button's background.
        SnapPresentation18Handle.getInstance().setBtnPhone_BackGround(id);
    }
    public void dissmissKeyboard() {
        SnapPresentation18Handle.getInstance().dissmissKeyboard();
    }
    //控制取消按钮状态
    public void btn_pwd(boolean key) {
        // The boolean is forwarded as is to control the cancel button's state.
        SnapPresentation18Handle.getInstance().btn_pwd(key);
    }

    //当前输入类型不为4时关闭键盘
    public void checkToCloseKeyboard() {
        // When the current input type from KeyCmdManager is 4 the keyboard is left open; any other
        // value lets the handle decide whether to close it.
        if (KeyCmdManager.getInstance().getPresentInputType() == 4){
            return;
        }
        SnapPresentation18Handle.getInstance().checkToCloseKeyboard();
    }
    public boolean getIsopendialog() {
        // Reads the flag from the DevConfig singleton rather than from any state kept in this
        // class.
        return DevConfig.getInstance().isOpendialog();
    }
    //   扫码
    public void btnScan() {
        // Always passes false as the scan state; there is no parameter to set it to true.
        SnapPresentation18Handle.getInstance().setScanState(false);
    }
    //扫码按钮可见性
    public void scanVisible( int visible) {
        // The visibility value is forwarded without checking, so it must be one the handle
        // accepts.
        SnapPresentation18Handle.getInstance().setScanVisible(visible);
    }
    //扫码按钮可点击性
    public void scanClickable(boolean key) {
        SnapPresentation18Handle.getInstance().scanView(key);
    }
    //设置无业主焦点
    public void setwuyehao(boolean key) {
        // Forwards the flag unchanged to the handle.
        SnapPresentation18Handle.getInstance().setwuyehao(key);
    }
    /**
     * 交替切换辅屏默认背景：显示传入的背景，或换成透明背景
     */
    public void setRl_deafultSnapBackgroud( int id){
        // The flag starts false, so the first call applies the transparent drawable and ignores
        // id. With repeated calls using id A the sequence is transparent, then A, then transparent
        // again.
        if (snapscreenVisable) {
            //不隐藏原本的默认背景
            snapscreenVisable = false;
            // The flag is cleared before the call, so the next call will apply the transparent
            // drawable again.
            SnapPresentation18Handle.getInstance().setRl_deafultSnapBackgroud(id);
        } else {
            //隐藏默认背景图
            snapscreenVisable = true;
            // The id argument is not used on this branch; only the transparent drawable is
            // applied.
            SnapPresentation18Handle.getInstance().setRl_deafultSnapBackgroud(R.drawable.face_transparent);
        }
    }
}
