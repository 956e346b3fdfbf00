package com.lorlalor.skytrade.profindo.market;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActLanding;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.login.FragmentDisclaimer;

import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test helper for the market-data and order jobs: logs in from the launcher as a user does (ActLanding → ActLogin →
 * FragmentLogin → FragmentDisclaimer → ActMain) against the stand-in server and finds views and fragments.
 */
final class MainScreen {
    private MainScreen() {
    }

    private static boolean loggedIn;
    private static ActivityController<ActMain> last;

    /**
     * Logs demo/demo123 in on the DEMO server once per test JVM and returns a new main screen. A second login of the
     * same user in one process would make the server log the first connection out, and that connection's
     * "<forcelogout>" then closes the app's new connection (MarketInfoThread is one shared instance), so later tests
     * keep the first login's connection and only start the main screen again.
     */
    static ActMain login() throws Exception {
        StandIn.start();
        if (last != null) {
            // the previous test's screens unsubscribe as when the user leaves them
            try {
                last.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
            last = null;
        }
        Information.getInformation().setDefaultStock("TLKM"); // the app's first stock, whatever an earlier test picked
        if (loggedIn && MarketInfoThread.getMarketInfoThread().isConnected()) {
            Hawk.put("is_login", true);
            // Screens of earlier tests left without unsubscribing (the order screens never drop their order book),
            // and the order and trade book are asked for only by a stock's first screen: forget them as the app
            // does on a reconnect, so this test's screens ask again.
            MarketInfoThread t = MarketInfoThread.getMarketInfoThread();
            t.orderBookMap.clear();
            t.orderBookCompleteMap.clear();
            t.tradeBookMap.clear();
            last = Robolectric.buildActivity(ActMain.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActMain.class)).setup();
            StandIn.idleFor(100);
            return last.get();
        }
        final ActLanding landing = Robolectric.buildActivity(ActLanding.class).setup().get();
        landing.findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(landing).getNextStartedActivityForResult().intent;
        final ActLogin login = Robolectric.buildActivity(ActLogin.class, toLogin).setup().get();
        StandIn.idleFor(50);
        ((EditText) login.findViewById(R.id.field_id)).setText("demo");
        ((EditText) login.findViewById(R.id.field_password)).setText("demo123");
        ((TextView) login.findViewById(R.id.field_server)).setText("DEMO");
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(() -> fragment(login, R.id.frame_login) instanceof FragmentDisclaimer, 20000);
        StandIn.idleFor(100);
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idleFor(50);
        shadowOf(landing).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        Intent toMain = shadowOf(landing).getNextStartedActivity();
        assertNotNull("landing did not open the main screen", toMain);
        last = Robolectric.buildActivity(ActMain.class, toMain).setup();
        StandIn.idleFor(100);
        loggedIn = true;
        return last.get();
    }

    /** Opens the left menu and taps its row (FragmentLeftMenu rows, shared/jobs.md). */
    static void menu(ActMain main, int row) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        advance(100);
        ListView lv = main.findViewById(R.id.lv_menu);
        lv.performItemClick(null, row, row);
        advance(100);
    }

    /** Runs the main looper with its clock moved on by ms (for the app's postDelayed and timers). */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Fragment fragment(FragmentActivity a, int id) {
        return a.getSupportFragmentManager().findFragmentById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void until(Callable<Boolean> c) throws Exception {
        StandIn.idleUntil(() -> {
            try {
                return c.call();
            } catch (Exception | AssertionError e) {
                return false;
            }
        }, 10000);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity started last by a, built and shown. */
    static <T extends Activity> T started(Activity a, Class<T> type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
