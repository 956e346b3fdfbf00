/*
 * Hosts an account-settings screen whose tab strip swaps a change-password page and a change-PIN
 * page in one frame, and acts as the market-info listener while its view exists. Tab titles come
 * from a string array resource, and selecting a tab calls adjustPage, which replaces the frame
 * contents only when the position changes. When the view is created it registers with the shared
 * MarketInfoThread, and when the view is destroyed it unregisters. Received packets are posted to
 * mHandler and dispatched by prefix: password and PIN replies close the progress dialog and show a
 * toast, and index packets go to the host activity.
 */
package com.lorlalor.skytrade.profindo.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.setting.accountsetting.FragmentChangePIN;
import com.lorlalor.skytrade.profindo.fragment.setting.accountsetting.FragmentChangePassword;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

public class FragmentAccountSetting extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    @Bind(R.id.tab_account_setting)
    TabLayout tabAccountSetting;
    @Bind(R.id.btn_refresh)
    LinearLayout btnRefresh;
    @Bind(R.id.txt_title)
    TextView txtTitle;

    /**
     * Tab titles in display order. Position 0 must be the password page and position 1 the PIN
     * page, to match adjustPage.
     */
    private String[] items;
    /**
     * Both child pages are created once per fragment instance and reused across view rebuilds, so
     * switching tabs puts the same objects back into the frame.
     */
    private FragmentChangePassword fragmentChangePassword;
    private FragmentChangePIN fragmentChangePIN;

    /**
     * Position currently shown in the frame. A value of -1 means nothing is shown yet, which
     * forces the first adjustPage call to commit a transaction.
     */
    private int currentPosition;

    public static FragmentAccountSetting newInstance() {
        return new FragmentAccountSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentChangePassword = FragmentChangePassword.newInstance();
        fragmentChangePIN = FragmentChangePIN.newInstance();
        items = getResources().getStringArray(R.array.tab_account_setting);

        // This is reset only here. A view rebuilt without a new onCreate keeps the old position,
        // so adjustPage(0) skips the replace if page 0 was the last one shown.
        currentPosition = -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account_setting, container, false);
        ButterKnife.bind(this, v);

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Account Setting");

        if (tabAccountSetting != null) {
            // Tabs are added before the listener is attached, so selecting the first tab inside
            // setupTabPager does not call adjustPage. The explicit call below shows the first
            // page.
            setupTabPager();
            tabAccountSetting.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A tab's position maps directly onto the cases in adjustPage.
                    adjustPage(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // Shows the password page on start. Right after onCreate, currentPosition is -1, so this
        // always commits.
        adjustPage(0);

        initializeScreen();

        return v;
    }

    private void setupTabPager() {
        // Clearing first keeps the tab count equal to items.length when the view is rebuilt.
        tabAccountSetting.removeAllTabs();
        for(int i=0;i<items.length;i++) {
            // Only the first tab is added as selected, so the strip matches page 0, which is shown
            // in the frame.
            if(i==0)
                tabAccountSetting.addTab(tabAccountSetting.newTab().setText(items[i]), true);
            else
                tabAccountSetting.addTab(tabAccountSetting.newTab().setText(items[i]));
        }
    }

    private void adjustPage(int position) {
        if(currentPosition != position) {
            currentPosition = position;
            BaseFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = fragmentChangePassword;
                    break;
                case 1:
                    fragment = fragmentChangePIN;
                    break;
            }

            // replace removes whatever page is in the frame before adding the chosen one, and
            // commit schedules the transaction rather than running it at once.
            mFragmentManager.beginTransaction().replace(R.id.frame_account_setting, fragment).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then destroyScreen undoes the registration made by
        // initializeScreen in onCreateView.
        ButterKnife.unbind(this);
        destroyScreen();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void doShowTimer(String timerText) {
    }

    @Override
    public void setConnected(boolean connected) {
    }

    @Override
    public void gotDisconnected() {
    }

    private void initializeScreen() {
        try {
            // The screen is registered before it subscribes to the COMPOSITE index. An exception
            // is only printed, so the view is still returned and shown.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            // Steps run in reverse of initializeScreen: the index subscription is dropped before
            // the screen is unregistered.
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processChangePasswordPacket(String Packet)
    {
        try {
            // The reply text comes from the packet's " _data=" field and is shown unchanged. The
            // dialog is closed only after the value has been read.
            String isSucceed = PacketUtil.getValue(Packet, " _data=");

            closeProgressDialog();
            longToast(isSucceed);
        } catch (Exception e) {
        }
    }

    private void processChangePinPacket(String Packet)
    {
        try {
            // Handled the same way as the password reply.
            String isSucceed = PacketUtil.getValue(Packet, " _data=");

            closeProgressDialog();
            longToast(isSucceed);
        } catch (Exception e) {
        }
    }

    private void processIndicesPacket(String Packet) {
        try {
            ((ActMain)getActivity()).processCompositePacket(Packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doAction(int awhat) {
    }

    @Override
    public void receivedPacket(final String Packet)
    {
        try {
            // Dispatch by prefix runs on mHandler's thread. The trailing space in each prefix
            // means a tag such as "<changepinx" does not match "<changepin ". Packets with no
            // matching prefix are ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(Packet.startsWith("<in ")) {
                        processIndicesPacket(Packet);
                    }
                    else if(Packet.startsWith("<changepassword ")) {
                        processChangePasswordPacket(Packet);
                    }
                    else if(Packet.startsWith("<changepin ")) {
                        processChangePinPacket(Packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forceLogout() {
        // Delegates to the shared logout handling in BaseFragment.
        forceLogoutBase();
    }
}
