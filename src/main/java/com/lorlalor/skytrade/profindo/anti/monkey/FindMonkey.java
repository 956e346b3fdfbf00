/*
 * Wraps ActivityManager.isUserAMonkey, which is true while the monkey test tool drives the UI.
 */
package com.lorlalor.skytrade.profindo.anti.monkey;

import android.app.ActivityManager;

public class FindMonkey {
    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }
}
