/*
 * Stand-in for com.kongzue.dialog.v3.BottomMenu (Kongzue DialogV3): a menu dialog (a plain
 * android.app.AlertDialog list) that hands the chosen item's text and index to the listener and
 * closes; cancelable as DialogSettings.cancelable says. The static show builds the menu and the
 * instance show() puts it on screen, as the app calls them (show(...).setTitle(title), then
 * show()), so the title set in between is shown.
 */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;

public class BottomMenu {
    private final AlertDialog dialog;

    private BottomMenu(AppCompatActivity context, final String[] menuTexts, final OnMenuItemClickListener onMenuItemClickListener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(menuTexts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onClick(menuTexts[which], which);
                        }
                    }
                })
                .setCancelable(DialogSettings.cancelable)
                .create();
    }

    /**
     * Only builds the menu, unlike DialogV3, whose static show also puts it on screen; show() must
     * follow.
     */
    public static BottomMenu show(AppCompatActivity context, String[] menuTexts, OnMenuItemClickListener onMenuItemClickListener) {
        return new BottomMenu(context, menuTexts, onMenuItemClickListener);
    }

    public BottomMenu setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
