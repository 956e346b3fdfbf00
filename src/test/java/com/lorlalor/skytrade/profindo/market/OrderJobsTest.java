package com.lorlalor.skytrade.profindo.market;

import static com.lorlalor.skytrade.profindo.AppFlow.advance;
import static com.lorlalor.skytrade.profindo.AppFlow.content;
import static com.lorlalor.skytrade.profindo.AppFlow.fragment;
import static com.lorlalor.skytrade.profindo.AppFlow.idleUntil;
import static com.lorlalor.skytrade.profindo.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActCalculator;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.CodeAdvancedOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeAmendRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.FastOrderRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.LeftTradeHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentAdvancedOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentAutomaticOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentFastOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentGtcOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentMainOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentNormalOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentOrderBooking;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentTradeHistory;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Order jobs from the main screen against the stand-in server (user demo, account A001). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderJobsTest {

    /** The PIN gate: a wrong PIN is refused on the PIN field, a buy before the PIN sends nothing, the right PIN logs in. */
    @Test
    public void tradingPinLogin() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        Information.getInformation().setLoginTrading(false);
        View buy = stockOrder(main, 0);
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof DialogLoginTrading);
        ((EditText) pin.findViewById(R.id.field_pin)).setText("000000");
        pin.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "Invalid PIN.".equals(((EditText) pin.findViewById(R.id.field_pin)).getError()));
        String message = text(buy, R.id.txt_message);
        ((TextView) buy.findViewById(R.id.field_price)).setText("3880");
        ((TextView) buy.findViewById(R.id.field_volume)).setText("1");
        buy.findViewById(R.id.btn_buy).performClick();
        advance(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogLoginTrading);
        assertEquals(message, text(buy, R.id.txt_message));
        enterPin();
        assertTrue(Information.getInformation().isLoginTrading());
    }

    /**
     * The buy page opens on the Volume heading with no message; a buy at a price through the best offer is
     * confirmed, sent and answered "Order Sent.".
     */
    @Test
    public void regularBuy() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = stockOrder(main, 0);
        enterPin();
        assertEquals("Margin 30%", text(content(main).getView(), R.id.txt_stock_margin)); // TLKM's haircut
        assertEquals("Volume", text(buy, R.id.txt_title));
        assertEquals("", text(buy, R.id.txt_message));
        // a price no other test uses: the app drops a second order of the same stock and price within 3 s
        send(buy, R.id.btn_buy, "3,890", "2", "Order Sent.");
        assertEquals("BUY\nOrder Confirmation", latestTitle());
    }

    /** A sell at the best bid is confirmed, sent and answered "Order Sent.". */
    @Test
    public void regularSell() throws Exception {
        View sell = stockOrder(AppFlow.loginDemoAnew(), 1);
        enterPin();
        send(sell, R.id.btn_sell, text(sell, R.id.txt_bid_price0), "1", "Order Sent.");
    }

    /** Server rule: a sell beyond the sellable lots (A001 holds 50 lots of TLKM) is refused as a short sell. */
    @Test
    public void sellBeyondSellableLots() throws Exception {
        View sell = stockOrder(AppFlow.loginDemoAnew(), 1);
        enterPin();
        send(sell, R.id.btn_sell, "3,900", "500", "Short Sell, Order Canceled.");
    }

    /**
     * A resting buy is amended (new price) and withdrawn on the Amend/Withdraw tab; the order
     * list of the order screen then shows it with its new price, withdrawn.
     */
    @Test
    public void amendAndWithdraw() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = stockOrder(main, 0);
        enterPin();
        send(buy, R.id.btn_buy, "3,700", "3", "Order Sent.");
        View order = content(main).getView();
        View amend = selectWorking(main, "3,700");
        CodeAmendRecyclerAdapter rows = (CodeAmendRecyclerAdapter) ((RecyclerView) amend.findViewById(R.id.rv_code)).getAdapter();
        View newest = ladderRow(amend.findViewById(R.id.rv_content), rows.getItemCount() - 1);
        assertEquals("3", text(newest, R.id.txt_rest_qty)); // nothing of it matched yet
        ((TextView) amend.findViewById(R.id.field_price)).setText("3,710");
        sendFromPage(amend, R.id.btn_amend);
        assertEquals("AMEND\nOrder Confirmation", latestTitle());
        order.findViewById(R.id.btn_refresh).performClick();
        idleUntil(() -> rows.getItemCount() > 0 && rows.getItem(rows.getItemCount() - 1).getPrice().equals("3,710"));
        sendFromPage(amend, R.id.btn_withdraw); // the amended order is still the one selected
        assertEquals("WITHDRAW\nOrder Confirmation", latestTitle());
        View list = tab(main, 3);
        order.findViewById(R.id.btn_refresh).performClick();
        CodeOrderListRecyclerAdapter orders = (CodeOrderListRecyclerAdapter) ((RecyclerView) list.findViewById(R.id.rv_code)).getAdapter();
        idleUntil(() -> {
            Stock o = orders.getItem(orders.getItemCount() - 1);
            return o.getPrice().equals("3,710") && o.getStatus().equals("4");
        });
    }

    /**
     * The matching rule: a buy crossing BBRI's best offer becomes a trade; Trade List shows it and
     * the order screen's portfolio peek then holds BBRI (A001 held none).
     */
    @Test
    public void crossingBuyShowsInTradeListAndPortfolio() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        Information.getInformation().setDefaultStock("BBRI");
        View buy = stockOrder(main, 0);
        enterPin();
        idleUntil(() -> !text(buy, R.id.txt_offer_price0).isEmpty() && !text(buy, R.id.txt_offer_price0).equals("0"));
        String offer = text(buy, R.id.txt_offer_price0);
        send(buy, R.id.btn_buy, offer, "1", "Order Sent.");
        View order = content(main).getView();
        order.findViewById(R.id.btn_refresh).performClick();
        order.findViewById(R.id.btn_port).performClick();
        advance(100);
        ListView held = ShadowDialog.getLatestDialog().findViewById(R.id.lv_portfolio);
        idleUntil(() -> {
            for (int i = 0; i < held.getAdapter().getCount(); i++)
                if ("BBRI".equals(((Stock) held.getAdapter().getItem(i)).getCode())) return true;
            return false;
        });
        ShadowDialog.getLatestDialog().dismiss();
        AppFlow.menuRow(main, 22);
        idleUntil(() -> content(main) instanceof FragmentTradeHistory);
        enterPin();
        RecyclerView trades = content(main).getView().findViewById(R.id.rv_time_code);
        idleUntil(() -> {
            LeftTradeHistoryRecyclerAdapter a = (LeftTradeHistoryRecyclerAdapter) trades.getAdapter();
            for (int i = 0; i < a.getItemCount(); i++)
                if (a.getItem(i).getCode().equals("BBRI") && a.getItem(i).getPrice().equals(offer)) return true;
            return false;
        });
    }

    /** Order Status lists the account's orders; the status filter Withdrawn keeps only withdrawn ones. */
    @Test
    public void orderStatusWithFilter() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = stockOrder(main, 0);
        enterPin();
        send(buy, R.id.btn_buy, "3,600", "1", "Order Sent.");
        AppFlow.menuRow(main, 21);
        idleUntil(() -> content(main) instanceof FragmentMainOrderList);
        enterPin();
        View v = content(main).getView();
        CodeOrderListRecyclerAdapter rows = (CodeOrderListRecyclerAdapter) ((RecyclerView) v.findViewById(R.id.rv_code)).getAdapter();
        idleUntil(() -> rows.getItemCount() > 0 && has(rows, "3,600", "0"));
        for (int i = 0; i < rows.getItemCount(); i++) // the balance column holds the lot still open
            if (rows.getItem(i).getPrice().equals("3,600")) assertEquals("1", rows.getItem(i).getVolume2());
        ((Spinner) v.findViewById(R.id.spinner_3)).setSelection(3); // All, Open, Matched, Withdrawn, Partial
        advance(100);
        v.findViewById(R.id.btn_refresh).performClick();
        idleUntil(() -> !has(rows, "3,600", "0"));
        for (int i = 0; i < rows.getItemCount(); i++) assertEquals("4", rows.getItem(i).getStatus());
    }

    /**
     * The 30-day rule: a GTC buy good till 40 days on is refused on the phone, 10 days on it is
     * sent and working; withdrawn on the withdraw tab, the GTC list shows it withdrawn.
     */
    @Test
    public void gtcBuyListAndWithdraw() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = orderScreen(main, 20, FragmentGtcOrder.class);
        ((TextView) buy.findViewById(R.id.field_price)).setText("3,650");
        ((TextView) buy.findViewById(R.id.field_volume)).setText("2");
        ((TextView) buy.findViewById(R.id.txt_calendar)).setText(daysOn(40));
        assertEquals("Good Till Date Max is 30 days.", AppFlow.toastAfter(buy.findViewById(R.id.btn_buy)));
        ((TextView) buy.findViewById(R.id.txt_calendar)).setText(daysOn(31));
        assertEquals("Good Till Date Max is 30 days.", AppFlow.toastAfter(buy.findViewById(R.id.btn_buy)));
        ((TextView) buy.findViewById(R.id.txt_calendar)).setText(daysOn(10));
        sendFromPage(buy, R.id.btn_buy);
        assertEquals("GTC BUY\nOrder Confirmation", latestTitle());
        sendFromPage(selectWorking(main, "3,650"), R.id.btn_withdraw);
        awaitWithdrawnInList(main, "3,650");
    }

    /**
     * An advanced buy needs its IF price; "IF last < 3,000" is kept working, then withdrawn on the
     * withdraw tab, and the advanced list shows it withdrawn.
     */
    @Test
    public void advancedBuyListAndWithdraw() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = orderScreen(main, 19, FragmentAdvancedOrder.class);
        ((TextView) buy.findViewById(R.id.field_price)).setText("3,690");
        ((TextView) buy.findViewById(R.id.field_volume)).setText("1");
        assertEquals("Please Enter IF Price.", AppFlow.toastAfter(buy.findViewById(R.id.btn_buy)));
        ((TextView) buy.findViewById(R.id.field_ifprice)).setText("3,000");
        ((Spinner) buy.findViewById(R.id.spinner_equal)).setSelection(2); // =, >, <
        ((TextView) buy.findViewById(R.id.txt_calendar)).setText(daysOn(5));
        sendFromPage(buy, R.id.btn_buy);
        assertEquals("ADVANCED BUY\nOrder Confirmation", latestTitle());
        sendFromPage(selectWorking(main, "3,690"), R.id.btn_withdraw);
        awaitWithdrawnInList(main, "3,690");
    }

    /**
     * On the fast-order ladder a buy cell tapped with no volume asks for one; with 5 lots from the calculator
     * two taps on a price open the confirmation and the order is sent.
     */
    @Test
    public void fastOrderBuy() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = fastOrder(main);
        assertEquals("Fast Order", text(v, R.id.txt_title));
        RecyclerView ladder = v.findViewById(R.id.rv_fast_order);
        idleUntil(() -> ladder.getChildCount() > 1);
        View cell = ladder.getChildAt(1).findViewById(R.id.txt_buy);
        cell.performClick();
        assertEquals("Please Enter Volume for Order.", AppFlow.toastAfter(cell));
        lotsFromCalculator(main, v, R.id.txt_btn5);
        advance(100);
        View row = ladderRow(ladder, 9); // the best offer (offer levels fill rows 9 up, bids rows 10 down)
        row.findViewById(R.id.txt_buy).performClick();
        row.findViewById(R.id.txt_buy).performClick();
        confirm();
        idleUntil(() -> text(v, R.id.txt_message).equals("Order Sent."));
    }

    /**
     * An own buy resting on a ladder price is amended to a lower price and withdrawn there through the option
     * dialog; another is withdrawn with "withdraw all" of the buy side.
     */
    @Test
    public void fastOrderAmendWithdrawAndWithdrawAll() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = fastOrder(main);
        lotsFromCalculator(main, v, R.id.txt_btn1);
        RecyclerView ladder = v.findViewById(R.id.rv_fast_order);
        FastOrderRecyclerAdapter rows = (FastOrderRecyclerAdapter) ladder.getAdapter();
        idleUntil(() -> !rows.getItem(11).getPrice().isEmpty());
        for (int pos : new int[]{11, 12}) { // the second and third best bid
            View cell = ladderRow(ladder, pos).findViewById(R.id.txt_buy);
            cell.performClick();
            cell.performClick();
            confirm();
            idleUntil(() -> text(v, R.id.txt_message).equals("Order Sent."));
            advance(1600); // the screen asks for its open orders 1.5 s after a reply
            idleUntil(() -> rows.getItem(pos).isBuy());
            ((TextView) v.findViewById(R.id.txt_message)).setText("");
        }
        ladder.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.txt_buy).performClick();
        advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_amend).performClick(); // option dialog
        advance(100);
        ladderRow(ladder, 13).findViewById(R.id.txt_select_left).performClick();
        advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw).performClick(); // amend dialog: its confirm button
        advance(1600);
        v.findViewById(R.id.btn_refresh).performClick();
        idleUntil(() -> !rows.getItem(11).isBuy() && rows.getItem(13).isBuy());
        ladder.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.txt_buy).performClick();
        advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw).performClick(); // option dialog
        advance(100);
        assertEquals("WITHDRAW\nOrder Confirmation", latestTitle());
        assertEquals("Withdraw", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_withdraw));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw).performClick(); // withdraw dialog
        advance(1600);
        v.findViewById(R.id.btn_refresh).performClick();
        idleUntil(() -> !rows.getItem(13).isBuy() && rows.getItem(12).isBuy());
        v.findViewById(R.id.btn_left).performClick();
        advance(100);
        assertEquals("WITHDRAW ALL\nOrder Confirmation", latestTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw_all).performClick();
        advance(1600);
        v.findViewById(R.id.btn_refresh).performClick();
        idleUntil(() -> !rows.getItem(12).isBuy());
    }

    /** Automatic orders (nothing starts the screen, so the host shows it) list their sample rows. */
    @Test
    public void automaticOrders() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, FragmentAutomaticOrder.newInstance()).commit();
        advance(100);
        idleUntil(() -> content(main).getView().findViewById(R.id.lv_automatic) != null);
        View v = content(main).getView();
        assertEquals(5, ((ListView) v.findViewById(R.id.lv_automatic)).getAdapter().getCount());
    }

    /**
     * From a fresh login: the Order Booking tile, opened before any other order screen, makes the first
     * account active; a stock picked there, with the PIN given there, is confirmed under "BOOK BUY" and sent as a
     * regular buy of that stock for that account, which Order Status then lists.
     */
    @Test
    public void orderBooking() throws Exception {
        ActMain main = AppFlow.loginWithTiles("Order Booking");
        Information.getInformation().setActiveAccount(null);
        Information.getInformation().setLoginTrading(false);
        AppFlow.tapTile(main, 0);
        idleUntil(() -> content(main) instanceof FragmentOrderBooking);
        content(main).getView().findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("stock", new Stock("BMRI", "BMRI")));
        idleUntil(() -> fragment(main, R.id.frame_order) != null && fragment(main, R.id.frame_order).getView() != null);
        View buy = fragment(main, R.id.frame_order).getView();
        buy.findViewById(R.id.btn_buy).performClick();
        advance(100);
        enterPin();
        ((TextView) buy.findViewById(R.id.field_price)).setText("6,000");
        ((TextView) buy.findViewById(R.id.field_volume)).setText("2");
        buy.findViewById(R.id.btn_buy).performClick();
        advance(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("BOOK BUY\nOrder Confirmation", ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
        confirm();
        idleUntil(() -> text(buy, R.id.txt_message).equals("Order Sent."));
        AppFlow.menuRow(main, 21);
        idleUntil(() -> content(main) instanceof FragmentMainOrderList);
        CodeOrderListRecyclerAdapter rows =
                (CodeOrderListRecyclerAdapter) ((RecyclerView) content(main).getView().findViewById(R.id.rv_code)).getAdapter();
        idleUntil(() -> {
            for (int i = 0; i < rows.getItemCount(); i++)
                if (rows.getItem(i).getCode().equals("BMRI") && rows.getItem(i).getPrice().equals("6,000")) return true;
            return false;
        });
    }

    /** The calculator opened from the buy page's volume caps typed lots at 50,000 and returns them. */
    @Test
    public void calculatorCapsLots() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = stockOrder(main, 0);
        enterPin();
        buy.findViewById(R.id.field_volume).performClick();
        Intent toCalc = shadowOf(main).getNextStartedActivityForResult().intent;
        ActCalculator calc = Robolectric.buildActivity(ActCalculator.class, toCalc).setup().get();
        for (int id : new int[]{R.id.txt_btn6, R.id.txt_btn0, R.id.txt_btn0, R.id.txt_btn0, R.id.txt_btn0})
            calc.findViewById(id).performClick();
        assertEquals("50,000", text(calc.getWindow().getDecorView(), R.id.txt_volume));
        calc.findViewById(R.id.btn_confirm).performClick();
        shadowOf(main).receiveResult(toCalc, shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
        advance(100);
        assertEquals("50,000", text(buy, R.id.field_volume));
    }

    /** The account dialog makes A002 the active account; a text without the "id - name" space changes nothing. */
    @Test
    public void chooseAccount() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        stockOrder(main, 0);
        enterPin();
        View order = content(main).getView();
        order.findViewById(R.id.btn_account).performClick();
        advance(100);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.field_account)).setText("A002");
        d.findViewById(R.id.btn_confirm).performClick();
        advance(100);
        assertTrue(d.isShowing());
        assertEquals("A001", Information.getInformation().getActiveAccount());
        ((TextView) d.findViewById(R.id.field_account)).setText("A002 - Budi Santoso Margin");
        d.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> text(order, R.id.txt_account).startsWith("A002 - "));
    }

    /** Open orders: the order screen's open-order peek lists a resting order. */
    @Test
    public void openOrderPeek() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View buy = stockOrder(main, 0);
        enterPin();
        send(buy, R.id.btn_buy, "3,620", "1", "Order Sent.");
        View order = content(main).getView();
        order.findViewById(R.id.btn_refresh).performClick();
        advance(100);
        order.findViewById(R.id.btn_open_order).performClick();
        advance(100);
        ListView open = ShadowDialog.getLatestDialog().findViewById(R.id.lv_open_order);
        idleUntil(() -> {
            for (int i = 0; i < open.getAdapter().getCount(); i++)
                if ("3,620".equals(((Stock) open.getAdapter().getItem(i)).getPrice())) return true;
            return false;
        });
    }

    private static boolean has(CodeOrderListRecyclerAdapter rows, String price, String status) {
        for (int i = 0; i < rows.getItemCount(); i++)
            if (rows.getItem(i).getPrice().equals(price) && rows.getItem(i).getStatus().equals(status)) return true;
        return false;
    }

    /** Rules of the buy page: price 0 and volume 0 stay on the phone; over the trading limit the server refuses. */
    @Test
    public void buyRules() throws Exception {
        View buy = stockOrder(AppFlow.loginDemoAnew(), 0);
        enterPin();
        TextView price = buy.findViewById(R.id.field_price), volume = buy.findViewById(R.id.field_volume);
        price.setText("0");
        volume.setText("1");
        assertEquals("Please Enter Price.", AppFlow.toastAfter(buy.findViewById(R.id.btn_buy)));
        price.setText("3,850");
        volume.setText("0");
        assertEquals("Please Enter Volume.", AppFlow.toastAfter(buy.findViewById(R.id.btn_buy)));
        // 3850 x 100,000 shares = 385 M, beyond A001's 250 M
        send(buy, R.id.btn_buy, "3,850", "1,000", "Over Limit, Order Canceled.");
    }

    /** Opens an order screen from the left menu's row, answers the PIN prompt and returns its buy page. */
    private static View orderScreen(ActMain main, int row, Class<? extends Fragment> screen) throws Exception {
        AppFlow.openRow(main, row, screen);
        advance(100);
        enterPin();
        return fragment(main, R.id.frame_order).getView();
    }

    /** Types price and lots on the order page, taps the button, confirms and waits for the server's answer. */
    private static void send(View page, int button, String price, String lots, String answer) throws Exception {
        ((TextView) page.findViewById(R.id.field_price)).setText(price);
        ((TextView) page.findViewById(R.id.field_volume)).setText(lots);
        page.findViewById(button).performClick();
        confirm();
        idleUntil(() -> text(page, R.id.txt_message).equals(answer));
    }

    /** Taps the page's button, confirms the dialog it shows and waits for "Order Sent.". */
    private static void sendFromPage(View page, int button) throws Exception {
        page.findViewById(button).performClick();
        advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> text(page, R.id.txt_message).equals("Order Sent."));
    }

    /** On the amend/withdraw tab of the order screen shown, taps the working order at this price; returns the tab. */
    private static View selectWorking(ActMain main, String price) throws Exception {
        View page = tab(main, 2);
        content(main).getView().findViewById(R.id.btn_refresh).performClick();
        RecyclerView codes = page.findViewById(R.id.rv_code);
        int[] row = {-1};
        idleUntil(() -> { // an earlier reply may list the orders before this one
            CodeAmendRecyclerAdapter working = (CodeAmendRecyclerAdapter) codes.getAdapter();
            for (int i = 0; i < working.getItemCount(); i++) if (price.equals(working.getItem(i).getPrice())) row[0] = i;
            return row[0] >= 0 && codes.getChildCount() > row[0];
        });
        codes.getChildAt(row[0]).performClick();
        return page;
    }

    /** Waits until the list tab of the GTC or advanced order screen shows the order at this price withdrawn. */
    private static void awaitWithdrawnInList(ActMain main, String price) throws Exception {
        View list = tab(main, 3);
        content(main).getView().findViewById(R.id.btn_refresh).performClick();
        CodeAdvancedOrderListRecyclerAdapter orders =
                (CodeAdvancedOrderListRecyclerAdapter) ((RecyclerView) list.findViewById(R.id.rv_code)).getAdapter();
        idleUntil(() -> {
            for (int i = 0; i < orders.getItemCount(); i++)
                if (price.equals(orders.getItem(i).getPrice()) && "Withdraw".equals(orders.getItem(i).getStatus())) return true;
            return false;
        });
    }

    /** Opens Fast Order from the bottom bar, answers the PIN prompt and returns the screen. */
    private static View fastOrder(ActMain main) throws Exception {
        main.findViewById(R.id.btn_fast_order).performClick();
        idleUntil(() -> content(main) instanceof FragmentFastOrder);
        advance(100);
        enterPin();
        return content(main).getView();
    }

    /** Sets the fast-order volume through its calculator: Enter Volume, one digit, Confirm. */
    private static void lotsFromCalculator(ActMain main, View fastOrder, int digit) {
        fastOrder.findViewById(R.id.btn_calculator).performClick();
        Intent toCalc = shadowOf(main).getNextStartedActivityForResult().intent;
        ActCalculator calc = Robolectric.buildActivity(ActCalculator.class, toCalc).setup().get();
        calc.findViewById(R.id.btn_enter_volume).performClick();
        calc.findViewById(digit).performClick();
        calc.findViewById(R.id.btn_confirm).performClick();
        shadowOf(main).receiveResult(toCalc, shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
    }

    /** Scrolls the ladder to the row and returns its view once bound. */
    private static View ladderRow(RecyclerView ladder, int position) throws Exception {
        ladder.scrollToPosition(position);
        advance(100);
        idleUntil(() -> ladder.findViewHolderForAdapterPosition(position) != null);
        return ladder.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The date `days` from today as the GTC and advanced pages' calendar field shows it. */
    private static String daysOn(int days) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Selects a tab of the order screen now shown and returns its page. */
    static View tab(ActMain main, int tab) throws Exception {
        View v = content(main).getView();
        ((TabLayout) v.findViewById(R.id.tab_order)).getTabAt(tab).select();
        advance(100);
        return fragment(main, R.id.frame_order).getView();
    }

    /** Opens Stock Order from the bottom bar on the given tab and returns that tab's page. */
    static View stockOrder(ActMain main, int tab) throws Exception {
        main.findViewById(R.id.btn_stock_order).performClick();
        idleUntil(() -> content(main) instanceof FragmentNormalOrder);
        View v = content(main).getView();
        if (tab != 0) ((TabLayout) v.findViewById(R.id.tab_order)).getTabAt(tab).select();
        advance(100);
        idleUntil(() -> fragment(main, R.id.frame_order).getView() != null);
        return fragment(main, R.id.frame_order).getView();
    }

    /** Answers the PIN prompt (if the page shows one) with demo's PIN. */
    static void enterPin() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (Information.getInformation().isLoginTrading() || !(d instanceof DialogAccount) || !d.isShowing()) return;
        ((EditText) d.findViewById(R.id.field_pin)).setText("123456");
        d.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> Information.getInformation().isLoginTrading() && !d.isShowing());
    }

    /** The title of the dialog shown last. */
    private static String latestTitle() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_title);
    }

    /** Presses Confirm on the order confirmation dialog now shown. */
    static void confirm() throws Exception {
        advance(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DialogBuySellConfirmation);
        d.findViewById(R.id.btn_confirm).performClick();
        advance(100);
        assertFalse(d.isShowing());
    }
}
