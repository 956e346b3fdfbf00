/*
 * Robolectric tests that drive the watchlist screens after a demo login, with the main looper
 * paused so work only runs when a test advances the clock or idles until a condition holds. Each
 * test seeds or clears the Hawk keys "watchlist" or "recent_stock_view", clicks through ActMain,
 * its fragments, dialogs and child activities, then reads Hawk back to check what was stored. A
 * child activity started for a result is built from the intent its caller recorded, and its result
 * is handed back with receiveResult, as Android would deliver it. The private helpers open My
 * Watchlist, open its edit dialog, fill the name dialog, and build or read StockView lists.
 */
package com.lorlalor.skytrade.profindo.market;

import static com.lorlalor.skytrade.profindo.AppFlow.advance;
import static com.lorlalor.skytrade.profindo.AppFlow.content;
import static com.lorlalor.skytrade.profindo.AppFlow.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActAddStock;
import com.lorlalor.skytrade.profindo.activity.ActAddStock1;
import com.lorlalor.skytrade.profindo.activity.ActDeleteStockView;
import com.lorlalor.skytrade.profindo.activity.ActDeleteStockView1;
import com.lorlalor.skytrade.profindo.activity.ActDeleteStockView2;
import com.lorlalor.skytrade.profindo.activity.ActEditStock;
import com.lorlalor.skytrade.profindo.activity.ActEditWatchlist;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMoveStockView;
import com.lorlalor.skytrade.profindo.activity.ActRenameWatchlist;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentWatchList;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Watchlist jobs: lists kept on the phone (Hawk "watchlist"), prices from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchlistJobsTest {

    /** The favourite button of Stock Price puts the stock into a new list; an empty name is refused. */
    @Test
    public void addStockToNewWatchlist() throws Exception {
        // With no saved lists, the new list is the only entry, so the asserts below can read index
        // 0.
        Hawk.delete("watchlist");
        ActMain main = AppFlow.loginDemoAnew();
        main.findViewById(R.id.btn_stock_price).performClick();
        idleUntil(() -> content(main) instanceof FragmentStockPrice);
        // The looper is paused, so the clock is moved on to let the fragment's posted work run
        // before its favourite button is used.
        advance(300);
        content(main).getView().findViewById(R.id.btn_favorite).performClick();
        advance(100);
        // The latest dialog is the one the favourite button just opened; its add-new button leads
        // on to the name dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_new_watchlist).performClick();
        advance(100);
        // This dialog refuses an empty name with a different toast than the name dialog of My
        // Watchlist, which expects "Tidak boleh kosong".
        name("Please input name", "Telco");
        List<StockView> saved = Hawk.get("watchlist");
        assertEquals("Telco", saved.get(0).getName());
        // The new list holds the stock that Stock Price was showing, which here is TLKM.
        assertEquals("TLKM", saved.get(0).getStocks().get(0).getCode());
    }

    /** My Watchlist shows a saved list with the server's last prices, in list style only. */
    @Test
    public void watchWatchlist() throws Exception {
        // One list with id 1 holding two stocks, so the rows below must number exactly two.
        Hawk.put("watchlist", lists(list(1, "Banks", "BBCA", "BBRI")));
        View v = watchList(AppFlow.loginDemoAnew());
        ((Spinner) v.findViewById(R.id.spinner_type)).setSelection(1);
        ListView rows = v.findViewById(R.id.lv_basic_watchlist);
        // Waiting on the row count alone would pass before the prices arrive, so the wait also
        // needs the first row's price to be filled in.
        idleUntil(() -> rows.getAdapter().getCount() == 2 && "9,850".equals(((Stock) rows.getItemAtPosition(0)).getPrice()));
        // In list style the bar and chart views stay hidden; only the basic list is visible.
        assertEquals(View.GONE, v.findViewById(R.id.lv_bar_watchlist).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.lv_chart_watchlist).getVisibility());
    }

    /** "+ Add New Watchlist" asks a name (empty refused), ActAddStock picks stocks, Done saves the list. */
    @Test
    public void createWatchlist() throws Exception {
        Hawk.delete("watchlist");
        ActMain main = AppFlow.loginDemoAnew();
        View v = watchList(main);
        ((Spinner) v.findViewById(R.id.spinner_type)).setSelection(1); // Recent, + Add New Watchlist
        // With no saved lists, selecting index 1 picks the add-new entry, which opens the name
        // dialog after the clock moves on.
        advance(100);
        name("Tidak boleh kosong", "Picks");
        // Once a name is accepted, ActMain starts ActAddStock for a result; its intent is reused
        // to build that screen and later to route the result back.
        Intent toAdd = shadowOf(main).getNextStartedActivityForResult().intent;
        ActAddStock add = Robolectric.buildActivity(ActAddStock.class, toAdd).setup().get();
        // StickyListHeadersListView wraps a plain ListView, and item clicks must go to the wrapped
        // list to reach its listener.
        ListView codes = ((StickyListHeadersListView) add.findViewById(R.id.lv_code)).getWrappedList();
        codes.performItemClick(null, 0, 0);
        codes.performItemClick(null, 1, 1);
        // btn_edit acts as Done on this screen.
        add.findViewById(R.id.btn_edit).performClick();
        // Handing the result back lets ActMain store the list and rebuild its spinner; no data
        // intent is passed.
        shadowOf(main).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        List<StockView> saved = Hawk.get("watchlist");
        assertEquals("Picks", saved.get(0).getName());
        assertEquals(2, saved.get(0).getStocks().size());
        Spinner spinner = v.findViewById(R.id.spinner_type);
        // Three entries: Recent, + Add New Watchlist, and the new Picks list.
        assertEquals(3, spinner.getAdapter().getCount());
    }

    /** Edit Stock adds a stock (ActAddStock1), deletes one (ActDeleteStockView2) and copies one to another list. */
    @Test
    public void editWatchlistStocks() throws Exception {
        Hawk.put("watchlist", lists(list(1, "Banks", "BBCA", "BBRI"), list(2, "Telco", "TLKM")));
        ActMain main = AppFlow.loginDemoAnew();
        View v = watchList(main);
        // Opens the edit dialog on the first saved list (Banks) and picks Edit Stock.
        editChoice(v, R.id.btn_edit_stock);
        ActEditStock edit = Robolectric.buildActivity(ActEditStock.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        edit.findViewById(R.id.btn_add).performClick();
        Intent toAdd = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActAddStock1 add = Robolectric.buildActivity(ActAddStock1.class, toAdd).setup().get();
        ListView all = ((StickyListHeadersListView) add.findViewById(R.id.lv_code)).getWrappedList();
        // Rows are searched by code, because the position of ASII in the full stock list is not
        // fixed.
        for (int i = 0; i < all.getAdapter().getCount(); i++)
            if ("ASII".equals(((Stock) all.getAdapter().getItem(i)).getCode())) all.performItemClick(null, i, i);
        add.findViewById(R.id.btn_edit).performClick();
        // Hawk is read before the result reaches the edit screen, so ActAddStock1 itself must
        // write the list; sets are compared because the order of added stocks is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("BBCA", "BBRI", "ASII")),
                new HashSet<>(codes(((List<StockView>) Hawk.get("watchlist")).get(0))));
        // The result goes back to ActEditStock so that it can pick up the added stock before
        // delete is opened.
        shadowOf(edit).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        edit.findViewById(R.id.btn_delete).performClick();
        Intent toDelete = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActDeleteStockView2 delete = Robolectric.buildActivity(ActDeleteStockView2.class, toDelete).setup().get();
        ListView held = delete.findViewById(R.id.lv_recent_stock_view);
        for (int i = 0; i < held.getAdapter().getCount(); i++)
            if ("BBRI".equals(((Stock) held.getAdapter().getItem(i)).getCode())) held.performItemClick(null, i, i);
        delete.findViewById(R.id.btn_delete).performClick();
        advance(100);
        // Delete asks for confirmation; nothing is removed until confirm is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Banks went from BBCA, BBRI to three stocks with ASII, and back to two once BBRI is gone.
        assertEquals(2, ((List<StockView>) Hawk.get("watchlist")).get(0).getStocks().size());
        shadowOf(edit).receiveResult(toDelete, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        edit.findViewById(R.id.btn_move).performClick();
        ActMoveStockView copy = Robolectric.buildActivity(ActMoveStockView.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        ((ListView) copy.findViewById(R.id.lv_recent_stock_view)).performItemClick(null, 0, 0);
        copy.findViewById(R.id.btn_copy).performClick();
        advance(100);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_watchlist)).performItemClick(null, 1, 1);
        List<StockView> saved = Hawk.get("watchlist");
        // A copy leaves the source list unchanged at two stocks, while Telco grows from TLKM alone
        // to two.
        assertEquals(2, saved.get(0).getStocks().size());
        assertEquals(2, saved.get(1).getStocks().size());
    }

    /** Edit Stock's add screen counts the list's stocks, and Done on the LQ45 tab keeps a pick made on All. */
    @Test
    public void editKeepsPicksOfOtherTabs() throws Exception {
        Hawk.put("watchlist", lists(list(1, "Banks", "BBCA", "BBRI")));
        ActMain main = AppFlow.loginDemoAnew();
        editChoice(watchList(main), R.id.btn_edit_stock);
        ActEditStock edit = Robolectric.buildActivity(ActEditStock.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        edit.findViewById(R.id.btn_add).performClick();
        ActAddStock1 add = Robolectric.buildActivity(ActAddStock1.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        // The counter starts at the number of stocks the list already holds, here BBCA and BBRI.
        assertEquals("2", ((TextView) add.findViewById(R.id.txt_count)).getText().toString());
        ListView all = ((StickyListHeadersListView) add.findViewById(R.id.lv_code)).getWrappedList();
        for (int i = 0; i < all.getAdapter().getCount(); i++)
            if ("ANTM".equals(((Stock) all.getAdapter().getItem(i)).getCode())) all.performItemClick(null, i, i);
        add.findViewById(R.id.tab_lq45).performClick(); // ANTM is not in LQ45
        add.findViewById(R.id.btn_edit).performClick();
        // ANTM was ticked on All and is not shown on LQ45, yet Done still saves it next to the two
        // existing stocks.
        assertEquals(new HashSet<>(Arrays.asList("BBCA", "BBRI", "ANTM")),
                new HashSet<>(codes(((List<StockView>) Hawk.get("watchlist")).get(0))));
    }

    /** Rule of the edit screen: moving a stock to its own list is refused; to another list it moves. */
    @Test
    public void moveStockToOtherWatchlist() throws Exception {
        // Row 2 of this list is TLKM, the stock that is moved below.
        StockView banks = list(1, "Banks", "BBCA", "BBRI", "TLKM");
        Hawk.put("watchlist", lists(banks, list(2, "Telco", "EXCL")));
        // The login sets up the app, but the move screen is built straight from an intent carrying
        // the list as the "stock_view" extra.
        AppFlow.loginDemoAnew();
        ActMoveStockView move = Robolectric.buildActivity(ActMoveStockView.class,
                new Intent().putExtra("stock_view", banks)).setup().get();
        ((ListView) move.findViewById(R.id.lv_recent_stock_view)).performItemClick(null, 2, 2);
        move.findViewById(R.id.btn_move).performClick();
        advance(100);
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView lists = pick.findViewById(R.id.lv_watchlist);
        // Row 0 is Banks, the list the stock is in, so the move is refused and a dialog shows the
        // reason.
        lists.performItemClick(null, 0, 0);
        advance(100);
        assertEquals("Please select other watchlist",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        // The first picker's list view is reused; choosing Telco moves the stock.
        lists.performItemClick(null, 1, 1);
        List<StockView> saved = Hawk.get("watchlist");
        // TLKM has left Banks, and the remaining order is kept.
        assertEquals(Arrays.asList("BBCA", "BBRI"), codes(saved.get(0)));
        // The moved stock is appended after Telco's existing EXCL.
        assertEquals(Arrays.asList("EXCL", "TLKM"), codes(saved.get(1)));
        // After a successful move the screen closes itself.
        assertTrue(move.isFinishing());
    }

    /** A saved list's settings lead to ActEditWatchlist; rename (empty refused) and delete rewrite the lists. */
    @Test
    public void renameAndDeleteWatchlists() throws Exception {
        Hawk.put("watchlist", lists(list(1, "Banks", "BBCA"), list(2, "Telco", "TLKM")));
        ActMain main = AppFlow.loginDemoAnew();
        View v = watchList(main);
        // Opens the edit dialog on Banks and picks Edit Watchlist.
        editChoice(v, R.id.btn_edit_watchlist);
        Intent toEdit = shadowOf(main).getNextStartedActivityForResult().intent;
        ActEditWatchlist edit = Robolectric.buildActivity(ActEditWatchlist.class, toEdit).setup().get();
        edit.findViewById(R.id.btn_change_name).performClick();
        ActRenameWatchlist rename = Robolectric.buildActivity(ActRenameWatchlist.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        ((ListView) rename.findViewById(R.id.lv_watchlist)).performItemClick(null, 0, 0);
        advance(100);
        name("Tidak boleh kosong", "Lenders");
        assertEquals("Lenders", ((List<StockView>) Hawk.get("watchlist")).get(0).getName());
        edit.findViewById(R.id.btn_delete).performClick();
        ActDeleteStockView1 delete = Robolectric.buildActivity(ActDeleteStockView1.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        ((ListView) delete.findViewById(R.id.lv_recent_stock_view)).performItemClick(null, 0, 0);
        // Deleting the ticked row at once rewrites Hawk, with no confirm dialog on this screen.
        delete.findViewById(R.id.btn_delete).performClick();
        List<StockView> saved = Hawk.get("watchlist");
        assertEquals(1, saved.size());
        assertEquals("Telco", saved.get(0).getName());
    }

    /** On "Recent Stock View" the edit button opens the delete screen; a ticked stock leaves the recent list. */
    @Test
    public void clearRecentStocks() throws Exception {
        // The recent key holds a bare list of Stock, not a StockView, so only the stocks of the
        // built list are stored: TLKM first, then BBCA.
        Hawk.put("recent_stock_view", new ArrayList<>(list(0, "Recent", "TLKM", "BBCA").getStocks()));
        ActMain main = AppFlow.loginDemoAnew();
        View v = watchList(main);
        // With the spinner left on Recent Stock View, the edit button opens the delete screen
        // straight away instead of a dialog.
        v.findViewById(R.id.btn_edit).performClick();
        ActDeleteStockView delete = AppFlow.follow(main, ActDeleteStockView.class);
        delete.findViewById(R.id.btn_delete).performClick(); // nothing ticked: unchanged
        assertEquals(2, ((List<?>) Hawk.get("recent_stock_view")).size());
        ((ListView) delete.findViewById(R.id.lv_recent_stock_view)).performItemClick(null, 0, 0);
        // Row 0 is TLKM, so only BBCA should be left.
        delete.findViewById(R.id.btn_delete).performClick();
        List<Stock> recent = Hawk.get("recent_stock_view");
        assertEquals(1, recent.size());
        assertEquals("BBCA", recent.get(0).getCode());
    }

    /**
     * Opens My Watchlist from the main screen and returns the fragment's root view once the
     * content area holds a FragmentWatchList.
     */
    private static View watchList(ActMain main) throws Exception {
        main.findViewById(R.id.btn_watch_list).performClick();
        idleUntil(() -> content(main) instanceof FragmentWatchList);
        return content(main).getView();
    }

    /** On the first saved list of My Watchlist, taps the edit button and this choice of the dialog it shows. */
    private static void editChoice(View watchList, int choice) {
        ((Spinner) watchList.findViewById(R.id.spinner_type)).setSelection(1);
        // The selection only takes effect once the paused clock moves on, and the edit button's
        // behaviour depends on it.
        advance(100);
        watchList.findViewById(R.id.btn_edit).performClick();
        advance(100);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    /** In the watchlist-name dialog now shown: an empty name is refused with this toast, then the name is saved. */
    private static void name(String refusal, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.field_new_watchlist)).setText("");
        // The confirm button is clicked with an empty field, and the toast it raises must match
        // the expected refusal.
        assertEquals(refusal, AppFlow.toastAfter(dialog.findViewById(R.id.btn_confirm)));
        ((EditText) dialog.findViewById(R.id.field_new_watchlist)).setText(name);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Builds a StockView with the given id and name, where each code is passed as both arguments
     * of the Stock constructor, in the order given.
     */
    static StockView list(int id, String name, String... codes) {
        List<Stock> stocks = new ArrayList<>();
        for (String c : codes) stocks.add(new Stock(c, c));
        return new StockView(id, name, stocks);
    }

    /**
     * Wraps the lists in an ArrayList, since Arrays.asList is fixed-size and the screens under
     * test add and remove lists.
     */
    static List<StockView> lists(StockView... l) {
        return new ArrayList<>(Arrays.asList(l));
    }

    /**
     * Returns the codes of a list's stocks in stored order, so the move test can check order, not
     * just content.
     */
    static List<String> codes(StockView v) {
        List<String> out = new ArrayList<>();
        for (Stock s : v.getStocks()) out.add(s.getCode());
        return out;
    }
}
