/*
 * Application entry point that passes itself to ViewUtils.initApplication after the base onCreate.
 */
package com.lansatec.garrano;

import android.app.Application;

import compat.ViewUtils;

public class wgapp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        ViewUtils.initApplication(this);
    }

}
