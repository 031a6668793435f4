/*
 * Application subclass that only runs the MultiDexApplication startup and adds nothing of its own.
 */
package com.lz.base.application;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
