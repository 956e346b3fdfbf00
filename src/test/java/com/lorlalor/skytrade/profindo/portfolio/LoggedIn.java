package com.lorlalor.skytrade.profindo.portfolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActLanding;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Test helper for the portfolio, ARO and customer-service jobs: logs in from the launcher as a user
 * does (ActLanding Login → ActLogin → Disclaimer Agree → ActMain) against the stand-in, and small
 * look-ups on the screens that follow.
 */
final class LoggedIn {
    private LoggedIn() {
    }

    /** ActMain after logging in as user/password (server LIVE) from the launcher. */
    static ActMain login(String user, String password) throws Exception {
        StandIn.start();
        ActLanding landing = Robolectric.buildActivity(ActLanding.class).setup().get();
        landing.findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(landing).getNextStartedActivityForResult().intent;
        ActLogin login = Robolectric.buildActivity(ActLogin.class, toLogin).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.field_id) != null, 5000);
        ((EditText) login.findViewById(R.id.field_id)).setText(user);
        ((EditText) login.findViewById(R.id.field_password)).setText(password);
        ((android.widget.TextView) login.findViewById(R.id.field_server)).setText("LIVE");
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(() -> login.findViewById(R.id.cb_agree) != null, 20000);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.cb_agree).getRootView().findViewById(R.id.frame_login)
                .findViewById(R.id.btn_login).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(landing).receiveResult(toLogin, Activity.RESULT_OK, null);
        Intent toMain = shadowOf(landing).getNextStartedActivity();
        ActMain main = Robolectric.buildActivity(ActMain.class, toMain).setup().get();
        StandIn.idleFor(300);
        return main;
    }

    /** Taps row `position` of the full left menu (FragmentLeftMenu). */
    static void menuRow(ActMain main, int position) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        ListView list = main.findViewById(R.id.lv_menu);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StandIn.idleFor(200);
    }

    /** The fragment now in ActMain's frame_content. */
    static Fragment content(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Text of a stand-in URL (e.g. /_stub/fill?...). */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static void idleUntilText(View root, int id, String part, long ms) throws Exception {
        StandIn.idleUntil(() -> String.valueOf(((android.widget.TextView) root.findViewById(id)).getText()).contains(part), ms);
    }

    static MarketInfoThread mit() {
        return MarketInfoThread.getMarketInfoThread();
    }
}
