/*
 * Hosts the main screen: a content frame whose fragment is swapped by the menu buttons, a left
 * menu opened by toggle, and a switch between the button strip and an index info strip. Views are
 * bound by ButterKnife in onCreate, while mFragmentManager and toggle come from the base class.
 * processCompositePacket reads the COMPOSITE code from a market packet and shows its last value,
 * change and percent change, coloured by direction. It keeps the last parsed previous value in
 * compositePrev for packets that lack one. Back presses pop the fragment back stack first, then
 * need a second press within 2500 ms to close the market thread and end the process.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.fragment.FragmentAroHome;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroRunning;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentFastOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentGtcOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentMainOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentNormalOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentOrderBooking;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentMyPortfolio;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentRunningTrade;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentWatchList;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockNews;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.Locale;

public class ActMain extends BaseActivity implements View.OnClickListener {

    LinearLayout btnMenu;
    TextView btnFastOrder;
    TextView btnStockOrder;
    TextView btnStockPrice;
    TextView btnChart;
    TextView btnRunningTrade;
    TextView btnWatchList;
    TextView btnNews;
    TextView btnPortfolio;
    TextView btnStockRecommend;
    TextView btnAroLibrary;
    LinearLayout btnChange;

    HorizontalScrollView hsvBottomMenu;
    HorizontalScrollView hsvInfo;

    /**
     * Looked up with findViewById in onCreate rather than by the binder, and written only by
     * processCompositePacket.
     */
    protected TextView txtBottomIhsgValue, txtBottomIhsgChg, txtBottomIhsgChgPersen;

    /**
     * Starts at 0.0, meaning no previous value seen yet. Each packet with a parsable previous
     * value overwrites it, and it stands in for packets whose own value is missing or zero.
     */
    private double compositePrev = 0.0;
    /**
     * Formats with grouping and three decimals; with US symbols, 7123.4 becomes "7,123.400".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");

    /**
     * True while the button strip is shown and false while the info strip is shown. It is set to
     * true in onCreate and flipped by adjustBottomView.
     */
    private boolean isBottomMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        isBottomMenu = true;

        btnMenu.setOnClickListener(this);

        btnFastOrder.setOnClickListener(this);
        btnStockOrder.setOnClickListener(this);
        btnStockPrice.setOnClickListener(this);
        btnChart.setOnClickListener(this);
        btnRunningTrade.setOnClickListener(this);
        btnWatchList.setOnClickListener(this);
        btnNews.setOnClickListener(this);
        btnPortfolio.setOnClickListener(this);
        btnStockRecommend.setOnClickListener(this);
        btnAroLibrary.setOnClickListener(this);
        btnChange.setOnClickListener(this);

        // Sets the starting fragment. Every menu button later replaces this same container.
        mFragmentManager.beginTransaction().replace(R.id.frame_content, new FragmentAroHome()).commit();

        txtBottomIhsgValue = (TextView) this.findViewById(R.id.bottom_ihsg_value);
        txtBottomIhsgChg = (TextView) this.findViewById(R.id.bottom_ihsg_chg);
        txtBottomIhsgChgPersen = (TextView) this.findViewById(R.id.bottom_ihsg_chg_persen);
    }

    @Override
    public void onResume() {

        try {
            super.onResume();

            // Locale.setDefault changes the default for the whole process, so later formatting and
            // parsing anywhere in the app follow US rules after each resume.
            Locale locale = new Locale("en", "US");
            Locale.setDefault(locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // Runs before the switch, so every click here resets the shared buy/sell price, including
        // the menu and strip toggles.
        Information.getInformation().setBuySellPrice(null);

        switch (view.getId()) {
            case R.id.btn_menu:
                toggle();
                if (!(boolean) Hawk.get("hide_tutorial_menu", false)) {
                    navigateToTutorial(0);
                }
                // Requires the left frame to hold a FragmentLeftMenu; any other fragment there
                // makes the cast throw, and an empty frame makes initMenu fail on null.
                FragmentLeftMenu mFragment = (FragmentLeftMenu) mFragmentManager.findFragmentById(R.id.frame_left);
                mFragment.initMenu();
                break;

            case R.id.btn_fast_order:
                // None of these replaces is added to the back stack, so Back does not return to
                // the previous content fragment; onBackPressed pops only entries added elsewhere.
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentFastOrder.newInstance()).commit();
                break;

            case R.id.btn_stock_order:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentNormalOrder.newInstance(0, false)).commit();
                break;

            case R.id.btn_stock_price:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockPrice.newInstance()).commit();
                break;

            case R.id.btn_chart:
                // The chart opens a separate activity instead of replacing the content frame.
                Intent intent = new Intent(this, ActTradingView.class);
                startActivity(intent);
                break;

            case R.id.btn_running_trade:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentRunningTrade.newInstance()).commit();
                break;

            case R.id.btn_watch_list:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentWatchList.newInstance()).commit();
                break;

            case R.id.btn_news:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockNews.newInstance()).commit();
                break;

            case R.id.btn_portfolio:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMyPortfolio.newInstance()).commit();
                break;

            case R.id.btn_stock_recommend:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentAroRunning.newInstance()).commit();
                break;

            case R.id.btn_aro_library:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentAroLibrary.newInstance()).commit();
                break;

            case R.id.btn_change:
                adjustBottomView();
                break;

            case R.id.btn_refresh:
                if (!(boolean) Hawk.get("hide_tutorial_home", false)) {
                    navigateToTutorial(1);
                }
                break;
        }
    }

    private void navigateToTutorial(int position) {
        // intentionally does nothing
    }

    /**
     * After each call exactly one of the two strips is visible. GONE also frees the hidden strip's
     * layout space.
     */
    private void adjustBottomView() {
        if (isBottomMenu) {
            isBottomMenu = false;
            hsvBottomMenu.setVisibility(View.GONE);
            hsvInfo.setVisibility(View.VISIBLE);
        } else {
            isBottomMenu = true;
            hsvBottomMenu.setVisibility(View.VISIBLE);
            hsvInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stock of the current content fragment when it is a FragmentStockOrder,
     * FragmentOrderBooking or FragmentGtcOrder, checked in that order. Any other fragment or an
     * empty frame gives null, and so does an exception, which is printed and then swallowed.
     */
    public Stock getCurrentStock() {
        try {
            if (mFragmentManager.findFragmentById(R.id.frame_content) instanceof FragmentStockOrder) {
                FragmentStockOrder mFragment = (FragmentStockOrder) mFragmentManager.findFragmentById(R.id.frame_content);
                return mFragment.getCurrentStock();
            }
            if (mFragmentManager.findFragmentById(R.id.frame_content) instanceof FragmentOrderBooking) {
                FragmentOrderBooking mFragment = (FragmentOrderBooking) mFragmentManager.findFragmentById(R.id.frame_content);
                return mFragment.getCurrentStock();
            }
            if (mFragmentManager.findFragmentById(R.id.frame_content) instanceof FragmentGtcOrder) {
                FragmentGtcOrder mFragment = (FragmentGtcOrder) mFragmentManager.findFragmentById(R.id.frame_content);
                return mFragment.getCurrentStock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Popping the back stack takes priority; the exit logic below runs only when the stack is
        // empty.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            try {
                // The first press sets the flag and shows the toast, and a second press while the
                // flag is still set exits.
                if (doubleBackToExitPressedOnce) {
                    doExit();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
                // The handler clears the flag after 2500 ms, so presses further apart than that
                // only show the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2500);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Declared after the methods that use it; field order does not matter to Java, and it starts
     * false.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Closes the market info thread, finishes the activity and ends the process. If close throws,
     * the exception is printed and neither finish nor System.exit runs.
     */
    public void doExit() {
        try {
            MarketInfoThread.getMarketInfoThread().close();
            this.finish();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the same FragmentMyPortfolio as doCashPortfolio and the portfolio button, without
     * adding it to the back stack.
     */
    public void doStockPortfolio() {
        try {
            mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMyPortfolio.newInstance()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doCashPortfolio() {
        try {
            mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMyPortfolio.newInstance()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the order list in the content frame, logging any exception from the transaction
     * instead of throwing it.
     */
    public void doOrderList() {
        try {
            mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMainOrderList.newInstance()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields tagged " _c=", " _p=" and " _l=" through PacketUtil.getValue, and returns
     * at once when the _c value is anything but COMPOSITE. It sets view text and colours, so it
     * has to be called on the main thread.
     */
    public void processCompositePacket(String packet) {
        try {
            String CompCode = PacketUtil.getValue(packet, " _c=");
            if (!CompCode.equals("COMPOSITE")) return;
        } catch (Exception ex) {
        }

        String tmp;
        double last = 0.0;
        double prev = 0.0;
        double chg = 0.0;
        double chgPct = 0.0;

        // A parsable _p value is used as the previous value and cached in compositePrev. A missing
        // or unparsable one leaves prev at 0.0.
        try {
            tmp = PacketUtil.getValue(packet, " _p=");
            prev = Double.parseDouble(tmp);
            compositePrev = prev;
        } catch (Exception ex) {
        }

        // A previous value of zero falls back to the cached one, which is itself 0.0 until some
        // packet has supplied a value.
        if (prev == 0.0) try {
            prev = compositePrev;
        } catch (Exception ex) {
        }


        try {
            tmp = PacketUtil.getValue(packet, " _l=");
            last = Double.parseDouble(tmp);
            // A zero last value is shown as unchanged from prev. For example, with prev 7000 and
            // last 0, chg is 0 and the colour is yellow.
            if (last == 0.0) last = prev;
            chg = last - prev;
            // The zero check avoids dividing by zero. For example, prev 7000 and last 7070 give
            // chg 70 and chgPct 1.0, shown as "7,070.000", "70.000" and "(1.000%)".
            chgPct = prev == 0.0 ? 0.0 : chg * 100.0 / prev;


            txtBottomIhsgValue.setText(indexFormat.format(last));
            txtBottomIhsgChg.setText(indexFormat.format(chg));
            txtBottomIhsgChgPersen.setText("(" + indexFormat.format(chgPct) + "%)");

            // Up is green with an up triangle, down is red with a down triangle, and equal is
            // yellow with the unchanged icon. The icon is set only on the value view.
            if (last > prev) {
                txtBottomIhsgValue.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
                txtBottomIhsgChg.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));
                txtBottomIhsgChgPersen.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.green));

                txtBottomIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_up36, 0, 0, 0);
            } else if (last < prev) {
                txtBottomIhsgValue.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.red));
                txtBottomIhsgChg.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.red));
                txtBottomIhsgChgPersen.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.red));

                txtBottomIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_down36, 0, 0, 0);
            } else {
                txtBottomIhsgValue.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.yellow));
                txtBottomIhsgChg.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.yellow));
                txtBottomIhsgChgPersen.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.yellow));

                txtBottomIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unchange36, 0, 0, 0);
            }
        } catch (Exception ex) {
        }

    }
}
