/*
 * Initialises Hawk storage in onCreate, after super.onCreate, before any activity or service runs.
 */
package com.lorlalor.skytrade.profindo.app;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class Skytrade extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
