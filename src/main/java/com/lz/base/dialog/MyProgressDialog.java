/*
 * Wraps a single visibility flag, set at construction and read through isVisible.
 */
package com.lz.base.dialog;

public class MyProgressDialog {
    boolean visible = false;

    public MyProgressDialog(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
