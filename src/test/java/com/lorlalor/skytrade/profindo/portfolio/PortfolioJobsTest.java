/*
 * Runs the portfolio, withdrawal, statement and conversion pages from a logged-in ActMain,
 * checking what they show against what the test reads or sets directly through the StandIn control
 * endpoints under STUB. Expected values are recomputed from those answers, for example available
 * funds as cash minus held, so the tests follow whatever balances StandIn holds. Tests that change
 * state (a fill, a withdrawal or stored tiles) undo it in finally blocks. openWithdrawal passes
 * the trading-PIN dialog that setLoginTrading(false) brings up, and send and statement each drive
 * one button.
 */
package com.lorlalor.skytrade.profindo.portfolio;

import static com.lorlalor.skytrade.profindo.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentApplicationOfRight;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentConversion;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentFinancialHistory;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentMyPortfolio;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentTransfer;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/** Portfolio jobs from the launcher against the stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioJobsTest {
    /**
     * Prefix of the StandIn control endpoints. account reads an account's balance line and
     * holdings, or sets them when given cash and pos; fill books a trade; withdrawal is called to
     * reset a request.
     */
    private static final String STUB = "http://127.0.0.1/_stub/";

    /**
     * Formats whole numbers with grouping and no decimals, e.g. 8500000 becomes 8,500,000 under
     * comma grouping, to match the text the views show.
     */
    private static String money(long v) {
        return new DecimalFormat("#,##0").format(v);
    }

    /** Menu > Portfolio shows the account's limit and its cash page. */
    @Test
    public void cashPosition() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        AppFlow.menuRow(main, 25);
        assertTrue(AppFlow.content(main) instanceof FragmentMyPortfolio);
        // The first line of the account answer holds four space-separated numbers: cash, held,
        // limit and market value.
        String[] acc = AppFlow.get(STUB + "account?id=A001").split("\n")[0].split(" ");
        long cash = Long.parseLong(acc[0]), held = Long.parseLong(acc[1]), limit = Long.parseLong(acc[2]), mv = Long.parseLong(acc[3]);
        View root = AppFlow.content(main).getView();
        // txt_cash shows the limit, not the cash. Waiting for it marks the page as loaded before
        // the other fields are read.
        AppFlow.idleUntilText(root, R.id.txt_cash, money(limit), 5000);
        assertEquals("A001 - Budi Santoso", text(root, R.id.txt_account));
        // Funding available is cash minus held: cash 10,000,000 with 1,500,000 held shows
        // 8,500,000. Total asset adds market value to cash.
        assertEquals(money(cash - held), text(root, R.id.txt_funding_available));
        assertEquals(money(cash + mv), text(root, R.id.txt_total_asset));
    }

    /**
     * The rule it rests on: a trade of the account (made here by the order matching)
     * shows in Portfolio > Stock with its new average price, and the row leads to the ARO Library.
     */
    @Test
    public void stockHoldingsWithAveragePrice() throws Exception {
        StandIn.start();
        String[] before = AppFlow.get(STUB + "account?id=A001").split("\n")[0].split(" ");
        String antm = null;
        // Later lines hold positions as CODE SHARES AVERAGE. The ANTM line is kept both for the
        // expected average and for the restore at the end.
        for (String l : AppFlow.get(STUB + "account?id=A001").split("\n")) if (l.startsWith("ANTM ")) antm = l;
        long last = lastPrice("ANTM");
        // Books a buy of 50 lots at the last price. The average below counts this as 5000 shares,
        // so one lot is 100 shares.
        AppFlow.get(STUB + "fill?acc=A001&side=B&code=ANTM&lots=50&price=" + last);
        // Everything after the fill sits in try, so finally puts cash and the ANTM position back
        // even when an assertion fails.
        try {
            String[] held = antm.split(" ");
            // Weighted average over old and new shares, rounded: 10000 shares at 2000 plus 5000 at
            // 2500 gives 32,500,000 / 15000 = 2166.67, so 2167.
            long shares = Long.parseLong(held[1]), avg = Math.round((Double.parseDouble(held[2]) * shares + last * 5000) / (shares + 5000));
            ActMain main = AppFlow.login("demo", "demo123");
            AppFlow.menuRow(main, 25);
            View root = AppFlow.content(main).getView();
            AppFlow.selectTab(root, R.id.tab_my_portfolio, 1);
            root.findViewById(R.id.btn_refresh).performClick();
            // The list fills after the refresh answer arrives; the wait ends only when exactly
            // three holdings are listed.
            StandIn.idleUntil(() -> AppFlow.rows(root.findViewById(R.id.lv_stock_portfolio)).size() == 3, 5000);
            String row = null;
            for (String r : AppFlow.rows(root.findViewById(R.id.lv_stock_portfolio))) if (r.startsWith("ANTM|")) row = r;
            // The row shows the average and the lot count, (shares + 5000) / 100 by integer
            // division; e.g. 15000 shares show 150.
            assertTrue(row, row.contains("|" + money(avg) + "|") && row.contains("|" + money((shares + 5000) / 100) + "|"));
            ListView list = root.findViewById(R.id.lv_stock_portfolio);
            int i = 0;
            while (!((Stock) list.getAdapter().getItem(i)).getCode().equals("ANTM")) i++;
            // the row's ARO signal comes from https://demo.trading.example/explore.txt (read once the page is open)
            final int at = i;
            // The signal arrives after the holdings, so each round clicks refresh again and idles
            // 300 ms until the row's getUser is set, for up to 5000 ms.
            StandIn.idleUntil(() -> {
                root.findViewById(R.id.btn_refresh).performClick();
                StandIn.idleFor(300);
                return ((Stock) list.getAdapter().getItem(at)).getUser() != null;
            }, 5000);
            String signal = null;
            for (String l : AppFlow.get("http://127.0.0.1/explore.txt").split("\n")) if (l.startsWith("ANTM|")) signal = l.split("\\|")[3];
            // The holding's getUser carries the ARO signal, the fourth field of the last ANTM
            // line.
            assertEquals(signal, ((Stock) list.getAdapter().getItem(i)).getUser());
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            StandIn.idleFor(200);
            assertTrue(AppFlow.content(main) instanceof FragmentAroLibrary);
            assertEquals("ANTM", Information.getInformation().getDefaultStock());
        } finally {
            // Restores the earlier cash and the saved ANTM shares and average.
            String[] p = antm.split(" ");
            AppFlow.get(STUB + "account?id=A001&cash=" + before[0] + "&pos=ANTM:" + p[1] + ":" + p[2]);
        }
    }

    static long lastPrice(String code) throws Exception {
        // The last price is the sixth space-separated field of the stock's state line.
        return Long.parseLong(AppFlow.stateLine(code).split(" ")[5]);
    }

    /** Portfolio > Historical lists the account's trades between the picked dates. */
    @Test
    public void historicalTrades() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        AppFlow.menuRow(main, 25);
        View root = AppFlow.content(main).getView();
        AppFlow.selectTab(root, R.id.tab_my_portfolio, 2);
        LocalDate today = LocalDate.now();
        // The range runs from 30 to 2 days back, so all six expected trades (25 to 3 days back)
        // fall inside it, listed oldest first.
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_start), today.minusDays(30));
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_end), today.minusDays(2));
        root.findViewById(R.id.btn_refresh).performClick();
        StandIn.idleUntil(() -> AppFlow.rows(root.findViewById(R.id.rv_date_code)).size() > 0, 5000);
        String dmy = "dd/MM/yyyy";
        assertEquals(Arrays.asList(today.minusDays(25).format(DateTimeFormatter.ofPattern(dmy)) + "|BBCA",
                today.minusDays(20).format(DateTimeFormatter.ofPattern(dmy)) + "|TLKM",
                today.minusDays(12).format(DateTimeFormatter.ofPattern(dmy)) + "|TLKM",
                today.minusDays(9).format(DateTimeFormatter.ofPattern(dmy)) + "|ANTM",
                today.minusDays(5).format(DateTimeFormatter.ofPattern(dmy)) + "|BMRI",
                today.minusDays(3).format(DateTimeFormatter.ofPattern(dmy)) + "|ADRO"),
                AppFlow.rows(root.findViewById(R.id.rv_date_code)));
        // Index 4 of rv_content is read as the BMRI trade, the fifth date row above: price 6,250
        // and value 6,250,000, i.e. 1000 shares.
        String bmri = AppFlow.rows(root.findViewById(R.id.rv_content)).get(4);
        assertTrue(bmri, bmri.contains("6,250") && bmri.contains("6,250,000"));
    }

    /** Menu > Customer Service > Cash Withdrawal (row 29), through the trading-PIN gate. */
    private static View openWithdrawal(ActMain main) throws Exception {
        // Clearing the trading login makes the page ask for the PIN, which openWithdrawal then
        // answers.
        Information.getInformation().setLoginTrading(false);
        AppFlow.menuRow(main, 29);
        assertTrue(AppFlow.content(main) instanceof FragmentTransfer);
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof DialogLoginTrading && pin.isShowing());
        ((EditText) pin.findViewById(R.id.field_pin)).setText("123456");
        pin.findViewById(R.id.btn_confirm).performClick();
        StandIn.idleUntil(() -> !pin.isShowing(), 5000);
        View root = AppFlow.content(main).getView();
        // The bank account text appears once the page's data has loaded, and only then is root
        // returned.
        AppFlow.idleUntilText(root, R.id.txt_bankaccount, "0123456789", 5000);
        return root;
    }

    private static String send(View root, String amount) throws Exception {
        ((EditText) root.findViewById(R.id.field_amount)).setText(amount);
        // The amount is entered as typed, grouping commas included. The returned text is the toast
        // shown after btn_send is clicked.
        return AppFlow.toastAfter(root.findViewById(R.id.btn_send));
    }

    /** A withdrawal within the cash is taken and held from the cash balance. */
    @Test
    public void cashWithdrawal() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        View root = openWithdrawal(main);
        try {
            assertEquals("BCA", text(root, R.id.txt_bankname));
            assertEquals("Fund Withdrawal Received Successful. ", send(root, "1,500,000"));
            // A successful request clears the amount field.
            assertEquals("", text(root, R.id.field_amount));
            // The second number of the account line, held, now equals the amount withdrawn.
            assertEquals("1500000", AppFlow.get(STUB + "account?id=A001").split("\n")[0].split(" ")[1]);
        } finally {
            // Resets the request in StandIn so the held amount does not carry into other tests.
            AppFlow.get(STUB + "withdrawal?acc=A001&status=3");
        }
    }

    /**
     * The rules the withdrawal rests on: under IDR 50.000 the app refuses; more than the cash the server refuses; a wrong
     * PIN keeps the gate open with the server's message.
     */
    @Test
    public void withdrawalRefusals() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        Information.getInformation().setLoginTrading(false);
        AppFlow.menuRow(main, 29);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.field_pin)).setText("654321");
        pin.findViewById(R.id.btn_confirm).performClick();
        // A refused PIN shows as an error on the PIN field, not as a toast, so the wait watches
        // getError.
        StandIn.idleUntil(() -> ((EditText) pin.findViewById(R.id.field_pin)).getError() != null, 5000);
        assertEquals("Invalid PIN.", String.valueOf(((EditText) pin.findViewById(R.id.field_pin)).getError()));
        assertTrue(pin.isShowing());
        // The gate stays open after a wrong PIN, so it is dismissed by hand before openWithdrawal
        // picks up the latest dialog.
        pin.dismiss();
        View root = openWithdrawal(main);
        assertEquals("Minimum Withdrawal is IDR 50.000.", send(root, "10,000"));
        // An empty amount gets the same minimum message as 10,000.
        assertEquals("Minimum Withdrawal is IDR 50.000.", send(root, ""));
        // Only the first token is needed here, so the answer is split on spaces without splitting
        // it into lines first.
        long cash = Long.parseLong(AppFlow.get(STUB + "account?id=A001").split(" ")[0]);
        // One more than the cash passes the app's minimum check but is refused by the server. The
        // refusal text appears both as a toast and on the amount field.
        assertEquals("Fund Withdrawal Failed.", send(root, String.valueOf(cash + 1)));
        assertEquals("Fund Withdrawal Failed.", String.valueOf(((EditText) root.findViewById(R.id.field_amount)).getError()));
        // Held stays 0, so none of the refused requests put money on hold.
        assertEquals("0", AppFlow.get(STUB + "account?id=A001").split("\n")[0].split(" ")[1]);
    }

    /** The Transfer list tab shows the account's requests of the last month with their status. */
    @Test
    public void withdrawalList() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        View root = openWithdrawal(main);
        AppFlow.selectTab(root, R.id.tab_transfer, 1);
        StandIn.idleUntil(() -> AppFlow.rows(root.findViewById(R.id.lv_transfer)).size() >= 2, 5000);
        String dmy = "dd/MM/yyyy";
        List<String> rows = AppFlow.rows(root.findViewById(R.id.lv_transfer));
        // Row 0 must show the request from 20 days back as Approved for 5000000, and row 1 a
        // Rejected request for 2500000. The whole list is printed on failure.
        assertTrue(rows.toString(), rows.get(0).contains(LocalDate.now().minusDays(20).format(DateTimeFormatter.ofPattern(dmy)))
                && rows.get(0).contains("Approved") && rows.get(0).contains("5000000"));
        assertTrue(rows.toString(), rows.get(1).contains("Rejected") && rows.get(1).contains("2500000"));
    }

    /** The URL btn_send of the shown management page opens, and the stand-in's answer to it (code and text). */
    private static String[] statement(ActMain main, View page) throws Exception {
        page.findViewById(R.id.btn_send).performClick();
        // btn_send starts an activity whose intent data carries the document URL, and the test
        // fetches that URL itself.
        Intent sent = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(sent), sent != null && sent.getData() != null);
        String url = sent.getData().toString();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any code other than 200 is returned as text in place of the body, e.g. "404".
        if (c.getResponseCode() != 200) return new String[]{url, String.valueOf(c.getResponseCode())};
        // ISO-8859-1 maps every byte to one char, so a PDF body survives as text. The \A delimiter
        // makes next() return the whole stream as one token, and an empty body would throw.
        try (Scanner in = new Scanner(c.getInputStream(), "ISO-8859-1").useDelimiter("\\A")) {
            return new String[]{url, c.getContentType() + " " + in.next()};
        }
    }

    /**
     * Menu > Acc. Management lists the account's trades of the picked dates and opens the trade
     * confirmation, trade activity and monthly statement; a day without trades has no confirmation (404).
     */
    @Test
    public void statements() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        AppFlow.menuRow(main, 26);
        View root = AppFlow.content(main).getView();
        LocalDate day = LocalDate.now().minusDays(1);
        // Document names use dd-MMM-yyyy with English month abbreviations, fixed by Locale.US so
        // they do not depend on the default locale.
        String dmmmy = day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
        // Start and end are both yesterday, so only that day's single ADRO row is listed.
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_start), day);
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_end), day);
        root.findViewById(R.id.btn_refresh).performClick();
        StandIn.idleUntil(() -> AppFlow.rows(root.findViewById(R.id.rv_date_code)).size() > 0, 5000);
        List<String> expected = Arrays.asList(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "|ADRO");
        assertEquals(expected, AppFlow.rows(root.findViewById(R.id.rv_date_code)));
        root.findViewById(R.id.btn_refresh).performClick(); // a second answer replaces the rows
        StandIn.idleFor(500);
        assertEquals(expected, AppFlow.rows(root.findViewById(R.id.rv_date_code)));
        String[] tc = statement(main, root);
        assertEquals("https://demo.brokerage.example/data/TC-A001-" + dmmmy + ".pdf", tc[0]);
        assertTrue(tc[1], tc[1].startsWith("application/pdf %PDF") && tc[1].contains("TRADE CONFIRMATION")
                && tc[1].contains("SELL ADRO"));
        // Only the start date changes; with it 400 days back, StandIn has no confirmation and
        // answers 404.
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_start), day.minusDays(400));
        assertEquals("404", statement(main, root)[1]);

        // Tab 1 is trade activity, which is named by the current year rather than by a picked day.
        AppFlow.selectTab(root, R.id.tab_my_portfolio, 1);
        String[] ta = statement(main, root);
        assertEquals("http://demo.trading.example/data/TA-A001-" + LocalDate.now().getYear() + ".pdf", ta[0]);
        assertTrue(ta[1], ta[1].contains("TRADE ACTIVITY"));

        AppFlow.selectTab(root, R.id.tab_my_portfolio, 2);
        // The start date goes back to yesterday after being moved 400 days back above, and the
        // monthly statement is named by that day.
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_start), day);
        String[] monthly = statement(main, root);
        assertEquals("http://demo.example/data/Monthly-A001-" + dmmmy + ".pdf", monthly[0]);
        assertTrue(monthly[1], monthly[1].contains("MONTHLY STATEMENT") && monthly[1].contains("Holdings"));
    }

    /** The transfer and fund history tabs are pages without data (blank rows); picking a date asks nothing. */
    @Test
    public void transferAndFundHistory() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        View root = openWithdrawal(main);
        AppFlow.selectTab(root, R.id.tab_transfer, 2);
        List<String> rows = AppFlow.rows(root.findViewById(R.id.rv_trans_date));
        // A row with no digit in it is blank, holding no dates or amounts.
        assertTrue(rows.toString(), rows.stream().noneMatch(r -> r.matches(".*\\d.*")));
        AppFlow.pickDate(root.findViewById(R.id.txt_calendar_start), LocalDate.now().minusDays(7));
        AppFlow.selectTab(root, R.id.tab_transfer, 3);
        // After a date is picked on tab 2, tab 3's rows are still free of digits.
        assertTrue(AppFlow.rows(root.findViewById(R.id.rv_fhistory_left)).stream().noneMatch(r -> r.matches(".*\\d.*")));
    }

    /**
     * The quick tile titled search_menu[33] ("Conversion") opens warrant/rights conversion, which sends the same
     * fund withdrawal request; a blank amount is not checked by the app and the server refuses it.
     */
    @Test
    public void warrantConversion() throws Exception {
        // The title comes from the app's own search_menu array, so the test follows any change to
        // that string.
        String title = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.search_menu)[33];
        try {
            ActMain main = AppFlow.loginWithTiles(title);
            Information.getInformation().setLoginTrading(false);
            AppFlow.tapTile(main, 0);
            assertTrue(AppFlow.content(main) instanceof FragmentConversion);
            Dialog pin = ShadowDialog.getLatestDialog();
            ((EditText) pin.findViewById(R.id.field_pin)).setText("123456");
            pin.findViewById(R.id.btn_confirm).performClick();
            StandIn.idleUntil(() -> !pin.isShowing(), 5000);
            View root = AppFlow.content(main).getView();
            // An empty amount reaches the server, whose refusal comes back as the same failure
            // toast a withdrawal gets.
            assertEquals("Fund Withdrawal Failed.", send(root, ""));
        } finally {
            Hawk.delete("quick_menu");
        }
    }

    /** The Application Of Right and Financial History favourites open their (data-less) pages. */
    @Test
    public void applicationOfRightAndFinancialHistory() throws Exception {
        // With no @After in this class, finally removes the stored tiles even when an assertion
        // fails.
        try {
            ActMain main = AppFlow.loginWithTiles("Application Of Right", "Financial History");
            // Tiles are numbered in the order they were passed: 0 for Application Of Right, 1 for
            // Financial History.
            AppFlow.tapTile(main, 0);
            assertTrue(AppFlow.content(main) instanceof FragmentApplicationOfRight);
            assertEquals("Application Of Right", text(AppFlow.content(main).getView(), R.id.txt_title));
            AppFlow.tapTile(main, 1);
            assertTrue(AppFlow.content(main) instanceof FragmentFinancialHistory);
            assertEquals("Financial History", text(AppFlow.content(main).getView(), R.id.txt_title));
        } finally {
            Hawk.delete("quick_menu");
        }
    }
}
