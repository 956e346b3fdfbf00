/*
 * Robolectric tests of the left menu after a fresh login. Each test opens the menu with btn_menu
 * and takes the fragment from frame_left. The first taps rows of the full list and checks what
 * frame_content holds and whether the menu stays open. The second types into the search field and
 * waits for the filtered list before tapping a result. A tapped result either replaces
 * frame_content or starts ActSetting.
 */
package com.lorlalor.skytrade.profindo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSetting;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentContactUs;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentOrderBooking;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentConversion;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentTransfer;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentRunningTrade;
import com.lorlalor.skytrade.profindo.model.Menu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The left menu's full list, its search, and the tutorials it would show. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLeftMenuTest {

    /**
     * Ends the logged-in session after every test, including failed ones.
     */
    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    /**
     * Opens the menu and returns its fragment without waiting; callers idle when they need the
     * list filled.
     */
    private static FragmentLeftMenu openMenu(ActMain main) {
        main.findViewById(R.id.btn_menu).performClick();
        return (FragmentLeftMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_left);
    }

    /** The menu greets the user; a section row does nothing, a screen row opens it; no tutorial shows. */
    @Test
    public void fullListOpensTheRowsScreen() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        FragmentLeftMenu menu = openMenu(main);
        View v = menu.getView();
        // The login id is shown upper-cased over a second line, so logging in as demo gives
        // "DEMO\nOnline".
        assertEquals("DEMO\nOnline", ((TextView) v.findViewById(R.id.txt_welcome)).getText().toString());
        // Opening the menu must start no activity, which is how a tutorial would appear.
        assertNull(shadowOf(main).getNextStartedActivity());
        ListView list = v.findViewById(R.id.lv_menu);
        // 36 rows, not counting footer views.
        assertEquals(36, list.getCount() - list.getFooterViewsCount());

        // Row 0 is a section header: the menu stays open and the home fragment stays in
        // frame_content.
        list.performItemClick(null, 0, 0);
        StandIn.idleFor(50);
        assertTrue(main.getSlidingMenu().isMenuShowing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof FragmentAroHome);

        // Row 4 opens Running Trade and closes the menu.
        list.performItemClick(null, 4, 0);
        StandIn.idleFor(100);
        assertFalse(main.getSlidingMenu().isMenuShowing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof FragmentRunningTrade);
    }

    /** Typed text filters the titles; each picked title opens the screen it names. */
    @Test
    public void searchOpensTheScreenATitleNames() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        FragmentLeftMenu menu = openMenu(main);
        View v = menu.getView();
        v.findViewById(R.id.btn_menu_search).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_search_menu).getVisibility());
        EditText field = v.findViewById(R.id.field_search_menu);
        ListView results = v.findViewById(R.id.lv_search_menu);

        // A text matching no title must empty the results list within 5000 ms.
        field.setText("zzz");
        StandIn.idleUntil(() -> results.getCount() == 0, 5000);

        // Each pair holds a menu title and the fragment class its row must put in frame_content.
        Object[][] titles = {{"Transfer", FragmentTransfer.class}, {"Contact Us", FragmentContactUs.class},
                {"Order Booking", FragmentOrderBooking.class}, {"Conversion", FragmentConversion.class}};
        for (Object[] t : titles) {
            // The search is reopened on every pass, because picking a result brings the main list
            // back, as checked below.
            v.findViewById(R.id.btn_menu_search).performClick();
            field.setText((String) t[0]);
            // Each title must match exactly one row.
            StandIn.idleUntil(() -> results.getCount() == 1, 5000);
            assertEquals(t[0], ((Menu) results.getItemAtPosition(0)).getTitle());
            results.performItemClick(null, 0, 0);
            StandIn.idleFor(100);
            assertEquals(View.VISIBLE, v.findViewById(R.id.ll_main_menu).getVisibility());
            // The title is the assertion's message, so a failure names the title that opened the
            // wrong screen.
            assertEquals((String) t[0], t[1], main.getSupportFragmentManager().findFragmentById(R.id.frame_content).getClass());
        }

        // This single match opens the setting activity rather than a fragment, so the check reads
        // the started Intent instead of frame_content.
        field.setText("MTS");
        StandIn.idleUntil(() -> results.getCount() == 1, 5000);
        results.performItemClick(null, 0, 0);
        assertEquals(ActSetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
