/*
 * Robolectric tests of the monkey check and two helpers in Utilities, run against the test
 * application's context. The first must report no monkey. The second must read the SDK property to
 * the same value as Build.VERSION.SDK_INT. The third must find the app's own package installed.
 */
package com.lorlalor.skytrade.profindo.anti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;


import com.lorlalor.skytrade.profindo.anti.common.Utilities;
import com.lorlalor.skytrade.profindo.anti.monkey.FindMonkey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntiChecksTest {

    @Test
    public void monkeyIsNotDrivingTheTests() {
        // No monkey drives a Robolectric run, so the check must report false.
        assertFalse(FindMonkey.isUserAMonkey());
    }

    @Test
    public void systemPropertyIsReadThroughReflection() {
        Context context = RuntimeEnvironment.getApplication();
        // The property is compared as text with Build.VERSION.SDK_INT, so both must come from the
        // same SDK level.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), Utilities.getProp(context, "ro.build.version.sdk"));
    }

    @Test
    public void ownPackageCountsAsInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's own package is always present under Robolectric, so the lookup must return
        // true.
        assertTrue(Utilities.hasPackageNameInstalled(context, context.getPackageName()));
    }
}
