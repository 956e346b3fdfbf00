/*
 * Reflection-based system property lookup and an installed-package check, both static and
 * stateless.
 */
package com.lorlalor.skytrade.profindo.anti.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utilities {

    public static String getProp(Context context, String key) {
        try {
            // Reflection reaches the hidden SystemProperties class, whose static get ignores the
            // invoke target.
            Class<?> systemPropteriesClass = context.getClassLoader().loadClass("android.os.SystemProperties");

            java.lang.reflect.Method get = systemPropteriesClass.getMethod("get", String.class);

            return (String) get.invoke(systemPropteriesClass, new String(key));
        } catch(final IllegalArgumentException e) {
            throw e;
        } catch(final Exception e) {
            // Throwing null raises a NullPointerException in place of the caught exception.
            throw null;
        }
    }

    public static boolean hasPackageNameInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try{
            // Throws IllegalArgumentException for a package that is not installed; the returned
            // installer name is discarded.
            pm.getInstallerPackageName(packageName);
            return true;
        }catch (IllegalArgumentException e){
            return false;
        }
    }
}
