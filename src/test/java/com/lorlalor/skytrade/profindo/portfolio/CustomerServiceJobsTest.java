/*
 * Opens customer-service pages through favourite tiles or menu rows and checks the URL each page's
 * WebView was told to load, reading it through Robolectric's WebView shadow. The Message Box test
 * instead counts list rows and follows one row into its detail activity. Tiles are set per test
 * with loginWithTiles, and the stored quick_menu entry is removed after every test so that one
 * test's tiles do not carry into the next.
 */
package com.lorlalor.skytrade.profindo.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMessageBoxDetail;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentAnnouncement;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentContactUs;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentEipo;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentEventEducation;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentMessageBox;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer-service and web-view jobs from the launcher; a run sees the URL each WebView loads. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobsTest {

    @After
    public void forgetTiles() {
        Hawk.delete("quick_menu");
    }

    private static String loaded(ActMain main) {
        // Reads the webview of whichever fragment is showing now, so call it only once the wanted
        // page or tab is in place. The result is the last URL that WebView was asked to load.
        return shadowOf((WebView) AppFlow.content(main).getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The Contact Us favourite shows the broker's page on each of its tabs. */
    @Test
    public void contactUs() throws Exception {
        ActMain main = AppFlow.loginWithTiles("Contact Us");
        AppFlow.tapTile(main, 0);
        assertTrue(AppFlow.content(main) instanceof FragmentContactUs);
        // Tabs 0 to 2 all load the same page, so the URL is checked after each switch.
        for (int tab = 0; tab < 3; tab++) {
            AppFlow.selectTab(AppFlow.content(main).getView(), R.id.tab_contact_us, tab);
            assertEquals("http://www.brokerage.example", loaded(main));
        }
    }

    /** Menu rows 30 and 31 open the broker's website and its eIPO website. */
    @Test
    public void websiteAndEipo() throws Exception {
        ActMain main = AppFlow.login("demo", "demo123");
        // Rows are picked by position in the menu list, so reordering the menu would point these
        // at other pages.
        AppFlow.menuRow(main, 30);
        assertTrue(AppFlow.content(main) instanceof FragmentAnnouncement);
        assertEquals("https://www.broker.example", loaded(main));
        AppFlow.menuRow(main, 31);
        assertTrue(AppFlow.content(main) instanceof FragmentEipo);
        assertEquals("https://eipo.broker.example", loaded(main));
    }

    /** The Event/Education favourite shows the events page, then the education page on its second tab. */
    @Test
    public void eventsAndEducation() throws Exception {
        ActMain main = AppFlow.loginWithTiles("Event/Education");
        AppFlow.tapTile(main, 0);
        assertTrue(AppFlow.content(main) instanceof FragmentEventEducation);
        assertEquals("http://www.detik.com/", loaded(main));
        // Index 1 is the second tab. The first tab's URL is asserted before switching because
        // loaded only reports the latest load.
        AppFlow.selectTab(AppFlow.content(main).getView(), R.id.tab_event_education, 1);
        assertEquals("https://www.google.co.id", loaded(main));
    }

    /** The Message Box favourite lists the messages; a message opens ActMessageBoxDetail. */
    @Test
    public void messageBox() throws Exception {
        ActMain main = AppFlow.loginWithTiles("Message Box");
        AppFlow.tapTile(main, 0);
        assertTrue(AppFlow.content(main) instanceof FragmentMessageBox);
        ListView list = AppFlow.content(main).getView().findViewById(R.id.lv_message_box);
        // Exactly seven messages are expected in the list.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The click goes to ll_content inside a row view built by the adapter, not to the list
        // item. The detail activity is then read from the next started intent.
        row.findViewById(R.id.ll_content).performClick();
        assertEquals(ActMessageBoxDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
