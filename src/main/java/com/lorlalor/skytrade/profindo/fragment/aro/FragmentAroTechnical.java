/*
 * Shows a technical view of one stock: live quote figures, eight levels (s1–s4, r1–r4) computed
 * from the quote, and a BUY/SELL/HOLD signal with a strength icon read from a downloaded text
 * feed. The stock shown is the one held as the default stock in Information. onCreateView binds
 * the views and calls initializeScreen, which subscribes this screen to MarketInfoThread and
 * starts AroPacketThread; onDestroyView unsubscribes before ButterKnife clears the views. Quote
 * packets arrive through receivedPacket, are posted to mHandler and update last/open/high/low,
 * which doPrintPivot reads. The feed text is kept in latestPacket and parsed again whenever the
 * stock changes. The debounced search field, the search activity and the right menu all lead into
 * doChangeStock, and watchlists are stored with Hawk.
 */
package com.lorlalor.skytrade.profindo.fragment.aro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActAroDisclaimer;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMenuSetting;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockChart;
import com.lorlalor.skytrade.profindo.model.CustomMenu;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as the MarketInfoScreen callback target for MarketInfoThread and as the one click
 * listener for its buttons; onClick tells the sources apart by view id.
 */
public class FragmentAroTechnical extends BaseFragment implements MarketInfoScreen, View.OnClickListener {


    //region VARIABLE DECLARATION
    @Bind(R.id.btn_right_menu) ImageView
            btnRightMenu;
    @Bind(R.id.btn_refresh) LinearLayout
            btnRefresh;
    @Bind(R.id.field_code) EditText
            fieldCode;
    @Bind(R.id.btn_search) LinearLayout
            btnSearch;

    @Bind(R.id.btn_favorite) LinearLayout
            btnFavorite;
    @Bind(R.id.view_bg) View viewBg;
    @Bind(R.id.lv_code) ListView lvCode;
    @Bind(R.id.txt_stock_margin) TextView
            txtStockMargin;

    @Bind(R.id.txt_disclaimer) TextView
            txtDisclaimer;
    @Bind(R.id.txt_last) TextView
            txtLast;
    @Bind(R.id.txt_chg) TextView txtChg;
    @Bind(R.id.txt_chg_persen) TextView
            txtChgPersen;
    @Bind(R.id.txt_prev) TextView
            txtPrev;
    @Bind(R.id.txt_volume) TextView
            txtVolume;
    @Bind(R.id.img_arrow) ImageView
            imgChg;

    @Bind(R.id.txt_signal) TextView
            txtSignal;
    @Bind(R.id.txt_trend) TextView
            txtTrend;
    @Bind(R.id.img_power) ImageView
            imgPower;

    @Bind(R.id.txt_label1) TextView
            txtLabel1;
    @Bind(R.id.txt_value1) TextView txtValue1;
    @Bind(R.id.txt_label2) TextView
            txtLabel2;
    @Bind(R.id.txt_value2) TextView txtValue2;
    @Bind(R.id.txt_label3) TextView
            txtLabel3;
    @Bind(R.id.txt_value3) TextView txtValue3;
    @Bind(R.id.txt_label4) TextView
            txtLabel4;
    @Bind(R.id.txt_value4) TextView txtValue4;

    @Bind(R.id.btn_chart) Button
            btnChart;
    @Bind(R.id.btn_library) Button
            btnLibrary;
    @Bind(R.id.btn_buy) Button btnBuy;
    @Bind(R.id.btn_sell) Button
            btnSell;

    @Bind(R.id.txt_indicatorS) TextView
            txtIndicatorS;
    @Bind(R.id.txt_indicatorM) TextView
            txtIndicatorM;
    @Bind(R.id.txt_indicatorD) TextView
            txtIndicatorD;


