/*
 * Runs each stock-info job end to end from a fresh demo login. AppFlow.openRow opens a left-menu
 * row that must show the given fragment, StandIn.idleUntil waits until the screen's list fills,
 * and the test then follows a row, tab or button into the next screen. logIn runs before each test
 * and hangUp after it. Screens started for a result are answered by hand through main's shadow;
 * this is how the stock picker and ActTask hand their choice back. count, oneStockTab and
 * pickStock are also used by StockInfoRulesTest.
 */
package com.lorlalor.skytrade.profindo.stockinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActCorporateNewsDetail;
import com.lorlalor.skytrade.profindo.adapter.DateRecyclerAdapter;
import com.lorlalor.skytrade.profindo.activity.ActEditQuickMenu;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActNewsDetail;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.ActStockSearchDetail;
import com.lorlalor.skytrade.profindo.activity.ActTask;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentCorporateActionNews;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockBroker;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockInfoForeign;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockNews;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockRanking;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockResearch;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockSearch;
import com.lorlalor.skytrade.profindo.model.Menu;
import com.lorlalor.skytrade.profindo.model.News;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Stock-info jobs, each from the left menu or quick menu of a fresh login. */
@RunWith(RobolectricTestRunner.class)
public class StockInfoJobsTest {
    /** The main screen of this test's login, to pause and resume it as returning from another screen does. */
    private ActivityController<ActMain> mainScreen;
    /**
     * The activity held by mainScreen, fetched once for each login.
     */
    private ActMain main;

    @Before
    public void logIn() throws Exception {
        // The controller is kept, not only the activity, because stockScreenerFromQuickMenu pauses
        // and resumes main through it.
        mainScreen = AppFlow.loginToMainController("demo", "demo123");
        main = mainScreen.get();
    }

    @After
    public void logOut() throws Exception {
        // Ends the session after every test, whether it passed or failed.
        AppFlow.hangUp();
    }

    /**
     * The left menu is whatever fragment sits in frame_left. The cast fails if it is not a
     * FragmentLeftMenu.
     */
    static FragmentLeftMenu leftMenu(ActMain main) {
        return (FragmentLeftMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_left);
    }

    /**
     * Returns -1 instead of throwing when the screen has no RecyclerView with that id. A wait such
     * as count > 0 or count == 2 then keeps waiting while the view is missing, instead of failing
     * at once.
     */
    static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * The looked-up view is cast to RecyclerView, so the id must name one.
     */
    static void clickRow(Activity a, int recyclerId, int position) throws Exception {
        AppFlow.clickRow((RecyclerView) a.findViewById(recyclerId), position);
    }

    /** Selects the one-stock tab (the second) of a stock-info screen's tab bar. */
    static void oneStockTab(ActMain main, int tabsId) throws Exception {
        // selectTab is given the whole decor view, so it can find tabsId wherever the fragment
        // placed the tab bar.
        AppFlow.selectTab(main.getWindow().getDecorView(), tabsId, 1);
    }

