/*
 * Drives each new screen from the control that opens it in the running app, under Robolectric, and
 * checks what the opened screen shows. Clicks and list taps queue work on the main looper, so
 * idle() drains it before a frame's fragment or a view is checked. The main-screen test logs in
 * through AppFlow and calls AppFlow.hangUp in a finally block. The login and message tests build
 * their screens directly and call no hangUp.
 */
package com.lorlalor.skytrade.profindo.screens;

import static com.lorlalor.skytrade.profindo.AppFlow.follow;
import static com.lorlalor.skytrade.profindo.AppFlow.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActAroDisclaimer;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMessageBoxDetail;
import com.lorlalor.skytrade.profindo.adapter.MessageBoxListAdapter;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentAnnouncement;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentEipo;
import com.lorlalor.skytrade.profindo.fragment.login.FragmentLogin;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentAutomaticOrder;
import com.lorlalor.skytrade.profindo.fragment.order.automaticorder.FragmentAutomatic;
import com.lorlalor.skytrade.profindo.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Each new screen opened from its caller as the app opens it, and what it shows. ActPreview, opened by the
 * foto steps, is in opening/PreviewTest; the new account-opening steps are walked in opening/OpeningFlowTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    /**
     * Runs the tasks queued on the main looper. A fragment transaction committed by a click is
     * applied only when the looper runs, so every check of a frame's fragment comes after idle().
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void landingLoginButtonOpensLoginForm() {
        // Launches the app and presses its landing login button. The login form must then sit in
        // frame_login, with both the id field and the open-account button visible.
        ActLogin login = AppFlow.openLogin(AppFlow.launch());
        assertTrue(fragment(login, R.id.frame_login) instanceof FragmentLogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.field_id).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_open_account).getVisibility());
    }

    @Test
    public void mainScreenPagesAroDisclaimerWebsitesAutomaticOrders() throws Exception {
        // Siti (her login asks for the OTP), so that no other test's user is logged out.
        ActMain main = AppFlow.loginToMainController("siti", "siti2024", "135790").get();
        // hangUp sits in finally so it runs even when an assertion inside mainScreenPages fails.
        try {
            mainScreenPages(main);
        } finally {
            AppFlow.hangUp();
        }
    }

    /**
     * Walks one logged-in main screen in order: the ARO library and its disclaimer screen, two
     * left-menu pages, then the automatic-order page, which is committed into the content frame by
     * the test itself.
     */
    private static void mainScreenPages(ActMain main) {
        main.findViewById(R.id.btn_aro_library).performClick();
        idle();
        assertTrue(fragment(main, R.id.frame_content) instanceof FragmentAroLibrary);
        main.findViewById(R.id.txt_disclaimer).performClick();
        // The disclaimer is a separate activity, so its title and text are read from that activity
        // and not from main.
        ActAroDisclaimer disclaimer = follow(main, ActAroDisclaimer.class);
        assertEquals("ARO Disclaimer", ((TextView) disclaimer.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) disclaimer.findViewById(R.id.txt_disclaimer)).getText().toString().contains("not a recommendation"));
        disclaimer.findViewById(R.id.btn_close).performClick();
        // The close button has to finish the disclaimer activity itself.
        assertTrue(disclaimer.isFinishing());

        // lv_menu is looked up inside frame_left only, so a list with the same id elsewhere in
        // main cannot be picked up.
        ListView menu = main.findViewById(R.id.frame_left).findViewById(R.id.lv_menu);
        assertNotNull("no left menu list", menu);
        // rows, pages and titles are parallel arrays: row 30 must open FragmentAnnouncement titled
        // Announcement, and row 31 FragmentEipo titled eIPO. If the menu's rows shift, all three
        // arrays change together.
        int[] rows = {30, 31};
        Class<?>[] pages = {FragmentAnnouncement.class, FragmentEipo.class};
        String[] titles = {"Announcement", "eIPO"};
        for (int i = 0; i < rows.length; i++) {
            // The row view is built from the adapter because position 30 need not be among the
            // ListView's laid-out children. The click passes the adapter's own item id for that
            // position.
            View row = menu.getAdapter().getView(rows[i], null, menu);
            menu.performItemClick(row, rows[i], menu.getAdapter().getItemId(rows[i]));
            idle();
            // After idle, the content frame holds the page the row opened. Both its class and its
            // own txt_title are checked.
            Fragment page = fragment(main, R.id.frame_content);
            assertEquals(pages[i], page.getClass());
            assertEquals(titles[i], ((TextView) page.getView().findViewById(R.id.txt_title)).getText().toString());
        }

        // FragmentAutomaticOrder: nothing in the app opens it; shown in the main screen's content frame.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, FragmentAutomaticOrder.newInstance()).commit();
        idle();
        // After idle, FragmentAutomaticOrder has put FragmentAutomatic into frame_sub_content as
        // its first tab.
        Fragment tab = fragment(main, R.id.frame_sub_content);
        assertTrue(tab instanceof FragmentAutomatic);
        ListView list = tab.getView().findViewById(R.id.lv_automatic);
        // The automatic tab must list five rows, although the test sends no data.
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void messageRowOpensMessageDetail() {
        // A bare Activity hosts the adapter, so the row is tested without the main screen or a
        // login.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageBoxListAdapter adapter = new MessageBoxListAdapter(host);
        // A default-constructed Message is enough for the row to build, be clicked and be passed
        // on.
        adapter.addObjects(Collections.singletonList(new Message()));
        View row = adapter.getView(0, null, new FrameLayout(host));
        // The click goes to ll_content inside the row, not to the row itself. The start it causes
        // is read from the application's shadow.
        row.findViewById(R.id.ll_content).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActMessageBoxDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("message") instanceof Message);
        // The detail screen is built from that same Intent, so it receives the Message extra
        // exactly as the row sent it.
        ActMessageBoxDetail detail = Robolectric.buildActivity(ActMessageBoxDetail.class, next).setup().get();
        assertEquals("Message Box", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // After setup with that extra, the detail screen must stay open.
        assertTrue(!detail.isFinishing());
    }
}
