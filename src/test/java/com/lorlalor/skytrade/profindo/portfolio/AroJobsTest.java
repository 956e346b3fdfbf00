/*
 * Checks the ARO recommendation list and the ARO Library page against explore.txt lines that the
 * test fetches itself through AppFlow.get. feed rebuilds the expected rows from those lines and
 * shown reads the rows the adapter holds, so each list check compares two CODE|SIGNAL lists.
 * openRunning and openLibrary reach a page from the bar and wait up to five seconds for its data
 * before any assertion runs.
 */
package com.lorlalor.skytrade.profindo.portfolio;

import static com.lorlalor.skytrade.profindo.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActAroDisclaimer;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroRunning;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockChart;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ARO signal jobs from the launcher against the stand-in's explore.txt, and the filter rule. */
@RunWith(RobolectricTestRunner.class)
public class AroJobsTest {

    /**
     * CODE|SIGNAL of the stand-in's explore.txt lines for LQ45 stocks with the given signal (null = all), last line
     * first as the list adds each row on top.
     */
    private static List<String> feed(String signal) throws Exception {
        // In each line f[0] is the code, f[3] the signal and f[4] the trend, so every line needs
        // at least four fields or the index throws.
        List<String> out = new ArrayList<>();
        for (String l : AppFlow.get("http://127.0.0.1/explore.txt").split("\n")) {
            String[] f = l.split("\\|");
            // Inserting at index 0 reverses the file: lines A, B, C give [C, B, A].
            if (Information.getInformation().isLq45(f[0]) && (signal == null || f[3].equals(signal))) out.add(0, f[0] + "|" + f[3]);
        }
        return out;
    }

    private static List<String> shown(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Stock s = (Stock) list.getAdapter().getItem(i);
            // The row's signal is read through getVolume, so the comparisons with feed only pass
            // if the adapter's Stock keeps the signal in its volume field.
            out.add(s.getCode() + "|" + s.getVolume());
        }
        return out;
    }

    private static View openRunning(ActMain main) throws Exception {
        main.findViewById(R.id.btn_stock_recommend).performClick();
        StandIn.idleFor(200);
        assertTrue(AppFlow.content(main) instanceof FragmentAroRunning);
        View root = AppFlow.content(main).getView();
        // The adapter fills after the page opens, so the test waits up to 5000 ms for at least one
        // row instead of asserting on an empty list.
        StandIn.idleUntil(() -> ((ListView) root.findViewById(R.id.lv_running_trade)).getAdapter().getCount() > 0, 5000);
        return root;
    }

    /** Bar > Stock Recommend lists today's signals of the LQ45 stocks; a row opens its ARO Library. */
    @Test
    public void todaysSignals() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        View root = openRunning(main);
        ListView list = root.findViewById(R.id.lv_running_trade);
        assertEquals(feed(null), shown(list));
        // Clicks the second row (position 1, id 1) with a freshly built row view.
        // feed(null).get(1) holds the code that should become the default stock.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StandIn.idleFor(200);
        assertTrue(AppFlow.content(main) instanceof FragmentAroLibrary);
        assertEquals(feed(null).get(1).split("\\|")[0], Information.getInformation().getDefaultStock());
    }

    /** The rule the recommendation list rests on: Buy, Sell and Hold keep only the rows of that signal. */
    @Test
    public void signalFilter() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        View root = openRunning(main);
        ListView list = root.findViewById(R.id.lv_running_trade);
        // radios and signals are paired by index. radio_all comes last with null, which feed
        // treats as no filter, and the assertion message names the signal that failed.
        int[] radios = {R.id.radio_buy, R.id.radio_sell, R.id.radio_hold, R.id.radio_all};
        String[] signals = {"BUY", "SELL", "HOLD", null};
        for (int i = 0; i < radios.length; i++) {
            root.findViewById(radios[i]).performClick();
            StandIn.idleFor(100);
            assertEquals(signals[i], feed(signals[i]), shown(list));
        }
    }

    private static View openLibrary(ActMain main) throws Exception {
        main.findViewById(R.id.btn_aro_library).performClick();
        StandIn.idleFor(200);
        assertTrue(AppFlow.content(main) instanceof FragmentAroLibrary);
        View root = AppFlow.content(main).getView();
        // txt_signal starts empty, so non-empty text shows that the library's data has arrived.
        StandIn.idleUntil(() -> text(root, R.id.txt_signal).length() > 0, 5000);
        return root;
    }

    /** Bar > ARO Library shows the stock's signal, trend and levels; Chart, Library, Buy and Disclaimer lead on. */
    @Test
    public void oneStocksSignal() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        // Set before the library opens, so the page loads BBCA rather than whatever stock was the
        // default.
        Information.getInformation().setDefaultStock("BBCA");
        View root = openLibrary(main);
        String line = null;
        // Keeps the last BBCA line; if there is none, line stays null and the split below throws.
        for (String l : AppFlow.get("http://127.0.0.1/explore.txt").split("\n")) if (l.startsWith("BBCA|")) line = l;
        String[] f = line.split("\\|");
        assertEquals(Information.getInformation().getSignalLabel(f[3]), text(root, R.id.txt_signal));
        assertEquals(f[4], text(root, R.id.txt_trend));
        // label1 reads Support for a HOLD signal and Trigger for any other signal.
        assertEquals(f[3].equals("HOLD") ? "Support" : "Trigger", text(root, R.id.txt_label1));

        root.findViewById(R.id.txt_disclaimer).performClick();
        // The disclaimer is a separate activity, not a content fragment, so it is checked through
        // the started intent.
        assertEquals(ActAroDisclaimer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.btn_chart).performClick();
        StandIn.idleFor(200);
        assertTrue(AppFlow.content(main) instanceof FragmentStockChart);
        // Chart and Library each replace the content, so the library is reopened from the bar
        // before the next button is tried.
        openLibrary(main).findViewById(R.id.btn_library).performClick();
        StandIn.idleFor(200);
        assertTrue(AppFlow.content(main) instanceof FragmentStockPrice);
        openLibrary(main).findViewById(R.id.btn_buy).performClick();
        StandIn.idleFor(200);
        assertEquals("FragmentStockOrder", AppFlow.content(main).getClass().getSimpleName());
    }
}