    /** Picks a stock the way ActSearchStock hands it back (request 12, extra "stock"). */
    static void pickStock(ActMain main, String code) {
        // btn_search must start ActSearchStock for a result. The search screen is never run: the
        // test answers that same request itself.
        main.findViewById(R.id.btn_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActSearchStock.class.getName(), search.intent.getComponent().getClassName());
        // The reply is RESULT_OK with a Stock built from the code twice, under the "stock" extra
        // the caller reads.
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("stock", new Stock(code, code)));
    }

    /** The ranking arrives; a row opens ActTask, whose S.Price opens the quote of that stock. */
    @Test
    public void topStockRankingThenActOnAStock() throws Exception {
        // openRow is given left-menu row 8 and the fragment class it must show, here
        // FragmentStockRanking.
        AppFlow.openRow(main, 8, FragmentStockRanking.class);
        StandIn.idleUntil(() -> count(main, R.id.rv_code) > 0, 10000);
        clickRow(main, R.id.rv_code, 0);
        // Tapping the first ranking row starts ActTask for a result, with the tapped Stock as the
        // "stock" extra.
        ShadowActivity.IntentForResult toTask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActTask.class.getName(), toTask.intent.getComponent().getClassName());
        Stock picked = (Stock) toTask.intent.getSerializableExtra("stock");
        // ActTask is built from that intent and must show the tapped stock's code.
        ActTask task = Robolectric.buildActivity(ActTask.class, toTask.intent).setup().get();
        assertEquals(picked.getCode(), ((TextView) task.findViewById(R.id.txt_code)).getText().toString());
        task.findViewById(R.id.btn_s_price).performClick();
        // The S.Price click sets ActTask's result. That result code and intent are fed back to
        // main's original request, and main must then show FragmentStockPrice.
        shadowOf(main).receiveResult(toTask.intent, shadowOf(task).getResultCode(), shadowOf(task).getResultIntent());
        StandIn.idleUntil(() -> AppFlow.content(main) instanceof FragmentStockPrice, 5000);
    }

    /** Research reports listed from RESEARCH_NEWS; a tap opens the report's link. */
    @Test
    public void readResearchReports() throws Exception {
        AppFlow.openRow(main, 9, FragmentStockResearch.class);
        ListView list = main.findViewById(R.id.lv_news_all);
        StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 10000);
        // The first report's title is fixed; it is checked through the item the list adapter
        // returns.
        assertEquals("Banking sector outlook 2027 - overweight", ((News) list.getItemAtPosition(0)).getTitle());
        // A tap does not open an in-app screen. It starts an ACTION_VIEW intent whose data is the
        // report's link.
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://demo.example/research/518-banking-outlook-2027.pdf", view.getDataString());
    }

    /** Today's foreign buy/sell per stock. */
    @Test
    public void marketForeignTransactions() throws Exception {
        AppFlow.openRow(main, 10, FragmentStockInfoForeign.class);
        // Only the arrival of at least one row is checked here.
        StandIn.idleUntil(() -> count(main, R.id.rv_code) > 0, 10000);
    }

    /** The Foreign tab first asks for a stock, then shows its daily foreign flow. */
    @Test
    public void oneStockForeignFlow() throws Exception {
        AppFlow.openRow(main, 10, FragmentStockInfoForeign.class);
        // The toast appears because the one-stock tab is chosen before any stock is picked.
        oneStockTab(main, R.id.tab_stock_foreign);
        assertEquals("Please Select Stock on Top", ShadowToast.getTextOfLatestToast());
        pickStock(main, "BBCA");
        // about three months of weekdays, each a row
        StandIn.idleUntil(() -> count(main, R.id.rv_date) > 50, 10000);
        // The adapter's objects list is read directly. Its first row must carry today's date in
        // dd/MM/yyyy, so the newest day comes first.
        Stock today = ((DateRecyclerAdapter) ((RecyclerView) main.findViewById(R.id.rv_date)).getAdapter()).objects.get(0);
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()), today.getDate());
    }

    /** Brokers ranked over today's trades. */
    @Test
    public void brokerRanking() throws Exception {
        AppFlow.openRow(main, 11, FragmentStockBroker.class);
        ListView list = main.findViewById(R.id.lv_broker_ranking);
        // Only the arrival of at least one ranked broker is checked.
        StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 10000);
    }

    /** The Broker Sum tab first asks for a stock, then lists the brokers that traded it. */
    @Test
    public void brokersInOneStock() throws Exception {
        AppFlow.openRow(main, 11, FragmentStockBroker.class);
        // As in oneStockForeignFlow: the toast comes first, then TLKM is picked, then
        // lv_broker_sum must fill.
        oneStockTab(main, R.id.tab_broker);
        assertEquals("Please Select Stock on Top", ShadowToast.getTextOfLatestToast());
        pickStock(main, "TLKM");
        ListView list = main.findViewById(R.id.lv_broker_sum);
        StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 10000);
    }

    /** Corporate actions of the chosen type; a row opens ActCorporateNewsDetail with it. */
    @Test
    public void corporateActionNewsAndDetail() throws Exception {
        AppFlow.openRow(main, 12, FragmentCorporateActionNews.class);
        StandIn.idleUntil(() -> count(main, R.id.rv_content) == 2, 10000); // the two IPO records
        clickRow(main, R.id.rv_content, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActCorporateNewsDetail.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped record as the "news" extra; its stock field holds
        // the company name.
        assertEquals("PT Nusantara Data Centre Tbk", ((News) detail.getSerializableExtra("news")).getStock());
        ActCorporateNewsDetail screen = Robolectric.buildActivity(ActCorporateNewsDetail.class, detail).setup().get();
        // Clicking btn_refresh on this screen must finish it.
        screen.findViewById(R.id.btn_refresh).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Market news from OUTSOURCE_NEWS; a tap opens ActNewsDetail on the article. */
    @Test
    public void readMarketNews() throws Exception {
        AppFlow.openRow(main, 13, FragmentStockNews.class);
        ListView list = main.findViewById(R.id.lv_news_all);
        // The wait is for exactly five articles, not merely for some.
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 5, 10000);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActNewsDetail.class.getName(), detail.getComponent().getClassName());
        News news = (News) detail.getSerializableExtra("news");
        assertEquals("http://news-portal.example/news/1042-composite-closes-higher.html", news.getLink());
        ActNewsDetail screen = Robolectric.buildActivity(ActNewsDetail.class, detail).setup().get();
        // The WebView must itself have loaded the article's link, read through its shadow's last
        // loaded URL.
        assertEquals(news.getLink(), shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The "Stock Search" quick tile opens the screener; EZ Finder opens a scan's detail. */
    @Test
    public void stockScreenerFromQuickMenu() throws Exception {
        // Puts the Stock Search tile into the quick menu first. The left menu's edit button starts
        // ActEditQuickMenu, and the test builds that screen from the started intent.
        leftMenu(main).getView().findViewById(R.id.btn_edit_quick_menu).performClick();
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        ActEditQuickMenu edit = Robolectric.buildActivity(ActEditQuickMenu.class, toEdit).setup().get();
        edit.findViewById(R.id.tab_stock_info).performClick();
        // Gives the editor time to refill lv_item for the stock-info tab before its rows are
        // searched.
        StandIn.idleFor(100);
        ListView items = edit.findViewById(R.id.lv_item);
        // tile stays -1 when no row is titled Stock Search; when several match, the last one wins.
        int tile = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if ("Stock Search".equals(((Menu) items.getItemAtPosition(i)).getTitle())) tile = i;
        items.performItemClick(null, tile, tile);
        edit.findViewById(R.id.btn_done).performClick();
        // Pausing and resuming main mimics coming back from the editor. The tile's place is then
        // read from the "quick_menu" list saved in Hawk.
        mainScreen.pause().resume();
        List<Menu> quick = Hawk.get("quick_menu");
        int pos = -1;
        for (int i = 0; i < quick.size(); i++) if ("Stock Search".equals(quick.get(i).getTitle())) pos = i;
        // The tile is clicked at the position it holds in the saved list, so rv_quick_menu must
        // follow that list's order.
        AppFlow.clickRow((RecyclerView) leftMenu(main).getView().findViewById(R.id.rv_quick_menu), pos);
        StandIn.idleUntil(() -> AppFlow.content(main) instanceof FragmentStockSearch, 5000);
        // txt_moving_analysis on the screener starts ActStockSearchDetail, which must be titled
        // Moving Average Analysis.
        main.findViewById(R.id.txt_moving_analysis).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        ActStockSearchDetail screen = Robolectric.buildActivity(ActStockSearchDetail.class, detail).setup().get();
        assertEquals("Moving Average Analysis", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
    }
}
