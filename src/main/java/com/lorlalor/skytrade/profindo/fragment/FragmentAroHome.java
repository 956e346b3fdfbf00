/*
 * Shows a home screen with a composite index header, a running-trade list and a second list built
 * from a downloaded text file of today's entries, plus handlers for the tabs and buttons.
 * onCreateView binds the views, fills both lists with placeholder stocks and registers with the
 * shared MarketInfoThread. Its receivedPacket callback then routes incoming packets by their
 * opening tag. Each onResume starts two background downloads, whose text reaches
 * processForeignPacket and processAroPacket, and all view and list updates are posted to mHandler.
 * The foreign text is cached in foreignPacket so that tab clicks can apply it again without
 * downloading.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.HomeAroRunningAdapter;
import com.lorlalor.skytrade.profindo.adapter.RunningTradeListAdapter;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary;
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

public class FragmentAroHome extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Request code passed to requestPermissions in doCall; it only has to be distinct among this
     * activity's permission requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

    /**
     * Assigned by FragmentAroHome$$ViewBinder during ButterKnife.bind and nulled by unbind, so
     * these fields hold views only between onCreateView and onDestroyView.
     */
    LinearLayout llBottom;
    TextView tabIndices;
    TextView tabCurrency;
    TextView tabCommodity;
    ListView mListView;
    TextView btnLogin;
    ImageView btnShare;
    ImageView btnHome;
    ImageView btnCall;
    ListView mRunningListView;
    TextView txtIhsgValue;
    ImageView imgIhsgValue;
    TextView txtIhsgChg;
    TextView txtIhsgChgPersen;
    TextView txtIhsgTotal;

    /**
     * Full text of the last ForeignPacketThread download. It stays null until the first download
     * succeeds, and doForeignPacket returns early while it is null.
     */
    private String foreignPacket = null;
    /**
     * Set to 1, 2 or 3 when the indices, currency or commodity tab is clicked.
     */
    private int activeTab = 1;
    /**
     * Three fraction digits with grouping, for example 7100.0 becomes "7,100.000" and 1.4285714
     * becomes "1.429".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * No fraction digits, for example 1050.0 becomes "1,050".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Two fraction digits, for example 5.0 becomes "5.00".
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Two-digit month, day and year joined by hyphens. processAroPacket compares it by exact
     * string equality with the file's date column, so that column must use the same zero-padded
     * form.
     */
    private SimpleDateFormat aroDateFormat = new SimpleDateFormat("MM-dd-yy");


    public final static String[] CURRENCY_LIST = {"USD-IDR", "EUR-IDR", "GBP-IDR", "AUD-IDR", "HKD-IDR",
            "JPY-IDR", "KRW-IDR", "NZD-IDR", "SGD-IDR",
            "MYR-IDR", "CNY-IDR"};
    /**
     * Holds 24 codes, the same count as COMMODITY_NAME_LIST, so entries should be added to both
     * lists at the same position.
     */
    public final static String[] COMMODITY_LIST = {"-LCONY", "-CPOKL", "-LGD", "-LSI", "-LPL", "-LFAL3",
            "-RPMAS", "-PAD", "-LFAL", "-LFCU", "-LFCU3", "-LFNI", "-LFNI3", "-LFPB3", "-LFSN", "-LFSN3",
            "-LFZN3", "-NGNY", "-PLTNY", "-CTNNB", "-SOCB", "-CNCB", "-CCANB", "-SOYCB"};
    public final static String[] COMMODITY_NAME_LIST = {"Crude Oil", "CPO", "LOCO Gold", "LOCO Silver",
            "LOCO Platinum", "Aluminium3M", "Emas", "Palladium", "Aluminium LME", "Copper LME",
            "Copper 3M", "Nickel LME", "Nickel 3M", "Lead 3M", "Tin LME", "Tin 3M", "Zinc 3M",
            "Natural Gas", "Platinum", "Cotton", "Soybean Oil", "Corn", "Cocoa", "Soybean"};

    public final static String[] REGIONAL_INDICES_LIST = {"-DJIA", "-EIDO", "-HSI",
            "-ATX", "-BSE30", "-BSET", "-CAC40", "-DJ.FUT", "-FTSE", "-GDAXI", "-HSI.FUT",
            "-KLSE", "-KOSPI", "-KOSPI200", "-N225", "-NDXI", "-NDXI.FUT", "-NKY.FUT", "-PSE",
            "-SHCI", "-SPX", "-SPX.FUT", "-STI", "-STOXXE", "-SZCI", "-TWSE"};

    /**
     * Each entry equals the code at the same position in REGIONAL_INDICES_LIST without its leading
     * hyphen.
     */
    public final static String[] REGIONAL_INDICES_NAME_LIST = {"DJIA", "EIDO", "HSI",
            "ATX", "BSE30", "BSET", "CAC40", "DJ.FUT", "FTSE", "GDAXI", "HSI.FUT",
            "KLSE", "KOSPI", "KOSPI200", "N225", "NDXI", "NDXI.FUT", "NKY.FUT", "PSE",
            "SHCI", "SPX", "SPX.FUT", "STI", "STOXXE", "SZCI", "TWSE"};



    /**
     * Takes no arguments; all state is set up later, in onCreateView.
     */
    public static FragmentAroHome newInstance() {
        FragmentAroHome fragment = new FragmentAroHome();
        return fragment;
    }

    /**
     * Backs mListView. It receives rows from processRunningTradePacket, and doForeignPacket
     * updates the price, change and colour of its rows in place.
     */
    private RunningTradeListAdapter mAdapter;
    /**
     * Backs mRunningListView and is cleared and refilled on every margin-file download.
     */
    private HomeAroRunningAdapter mAroAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.activity_aro_home, container, false);
        // Must run before any of the view fields below are used, since they stay null until the
        // binder assigns them.
        ButterKnife.bind(this, root);
        mAroAdapter = new HomeAroRunningAdapter(getContext());
        mAdapter = new RunningTradeListAdapter(getContext());

        tabIndices.setOnClickListener(this);
        tabCommodity.setOnClickListener(this);
        tabCurrency.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        mListView.setAdapter(mAdapter);
        // Each adapter gets its own list of 25 blank Stock objects from a separate getDummy call,
        // so the lists have rows before any data arrives.
        mAdapter.addObjects(getDummy());
        mRunningListView.setAdapter(mAroAdapter);
        mAroAdapter.addObjects(getDummy());

        mRunningListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Stock mStock = (Stock) mRunningListView.getItemAtPosition(i);
            }
        });

        // Hides the bottom bar whenever the view is created.
        llBottom.setVisibility(View.GONE);
        // Registering here starts packet delivery to receivedPacket. reload then shows the delay
        // notice once for restricted users.
        initializeScreen();
        reload();
        return root;
    }

    /**
     * Builds a new list on each call with 25 default-constructed Stock objects, so callers never
     * share instances.
     */
    private List<Stock> getDummy() {
        List<Stock> objects = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Stock item = new Stock();
            objects.add(item);
        }
        return objects;
    }

    @Override
    public void onClick(View view) {
        // Each tab case follows the same order: reset clears every tab's highlight, the tapped tab
        // is highlighted, activeTab is set, reload may show the delay notice, and doForeignPacket
        // reapplies the cached foreign data. Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.tab_indices:
                reset();
                tabIndices.setBackgroundColor(getResources().getColor(android.R.color.white));
                tabIndices.setTextColor(getResources().getColor(R.color.color_2));
                activeTab = 1;
                reload();
                doForeignPacket();
                break;
            case R.id.tab_currency:
                reset();
                tabCurrency.setBackgroundColor(getResources().getColor(android.R.color.white));
                tabCurrency.setTextColor(getResources().getColor(R.color.color_2));
                activeTab = 2;
                reload();
                doForeignPacket();
                break;
            case R.id.tab_commodity:
                reset();
                tabCommodity.setBackgroundColor(getResources().getColor(android.R.color.white));
                tabCommodity.setTextColor(getResources().getColor(R.color.color_2));
                activeTab = 3;
                reload();
                doForeignPacket();
                break;
            case R.id.btn_share:
                doShare();
                break;
            case R.id.btn_home:
                doHome();
                break;
            case R.id.btn_call:
                doCall();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        doRefresh();
        // The constructors start their own threads, so every resume begins fresh downloads.
        new AroPacketThread();
        new ForeignPacketThread();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from MarketInfoThread before ButterKnife.unbind nulls the view fields that
        // the packet handlers write to.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    private void initializeScreen() {
        try {
            // The three registrations run in sequence inside one try. If an earlier call throws,
            // the later ones are skipped and the exception is only printed.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().registerLiveTrade(this);
            doRefresh();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes initializeScreen's registrations in reverse order. Exceptions are printed, not
     * rethrown, so view teardown in onDestroyView still continues.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterLiveTrade(this);
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the stock code as the default in the Information singleton first, then replaces the
     * frame_content container with a new FragmentAroLibrary. The transaction is not added to the
     * back stack.
     */
    private void doClickAro(String stockCode) {
        try {
            Information.getInformation().setDefaultStock(stockCode);
            mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentAroLibrary.newInstance()).commit();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fixed web address with ACTION_VIEW. If no app can handle it, the exception from
     * startActivity is caught and printed.
     */
    private void doHome() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.broker.example")));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests CALL_PHONE when it is not yet granted, then builds and starts an ACTION_CALL intent
     * for a fixed tel: URI. Any exception from startActivity is printed and swallowed.
     */
    private void doCall() {
        try {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+6221"));
            startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser, so the user picks the target app each
     * time. The subject and body are the same fixed string.
     */
    private void doShare() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ProClick");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "ProClick");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void doRegister() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.broker.example/register/")));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all three tabs to a transparent background with white text, so onClick only has to
     * highlight the tab that was tapped.
     */
    private void reset() {
        try {
            tabIndices.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            tabCurrency.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            tabCommodity.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            tabIndices.setTextColor(getResources().getColor(android.R.color.white));
            tabCurrency.setTextColor(getResources().getColor(android.R.color.white));
            tabCommodity.setTextColor(getResources().getColor(android.R.color.white));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void doRefresh() {
    }

    /**
     * Acts only when the user's group in Information equals "Delay"; it then shows a toast and a
     * dialog that cannot be cancelled, whose OK button just closes it. This runs on every tab
     * click, so restricted users see the notice again each time. An exception such as a null group
     * is printed.
     */
    private void reload() {
        try {
            if (Information.getInformation().getGroups().equals("Delay")) {
                longToast("Data Delay 10 Minutes.");
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delay User").setMessage("Data Delay 10 Minutes. Further information, please contact customerservice@broker.example or (021) 555 0100").setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the parsing to mHandler so that adapter and view changes happen on the handler's
     * thread. For the line "COMPOSITE;7100;7000", change is 100 and changePct is 100*100/7000 =
     * 1.4285714, so the header shows "7,100.000", "100.000" and "(1.429%)" with an up triangle. A
     * line such as "HSI;20200;20000" instead sets the matching row's price to "20,200.000" and its
     * change to "1.000% ".
     */
    private void doForeignPacket() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (foreignPacket == null) {
                        return;
                    }
                    // Each line: code;last;previous close
                    String[] arr = foreignPacket.split("\n");
                    for (int i = 0; i < arr.length; i++) {
                        // Skips blank and near-empty lines, which have no room for three
                        // semicolon-separated fields.
                        if (arr[i].length() < 3) {
                            continue;
                        }
                        // The try sits inside the loop, so a line with a missing field or a
                        // non-numeric value is skipped and the remaining lines are still
                        // processed.
                        try {
                            String[] arrFp = arr[i].split(";");
                            String code = arrFp[0].trim();
                            double last = Double.parseDouble(arrFp[1].trim());
                            double previousClose = Double.parseDouble(arrFp[2].trim());
                            double change = last - previousClose;
                            // A previous close of zero or below gives 0% instead of dividing by
                            // it.
                            double changePct = (previousClose > 0) ? (change * 100) / previousClose : 0;

                            if (!code.equals("COMPOSITE")) {
                                // Linear search by code; only the first row whose code matches is
                                // updated, then the loop stops.
                                for (int k = 0; k < mAdapter.getCount(); k++) {
                                    Stock stcFN = mAdapter.getItem(k);
                                    if (stcFN.getCode().equals(code)) {
                                        stcFN.setPrice(indexFormat.format(last));
                                        stcFN.setChange(indexFormat.format(changePct) + "% ");
                                        stcFN.setColor(Information.getInformation().getPriceColor(getResources(), last, previousClose));
                                        break;
                                    }
                                }


                            } else {
                                txtIhsgValue.setText(indexFormat.format(last));
                                txtIhsgChg.setText(indexFormat.format(change));
                                txtIhsgChgPersen.setText("(" + indexFormat.format(changePct) + "%)");
                                // The arrow follows the sign of change, and a change of exactly 0
                                // shows the unchanged icon.
                                if (change > 0) {
                                    imgIhsgValue.setImageResource(R.mipmap.ic_triangle_up36);
                                } else if (change < 0) {
                                    imgIhsgValue.setImageResource(R.mipmap.ic_triangle_down36);
                                } else {
                                    imgIhsgValue.setImageResource(R.mipmap.ic_unchange36);
                                }
                                // One colour, taken from last and previous close, is applied to
                                // all three header texts so they stay consistent.
                                int color = Information.getInformation().getPriceColor(getResources(), last, previousClose);
                                txtIhsgValue.setTextColor(color);
                                txtIhsgChg.setTextColor(color);
                                txtIhsgChgPersen.setTextColor(color);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // A single notify after all lines are parsed redraws the list once, instead of
                    // once per row.
                    mAdapter.notifyDataSetChanged();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void doShowTimer(String s) {

    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    @Override
    public void gotDisconnected() {
    }

    @Override
    public void setConnected(boolean b) {

    }


    /**
     * Routes packets by opening tag on mHandler: "<in " for index, "<srs " for stock ranking and
     * "<rt " for running trade. Packets with any other tag are dropped. The packet is final so the
     * Runnable can capture it.
     */
    @Override
    public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<srs ")) {
                        processStockRankingPacket(packet);
                    } else if (packet.startsWith("<rt ")) {
                        processRunningTradePacket(packet);
                    }
                }
            });

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives "<srs " packets from receivedPacket; its body is empty, so those packets change
     * nothing on screen.
     */
    private void processStockRankingPacket(String packet) {
    }

    /**
     * Runs on the ForeignPacketThread. It only stores the text and triggers doForeignPacket, which
     * posts the view work to mHandler.
     */
    private void processForeignPacket(String packet) {
        try {
            foreignPacket = packet;
            doForeignPacket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the adapter first, so each download replaces the whole list. Only lines whose date
     * column equals today's date in aroDateFormat become rows, each with a time, code and volume
     * and blank price and change fields. A line with fewer than five fields is skipped by its own
     * try.
     */
    public void processAroPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAroAdapter.clearObjects();
                    // Each line: code|date|time|quantity|price; only today's entries are listed
                    String[] arr = packet.split("\n");
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i].length() < 3) {
                            continue;
                        }
                        try {
                            String[] arrRt = arr[i].split("\\|");
                            String code = arrRt[0];
                            String str_date = arrRt[1];

                            Calendar c = Calendar.getInstance();
                            // The current date is recomputed for each line, so a download that is
                            // parsed around midnight compares its later lines against the new day.
                            String cur_date = aroDateFormat.format(c.getTime());

                            if (str_date.equals(cur_date)) {
                                String time = arrRt[2];
                                String quantity = arrRt[3];
                                String price = arrRt[4];

                                Stock item = new Stock();
                                item.setTime(time);
                                item.setCode(code);
                                item.setVolume(quantity);
                                item.setPrice("");
                                item.setChange("");
                                item.setChange_percent("");

                                mAroAdapter.addRegularItem(item);
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    mAroAdapter.notifyDataSetChanged();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands index packets to the host activity. If the host is not an ActMain, the
     * ClassCastException is caught and printed.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the " _s=" value as time|code|last|volume|previousClose. For
     * "09:01|ABC|1050|2000|1000" the row gets price "1,050", volume "2,000", change "50" and
     * percent 50*100/1000, shown as "5.00". Any parse or index error is printed and no row is
     * added.
     */
    private void processRunningTradePacket(String packet) {
        try {
            String value = PacketUtil.getValue(packet, " _s=");
            String[] arr = value.split("\\|");

            // Fields are read out of order: last is at index 2, volume at index 3 and previous
            // close at index 4.
            double last = Double.parseDouble(arr[2]);
            double previousClose = Double.parseDouble(arr[4]);
            double change = last - previousClose;

            double volume = Double.parseDouble(arr[3]);

            String time = arr[0];
            String code = arr[1];

            Stock item = new Stock();
            item.setTime(arr[0]);
            item.setCode(arr[1]);
            item.setPrice(priceFormat.format(last));
            item.setVolume(priceFormat.format(volume));
            item.setChange(priceFormat.format(change));
            item.setChange_percent(persenFormat.format((change * 100) / previousClose));
            item.setColor(Information.getInformation().getPriceColor(getResources(), last, previousClose));

            mAdapter.addItem(item);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Construction starts a thread that runs this object, so creating one begins a download at
     * once. The whole response is read on that thread and passed to processForeignPacket. The
     * reader is closed in finally whether or not reading succeeds.
     */
    class ForeignPacketThread implements Runnable {

        private volatile boolean aborting = false;

        public ForeignPacketThread() {
            new Thread(this).start();
        }

        public void close() {
            aborting = true;
        }

        public void run() {
            BufferedReader in = null;
            try {
                URL url = new URL("http://vendor.example/foreign.txt");
                in = new BufferedReader(new InputStreamReader(url.openStream()));

                // readLine strips line endings, so a "\n" is appended after each line to keep the
                // line structure that doForeignPacket later splits on.
                StringBuffer sb = new StringBuffer();

                String str;
                while ((str = in.readLine()) != null) {
                    sb.append(str);
                    sb.append("\n");
                }

                processForeignPacket(sb.toString());

            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as ForeignPacketThread, but reads a different file and passes the
     * text to processAroPacket, which splits it on "\n" and "|".
     */
    class AroPacketThread implements Runnable {

        private volatile boolean aborting = false;

        public AroPacketThread() {
            new Thread(this).start();
        }

        public void close() {
            aborting = true;
        }

        public void run() {
            BufferedReader in = null;
            try {
                System.out.println("Starting Request Aro");
                URL url = new URL("http://demo.broker.example/explore_margin.txt");
                in = new BufferedReader(new InputStreamReader(url.openStream()));

                StringBuffer sb = new StringBuffer();

                String str;
                while ((str = in.readLine()) != null) {
                    sb.append(str);
                    sb.append("\n");
                }

                processAroPacket(sb.toString());

            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
