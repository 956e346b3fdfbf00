/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity from the
 * SlidingMenu library (jfeinstein10), which no registry reachable here serves. Written from the
 * app's callers (activity/base/BaseActivity, ActMain and the fragments that open the menus); it
 * holds only what they use.
 *
 * The window's content view is a SlidingMenu set in onCreate. setContentView puts the layout in
 * its content area, and setBehindContentView puts the left menu in at once, so the menu's frames
 * can take fragments right after.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        super.setContentView(mSlidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        mSlidingMenu.setContent(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
    }

    public void setBehindContentView(int layoutResID) {
        mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
        // The action bar never slides here; the menus are drawn over the content.
    }

    /** Opens the left menu, or closes whichever menu is open. */
    public void toggle() {
        mSlidingMenu.toggle();
    }

    public void showSecondaryMenu() {
        mSlidingMenu.showSecondaryMenu();
    }
}
