/*
 * Keeps one lazily created object, and its constructor writes the dialog library's static
 * DialogSettings, giving a dark style with centered, large text. showBottomMenu() opens a titled
 * bottom menu and keeps it. dismissBottomMenu() then closes that most recent menu, and does
 * nothing if none was shown.
 */
package lz.terminal.dialog;

import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.Notification;

public class WuYeHaoDialog {
    /**
     * Built on the first getInstance() call; the outer null check avoids locking once it exists,
     * and the inner one stops two racing threads from both building it.
     */
    private static WuYeHaoDialog singleton;
    private BottomMenu bottomMenu;

    private WuYeHaoDialog() {
        init();
    }

    public static WuYeHaoDialog getInstance() {
        if (singleton == null) {
            synchronized (WuYeHaoDialog.class) {
                if (singleton == null) {
                    singleton = new WuYeHaoDialog();
                }
            }
        }
        return singleton;
    }


    /**
     * All of these are static fields of DialogSettings, so they belong to the whole process rather
     * than to this object. The constructor runs them once, but calling init() again just rewrites
     * the same values.
     */
    public void init() {
        DialogSettings.isUseBlur = false;
        // The library's global settings are assigned first, and DialogSettings.init() is called
        // only after every field below has been given its value.
        DialogSettings.modalDialog = false;//模态对话框，禁止点外面的、隐藏虚拟按键等
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        DialogSettings.theme = DialogSettings.THEME.DARK;
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;
        DialogSettings.backgroundColor=Color.BLACK;
        TextInfo titleTextInfo = new TextInfo();
        titleTextInfo.setGravity(Gravity.CENTER);
        titleTextInfo.setFontSize(40);
        DialogSettings.titleTextInfo = titleTextInfo;
        TextInfo menuTitleTextInfo=new TextInfo();
        menuTitleTextInfo.setGravity(Gravity.CENTER);
        menuTitleTextInfo.setFontSize(40);
        DialogSettings.menuTitleInfo=menuTitleTextInfo;
        TextInfo menuTextInfo=new TextInfo();
        menuTextInfo.setGravity(Gravity.CENTER);
        menuTextInfo.setFontSize(40);
        DialogSettings.menuTextInfo=menuTextInfo;
        TextInfo contentTextInfo = new TextInfo();
        contentTextInfo.setGravity(Gravity.CENTER);
        contentTextInfo.setFontSize(30);
        DialogSettings.contentTextInfo = contentTextInfo;
        DialogSettings.cancelable = true;//是否触摸外部或点击返回按键取消对话框
        DialogSettings.cancelableTipDialog = true;//返回和外部可取消提示框和等待框
        DialogSettings.DEBUGMODE = true;//控制LOG在LogCat中输出
        DialogSettings.blurAlpha = 0;//背景模糊阴影透明度，取值只能从0-255，0为不模糊
        Notification.mode = Notification.Mode.FLOATING_WINDOW;//Notification全局风格
        DialogSettings.init();
    }

    public void showBottomMenu(AppCompatActivity activity, String[] with, String title, OnMenuItemClickListener onClickCallback) {
        // Only the latest menu is kept, so after a second call dismissBottomMenu() closes just the
        // newest one.
        bottomMenu = BottomMenu.show(activity, with, onClickCallback)
                .setTitle(title);
        bottomMenu.show();
    }

    public void dismissBottomMenu() {
        if (bottomMenu != null) {
            bottomMenu.doDismiss();
        }
    }

}