    private static final String ARG_FORUM = "arg_forum";
    private static final String ARG_STOCK = "arg_stock";
    private List<CustomMenu> selectedStockPriceMenus;
    private StockDropDownListAdapter stockDropDownListAdapter;
    /**
     * Debounce timer for the code field. It is created once in onCreate and restarted on each
     * qualifying keystroke, so the dropdown is filled only after 500 ms without typing.
     */
    private CountDownTimer mTimer;
    private Stock currentStock;
    /**
     * Previous close of the shown stock, taken from the quote's _p field. It is the base for the
     * change, the percent and the price colours. doChangeStock resets it to 0 so that the new
     * stock's first quote supplies it.
     */
    private double prevPrice = 0.0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * priceFormat shows whole numbers with grouping and persenFormat shows two decimals; they
     * format the prices, the percentages and the computed levels.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;
    private int currentId;
    private boolean forum;
    /**
     * Whole text last downloaded by AroPacketThread. It is null until that download finishes, and
     * in that case doParsePacket only clears the signal views.
     */
    private String latestPacket = null;
    //endregion

    private double last = 0;
    /**
     * Latest last, open, high and low from quote packets. Each is updated only when its own field
     * parses, so a packet that lacks a field keeps the earlier value. All four are 0 until the
     * first quote arrives.
     */
    private double open = 0;
    private double high = 0;
    private double low  = 0;

    //region CONSTRUCTOR
    public FragmentAroTechnical() {
    }

    public static FragmentAroTechnical newInstance() {
        FragmentAroTechnical fragment = new FragmentAroTechnical();
        return fragment;
    }

