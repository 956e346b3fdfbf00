package com.lorlalor.skytrade.profindo.portfolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActLanding;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.model.Menu;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Test helper for the portfolio, ARO and customer-service jobs: logs in from the launcher as a user
 * does (ActLanding Login → ActLogin → Disclaimer Agree → ActMain) against the stand-in, and small
 * look-ups on the screens that follow.
 */
final class LoggedIn {
    private LoggedIn() {
    }

    /**
     * ActMain after logging in as user/password (server LIVE) from the launcher. When this JVM's connection is
     * already logged in as that user, ActMain is started on it as ActLanding does after a login: logging the same
     * user in again would get the old connection a forcelogout, whose reader then clears the app's connection
     * (MarketInfoThread.close() nulls the shared instance whichever connection calls it).
     */
    static ActMain login(String user, String password) throws Exception {
        StandIn.start();
        Field f = MarketInfoThread.class.getDeclaredField("thisObject");
        f.setAccessible(true);
        MarketInfoThread live = (MarketInfoThread) f.get(null);
        if (live != null && live.isConnected() && live.isSuccessLogin && user.equals(live.getUsername())) {
            ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
            StandIn.idleFor(300);
            return main;
        }
        ActLanding landing = Robolectric.buildActivity(ActLanding.class).setup().get();
        landing.findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(landing).getNextStartedActivityForResult().intent;
        shadowOf(landing).getNextStartedActivity(); // the same start, also queued as a plain one
        ActLogin login = Robolectric.buildActivity(ActLogin.class, toLogin).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.field_id) != null, 5000);
        ((EditText) login.findViewById(R.id.field_id)).setText(user);
        ((EditText) login.findViewById(R.id.field_password)).setText(password);
        ((TextView) login.findViewById(R.id.field_server)).setText("LIVE");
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

    /** ActMain after login with these favourites saved in the quick menu (as ActEditQuickMenu saves them). */
    static ActMain loginWithTiles(String... titles) throws Exception {
        StandIn.start();
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        List<Menu> tiles = new ArrayList<>();
        for (String t : titles) tiles.add(new Menu(1, t));
        Hawk.put("quick_menu", tiles);
        return login("demo", "demo123");
    }

    /** Opens the left menu and taps quick tile number `position` of its grid. */
    static void tapTile(ActMain main, int position) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_quick_menu);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(position).performClick();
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
        StandIn.idleUntil(() -> String.valueOf(((TextView) root.findViewById(id)).getText()).contains(part), ms);
    }

    /** Each row of a list or recycler view as the texts of its row view joined by '|', bound by the app's adapter. */
    static List<String> rows(View list) {
        List<String> out = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
            for (int i = 0; i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = a.onCreateViewHolder(rv, a.getItemViewType(i));
                a.onBindViewHolder(h, i);
                out.add(texts(h.itemView));
            }
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            for (int i = 0; i < av.getAdapter().getCount(); i++)
                out.add(texts(av.getAdapter().getView(i, null, (ViewGroup) list)));
        }
        return out;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) b.append(b.length() > 0 ? "|" : "").append(t);
            }
        return b.toString();
    }

    /** Picks a date in the DatePickerDialog the tap on `field` opened. */
    static void pickDate(View field, LocalDate d) throws Exception {
        field.performClick();
        StandIn.idleFor(100);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(100);
    }

    static void selectTab(View root, int tabLayoutId, int position) throws Exception {
        ((TabLayout) root.findViewById(tabLayoutId)).getTabAt(position).select();
        StandIn.idleFor(200);
    }
}
