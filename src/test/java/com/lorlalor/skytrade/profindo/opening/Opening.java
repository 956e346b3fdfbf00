package com.lorlalor.skytrade.profindo.opening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.activity.ActPreview;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningOTP;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningPilihProduk;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningRegistration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Test helper for the account-opening jobs: opens ActOpeningAccount the way a user does (launcher → Login →
 * "open account"), types, ticks and picks on the step shown in fl_content, waits for the KYC servlet's answers,
 * and reads the stand-in KYC servlet's SMS and state (stubs/server Kyc.java) as a phone or an operator would.
 */
final class Opening {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Opening() {
    }

    /** A phone number and e-mail no run has used yet (the servlet refuses registered ones). */
    static String[] newContact() {
        String n = String.format("%04d%04d", (int) (System.nanoTime() / 1000 % 10000), SEQ.incrementAndGet());
        return new String[]{"0813" + n, "user" + n + "@example.com"};
    }

    /** Launcher → Login → "open account": the ActOpeningAccount that FragmentLogin starts, showing its landing step. */
    static ActOpeningAccount open() {
        ActLogin actLogin = AppFlow.openLogin(AppFlow.launch());
        actLogin.findViewById(R.id.btn_open_account).performClick();
        Intent next = shadowOf(actLogin).getNextStartedActivity();
        assertEquals(ActOpeningAccount.class.getName(), next.getComponent().getClassName());
        ActOpeningAccount act = Robolectric.buildActivity(ActOpeningAccount.class, next).setup().get();
        idle();
        return act;
    }

    /**
     * Opens account opening from the launcher and goes to the step a job starts on, with what the earlier steps
     * (registration and OTP) have stored on the activity.
     */
    static ActOpeningAccount openAt(Fragment first) {
        ActOpeningAccount act = open();
        act.email = "tono@example.com";
        act.handphone = "081377700001";
        act.namaSesuaiKtp = "Tono Wijaya";
        act.dobCity = "Bandung";
        act.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, first).addToBackStack(null).commit();
        idle();
        return act;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment step(ActOpeningAccount act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    static <T extends Fragment> T expect(ActOpeningAccount act, Class<T> type) {
        Fragment f = step(act);
        assertNotNull("no step shown", f);
        assertEquals(type, f.getClass());
        return type.cast(f);
    }

    static View view(ActOpeningAccount act, int id) {
        View v = step(act).getView().findViewById(id);
        assertNotNull("no view " + act.getResources().getResourceEntryName(id) + " on " + step(act).getClass().getSimpleName(), v);
        return v;
    }

    static void click(ActOpeningAccount act, int id) {
        view(act, id).performClick();
        idle();
    }

    static void type(ActOpeningAccount act, int id, String text) {
        ((TextView) view(act, id)).setText(text);
    }

    static void check(ActOpeningAccount act, int id) {
        ((CompoundButton) view(act, id)).setChecked(true);
        idle();
    }

    /** Taps the field that opens a list and picks the row with that text. */
    static void choose(ActOpeningAccount act, int field, String item) {
        click(act, field);
        pick(item);
        assertEquals(item, ((TextView) view(act, field)).getText().toString());
    }

    /** Picks the row with that text in the list dialog on top, as a tap on it would. */
    static void pick(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int index = -1;
        for (int i = 0; i < dialog.getItems().size(); i++) if (dialog.getItems().get(i).toString().equals(item)) index = i;
        assertTrue("no row " + item + " in " + dialog.getItems(), index >= 0);
        RecyclerView list = dialog.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    /** Sets the date in the date picker on top and taps OK. Month is zero-based as in Calendar. */
    static void date(int year, int month, int day) {
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the step shown is of that class (the KYC answer comes on another thread). */
    static <T extends Fragment> T await(ActOpeningAccount act, Class<T> type) throws Exception {
        StandIn.idleUntil(() -> type.isInstance(step(act)), 15000);
        return type.cast(step(act));
    }

    /** Waits until a toast with that text shows. */
    static void awaitToast(String text) throws Exception {
        StandIn.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
    }

    /**
     * The form on FragmentOpeningRegistration: e-mail, phone, name, birth place and date (spinner date picker),
     * source, nationality Indonesia; Next, then the retyped e-mail and OK.
     */
    static void register(ActOpeningAccount act, String phone, String email, String name) {
        fill(act, phone, email, name, "Indonesia");
        retype(email);
    }

    /** The registration form filled and Next tapped. */
    static void fill(ActOpeningAccount act, String phone, String email, String name, String nationality) {
        expect(act, FragmentOpeningRegistration.class);
        type(act, R.id.et_email, email);
        type(act, R.id.et_nomor_handphone, phone);
        type(act, R.id.et_name, name);
        type(act, R.id.et_pob, "Jakarta");
        click(act, R.id.et_dob);
        date(1990, 7, 17);
        choose(act, R.id.et_sumber, "Internet");
        choose(act, R.id.et_wni, nationality);
        click(act, R.id.tv_next);
    }

    /** The e-mail retyped in the dialog Next opens, and OK. */
    static void retype(String email) {
        MaterialDialog retype = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) retype.getCustomView().findViewById(R.id.et_email)).setText(email);
        retype.getCustomView().findViewById(R.id.b_ok).performClick();
        idle();
    }

    /** Landing → Registration → OTP (the code read from the stand-in's SMS) → product choice. */
    static ActOpeningAccount toProductChoice(String phone, String email, String name) throws Exception {
        StandIn.start();
        ActOpeningAccount act = open();
        click(act, R.id.tv_next);
        register(act, phone, email, name);
        await(act, FragmentOpeningOTP.class);
        type(act, R.id.et_otp, sms(phone));
        click(act, R.id.tv_next);
        await(act, FragmentOpeningPilihProduk.class);
        return act;
    }

    /** The last SMS the stand-in KYC servlet sent to the phone (the OTP), as the phone shows it; "" for none. */
    static String sms(String phone) throws Exception {
        String text = get("/_stub/kyc?phone=" + phone);
        return text == null ? "" : text.trim();
    }

    /** The stand-in KYC servlet's stored registrations. */
    static String registrations() throws Exception {
        return get("/_stub/kyc");
    }

    private static String get(String path) throws Exception {
        SSLContext trustAll = SSLContext.getInstance("TLS");
        trustAll.init(null, new TrustManager[]{new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + System.getProperty("kyc.host", "127.0.0.1:8443") + path).openConnection();
        c.setSSLSocketFactory(trustAll.getSocketFactory());
        if (c.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) return null;
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
        StringBuilder b = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"))) {
            for (String line; (line = r.readLine()) != null; ) b.append(line).append('\n');
        }
        return b.toString();
    }

    /**
     * A foto step: taps the shutter (the camera is PhoneCamera), then on the ActPreview the step starts (request 29)
     * taps "use" and hands its RESULT_OK back to the opening activity, as Android would.
     */
    static void shoot(ActOpeningAccount act) {
        PhoneCamera.install();
        settle();
        click(act, R.id.b_capture);
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertNotNull("no preview started", asked);
        assertEquals(ActPreview.class.getName(), asked.intent.getComponent().getClassName());
        ActPreview preview = Robolectric.buildActivity(ActPreview.class, asked.intent).setup().get();
        assertNotNull("the preview shows no photo", ((ImageView) preview.findViewById(R.id.iv_preview)).getDrawable());
        preview.findViewById(R.id.btn_use).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        shadowOf(act).receiveResult(asked.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
    }

    /** Lets the step's views be laid out (the foto steps measure their frame after the first layout). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
