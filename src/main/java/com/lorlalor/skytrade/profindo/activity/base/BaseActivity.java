/*
 * Base for activities with sliding menus on both sides: onCreate puts a left-menu fragment behind
 * the content and a right-menu fragment in the secondary menu. The menu's open and close events
 * register and unregister that right fragment's recent-view stock updates, and the home action
 * toggles the menu. It also offers an exit confirmation dialog that closes the market info thread
 * and ends the process, and it forwards activity results to the left-menu and content fragments.
 */
package com.lorlalor.skytrade.profindo.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {

    protected FragmentManager mFragmentManager;
    private FragmentLeftMenu mFragmentLeftMenu;

    public BaseActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar stays fixed while content slides; the fragment manager is kept because
        // the menu callbacks and onActivityResult look fragments up through it.
        setSlidingActionBarEnabled(false);
        mFragmentManager = getSupportFragmentManager();

        setBehindContentView(R.layout.view_left_menu);
        // set the Behind View Fragment
        if (savedInstanceState == null) {
            FragmentTransaction fts = mFragmentManager.beginTransaction();
            mFragmentLeftMenu = new FragmentLeftMenu();
            fts.replace(R.id.frame_left, mFragmentLeftMenu).commit();
        } else {
            mFragmentLeftMenu = (FragmentLeftMenu) this.mFragmentManager.findFragmentById(R.id.frame_left);
        }
        // customize the SlidingMenu
        SlidingMenu slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // TOUCHMODE_NONE turns off swipe-to-open on the content, so menus open only through toggle
        // or code; LEFT_RIGHT enables both the left primary and right secondary menus.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setSecondaryMenu(R.layout.view_right_menu);
        slidingMenu.setSecondaryShadowDrawable(R.drawable.shadow_right);
        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

            @Override
            public void onClosed() {
                doCloseSlidingMenu();

            }
        });
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

            @Override
            public void onOpened() {
                doOpenSlidingMenu();
            }
        });


        // Unlike the left menu, the right menu fragment is replaced on every onCreate, including
        // after recreation.
        mFragmentManager.beginTransaction()
                .replace(R.id.frame_right, new FragmentRightMenu())
                .commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home toggles the sliding menu instead of navigating up.
                toggle();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showExitDialog() {
        try {
            // The dialog's body is the custom template layout, so its title, text and buttons are
            // found by id inside it; any failure while building or showing is caught and printed.
            final MaterialDialog mDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_template, true)
                    .build();
            TextView txtTitle = (TextView) mDialog.findViewById(R.id.txt_title);
            TextView txtDescription = (TextView) mDialog.findViewById(R.id.txt_description);
            Button btnCancel = (Button) mDialog.findViewById(R.id.btn_cancel);
            Button btnConfirm = (Button) mDialog.findViewById(R.id.btn_confirm);

            txtTitle.setText("Exit ProClick ?");
            txtDescription.setText("Do you want to Close ProClick ?");

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doExit();
                }
            });

            if (mDialog != null) {
                mDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doExit() {
        try {
            // The market info thread is closed before finish; System.exit(0) then ends the whole
            // process, not only this activity.
            MarketInfoThread.getMarketInfoThread().close();
            finish();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doOpenSlidingMenu() {
        try {
            // Runs from the menu's open listener; if no right fragment is found, the resulting
            // exception is caught and only printed.
            FragmentRightMenu mFragment = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
            mFragment.doRegisterRecentViewStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doCloseSlidingMenu() {
        try {
            FragmentRightMenu mFragment = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
            mFragment.doUnregisterRecentViewStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to both the frame_left and frame_content fragments; if either id holds no
        // fragment, the call throws.
        mFragmentManager.findFragmentById(R.id.frame_left).onActivityResult(requestCode, resultCode, data);
        mFragmentManager.findFragmentById(R.id.frame_content).onActivityResult(requestCode, resultCode, data);
    }
}
