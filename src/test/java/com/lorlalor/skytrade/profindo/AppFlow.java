package com.lorlalor.skytrade.profindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.activity.ActLanding;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.login.FragmentDisclaimer;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.Socket;

/**
 * Test helper: walks the app's own path from the launcher as a user would — ActLanding's Login
 * button, ActLogin with FragmentLogin (id, password, server typed, Login clicked), the disclaimer
 * (Agree ticked, Login clicked) and back to ActLanding, which starts ActMain.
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

    /** The whole path from the launcher to ActMain for a user without OTP. */
    public static ActMain loginToMain(String id, String password) throws Exception {
        return loginToMainController(id, password).get();
    }

    /** As loginToMain, giving the controller that drives ActMain's lifecycle (pause/resume). */
    public static ActivityController<ActMain> loginToMainController(String id, String password) throws Exception {
        StandIn.start();
        ActLanding landing = launch();
        ActLogin login = openLogin(landing);
        submit(login, id, password);
        awaitDisclaimer(login);
        agree(login);
        ActivityController<ActMain> main = enterMainController(landing, login);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Ends the test's connection for good. MarketInfoThread.close() leaves its socket open, so a
     * later login of the same user would reach this test's screens through the old reader (as a
     * "Multiple Login Found" for a screen that is gone); closing the socket ends that reader.
     */
    public static void hangUp() throws Exception {
        Field instance = MarketInfoThread.class.getDeclaredField("thisObject");
        instance.setAccessible(true);
        MarketInfoThread mit = (MarketInfoThread) instance.get(null);
        if (mit == null) return;
        Field socket = MarketInfoThread.class.getDeclaredField("socket");
        socket.setAccessible(true);
        mit.close();
        Socket s = (Socket) socket.get(mit);
        if (s != null) s.close();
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