    /**
     * Puts the stock under ARG_STOCK; onCreate then makes its code the default stock before any
     * subscription is made.
     */
    public static FragmentAroTechnical newInstance(Stock stock) {
        Bundle args = new Bundle();
        FragmentAroTechnical fragment = new FragmentAroTechnical();
        args.putSerializable(ARG_STOCK,stock);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the forum flag; with no stock argument, onCreate falls back to the current
     * default stock.
     */
    public static FragmentAroTechnical newInstance(boolean forum) {
        FragmentAroTechnical fragment = new FragmentAroTechnical();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FORUM,forum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before the fallback. A stock passed in takes priority; otherwise a
        // Stock is built from Information's default code and its looked-up name. Either way
        // currentStock is set by the end of onCreate.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!= null){
            forum = bundle.getBoolean(ARG_FORUM);
            currentStock = (Stock) bundle.getSerializable(ARG_STOCK);
            if(currentStock!=null){
                // Making the passed stock the default here means initializeScreen subscribes to
                // it, and a later doChangeStock with the same code returns early.
                Information.getInformation().setDefaultStock(currentStock.getCode());
            }
        };
        selectedStockPriceMenus = new ArrayList<>();
        if(currentStock==null){
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);
            currentStock = new Stock(code,name);
        };
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        currentId=-1;
        // The same timer instance serves every search; resetCountDownTimer only cancels and
        // restarts it.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aro_technical, container, false);
        // Views must be bound before any listener is attached, because each field below stays null
        // until ButterKnife.bind fills it.
        ButterKnife.bind(this, view);
        btnRefresh.setOnClickListener(this);
        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher acts only while the field is focusable. adjustData calls
                // setFocusable(false) before setText, so its change does not open the dropdown.
                // The touch listener makes the field focusable again when the user taps it.
                if(fieldCode.isFocusable()){
                    int length = s.length();
                    // Two or more characters show the dropdown and the overlay, clear the old
                    // suggestions and restart the 500 ms timer; for example "B" hides them and
                    // "BB" starts a search. Each keystroke restarts the timer, so only the last
                    // keystroke within 500 ms reaches addSearchObject.
                    if (length > 1){
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);
                        mTimer.cancel();
                        if(!stockDropDownListAdapter.isEmpty()){
                            stockDropDownListAdapter.clearObjects();
                        }
                        resetCountDownTimer();
                    }else{
                        viewBg.setVisibility(View.GONE);
                        lvCode.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch normally once
                // focusability is restored.
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        if (currentStock!=null){
            fieldCode.setText(currentStock.getCode());
        }
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        viewBg.setOnClickListener(this);
        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a suggestion sets currentStock, writes its code into the field, hides
                // the dropdown and moves the quote subscription through doChangeStock.
                // setFocusable(false) stops later programmatic text changes from reopening the
                // list.
                Stock stock = (Stock) lvCode.getItemAtPosition(i);
                if(stock!=null){
                    currentStock = stock;
                    fieldCode.setText(currentStock.getCode());
                    fieldCode.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);

                    doChangeStock(currentStock.getCode());
                }
            }
        });
        btnRightMenu.setOnClickListener(this);
        btnChart.setOnClickListener(this);
        btnLibrary.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        txtDisclaimer.setOnClickListener(this);
        initializeScreen();
        return view;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // The total time and the tick interval are both 500 ms, so onTick has nothing to do; only
        // onFinish, which fills the suggestion list, matters.
        return new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Upper-cases the typed text and collects up to three stocksMap keys that start with it,
     * pairing each with its name; for example "bb" matches keys beginning with "BB". Which three
     * are picked follows the key set's iteration order. An exception keeps what was gathered so
     * far, and that partial list is still added.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        try {
            String stockCode = fieldCode.getText().toString().toUpperCase();
            Set<String> keys = Information.getInformation().stocksMap.keySet();
            int counter=0;
            for(String key: keys){
                if(key.startsWith(stockCode)){
                    Stock stock = new Stock(key, Information.getInformation().getStockName(key));
                    stocks.add(stock);
                    counter++;
                    if(counter>=3){
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(stocks);
    }

    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    @Override
    public void onClick(View v) {
        // Request codes 12 (search) and 11 (settings) started here are the ones onActivityResult
        // checks.
        switch (v.getId()){
            case R.id.btn_buy:
                doBuy();
                break;
            case R.id.btn_chart:
                doChart();
                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
            case R.id.btn_library:
                doLibrary();
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
            case R.id.btn_search:
                Intent intent = new Intent(getContext(), ActSearchStock.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.btn_sell:
                doSell();
                break;
            case R.id.btn_setting:
                navigateToSetting();
                break;
            case R.id.txt_disclaimer:
                navigateTo(new ActAroDisclaimer());
                break;
            case R.id.view_bg:
                // Tapping the dimmed background closes the dropdown and makes the field
                // unfocusable, so the text watcher ignores further programmatic changes.
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
        }
    }

    private void navigateToSetting(){
        Intent intent = new Intent(getContext(), ActMenuSetting.class);
        // Opens settings with the extra "type" = 1 under request code 11, and onActivityResult
        // ignores that result.
        intent.putExtra("type",1);
        startActivityForResult(intent, 11);
    }

    //region WATCHLIST
    private void showAddWatchlistDialog() {
        // A fresh dialog is built on every call, so the field always refers to the one most
        // recently shown.
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        // Watchlists live in Hawk under "watchlist" as a list of StockView; a missing entry
        // becomes an empty list.
        List<StockView> stockViewList = (List<StockView>) Hawk.get("watchlist");
        if(stockViewList==null){
            stockViewList = new ArrayList<>();
        }
        // Clears the selection flags on the loaded objects before they reach the adapter, so the
        // dialog opens with no list chosen.
        for(int i=0;i<stockViewList.size();i++){
            StockView sView = stockViewList.get(i);
            sView.setSelected(false);
        }

        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stockViewList);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);


        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                stockViewItemListAdapter.setObject(i);
            }
        });
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the new-name dialog and then dismisses this one; the new list is saved by
                // that dialog's own confirm button.
                showNewWatchlistDialog();
                dialogAddWatchlist.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected watchlist receives the stock, because the break ends the
                // scan, and a code already in that list is not added twice. With nothing selected,
                // the loop changes nothing but the lists are still written back.
                for (int i = 0; i < stockViewItemListAdapter.getObjects().size(); i++) {
                    StockView mStockView = stockViewItemListAdapter.getItem(i);
                    if (mStockView.isSelected()) {
                        List<Stock> stocks = mStockView.getStocks();
                        boolean isContain = false;
                        for(int j=0;j<stocks.size();j++){
                            Stock stk = stocks.get(j);
                            if(stk.getCode().equals(currentStock.getCode())){
                                isContain = true;
                                break;
                            }
                        }
                        if(!isContain){
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The adapter's objects, including the stock list changed above, replace the
                // stored "watchlist". The right menu is then told to refresh; if frame_right does
                // not hold a FragmentRightMenu, the cast or the call fails and is only logged.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();
                try {
                    ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Skips the show call when the dialog is already visible.
        if (!dialogAddWatchlist.isShowing()) {
            dialogAddWatchlist.show();
        }
    }

    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

        final EditText fieldNewWatchlist = (EditText) dialogNewWatchlist.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected with a toast and the dialog stays open. Otherwise the
                // new list gets the highest stored id + 1 and holds only the current stock.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                } else {
                    List<StockView> stockViewList = (List<StockView>) Hawk.get("watchlist");
                    if (stockViewList == null) {
                        stockViewList = new ArrayList<StockView>();
                    }
                    List<Stock> stocks = new ArrayList<Stock>();
                    stocks.add(currentStock);
                    int id = StockView.nextId(stockViewList);
                    StockView mStockView = new StockView(id, fieldNewWatchlist.getText().toString(), stocks);
                    stockViewList.add(mStockView);
                    Hawk.put("watchlist", stockViewList);
                    dialogNewWatchlist.dismiss();
                    try {
                        ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }
    //endregion

    //region handler result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. For request 12 the chosen Stock comes in the "stock" extra; a
        // missing extra reaches adjustData as null, which ignores it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode== 11){
                // nothing to update after returning from settings
            }else if(requestCode==12){
                if(data!=null){
                    Stock stock  = (Stock)data.getSerializableExtra("stock");
                    adjustData(stock);
                }
            }
        }
    }

    public void adjustData(Stock stock) {
        // Turns focusability off before setText so the watcher does not open the dropdown, then
        // moves the subscription. A null stock does nothing, and doChangeStock returns early when
        // the code is already the default.
        try {
            if(stock!=null){
                fieldCode.setFocusable(false);
                fieldCode.setText(stock.getCode());
                currentStock = stock;
                System.out.println("Adjust Data [" + stock.getCode() + "]");
                doChangeStock(stock.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adjustDataFromRightMenu(Stock stock) {
        // Public entry point that passes a non-null stock on to adjustData.
        try {
            if(stock!=null){
                adjustData(stock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region ACTIVITY LIFE CYCLE
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before ButterKnife.unbind nulls the view fields stops quote and index
        // packets for this screen before its views are gone.
        destroyScreen();
        ButterKnife.unbind(this);
    }



    //region MAIN MENU
    private void doChart() {
        // Each of these actions replaces whatever is in frame_content with a new fragment; any
        // failure is only logged.
        try{
            FragmentStockChart fragment = FragmentStockChart.newInstance();
            mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void doLibrary() {
        try{
            FragmentAroLibrary fragment = FragmentAroLibrary.newInstance();
            mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void doBuy(){
        try {
            // doBuy and doSell differ only in the first argument to
            // FragmentStockOrder.newInstance: 0 here and 1 in doSell.
            FragmentStockOrder fragment = FragmentStockOrder.newInstance(0,false);
            mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void doSell(){
        try {
            FragmentStockOrder fragment = FragmentStockOrder.newInstance(1,false);
            mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion
    //region STOCK MANIPULATION
    //region change stock
    private void doChangeStock(String stockCode){
        try {
            hideKeyboard();

            // Choosing the code already shown does nothing. The order below matters:
            // doUnregisterCurrentStock reads the code to drop from the default stock, so it must
            // run before setDefaultStock replaces it, and doRegisterCurrentStock then reads the
            // new code.
            if(Information.getInformation().getDefaultStock().equals(stockCode)){
                return;
            }
            //1. remove current stock
            doUnregisterCurrentStock();

            //2. set new stock as default stock
            Information.getInformation().setDefaultStock(stockCode);
            // Reset so that change and percent are not computed against the old stock's previous
            // close before the new quote arrives.
            prevPrice = 0.0;

            //3. register stock market info screen
            doRegisterCurrentStock();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void doUnregisterCurrentStock() {
        try {
            String stockCode = Information.getInformation().getDefaultStock();
            // Drops only the quote subscription of the default code; the COMPOSITE index
            // subscription stays.
            MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void doRegisterCurrentStock() {
        try {
            String stockCode = Information.getInformation().getDefaultStock();
            // After subscribing, the cached feed text is parsed again for the new code and the
            // margin label is rebuilt; for example, a haircut of 0.5 shows "Margin 50%".
            MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
            doRefresh();
            doParsePacket();
            double margin = Information.getInformation().getHaircut(stockCode);
            txtStockMargin.setText("Margin "+priceFormat.format(margin*100)+"%");
            doMarginFlag();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void doMarginFlag(){
        try{
            // Hides all three badges first so that a previous stock's badge does not remain. Only
            // M is shown again, when Information reports the stock as margin; S and D stay hidden.
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            String stockCode = Information.getInformation().getDefaultStock();
            if(Information.getInformation().isMargin(stockCode)){
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void doRefresh() {
        try {
            Information.getInformation().getDefaultStock();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //endregion
    //region recent stock view
    private void doRegisterRecentViewStock(){
        // Subscribes to every code stored under "recent_stock_view"; if nothing is stored, the
        // null list throws and the exception is only logged.
        try{
            System.out.println("Register Recent View Stock");
            //read recent from share preference
            List<Stock> recents = (List<Stock> )Hawk.get("recent_stock_view");
            for(int i=0;i<recents.size();i++){
                String stockCode = recents.get(i).getCode();
                System.out.println("\tRegister ["+stockCode+"]");
                MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void doUnregisterRecentViewStock(){
        // Reverses doRegisterRecentViewStock by unsubscribing the same stored codes.
        try{
            System.out.println("Unregister Recent View Stock");
            //read recent from share preference
            List<Stock> recents = (List<Stock> )Hawk.get("recent_stock_view");
            for(int i=0;i<recents.size();i++){
                String stockCode = recents.get(i).getCode();
                System.out.println("\tUnregister ["+stockCode+"]");
                MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //endregion
    //endregion
    //region VIEW MANIPULATION

    private void initializeScreen() {
        // Subscribes in this order: this screen, the COMPOSITE index, then the current stock. The
        // AroPacketThread constructor starts its own download thread, so creating it is enough and
        // no reference is kept.
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
            AroPacketThread aroPacketThread = new AroPacketThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        // Undoes the quote, index and screen registrations made in initializeScreen.
        try {
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
    //region socket handle
    @Override
    public void setConnected(boolean connect) {
    }

    @Override
    public void gotDisconnected() {
    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    public void doAction(int counter) {
    }

    @Override
    public void doShowTimer(String time) {
    }

    public void processOrderBookPacket(String packet) {

    }

    public void processTradeBookPacket(String packet) {

    }

    public void processStockSummaryPacket(String packet) {

    }

    public void processStockTradeDetailPacket(String packet) {

    }

    public void processHistoricalPricePacket(String packet) {

    }

    @Override
    public void receivedPacket(final String packet) {
        try{
            // The packet is handled inside a Runnable posted to mHandler, not on the calling
            // thread. Each prefix includes its trailing space, so "<ob " and "<obc " do not
            // overlap. "<loadchart " and unknown prefixes are dropped, and the order-book,
            // trade-book, summary, trade-detail and historical handlers here are empty.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<ob ")) {
                        processOrderBookPacket(packet);
                    } else if (packet.startsWith("<obc ")) {
                        processOrderBookPacket(packet);
                    } else if (packet.startsWith("<tb ")) {
                        processTradeBookPacket(packet);
                    } else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    } else if (packet.startsWith("<sss ")) {
                        processStockSummaryPacket(packet);
                    } else if (packet.startsWith("<tds ")) {
                        processStockTradeDetailPacket(packet);
                    } else if (packet.startsWith("<hps ")) {
                        processHistoricalPricePacket(packet);
                    } else if (packet.startsWith("<loadchart ")) {

                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    private void addToRecentStockView(Stock stock) {
        // Keeps up to 10 recent stocks, newest first, matched by code without regard to case. An
        // existing code stays where it is. A new code goes in at index 0, after index 9 is removed
        // when the list already holds 10; for example, with 10 stored, the old tenth entry drops
        // out and the list stays at 10.
        try {
            List<Stock> recents = (List<Stock>) Hawk.get("recent_stock_view");
            if (recents == null) {
                recents = new ArrayList<>();
            }
            boolean found = false;
            if (recents.size() == 0) {
                recents.add(stock);
            } else {
                for (int i = 0; i < recents.size(); i++) {
                    Stock recentStock = recents.get(i);
                    if (recentStock.getCode().toLowerCase().equals(stock.getCode().toLowerCase())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    if (recents.size() >= 10) {
                        recents.remove(9);
                    }
                    recents.add(0, stock);
                }
            }
            Hawk.put("recent_stock_view", recents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands index packets to the hosting ActMain; under any other activity the cast fails and is
     * only logged.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processQuotePacket(String packet) {
        // Acts only on quotes for the shown stock. Each field sits in its own try block, so a
        // missing or bad field skips just its own part and the earlier values remain. Example:
        // _p=1000 and _l=1050 give a change of 50, "5.00%" and the up arrow; _l=0 is replaced by
        // the previous close, which gives a change of 0 and the unchanged icon.
        try{
            try {

                String stockCode = PacketUtil.getValue(packet, " _s=");
                // Quotes for other codes go to the right menu instead. If the code itself cannot
                // be read, the empty catch lets the packet be treated as one for the current
                // stock.
                if (!stockCode.equals(Information.getInformation().getDefaultStock())) {
                    try {
                        ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).processQuotePacket(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } catch (Exception e) {
            }

            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
                txtPrev.setText("Prev: " + priceFormat.format(prevPrice));
                txtPrev.setTextColor(ContextCompat.getColor(getContext(),R.color.yellow));
            } catch (Exception e) {
            }

            try {
                last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
                if(last==0){
                    last = prevPrice;
                }

                int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
                txtLast.setText(priceFormat.format(last));

                txtLast.setTextColor(color);

                double change = last - prevPrice;
                txtChg.setText(priceFormat.format(change));
                txtChg.setTextColor(color);

                double persen = (100 * change)/prevPrice;
                txtChgPersen.setText(persenFormat.format(persen)+"%");
                txtChgPersen.setTextColor(color);

                if(last > prevPrice){
                    imgChg.setImageResource(R.drawable.ic_triangle_up);
                }else if(last < prevPrice){
                    imgChg.setImageResource(R.drawable.ic_triangle_down);
                }else{
                    imgChg.setImageResource(R.drawable.ic_unchange);
                }
            } catch (Exception e) {
            }

            try {
                open = Double.parseDouble(PacketUtil.getValue(packet, " _op="));
            } catch (Exception e) {
            }
            try {
                high = Double.parseDouble(PacketUtil.getValue(packet, " _hi="));
            } catch (Exception e) {
            }
            try {
                low = Double.parseDouble(PacketUtil.getValue(packet, " _lo="));
            } catch (Exception e) {
            }
            try {
                // _i is split on "|": part 1 is the volume and part 2 the traded value. The
                // average is value / volume, or 0 when the volume is 0; for example "x|200|210000"
                // shows "Avg:1050". Fewer than three parts throws and leaves the old text.
                String _i = PacketUtil.getValue(packet, " _i=");
                String trades[] = _i.split("\\|");
                double volume = Double.parseDouble(trades[1]);
                double valStock = Double.parseDouble(trades[2]);
                double avg = volume == 0 ? 0 : valStock / volume;
                txtVolume.setText("Avg:"+priceFormat.format(avg));
                int color = Information.getInformation().getPriceColor(getResources(), avg, prevPrice);
                txtVolume.setTextColor(color);
            } catch (Exception e) {
            }

            // Recomputes the levels on every quote for the shown stock, using the stored fields.
            doPrintPivot();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    private void doParsePacket(){
        try{
            // Posts the work to mHandler. Signal, trend and the power icon are cleared first, so a
            // code missing from the feed shows blanks. Lines are split on "\n" and fields on "|":
            // field 0 is the code, field 3 chooses BUY, SELL or HOLD, and field 4 is shown as the
            // trend text. Lines under 3 characters are skipped.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        txtSignal.setText("");
                        txtTrend.setText("");
                        imgPower.setVisibility(View.GONE);
                        if(latestPacket!=null){
                            String stockCode = Information.getInformation().getDefaultStock();
                            String packets[] = latestPacket.split("\n");
                            for(int j=0;j<packets.length;j++){
                                if (packets[j].length() < 3) {
                                    continue;
                                }
                                String data[] = packets[j].split("\\|");
                                String code = data[0];
                                // One try covers the whole loop. A short line (BUY and SELL read
                                // up to index 11, HOLD up to 7) or a level that is not a number
                                // throws and stops all later lines. Any other value in field 3
                                // sets the label but leaves the colour as it was and the power
                                // icon hidden.
                                if(code.equals(stockCode)){
                                    String signal = data[1];
                                    String trend = data[2];
                                    String manual = data[3];
                                    String btn = data[4];

                                    txtSignal.setText(Information.getInformation().getSignalLabel(manual));
                                    txtTrend.setText(btn);
                                    // the level fields are only checked to be numeric, not shown
                                    if (manual.equals("BUY")) {
                                        txtSignal.setTextColor(getResources().getColor(R.color.red));
                                        Double.parseDouble(data[10].trim());
                                        Double.parseDouble(data[11].trim());
                                        Double.parseDouble(data[7].trim());
                                        Double.parseDouble(data[8].trim());
                                        Double.parseDouble(data[5].trim());
                                        Double.parseDouble(data[6].trim());

                                        // The strength string comes from field 9 for BUY, field 11
                                        // for SELL and field 5 for HOLD.
                                        String power = data[9].trim();
                                        doPower(power);
                                    } else if (manual.equals("SELL")) {
                                        txtSignal.setTextColor(getResources().getColor(R.color.green));
                                        Double.parseDouble(data[5].trim());
                                        Double.parseDouble(data[6].trim());
                                        data[7].trim();
                                        Double.parseDouble(data[8].trim());
                                        Double.parseDouble(data[9].trim());
                                        Double.parseDouble(data[10].trim());

                                        String bear = data[11].trim();
                                        doPower(bear);

                                    } else if (manual.equals("HOLD")) {
                                        txtSignal.setTextColor(getResources().getColor(R.color.yellow));
                                        Double.parseDouble(data[6].trim());
                                        Double.parseDouble(data[7].trim());

                                        String power = data[5].trim();
                                        doPower(power);
                                    }

                                    doPrintPivot();
                                }
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void doPrintPivot(){
        try {
            // x is the mean of last, open, low and high, and every level is derived from x and its
            // double. Example: last 1050, open 1000, high 1100, low 950 give x 1025, s1 950, r1
            // 1100, s2 875, r2 1175, s3 800, r3 1250, s4 575, r4 1475. Before any quote all inputs
            // are 0, so every level shows 0.00.
            double x = (last + open + low + high) / 4;
            double x2 = x * 2;

            double s1 = x2 - high;
            double r1 = x2 - low;

            double s2 = x - (r1 - s1);
            double r2 = x + (r1 - s1);
            double s3 = x2 - (r1 * 2 - s1);
            double r3 = x2 + (r1 - s1 * 2);
            double s4 = x2 - (r2 * 2 - s2);
            double r4 = x2 + (r2 - s2 * 2);


            // The labels receive the s levels and the values receive the r levels, each with two
            // decimals.
            txtLabel1.setText(persenFormat.format(s1));
            txtValue1.setText(persenFormat.format(r1));
            txtLabel2.setText(persenFormat.format(s2));
            txtValue2.setText(persenFormat.format(r2));
            txtLabel3.setText(persenFormat.format(s3));
            txtValue3.setText(persenFormat.format(r3));
            txtLabel4.setText(persenFormat.format(s4));
            txtValue4.setText(persenFormat.format(r4));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void doPower(String power){
        // Direction comes from a leading '-' and strength from the string length, which counts
        // that sign. A three-character string without a leading '-' shows ic_bull_3, and "--"
        // shows ic_bear_2. A length above 5 makes the icon visible without changing its image, and
        // an empty string throws on charAt, which leaves the icon hidden.
        try {
            int len = power.length();
            boolean isBull = true;
            if(power.charAt(0)=='-'){
                isBull= false;
            }
            imgPower.setVisibility(View.VISIBLE);

            if(isBull){
                if(len==1){
                    imgPower.setImageResource(R.mipmap.ic_bull_1);
                }else  if(len==2){
                    imgPower.setImageResource(R.mipmap.ic_bull_2);
                }else  if(len==3){
                    imgPower.setImageResource(R.mipmap.ic_bull_3);
                }else  if(len==4){
                    imgPower.setImageResource(R.mipmap.ic_bull_4);
                }else  if(len==5){
                    imgPower.setImageResource(R.mipmap.ic_bull_5);
                }
            }else {
                if(len==1){
                    imgPower.setImageResource(R.mipmap.ic_bear_1);
                }else  if(len==2){
                    imgPower.setImageResource(R.mipmap.ic_bear_2);
                }else  if(len==3){
                    imgPower.setImageResource(R.mipmap.ic_bear_3);
                }else  if(len==4){
                    imgPower.setImageResource(R.mipmap.ic_bear_4);
                }else  if(len==5){
                    imgPower.setImageResource(R.mipmap.ic_bear_5);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //handle indicator
    public void processAroPacket(String packet) {
        try {
            // Called from AroPacketThread's background thread. It only stores the text;
            // doParsePacket posts the view work to mHandler.
            latestPacket = packet;
            doParsePacket();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One-shot downloader: the constructor starts a new Thread on this Runnable. run reads the
     * remote text once, line by line, and hands it to processAroPacket; nothing in it repeats the
     * download.
     */
    class AroPacketThread implements Runnable{
        private volatile boolean aborting = false;
        public AroPacketThread(){
            new Thread(this).start();
        }

        public void close(){
            aborting = true;
        }

        @Override
        public void run() {
            try{
                try {
                    try {
                        URL url = new URL("https://demo.tradehost.example/explore.txt");
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(url.openStream()));
                        StringBuffer buffer = new StringBuffer();
                        String line = "";
                        try {
                            // Each line gets its "\n" back because doParsePacket splits on it, and
                            // the reader is closed even when reading fails.
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line).append("\n");
                            }
                        } finally {
                            reader.close();
                        }
                        // Only a complete read reaches processAroPacket; a failed connection or
                        // read is logged and leaves latestPacket as it was.
                        processAroPacket(buffer.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } catch (Exception ie) {
                    try {
                        ie.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
