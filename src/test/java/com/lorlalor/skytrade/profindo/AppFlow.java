package com.lorlalor.skytrade.profindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.activity.ActLanding;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.login.FragmentDisclaimer;
import com.lorlalor.skytrade.profindo.model.Menu;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Test helper: walks the app's own path from the launcher as a user would — ActLanding's Login
 * button, ActLogin with FragmentLogin (id, password, server typed, Login clicked), the disclaimer
 * (Agree ticked, Login clicked) and back to ActLanding, which starts ActMain; closes the connection
 * afterwards; and small look-ups and taps on the screens that follow (left menu, quick tiles, lists, tabs, dates).
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static ActLanding launch() {
        return Robolectric.buildActivity(ActLanding.class).setup().get();
    }

    /** Taps Login on the landing screen and starts the ActLogin it asked for (request 28). */
    public static ActLogin openLogin(ActLanding landing) {
        landing.findViewById(R.id.btn_login).performClick();
        ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(ActLogin.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(28, started.requestCode);
        shadowOf(landing).getNextStartedActivity(); // the same start, kept in the plain list too
        ActLogin login = Robolectric.buildActivity(ActLogin.class, started.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return login;
    }

    /** Types id, password and server into the login form and taps Login. */
    public static void submit(ActLogin login, String id, String password) {
        ((EditText) login.findViewById(R.id.field_id)).setText(id);
        ((EditText) login.findViewById(R.id.field_password)).setText(password);
        ((TextView) login.findViewById(R.id.field_server)).setText("Live");
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Waits for the disclaimer that a completed login (the <account> packet) shows. */
    public static FragmentDisclaimer awaitDisclaimer(FragmentActivity login) throws Exception {
        StandIn.idleUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.frame_login)
                instanceof FragmentDisclaimer, 20000);
        return (FragmentDisclaimer) login.getSupportFragmentManager().findFragmentById(R.id.frame_login);
    }

    /** Ticks Agree and taps Login on the disclaimer; ActLogin finishes with RESULT_OK. */
    public static void agree(ActLogin login) {
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Hands ActLogin's result to the landing screen and starts the ActMain it asks for. */
    public static ActMain enterMain(ActLanding landing, ActLogin login) {
        return enterMainController(landing, login).get();
    }

    private static ActivityController<ActMain> enterMainController(ActLanding landing, ActLogin login) {
        ShadowActivity shadowLogin = shadowOf(login);
        assertEquals(Activity.RESULT_OK, shadowLogin.getResultCode());
        shadowOf(landing).receiveResult(new Intent(landing, ActLogin.class), shadowLogin.getResultCode(), null);
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActMain.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActMain.class, next).setup();
    }

    /** Waits for the dialog asking for the OTP that an "mfa" login reply shows. */
    public static AlertDialog awaitOtp() throws Exception {
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the code into the OTP dialog and confirms it. */
    public static void enterOtp(AlertDialog otp, String code) {
        ((EditText) otp.findViewById(R.id.et_user_input)).setText(code);
        otp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The whole path from the launcher to ActMain for a user without OTP. */
    public static ActMain loginToMain(String id, String password) throws Exception {
        return loginToMainController(id, password, null).get();
    }

    /** As loginToMain, giving the controller that drives ActMain's lifecycle (pause/resume). */
    public static ActivityController<ActMain> loginToMainController(String id, String password) throws Exception {
        return loginToMainController(id, password, null);
    }

    /** As loginToMainController; with an otp, answers the OTP dialog the login asks with. */
    public static ActivityController<ActMain> loginToMainController(String id, String password, String otp)
            throws Exception {
        StandIn.start();
        ActLanding landing = launch();
        ActLogin login = openLogin(landing);
        submit(login, id, password);
        if (otp != null) enterOtp(awaitOtp(), otp);
        awaitDisclaimer(login);
        agree(login);
        ActivityController<ActMain> main = enterMainController(landing, login);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * ActMain after logging in as user/password from the launcher. When this JVM's connection is already logged in
     * as that user, ActMain is started on it as ActLanding does after a login: logging the same user in again would
     * get the old connection a forcelogout, whose reader then clears the app's connection (MarketInfoThread.close()
     * nulls the shared instance whichever connection calls it).
     */
    public static ActMain login(String user, String password) throws Exception {
        return loginController(user, password).get();
    }

    private static ActivityController<ActMain> loginController(String user, String password) throws Exception {
        StandIn.start();
        MarketInfoThread live = connection();
        ActivityController<ActMain> main = live != null && live.isConnected() && live.isSuccessLogin
                && user.equals(live.getUsername())
                ? Robolectric.buildActivity(ActMain.class).setup() : loginToMainController(user, password);
        StandIn.idleFor(300);
        return main;
    }

    private static ActivityController<ActMain> lastDemoMain;

    /**
     * As login("demo", "demo123"), for tests that open stock and order screens: the main screen the previous call
     * gave is closed first (its screens unsubscribe as when the user leaves them), TLKM is the first stock again
     * whatever an earlier test picked, and on a kept connection the order and trade books are forgotten as the app
     * does on a reconnect (the order screens never drop theirs, and only a stock's first screen asks), so this
     * test's screens ask again.
     */
    public static ActMain loginDemoAnew() throws Exception {
        if (lastDemoMain != null) {
            try {
                lastDemoMain.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
            lastDemoMain = null;
        }
        Information.getInformation().setDefaultStock("TLKM");
        MarketInfoThread live = connection();
        if (live != null) {
            Hawk.put("is_login", true); // as the disclaimer stored it at this connection's login (ActBuySell reads it)
            live.orderBookMap.clear();
            live.orderBookCompleteMap.clear();
            live.tradeBookMap.clear();
        }
        lastDemoMain = loginController("demo", "demo123");
        return lastDemoMain.get();
    }

    /** The app's shared connection if one is open, without opening one as getMarketInfoThread() would. */
    private static MarketInfoThread connection() throws Exception {
        Field f = MarketInfoThread.class.getDeclaredField("thisObject");
        f.setAccessible(true);
        return (MarketInfoThread) f.get(null);
    }

    /** ActMain after login with these favourites saved in the quick menu (as ActEditQuickMenu saves them). */
    public static ActMain loginWithTiles(String... titles) throws Exception {
        StandIn.start();
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        List<Menu> tiles = new ArrayList<>();
        for (String t : titles) tiles.add(new Menu(1, t));
        Hawk.put("quick_menu", tiles);
        return login("demo", "demo123");
    }

    /** Taps row `position` of the full left menu (FragmentLeftMenu). */
    public static void menuRow(ActMain main, int position) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        ListView list = main.findViewById(R.id.lv_menu);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StandIn.idleFor(200);
    }

    /** Taps a row of the left menu's full list and waits until that screen is shown. */
    public static <T extends Fragment> T openRow(ActMain main, int row, Class<T> screen) throws Exception {
        menuRow(main, row);
        StandIn.idleUntil(() -> screen.isInstance(content(main)), 5000);
        return screen.cast(content(main));
    }

    /** Opens the left menu and taps quick tile number `position` of its grid. */
    public static void tapTile(ActMain main, int position) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        clickRow((RecyclerView) main.findViewById(R.id.rv_quick_menu), position);
        StandIn.idleFor(200);
    }

    /** Lays the list out (a side menu or a list below the fold is not) and taps one of its rows. */
    public static void clickRow(RecyclerView rv, int position) throws Exception {
        StandIn.idleFor(100);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The fragment now in ActMain's frame_content. */
    public static Fragment content(FragmentActivity main) {
        return fragment(main, R.id.frame_content);
    }

    /** The fragment now in the activity's container `id`. */
    public static Fragment fragment(FragmentActivity a, int id) {
        return a.getSupportFragmentManager().findFragmentById(id);
    }

    /** The activity `from` started last, checked to be a `type`, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Runs the main looper with its clock moved on by ms (for the app's postDelayed and timers). */
    public static void advance(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, a look-up that fails counting as not yet; at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        StandIn.idleUntil(() -> {
            try {
                return condition.call();
            } catch (Exception | AssertionError e) {
                return false;
            }
        }, 10000);
    }

    /** Text of a stand-in URL (e.g. /_stub/fill?...). */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The stand-in's state dump (/_stub/state): a line per stock, index, user and session. */
    public static String standInState() throws Exception {
        return get("http://marketdata.example/_stub/state");
    }

    /** The line of the stand-in's state dump for this stock or index (CODE PREV OPEN HIGH LOW LAST ...). */
    public static String stateLine(String code) throws Exception {
        for (String l : standInState().split("\n"))
            if (l.startsWith(code + " ")) return l;
        throw new AssertionError(code);
    }

    public static void idleUntilText(View root, int id, String part, long ms) throws Exception {
        StandIn.idleUntil(() -> text(root, id).contains(part), ms);
    }

    /** Each row of a list or recycler view as the texts of its row view joined by '|', bound by the app's adapter. */
    public static List<String> rows(View list) {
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

    /** Taps the view and returns the toast that follows it. */
    public static String toastAfter(View button) throws Exception {
        ShadowToast.reset();
        button.performClick();
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a date in the DatePickerDialog the tap on `field` opened. */
    public static void pickDate(View field, LocalDate d) throws Exception {
        field.performClick();
        StandIn.idleFor(100);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(100);
    }

    public static void selectTab(View root, int tabLayoutId, int position) throws Exception {
        ((TabLayout) root.findViewById(tabLayoutId)).getTabAt(position).select();
        StandIn.idleFor(200);
    }

    /**
     * Ends the test's connection for good. MarketInfoThread.close() leaves its socket open, so a
     * later login of the same user would reach this test's screens through the old reader (as a
     * "Multiple Login Found" for a screen that is gone); closing the socket ends that reader.
     */
    public static void hangUp() throws Exception {
        MarketInfoThread mit = connection();
        if (mit == null) return;
        Field socket = MarketInfoThread.class.getDeclaredField("socket");
        socket.setAccessible(true);
        mit.close();
        Socket s = (Socket) socket.get(mit);
        if (s != null) s.close();
    }

    /** Closes the app's socket under it, as a lost network does; the app then reconnects by itself. */
    public static void dropLink() throws Exception {
        Field socket = MarketInfoThread.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ((Socket) socket.get(connection())).close();
    }

    /** A showing dialog of the given activity that holds a text view with exactly this text. */
    public static Dialog dialogWithText(Activity owner, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && activityOf(d.getContext()) == owner && hasText(d.getWindow().getDecorView(), text))
                return d;
        }
        return null;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
