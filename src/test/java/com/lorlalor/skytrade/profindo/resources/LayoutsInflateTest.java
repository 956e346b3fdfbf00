/*
 * Inflates every app layout in a themed context and collects each failure rather than stopping at
 * the first. Layout fields come from R.layout by reflection and are kept only when a matching XML
 * file exists under src/main/res/layout, a path read relative to the working directory.
 */
package com.lorlalor.skytrade.profindo.resources;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorlalor.skytrade.profindo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates with the app's theme. R is generated together with the libraries'
 * resources, so the loop takes the R.layout fields that src/main/res/layout holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // AppTheme on the context lets the theme attributes used in the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent only supplies layout params. With attachToRoot false nothing is added to it,
        // so one parent serves every layout.
        FrameLayout parent = new FrameLayout(context);
        List<String> failed = new ArrayList<>();
        List<Field> layouts = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            if (new File("src/main/res/layout/" + layout.getName() + ".xml").isFile()) layouts.add(layout);
        }
        for (Field layout : layouts) {
            try {
                inflater.inflate(layout.getInt(null), parent, false);
            } catch (Exception | Error e) {
                failed.add(layout.getName() + " (" + e + ")");
            }
        }
        // If the working directory has no src/main/res/layout, no fields match and this check
        // fails rather than passing on zero layouts.
        assertTrue("no app layouts found", layouts.size() > 0);
        assertTrue("layouts that do not inflate: " + failed, failed.isEmpty());
    }
}
