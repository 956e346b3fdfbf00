/*
 * Boots the app from its manifest under Robolectric with native graphics and starts whatever
 * activity the launch intent names. It then runs the main looper for a few seconds so background
 * replies can fill the screen. Finally it hands the window's root view to save, which draws it
 * into a bitmap and writes a PNG.
 */
package com.lorlalor.skytrade.profindo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): boots the app from its manifest, starts the launcher activity, lets it
 * fetch its feeds for a few seconds and writes a PNG of the screen to target/screenshots/.
 * Run with `bash build/start.sh`, which starts the stand-in server first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void startLauncherActivity() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage gives null when no activity is declared as launcher, so the
        // assert fails with a clear message instead of a NullPointerException on getComponent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The system property start.seconds sets the wait, defaulting to 5; the loop makes ten 100
        // ms passes per second, e.g. 5 gives 50 passes, about 5 s of wall time.
        long seconds = Long.getLong("start.seconds", 5);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        File out = new File("target/screenshots/" + launcher.getSimpleName() + ".png");
        save(activity.getWindow().getDecorView().getRootView(), out);
        System.out.println("Screenshot of " + launcher.getName() + ": " + out.getAbsolutePath());
    }

    static void save(View view, File out) throws Exception {
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // yields a 1x1 image rather than an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
