/*
 * Checks the rules the stock-info screens follow, on a fresh demo login for each test. The
 * ranking's sort spinner must order the rows by each choice. The corporate-action type spinner
 * must swap in that type's record set. A code with no data must give empty lists and end with the
 * wait dialog closed. count, oneStockTab and pickStock come from StockInfoJobsTest.
 */
package com.lorlalor.skytrade.profindo.stockinfo;

import static com.lorlalor.skytrade.profindo.stockinfo.StockInfoJobsTest.count;
import static com.lorlalor.skytrade.profindo.stockinfo.StockInfoJobsTest.oneStockTab;
import static com.lorlalor.skytrade.profindo.AppFlow.openRow;
import static com.lorlalor.skytrade.profindo.stockinfo.StockInfoJobsTest.pickStock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CorporateNewsRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentCorporateActionNews;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockBroker;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockInfoForeign;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockRanking;
import com.lorlalor.skytrade.profindo.model.Stock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Rules the stock-info jobs rest on: ranking orders, corporate-action types, an unknown stock. */
@RunWith(RobolectricTestRunner.class)
public class StockInfoRulesTest {
    private ActMain main;

    @Before
    public void logIn() throws Exception {
        // loginToMain returns the activity directly; no test here needs to pause or resume it.
        main = AppFlow.loginToMain("demo", "demo123");
    }

    @After
    public void logOut() throws Exception {
        // hangUp runs after every test.
        AppFlow.hangUp();
    }

    /** Each choice of the right spinner (R.array.stock_ranking_type_1) orders the ranking its way. */
    @Test
    public void rankingOrderFollowsTheChosenSort() throws Exception {
        openRow(main, 8, FragmentStockRanking.class);
        StandIn.idleUntil(() -> count(main, R.id.rv_code) > 3, 10000);
        // rows is fetched once and checked again after each selection. A sort must therefore
        // reorder this same list, not replace it.
        List<Stock> rows = ((CodeRecyclerAdapter) ((RecyclerView) main.findViewById(R.id.rv_code)).getAdapter()).objects;
        Spinner sort = main.findViewById(R.id.spinner_right);
        // position: {key, 1 largest first / -1 smallest first}
        int[][] expected = {{0, 1}, {0, -1}, {1, 1}, {1, -1}, {2, 1}, {3, 1}, {4, 1}};
        // Positions are tried from last to first. The first call is setSelection(6), not the
        // already selected 0, which would fire no selection change.
        for (int pos = expected.length - 1; pos >= 0; pos--) {
            sort.setSelection(pos);
            StandIn.idleFor(100);
            for (int i = 0; i + 1 < rows.size(); i++) {
                double a = key(rows.get(i), expected[pos][0]), b = key(rows.get(i + 1), expected[pos][0]);
                // A pair passes when direction times (a - b) is above -1% of |a|, with the margin
                // never below -0.01. Example, largest first with a = 5.00: b = 5.03 gives -0.03,
                // which is above -0.05 and passes; b = 5.10 gives -0.10 and fails.
                assertTrue("sort " + pos + " row " + i, expected[pos][1] * (a - b) > -0.01 * Math.max(1, Math.abs(a)));
            }
        }
    }

    /**
     * Key 0 reads change percent, 1 change, 2 volume, 3 value, and any other key frequency.
     * Thousands commas are removed first, so "1,250.5" becomes 1250.5. A field that is not a
     * number throws NumberFormatException, which fails the test.
     */
    private static double key(Stock s, int k) {
        String v = k == 0 ? s.getChange_percent() : k == 1 ? s.getChange() : k == 2 ? s.getVolume()
                : k == 3 ? s.getValue() : s.getFreq();
        return Double.parseDouble(v.replace(",", ""));
    }

    /** The type picker asks for that kind of corporate action; each kind lists its own records. */
    @Test
    public void corporateActionTypeChoosesTheRecords() throws Exception {
        openRow(main, 12, FragmentCorporateActionNews.class);
        RecyclerView content = main.findViewById(R.id.rv_content);
        // Before any choice, the screen shows the two records of the type it starts with.
        StandIn.idleUntil(() -> content.getAdapter().getItemCount() == 2, 10000);
        Spinner type = main.findViewById(R.id.spinner_1);
        type.setSelection(6); // Cash Dividend
        StandIn.idleUntil(() -> content.getAdapter().getItemCount() == 3, 10000);
        CorporateNewsRecyclerAdapter rows = (CorporateNewsRecyclerAdapter) content.getAdapter();
        // The first Cash Dividend record must be BBCA, with a date in yyyy-MM-dd form.
        assertEquals("BBCA", rows.getObject(0).getStock());
        assertEquals("2026-12-03", rows.getObject(0).getDate());
        type.setSelection(8); // Public Expose
        StandIn.idleUntil(() -> content.getAdapter().getItemCount() == 1, 10000);
        assertEquals("ANTM", rows.getObject(0).getStock());
    }

    /** A code the market does not list gives empty broker and foreign lists, and the wait dialog closes. */
    @Test
    public void unknownStockGivesEmptyLists() throws Exception {
        // Row 11 is the broker screen, checked for zero rows in lv_broker_sum once its wait dialog
        // has closed.
        pickUnknownStock(11, FragmentStockBroker.class, R.id.tab_broker);
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_broker_sum)).getAdapter().getCount());

        Dialog wait = pickUnknownStock(10, FragmentStockInfoForeign.class, R.id.tab_stock_foreign);
        // count is 0 here, not -1, so rv_date must exist even when it has no rows.
        assertEquals(0, count(main, R.id.rv_date));
        assertFalse(wait.isShowing());
    }

    /** Opens the screen of menu row `row`, picks ZZZZ on its one-stock tab and waits until the wait dialog closes. */
    private Dialog pickUnknownStock(int row, Class<? extends Fragment> screen, int tabsId) throws Exception {
        // The dialog taken just after pickStock counts as the wait dialog. idleUntil waits for it
        // to close, so the caller checks the lists only after the reply for ZZZZ.
        openRow(main, row, screen);
        oneStockTab(main, tabsId);
        pickStock(main, "ZZZZ");
        Dialog wait = ShadowDialog.getLatestDialog();
        StandIn.idleUntil(() -> !wait.isShowing(), 10000);
        return wait;
    }
}
