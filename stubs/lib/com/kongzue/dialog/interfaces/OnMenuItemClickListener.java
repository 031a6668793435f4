/*
 * Stand-in for com.kongzue.dialog.interfaces.OnMenuItemClickListener (Kongzue DialogV3): gets the
 * text and index of the menu item chosen in a BottomMenu.
 */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
