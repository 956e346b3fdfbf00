/*
 * Shows the current day's trading signals, filtered by a radio choice, with live quotes for each
 * listed code and a composite index header. When its view is created, the fragment binds its
 * views, wires its listeners and registers with the shared MarketInfoThread for screen and
 * composite index packets. It then starts AroPacketThread, which downloads a text file on its own
 * thread and passes it to processAroPacket. That method posts to mHandler, rebuilds the adapter
 * from the rows and registers a quote subscription for each kept code; receivedPacket later routes
 * quote and index packets, also through mHandler, to processQuotePacket and processIndicesPacket.
 * latestPacket keeps the last download so a filter change re-parses it without downloading again,
 * and onDestroyView unregisters everything and asks the download thread to stop.
 */
package com.lorlalor.skytrade.profindo.fragment.aro;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.AroRunningAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class FragmentAroRunning extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    private final int MAX_ROW = 25;

    ListView mListView;

    LinearLayout btnRefresh;

    TextView txtTitle;

    TextView txtIhsgValue;

    TextView txtIhsgChg;

    TextView txtIhsgChgPersen;

    RadioButton radioAll;

    RadioButton radioBuy;

    RadioButton radioSell;

    RadioButton radioHold;

    private AroRunningAdapter mAdapter;
    /**
     * Previous close of the composite index, kept across packets. An index packet whose _p value
     * does not parse still computes its change against the last known close. The value starts at
     * 0.
     */
    private double compositePrev = 0;
    /**
     * True while live trade updates are unregistered. doStop flips it only after its register or
     * unregister call returns.
     */
    private boolean isStop = false;
    /**
     * Raw text of the most recent signal download, stored inside the posted Runnable of
     * processAroPacket. While it is null, the radio buttons do nothing.
     */
    private String latestPacket = null;
    /**
     * Download worker created in initializeScreen. Its close only sets a flag, so the thread ends
     * at its next line read and does not deliver its result.
     */
    private AroPacketThread aroThread = null;

    /**
     * Index values keep three decimals with grouping, so 5123.4 becomes 5,123.400. Prices round to
     * whole numbers, so 1234.6 becomes 1,235, and percentages keep two decimals.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Formats today's date as two-digit month, day and year so it can be compared as a string with
     * the date column of each signal row.
     */
    private SimpleDateFormat aroDateFormat = new SimpleDateFormat("MM-dd-yy");

    public static FragmentAroRunning newInstance() {
        return new FragmentAroRunning();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, so it and its rows outlive view
        // recreation; onCreateView attaches it to each new ListView.
        mAdapter = new AroRunningAdapter(getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aro_running, container, false);

        // Fills the view fields. Every statement below that uses a view field depends on this call
        // running first.
        ButterKnife.bind(this, view);

        //sekarang click listner
        btnRefresh.setOnClickListener(this);

        //set title
        txtTitle.setText("ProClick Signal");

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's code becomes the default stock, and the content frame switches
                // to the library screen.
                Stock stk = (Stock) mListView.getItemAtPosition(i);
                if (null != stk) {
                    doClickStock(stk.getCode());
                }
            }
        });

        // None of the four radio listeners reads its own state. Each re-runs processAroPacket on
        // the saved download, and that method reads the checked buttons to filter the rows.
        radioAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != latestPacket) {
                    processAroPacket(latestPacket);
                }
            }
        });

        radioBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != latestPacket) {
                    processAroPacket(latestPacket);
                }
            }
        });

        radioSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != latestPacket) {
                    processAroPacket(latestPacket);
                }
            }
        });

        radioHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != latestPacket) {
                    processAroPacket(latestPacket);
                }
            }
        });

        // Runs after the views are bound, because packets arriving from these registrations update
        // the index text views and the adapter.
        initializeScreen();

        return view;
    }

    private List<Stock> getDummy() {
        List<Stock> svList = new ArrayList<>();
        return svList;
    }

    private void doClickStock(String code) {
        try {
            // Sets the shared default stock before the content frame is replaced with
            // FragmentAroLibrary. Any failure is only logged.
            Information.getInformation().setDefaultStock(code);
            mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentAroLibrary.newInstance()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

        // Undoes initializeScreen: drops the index, screen and quote registrations and flags the
        // download thread to stop.
        destroyScreen();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the refresh button goes to doRefresh and btn_stop goes to doStop.
        switch (view.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_stop:
                doStop();
                break;
        }
    }

    private void doRefresh() {

    }

    public void doAction(int action) {

    }

    /**
     * Registers live trades again when stopped and unregisters them otherwise. A thrown exception
     * skips the flip of isStop, so the flag stays in step with the last successful call.
     */
    private void doStop() {
        try {
            if (isStop) {
                MarketInfoThread.getMarketInfoThread().registerLiveTrade(this);
            } else {
                MarketInfoThread.getMarketInfoThread().unregisterLiveTrade(this);
            }
            isStop = !isStop;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);

            // Constructing AroPacketThread starts its download at once on a new thread.
            aroThread = new AroPacketThread();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {

            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();

            // Releases the quote subscription made for each adapter row in processAroPacket.
            unregisterAll();

            aroThread.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterates the rows currently in the adapter, so it must run before the adapter is cleared or
     * those codes can no longer be found. An exception ends the loop and leaves any remaining
     * codes registered.
     */
    private void unregisterAll() {
        try {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Stock stk = mAdapter.getItem(i);
                MarketInfoThread.getMarketInfoThread().unregisterQuote(stk.getCode(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from the download thread. All work is posted to mHandler, so the adapter and
     * radio buttons are touched only on that handler's thread.
     */
    public void processAroPacket(final String packets) {
        try {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        latestPacket = packets;

                        // Old subscriptions are released while the adapter still holds the
                        // previous rows, and then the list is rebuilt from scratch.
                        unregisterAll();

                        mAdapter.clearObjects();

                        String[] rows = packets.split("\n");

                        for (int i = 0; i < rows.length; i++) {
                            String row = rows[i];
                            // Rows shorter than three characters, such as a trailing blank line,
                            // are skipped.
                            if (row.length() >= 3) {
                                try {
                                    // Rows are pipe-separated as code, date, time, signal and
                                    // profit. A row with fewer than five columns throws here or
                                    // below and is skipped by the inner catch, while the other
                                    // rows still load.
                                    String[] cols = row.split("\\|");
                                    String Code = cols[0];

                                    // A row is kept only when isLq45 accepts its code and its date
                                    // column equals today's date in aroDateFormat.
                                    if (Information.getInformation().isLq45(Code)) {

                                        String DATE = cols[1];

                                        Calendar systemCal = Calendar.getInstance();

                                        if (DATE.equals(aroDateFormat.format(systemCal.getTime()))) {

                                            String TIME = cols[2];
                                            String SIGNAL = cols[3];
                                            String PROFIT = cols[4];

                                            // With All checked, every signal passes. Otherwise the
                                            // signal must equal the checked button's text exactly,
                                            // so a HOLD row is dropped while Buy is checked.
                                            if ((radioAll.isChecked())
                                                    || (radioBuy.isChecked() && SIGNAL.equals("BUY"))
                                                    || (radioSell.isChecked() && SIGNAL.equals("SELL"))
                                                    || (radioHold.isChecked() && SIGNAL.equals("HOLD"))
                                                    ) {
                                                Stock stk = new Stock();
                                                stk.setTime(TIME);
                                                stk.setCode(Code);
                                                // The signal text goes into the volume field. Price
                                                // and change start empty until a quote packet for
                                                // the code fills them in.
                                                stk.setVolume(SIGNAL);
                                                stk.setPrice("");
                                                stk.setChange("");
                                                stk.setChange_percent("");

                                                // Each kept row registers its own quote, and
                                                // unregisterAll releases one per row, so the two
                                                // stay balanced even when a code repeats.
                                                MarketInfoThread.getMarketInfoThread().registerQuote(Code, FragmentAroRunning.this);

                                                mAdapter.addNewItem(stk);
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    // surppress
                                    e.printStackTrace();
                                }
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the first adapter row whose code matches the packet's _s value and does nothing if
     * no row matches. The previous close comes from _p when it parses to a nonzero value,
     * otherwise from the row's stored close. For example, a prev of 1000 and a last of 1050 give a
     * change of 50 and 5.00 percent.
     */
    public void processQuotePacket(String PACKET) {
        Stock stk = null;
        try {
            String Code = PacketUtil.getValue(PACKET, " _s=");
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Stock item = mAdapter.getItem(i);
                if (Code.equals(item.getCode())) {
                    stk = item;
                    break;
                }
            }

            if (null == stk) {
                return;
            }
        } catch (Exception e) {
            // surpress
        }

        double prev = 0;
        try {
            prev = Double.parseDouble(PacketUtil.getValue(PACKET, " _p="));
            if (prev != 0) {
                // The close is stored with grouping, so the fallback below parses it back with the
                // same priceFormat.
                stk.setClose(priceFormat.format(prev));
            }
        } catch (Exception e) {
            // suppress
        }

        if (prev == 0) {
            try {
                prev = priceFormat.parse(stk.getClose()).doubleValue();
            } catch (Exception e) {
                // suppres
            }
        }

        try {
            double last = Double.parseDouble(PacketUtil.getValue(PACKET, " _l="));
            // A zero last price is treated as unchanged, so the change and percentage come out as
            // 0.
            if (last == 0) {
                last = prev;
            }

            double chg = last - prev;
            // A zero prev shows 0 percent instead of being divided by.
            double chgP = prev == 0 ? 0 : 100 * chg / prev;

            stk.setColor(Information.getInformation().getPriceColor(getResources(), last, prev));
            stk.setPrice(priceFormat.format(last));
            // Price and value are both set to the formatted last price.
            stk.setValue(priceFormat.format(last));
            stk.setChange(priceFormat.format(chg));
            stk.setChange_percent(persenFormat.format(chgP));
        } catch (Exception e) {
            // suppress
        }

        // Runs even when the last price failed to parse, so any fields set earlier still reach the
        // list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the packet to the hosting ActMain first, then updates the three composite text views.
     * If _l fails to parse, those views stay as they were. For example, a prev of 7000 and a last
     * of 6930 show -70.000 and (-1.000%) in red with a down triangle.
     */
    private void processIndicesPacket(String PACKET) {
        try {
            ((ActMain) getActivity()).processCompositePacket(PACKET);

            // update composite
            try {
                double prev = Double.parseDouble(PacketUtil.getValue(PACKET, " _p="));
                compositePrev = prev;
            } catch (Exception e) {
                // suppress
            }
            double prev = compositePrev;

            try {
                double last = Double.parseDouble(PacketUtil.getValue(PACKET, " _l="));
                if (last == 0) {
                    last = prev;
                }

                double chg = last - prev;
                double chgP = 100 * chg / prev;

                txtIhsgValue.setText(indexFormat.format(last));
                txtIhsgChg.setText(indexFormat.format(chg));
                txtIhsgChgPersen.setText("(" + indexFormat.format(chgP) + "%)");

                // Above prev shows green with an up triangle, below shows red with a down
                // triangle, and equal shows yellow with the unchanged icon.
                if (last > prev) {
                    txtIhsgValue.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                    txtIhsgChg.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                    txtIhsgChgPersen.setTextColor(ContextCompat.getColor(getContext(), R.color.green));

                    txtIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_up36, 0, 0, 0);
                } else if (last < prev) {
                    txtIhsgValue.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    txtIhsgChg.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    txtIhsgChgPersen.setTextColor(ContextCompat.getColor(getContext(), R.color.red));

                    txtIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_down36, 0, 0, 0);
                } else {
                    txtIhsgValue.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
                    txtIhsgChg.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
                    txtIhsgChgPersen.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));

                    txtIhsgValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unchange36, 0, 0, 0);
                }
            } catch (Exception e) {
                // suppress
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(String PACKET) {
        try {
            final String packet = PACKET;

            mHandler.post(new Runnable() {
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    } else if (packet.startsWith("<rt ")) {
                        // running trade packets are ignored here
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void gotDisconnected() {

    }

    @Override
    public void setConnected(boolean status) {

    }

    @Override
    public void doShowTimer(String myTime) {

    }

    @Override
    public void forceLogout() {
        super.forceLogoutBase();
    }

    /**
     * Downloads the signal file once, on a thread started by its own constructor, and hands the
     * whole text to processAroPacket unless close was called first.
     */
    class AroPacketThread implements Runnable {
        /**
         * Volatile so that a close on the calling thread is seen by the read loop on the worker
         * thread.
         */
        private volatile boolean aborting = false;

        public AroPacketThread() {
            new Thread(this).start();
        }

        public void close() {
            aborting = true;
        }

        @Override
        public void run() {
            try {
                System.out.println("Starting Request Aro");
                Random rand = new Random();
                // A random number is appended as the query string, so each request uses a
                // different URL.
                long rnd = rand.nextLong();
                URL url = new URL("http://demo.broker.example/explore.txt?" + rnd);
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                StringBuffer sb = new StringBuffer();
                try {
                    String inputLine = "";
                    // aborting is checked before each read, so close stops the download between
                    // lines. Lines are rejoined with newlines for processAroPacket to split.
                    while (!aborting && (inputLine = in.readLine()) != null) {
                        sb.append(inputLine);
                        sb.append("\n");
                    }
                } finally {
                    in.close();
                }

                // A download interrupted by close is discarded rather than partly shown.
                if (!aborting) {
                    processAroPacket(sb.toString());
                }
            } catch (Exception ex) {
                try {
                    // A failed download is only logged, and the list keeps its previous rows.
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
