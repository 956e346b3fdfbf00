/*
 * Exercises ActLanding without logging in. One test compares the IHSG panel with the COMPOSITE
 * line of the server's state dump. It then waits for the signal list to fill and for the Currency
 * tab's first row to get a non-zero rate. The other test taps the site, share and call buttons and
 * checks the intents Robolectric records, granting the call permission by hand in between.
 */
package com.lorlalor.skytrade.profindo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.DecimalFormat;

/** The landing screen before login. */
@RunWith(RobolectricTestRunner.class)
public class ActLandingTest {

    /** The IHSG panel shows the COMPOSITE the stand-in computed, today's signals are listed, the Currency tab shows rates. */
    @Test
    public void overviewShowsStandInIndexAndCurrencies() throws Exception {
        // The landing screen fetches its index, signals and rates from the server StandIn starts;
        // the second test only inspects intents and starts none.
        StandIn.start();
        ActLanding landing = AppFlow.launch();
        TextView ihsg = landing.findViewById(R.id.txt_ihsg);
        // The panel is filled asynchronously; text longer than one character is taken as the index
        // having arrived.
        StandIn.idleUntil(() -> ihsg.getText().length() > 1, 10000);

        // A state line reads CODE PREV OPEN HIGH LOW LAST, so index 5 of the space split is the
        // last value.
        double last = Double.parseDouble(AppFlow.stateLine("COMPOSITE").split(" ")[5]);
        // The pattern groups thousands and keeps three decimals, e.g. 7123.4 formats as 7,123.400,
        // which must match the panel exactly.
        assertEquals(new DecimalFormat("###,###,##0.000").format(last), ihsg.getText().toString());

        ListView signals = landing.findViewById(R.id.lv_running_trade);
        StandIn.idleUntil(() -> signals.getAdapter().getCount() > 0, 10000);

        landing.findViewById(R.id.tab_currency).performClick();
        ListView list = landing.findViewById(R.id.lv_item);
        // A first-row price of "0" is treated as rates not yet received, so the wait lasts until
        // it changes.
        StandIn.idleUntil(() -> !((Stock) list.getAdapter().getItem(0)).getPrice().equals("0"), 10000);
        Stock usd = (Stock) list.getAdapter().getItem(0);
        assertEquals("USD-IDR", usd.getCode());
        assertNotEquals("0", usd.getPrice());
    }

    /** Site, share and call buttons hand on to the browser, chooser and dialer. */
    @Test
    public void siteShareAndCallStartTheirIntents() {
        ActLanding landing = AppFlow.launch();
        landing.findViewById(R.id.btn_home).performClick();
        // getNextStartedActivity takes recorded starts in order, so each intent is read right
        // after its own tap.
        Intent site = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.brokerage.example", site.getDataString());

        landing.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the action is checked on
        // that inner intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        landing.findViewById(R.id.btn_call).performClick();
        // Tapping call first asks for CALL_PHONE and starts nothing. Robolectric shows no
        // permission dialog, so the test grants the permission in the shadow application and
        // delivers the result itself. Only then does the ACTION_CALL intent appear.
        ShadowActivity.PermissionsRequest asked = shadowOf(landing).getLastRequestedPermission();
        assertTrue(asked.requestedPermissions[0].endsWith("CALL_PHONE"));
        shadowOf(landing.getApplication()).grantPermissions(asked.requestedPermissions);
        landing.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+620000000000", call.getDataString());
    }
}
