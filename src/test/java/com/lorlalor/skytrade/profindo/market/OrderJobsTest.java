package com.lorlalor.skytrade.profindo.market;

import static com.lorlalor.skytrade.profindo.market.MainScreen.fragment;
import static com.lorlalor.skytrade.profindo.market.MainScreen.text;
import static com.lorlalor.skytrade.profindo.market.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentNormalOrder;
import com.lorlalor.skytrade.profindo.socket.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** Order jobs (shared/jobs.md 56-74) from the main screen against the stand-in server (user demo, account A001). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderJobsTest {

    /** Job 56 and its gate: a wrong PIN is refused on the PIN field, a buy before the PIN sends nothing, the right PIN logs in. */
    @Test
    public void tradingPinLogin() throws Exception {
        ActMain main = MainScreen.login();
        Information.getInformation().setLoginTrading(false);
        View buy = stockOrder(main, 0);
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof DialogLoginTrading);
        ((EditText) pin.findViewById(R.id.field_pin)).setText("000000");
        pin.findViewById(R.id.btn_confirm).performClick();
        until(() -> "Invalid PIN.".equals(((EditText) pin.findViewById(R.id.field_pin)).getError()));
        String message = text(buy, R.id.txt_message);
        ((TextView) buy.findViewById(R.id.field_price)).setText("3880");
        ((TextView) buy.findViewById(R.id.field_volume)).setText("1");
        buy.findViewById(R.id.btn_buy).performClick();
        MainScreen.advance(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogLoginTrading);
        assertEquals(message, text(buy, R.id.txt_message));
        enterPin();
        assertTrue(Information.getInformation().isLoginTrading());
    }

    /** Job 58: a buy at the best offer is confirmed, sent, answered "Order Sent." and trades. */
    @Test
    public void regularBuy() throws Exception {
        View buy = stockOrder(MainScreen.login(), 0);
        enterPin();
        ((TextView) buy.findViewById(R.id.field_price)).setText("3,880");
        ((TextView) buy.findViewById(R.id.field_volume)).setText("2");
        buy.findViewById(R.id.btn_buy).performClick();
        confirm();
        until(() -> text(buy, R.id.txt_message).equals("Order Sent."));
    }

    /** Rules of the buy page: price 0 and volume 0 stay on the phone; over the trading limit the server refuses. */
    @Test
    public void buyRules() throws Exception {
        View buy = stockOrder(MainScreen.login(), 0);
        enterPin();
        TextView price = buy.findViewById(R.id.field_price), volume = buy.findViewById(R.id.field_volume);
        price.setText("0");
        volume.setText("1");
        buy.findViewById(R.id.btn_buy).performClick();
        MainScreen.advance(100);
        assertEquals("Please Enter Price.", MainScreen.lastToast());
        price.setText("3,850");
        volume.setText("0");
        buy.findViewById(R.id.btn_buy).performClick();
        MainScreen.advance(100);
        assertEquals("Please Enter Volume.", MainScreen.lastToast());
        volume.setText("1,000"); // 3850 x 100,000 shares = 385 M, beyond A001's 250 M
        buy.findViewById(R.id.btn_buy).performClick();
        confirm();
        until(() -> text(buy, R.id.txt_message).equals("Over Limit, Order Canceled."));
    }

    /** Opens Stock Order from the bottom bar on the given tab and returns that tab's page. */
    static View stockOrder(ActMain main, int tab) throws Exception {
        main.findViewById(R.id.btn_stock_order).performClick();
        until(() -> fragment(main, R.id.frame_content) instanceof FragmentNormalOrder);
        View v = fragment(main, R.id.frame_content).getView();
        if (tab != 0) ((TabLayout) v.findViewById(R.id.tab_order)).getTabAt(tab).select();
        MainScreen.advance(100);
        until(() -> fragment(main, R.id.frame_order).getView() != null);
        return fragment(main, R.id.frame_order).getView();
    }

    /** Answers the PIN prompt (if the page shows one) with demo's PIN. */
    static void enterPin() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (Information.getInformation().isLoginTrading() || !(d instanceof DialogLoginTrading) || !d.isShowing()) return;
        ((EditText) d.findViewById(R.id.field_pin)).setText("123456");
        d.findViewById(R.id.btn_confirm).performClick();
        until(() -> Information.getInformation().isLoginTrading() && !d.isShowing());
    }

    /** Presses Confirm on the order confirmation dialog now shown. */
    static void confirm() throws Exception {
        MainScreen.advance(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DialogBuySellConfirmation);
        d.findViewById(R.id.btn_confirm).performClick();
        MainScreen.advance(100);
        assertFalse(d.isShowing());
    }
}
