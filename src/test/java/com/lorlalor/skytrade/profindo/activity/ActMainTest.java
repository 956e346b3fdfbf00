/*
 * Robolectric tests that log in through AppFlow to a fresh ActMain, then click the main screen's
 * views and look up the fragments they place in frame_content, frame_left and frame_right. Data
 * and dialogs arrive from the server connection, so each check waits with StandIn.idleUntil or
 * idleFor before asserting. Each test makes its own login, and hangUp after it ends the session,
 * so no ActMain is shared between tests. One test also opens its own socket to the server to cause
 * a second login.
 */
package com.lorlalor.skytrade.profindo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.fragment.FragmentAroHome;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.CryptUtil;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen, Back and Exit, forced logout and the two sliding menus of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ActMainTest {

    /**
     * JUnit runs this after every test, even when an assertion has thrown, so each test's session
     * is always ended.
     */
    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    /** Home shows running trades, the IHSG header and today's signals; btn_change shows the strip. */
    @Test
    public void homeDashboardAndIndexStrip() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        // The cast relies on the screen shown after login being FragmentAroHome; any other
        // fragment in frame_content fails here with ClassCastException.
        FragmentAroHome home = (FragmentAroHome) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        View v = home.getView();
        ListView trades = v.findViewById(R.id.lv_item);
        ListView signals = v.findViewById(R.id.lv_running_trade);
        TextView header = v.findViewById(R.id.txt_ihsg_value);
        TextView strip = main.findViewById(R.id.bottom_ihsg_value);
        // Polls for up to 15000 ms until the first trade row and the first signal row both carry a
        // stock code and both index texts are non-empty.
        StandIn.idleUntil(() -> ((Stock) trades.getAdapter().getItem(0)).getCode() != null
                && header.getText().length() > 0 && ((Stock) signals.getAdapter().getItem(0)).getCode() != null
                && strip.getText().length() > 0, 15000);
        // The home header and the bottom strip must show the same index text once both are filled.
        assertEquals(header.getText().toString(), strip.getText().toString());

        // btn_change swaps the bottom bar: the menu row is hidden (GONE, not just invisible) and
        // the info strip is shown.
        main.findViewById(R.id.btn_change).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.hsv_bottom_menu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hsv_info).getVisibility());

        v.findViewById(R.id.btn_home).performClick();
        // The home button must start an activity whose Intent carries the broker's web page as its
        // data.
        assertEquals("https://www.broker.example", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** "Delay" group: the home screen tells the user the data are delayed. */
    @Test
    public void delayGroupIsToldOfDelayedData() throws Exception {
        ActMain main = AppFlow.loginToMain("andi", "andi2024");
        // No assertion follows, so this wait for a dialog containing the delay notice is the whole
        // check.
        StandIn.idleUntil(() -> AppFlow.dialogWithText(main, "Delay User") != null, 5000);
    }

    /** Back once asks to press again; the menu's Exit asks before exiting; Cancel keeps the app. */
    @Test
    public void exitAsksTwice() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        // The first Back press only shows the hint toast; the activity must keep running.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.btn_menu).performClick();
        FragmentLeftMenu menu = (FragmentLeftMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_left);
        menu.getView().findViewById(R.id.btn_exit).performClick();
        // The dialog is looked up by its text, which is built from Constants.PRODUCT_NAME, so the
        // check follows that constant.
        Dialog exit = AppFlow.dialogWithText(main, "Exit " + Constants.PRODUCT_NAME + " ?");
        assertNotNull(exit);
        // Cancel must dismiss the dialog without finishing the activity.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    /** A second login of the same user elsewhere logs this one out with a notice. */
    @Test
    public void secondLoginElsewhereForcesLogout() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        // A login request for the same user with a different device name, stamped with the current
        // time in milliseconds.
        String login = "<req _type='login' _data='demo|demo123|other device' _time='" + System.currentTimeMillis() + "' />";
        // try-with-resources keeps this second connection open while the test waits and closes it
        // afterwards.
        try (Socket other = new Socket("demo.broker.example", 9000)) {
            OutputStream out = other.getOutputStream();
            // The request is sent encrypted with CryptUtil inside an encrypt element, ended by a
            // newline and written as UTF-8 bytes.
            out.write(("<encrypt _data='" + CryptUtil.encrypt(login) + "' />\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            // The wait sits inside the try, so the second connection is still open when the notice
            // is expected, within 10000 ms.
            StandIn.idleUntil(() -> AppFlow.dialogWithText(main, "Multiple Login Found") != null, 10000);
        }
    }

    /**
     * btn_menu toggles the left menu; btn_right_menu opens the right one, which
     * quotes its stocks while open; a row tapped there goes to the quote screen.
     */
    @Test
    public void slidingMenusOpenCloseAndRegisterQuotes() throws Exception {
        Stock bbri = new Stock();
        bbri.setCode("BBRI");
        // Stored before login so that the right menu's recent-stock list holds exactly one row,
        // BBRI.
        Hawk.put("recent_stock_view", new ArrayList<>(Arrays.asList(bbri)));
        ActMain main = AppFlow.loginToMain("demo", "demo123");

        main.findViewById(R.id.btn_menu).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
        // toggle closes the menu that btn_menu opened, so the menu state is checked both ways.
        main.toggle();
        assertFalse(main.getSlidingMenu().isMenuShowing());

        main.findViewById(R.id.btn_stock_price).performClick();
        // Gives the fragment transaction 200 ms to put the quote screen in frame_content before it
        // is looked up.
        StandIn.idleFor(200);
        FragmentStockPrice price = (FragmentStockPrice) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        price.getView().findViewById(R.id.btn_right_menu).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
        // quoteMap holds, per stock code, the list of listeners; opening the right menu must add
        // the price fragment under BBRI.
        List<?> quoting = MarketInfoThread.getMarketInfoThread().quoteMap.get("BBRI");
        assertTrue(quoting != null && quoting.contains(price));

        main.getSlidingMenu().showContent();
        // After showContent the list for BBRI must still exist, since contains is called on it
        // with no null check, but it must no longer hold the fragment.
        assertFalse(MarketInfoThread.getMarketInfoThread().quoteMap.get("BBRI").contains(price));

        // A row tapped while the quote screen shows hands its stock to that screen.
        price.getView().findViewById(R.id.btn_right_menu).performClick();
        FragmentRightMenu right = (FragmentRightMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_right);
        ListView rows = right.getView().findViewById(R.id.lv_stock_view);
        // Position 0 is the only row, the BBRI stock stored before login.
        rows.performItemClick(null, 0, 0);
        StandIn.idleFor(100);
        assertFalse(main.getSlidingMenu().isMenuShowing());
        assertEquals("BBRI", Information.getInformation().getDefaultStock());
    }
}
