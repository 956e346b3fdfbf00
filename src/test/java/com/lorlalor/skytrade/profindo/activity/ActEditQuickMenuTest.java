/*
 * Checks the quick-menu editor end to end after a demo login. The left menu's edit button starts
 * ActEditQuickMenu, where the nine TILES titles are picked through the catalog search and a tenth
 * pick is refused with the maximum toast. After Done and a pause/resume of ActMain, the grid must
 * list the nine in picking order. Each tile must then open its expected fragment in frame_content,
 * or start ActSetting for MTS Setting. TILES fixes both the picking order and the grid position
 * checked for each title.
 */
package com.lorlalor.skytrade.profindo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.adapter.QuickMenuRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentContactUs;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentEventEducation;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentMessageBox;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentOrderBooking;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentApplicationOfRight;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentFinancialHistory;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentTransfer;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockSearch;
import com.lorlalor.skytrade.profindo.model.Menu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Favourites picked from the catalog fill the quick grid, and each tile opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class ActEditQuickMenuTest {

    /** Catalog titles whose tiles used to fall through to Account Setting, and the screens they name. */
    private static final Object[][] TILES = {
            {"Transfer", FragmentTransfer.class}, {"Contact Us", FragmentContactUs.class},
            {"Stock Search", FragmentStockSearch.class}, {"Order Booking", FragmentOrderBooking.class},
            {"Financial History", FragmentFinancialHistory.class},
            {"Application Of Right", FragmentApplicationOfRight.class},
            {"Event/Education", FragmentEventEducation.class}, {"Message Box", FragmentMessageBox.class},
            {"MTS Setting", ActSetting.class}};

    /**
     * Runs after the test and closes this login's socket, so a later login of the same user cannot
     * reach these screens through the old reader.
     */
    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    @Test
    public void pickedFavouritesOpenTheirScreens() throws Exception {
        // The controller is kept rather than just the activity, so ActMain can be paused and
        // resumed once the editor has finished.
        ActivityController<ActMain> controller = AppFlow.loginToMainController("demo", "demo123");
        ActMain main = controller.get();
        main.findViewById(R.id.btn_menu).performClick();
        // The same FragmentLeftMenu instance is read again after the resume to reach the grid, so
        // its view must still be the one shown.
        FragmentLeftMenu menu = (FragmentLeftMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_left);
        menu.getView().findViewById(R.id.btn_edit_quick_menu).performClick();
        // Robolectric only records the editor's start intent, so the editor activity is built and
        // set up by hand from it.
        Intent edit = shadowOf(main).getNextStartedActivity();
        ActEditQuickMenu editor = Robolectric.buildActivity(ActEditQuickMenu.class, edit).setup().get();

        editor.findViewById(R.id.btn_search).performClick();
        // TILES holds nine titles, which fills the favourites, so picking Account Setting as a
        // tenth must be refused; the short idle lets its toast post.
        for (Object[] tile : TILES) pick(editor, (String) tile[0]);
        pick(editor, "Account Setting");
        StandIn.idleFor(50);
        assertEquals("User can add up to 9 menu maximum in favorite", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.btn_done).performClick();
        assertTrue(editor.isFinishing());

        // Pauses and resumes ActMain, as when the user comes back from the editor.
        controller.pause().resume();
        RecyclerView grid = menu.getView().findViewById(R.id.rv_quick_menu);
        for (int i = 0; i < TILES.length; i++) {
            // A tile tap can close the sliding menu, so it is reopened before each tap.
            if (!main.getSlidingMenu().isMenuShowing()) main.findViewById(R.id.btn_menu).performClick();
            StandIn.idleFor(50);
            // Both measure specs of 0 mean UNSPECIFIED; the explicit layout then makes the
            // RecyclerView create view holders, without which findViewHolderForAdapterPosition
            // returns null.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            assertEquals(TILES[i][0], ((QuickMenuRecyclerAdapter) grid.getAdapter()).getItem(i).getTitle());
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            StandIn.idleFor(100);
            // MTS Setting opens an activity, not a fragment, so its tap is checked through the
            // next started intent instead of frame_content.
            if (TILES[i][1] == ActSetting.class) {
                assertEquals(ActSetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
                // The title is the assertion message, so a failure names the tile that opened the
                // wrong screen.
                assertEquals((String) TILES[i][0], TILES[i][1], shown.getClass());
            }
        }
    }

    /** Types the title into the catalog's search field and taps the row that carries it. */
    private static void pick(ActEditQuickMenu editor, String title) throws Exception {
        ((EditText) editor.findViewById(R.id.field_search)).setText(title);
        // The search filter result is applied through the main looper, so the wait lasts until row
        // 0 carries exactly the typed title. performItemClick then taps row 0 with a null view and
        // id 0.
        ListView list = editor.findViewById(R.id.lv_item);
        StandIn.idleUntil(() -> list.getCount() > 0 && ((Menu) list.getItemAtPosition(0)).getTitle().equals(title), 5000);
        list.performItemClick(null, 0, 0);
    }
}
