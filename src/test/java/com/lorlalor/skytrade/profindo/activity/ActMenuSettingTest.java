/*
 * Robolectric tests of ActMenuSetting, the screen that picks which tabs a screen shows. The helper
 * opens a screen from the bottom bar and counts its tabs. It starts the setting activity from the
 * exact Intent the screen fired, unticks one row and saves, then hands the result back to ActMain.
 * Finally it reads the tab titles. The test runs this for the quote screen and then the portfolio
 * screen within one login.
 */
package com.lorlalor.skytrade.profindo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the Stock-Quote and the Portfolio tabs. */
@RunWith(RobolectricTestRunner.class)
public class ActMenuSettingTest {

    /**
     * Ends the logged-in session after every test, including failed ones.
     */
    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    /** Opens the screen from the bottom bar, unticks one row in its tab setting, and returns its tab titles. */
    private static String tabsAfterUnticking(ActMain main, int barButton, int tabsId, int row) throws Exception {
        main.findViewById(barButton).performClick();
        // 200 ms lets the bar button's fragment transaction finish before frame_content is read.
        StandIn.idleFor(200);
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        TabLayout tabs = screen.getView().findViewById(tabsId);
        int before = tabs.getTabCount();
        screen.getView().findViewById(R.id.btn_setting).performClick();
        // Captures the Intent the screen fired, so the setting activity is built from it and its
        // result is delivered back against it.
        Intent open = shadowOf(main).getNextStartedActivity();
        ActMenuSetting setting = Robolectric.buildActivity(ActMenuSetting.class, open).setup().get();
        ((ListView) setting.findViewById(R.id.lv_stock_price_setting)).performItemClick(null, row, row);
        setting.findViewById(R.id.btn_edit).performClick();
        // Tapping btn_edit must finish the setting activity; its result code is read on the next
        // lines.
        assertTrue(setting.isFinishing());
        // Delivers the setting's result code to ActMain as if the user had returned, with no data
        // Intent; the screen must then rebuild its tabs.
        shadowOf(main).receiveResult(open, shadowOf(setting).getResultCode(), null);
        StandIn.idleFor(100);
        // Unticking one row must remove exactly one tab, e.g. 10 tabs before leaves 9.
        assertEquals(before - 1, tabs.getTabCount());
        StringBuilder titles = new StringBuilder();
        // Every title is followed by a comma, trailing one included, so two tabs give
        // "CASH,STOCK,".
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(',');
        return titles.toString();
    }

    /**
     * Both screens are changed within one login, and the portfolio change runs after the quote
     * screen's change is saved.
     */
    @Test
    public void untickedTabsLeaveStockQuoteAndPortfolio() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        assertEquals("PRICE,ORDER BOOK,DAILY,FINANCIAL,DONE H.,BROKER SUM,TRADE BOOK,FOREIGN,",
                tabsAfterUnticking(main, R.id.btn_stock_price, R.id.tab_stock_price, 1));
        assertEquals("CASH,STOCK,", tabsAfterUnticking(main, R.id.btn_portfolio, R.id.tab_my_portfolio, 2));
    }
}
