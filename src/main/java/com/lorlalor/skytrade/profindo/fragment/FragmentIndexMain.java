/*
 * Runs the index screen: a header with the chosen index's last value, change, previous close and
 * volume, a strip of five tabs with sub-pages, and a picker for which index to follow. The
 * fragment is a MarketInfoScreen, so it gets packets from MarketInfoThread. Each packet is posted
 * through mHandler and routed by its opening tag either to the header update or to the sub-page
 * that owns that data. Subscriptions follow two things: the index named in fieldSearch, registered
 * in initializeScreen and swapped in doChangeStock, and the tab shown, swapped in adjustPage.
 * onCreate builds the sub-pages and tab titles that onCreateView uses, and onDestroyView drops
 * every subscription through destroyScreen.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.IndexCodeListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentChart;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentDaily;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentIndex;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentStock;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentWorldIndex;
import com.lorlalor.skytrade.profindo.model.IndexCode;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.IndicesUtil;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.socket.Stock;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentIndexMain extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * The tab positions below must match the order of titles in R.array.tab_index_main, because
     * setupTabPager adds tabs in array order and the tab listener compares TabLayout positions
     * with these values.
     */
    private static final String ARG_WORLD_INDEX = "arg_world_index";
    private static final int INDEX = 0;
    private static final int DAILY = 1;
    private static final int CHART = 2;
    private static final int STOCK = 3;
    private static final int WORLD_INDEX = 4;

    /**
     * These fields are filled by the view binder in onCreateView and set to null in onDestroyView,
     * so they can only be used while the view exists.
     */
    TabLayout tabMain;
    LinearLayout btnRefresh;
    TextView fieldSearch;

    TextView txtIndex;
    TextView txtIndexChg;
    TextView txtIndexChgPersen;
    TextView txtIndexPrev;
    TextView txtIndexVolume;
    TextView txtTitle;

    private MaterialDialog dialogIndex;
    /**
     * These are the index names offered in the picker dialog. They are built once in onCreate from
     * Information's index list and are not refreshed afterwards.
     */
    private List<IndexCode> items;

    /**
     * Each sub-page is created once per fragment instance in onCreate, and adjustPage puts the
     * same instance back into frame_index each time its tab is chosen.
     */
    private FragmentIndex fragmentIndex;
    private FragmentDaily fragmentDaily;
    private FragmentChart fragmentChart;
    private FragmentStock fragmentStock;
    private FragmentWorldIndex fragmentWorldIndex;

    private boolean worldIndex;
    /**
     * This is the position of the sub-page shown, or -1 for none. adjustPage does nothing when
     * asked for this position, so resetting it to -1 makes the next call swap in a page and set up
     * its subscriptions again.
     */
    private int currentTab;
    private String[] tabArray;

    /**
     * Index values use three decimals with grouping, e.g. 6123.4567 shows as 6,123.457. Volume has
     * no decimals, and the change and percent have two.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * This is the index whose packets are subscribed, kept so the same name can be unregistered
     * when the picker changes it or the view is destroyed. doRegisterCurrentStock replaces the
     * placeholder in onCreateView.
     */
    private String currentIndices = "XXX";
    /**
     * prevPrice is the last positive previous close seen. A packet whose _p is missing, unparsable
     * or not positive leaves it unchanged, so the change is always measured from the most recent
     * valid close.
     */
    private double prevPrice = 0.0;
    private double last = 0.0;

    private String latestChartPacket = null;

    /**
     * The flag goes into a Bundle so that onCreate can still read it when the system recreates the
     * fragment from its arguments.
     */
    public static FragmentIndexMain newInstance(boolean worldIndex) {
        FragmentIndexMain f = new FragmentIndexMain();
        Bundle args = new Bundle();
        args.putBoolean(ARG_WORLD_INDEX, worldIndex);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, worldIndex stays false and the screen opens on the index tab.
        if (args != null){
            worldIndex = args.getBoolean(ARG_WORLD_INDEX);
        }
        // -1 matches no tab, so the first adjustPage call after creation always swaps in a page.
        currentTab = -1;
        tabArray = getResources().getStringArray(R.array.tab_index_main);

        fragmentIndex   = FragmentIndex.newInstance();
        fragmentDaily   = FragmentDaily.newInstance();
        fragmentChart   = FragmentChart.newInstance();
        fragmentStock   = FragmentStock.newInstance();
        fragmentWorldIndex   = FragmentWorldIndex.newInstance();

        items = getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_main, container, false);
        // Binding has to happen before any view field is touched, since tabMain, fieldSearch and
        // the header texts are null until then.
        ButterKnife.bind(this, view);

        // setupTabPager selects the first tab before this listener is attached, so that selection
        // never reaches adjustPage; the explicit adjustPage call below sets the first page
        // instead.
        if (tabMain != null) {
            setupTabPager();
            tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    adjustPage(tab.getPosition());
                    // The world-index page has no index to pick, so the title takes the place of
                    // fieldSearch there.
                    if (tab.getPosition() == WORLD_INDEX) {
                        txtTitle.setVisibility(View.VISIBLE);
                        fieldSearch.setVisibility(View.GONE);
                    } else {
                        txtTitle.setVisibility(View.GONE);
                        fieldSearch.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // With worldIndex set, adjustPage runs for WORLD_INDEX first. Selecting that tab then
        // calls adjustPage again with the same position, which does nothing, while the listener
        // still swaps the title and search field.
        adjustPage(worldIndex ? WORLD_INDEX : INDEX);
        if (worldIndex) {
            tabMain.getTabAt(WORLD_INDEX).select();
        }

        fieldSearch.setOnClickListener(this);

        // initializeScreen reads the index name from fieldSearch, so whatever text the layout
        // starts with decides the first index subscribed.
        initializeScreen();
        return view;
    }

    /**
     * Swaps the sub-page and moves subscriptions to what that page needs; calling it for the tab
     * already shown does nothing. Stock drops foreign feeds and loads the members of the searched
     * index. World index drops stock quotes and registers currencies and regional indices. Chart
     * drops both and requests chart data for the searched index, Daily its price history. The
     * other tabs drop both.
     */
    private void adjustPage(int position) {
        if (currentTab != position) {
            currentTab = position;
            BaseFragment fragment = null;
            if (currentTab == INDEX) {
                fragment = fragmentIndex;
            } else if (currentTab == DAILY) {
                fragment = fragmentDaily;
            } else if (currentTab == CHART) {
                fragment = fragmentChart;
            } else if (currentTab == STOCK){
                fragment = fragmentStock;
            } else if (currentTab == WORLD_INDEX){
                fragment = fragmentWorldIndex;
            }
            mFragmentManager.beginTransaction().replace(R.id.frame_index, fragment).commit();
            // Leaving the stock tab unregisters quotes only by walking fragmentStock's list, so
            // that list must still hold the codes loadIndicesStock registered when another tab is
            // chosen.
            if (currentTab == STOCK) {
                unregisterAllForeign();
                loadIndicesStock();
            } else if (currentTab == WORLD_INDEX) {
                unregisterAllStock();
                registerAllForeign();
            } else if (currentTab == CHART) {
                unregisterAll();
                // Chart and daily requests read fieldSearch directly. doRegisterCurrentStock keeps
                // currentIndices equal to it after every pick, so both name the same index.
                String indices = fieldSearch.getText().toString();
                MarketInfoThread.getMarketInfoThread().registerLoadChartData(this, indices);
            } else if (currentTab == DAILY) {
                unregisterAll();
                MarketInfoThread.getMarketInfoThread().registerHistoricalPriceSummary(fieldSearch.getText().toString(), this);
            } else {
                unregisterAll();
            }
        }
    }

    /**
     * The first title is added as selected and the rest follow unselected in array order, giving
     * positions 0 to n-1 that the tab constants rely on.
     */
    private void setupTabPager() {
        tabMain.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                tabMain.addTab(tabMain.newTab().setText(tabArray[i]), true);
            } else {
                tabMain.addTab(tabMain.newTab().setText(tabArray[i]));
            }
        }
    }

    private void showDialogIndex() {
        // A new dialog and adapter are built on every tap of fieldSearch, always from the items
        // list fixed in onCreate.
        dialogIndex = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_index_code, true)
                .build();

        final IndexCodeListAdapter mAdapter = new IndexCodeListAdapter(getContext());
        mAdapter.addObjects(items);

        final ListView lvIndex = (ListView) dialogIndex.findViewById(R.id.lv_index_code);
        lvIndex.setAdapter(mAdapter);
        lvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The name is written into fieldSearch before doChangeStock, because doChangeStock
                // reads the new index from there. The dialog closes whether or not an item was
                // found at that position.
                IndexCode item = (IndexCode) lvIndex.getItemAtPosition(position);
                if (item != null) {
                    fieldSearch.setText(item.getName());
                    mAdapter.setItem(position);
                    doChangeStock();
                }
                dialogIndex.dismiss();
            }
        });

        Button btnCancel = (Button) dialogIndex.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogIndex.dismiss();
            }
        });
        if (!dialogIndex.isShowing()) {
            dialogIndex.show();
        }
    }

    /**
     * The number given to each IndexCode is its position in the full list before filtering. For
     * example, COMPOSITE, A, MNC36, B yields (1, A) and (3, B).
     */
    private List<IndexCode> getList(){
        List<IndexCode> items = new ArrayList<>();
        Object[] idcs = Information.getInformation().indicesList.toArray();
        for (int i = 0 ; i < idcs.length; i++){
            String idc = (String) idcs[i];
            // COMPOSITE and MNC36 are never offered in the picker. COMPOSITE is subscribed on its
            // own in initializeScreen.
            if (idc.equals("COMPOSITE")){
                continue;
            }
            if (idc.equals("MNC36")){
                continue;
            }
            items.add(new IndexCode(i, idc));
        }
        return items;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroyScreen unregisters by currentIndices and fragmentStock's list, not by views.
        // Resetting currentTab lets the next onCreateView swap a page in even for the same tab.
        destroyScreen();
        currentTab = -1;
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.field_search:
                showDialogIndex();
                break;
        }
    }

    private void loadIndicesStock() {
        try {
            // unregisterAllStock walks fragmentStock's list, so it has to run before clearList
            // empties it, or the old quotes would stay subscribed. For COMPOSITE the stock page is
            // left empty.
            unregisterAllStock();
            fragmentStock.clearList();

            // This is a local copy of the name shown; the field currentIndices is not changed
            // here.
            String currentIndices = fieldSearch.getText().toString();
            if (currentIndices.equals("COMPOSITE")){
                return;
            } else {
                loadOthersIndices(currentIndices);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadDbxIndices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isDBX(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadMbxIndices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isMBX(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadJiiIndices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isJii(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadBisnis27Indices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isBisnis27(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadKompas100Indices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isKompas100(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadLq45Indices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isLq45(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadManufacturIndices() {
        try {
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                String stockCode = stock.stockCode;
                if (!IndicesUtil.isManufactur(stock.remarks)) {
                    continue;
                }
                addStockToQuote(stockCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * It makes two passes over all known stocks. The first adds those whose remarkToIndices result
     * equals the name. The second runs only if the first found none and adds those
     * isStockInIndices reports as members.
     */
    private void loadOthersIndices(String indices) {
        try {
            boolean found = false;
            Iterator<Stock> stockList = Information.getInformation().stocksMap.values().iterator();
            while (stockList.hasNext()) {
                Stock stock = stockList.next();
                // A stock for which remarkToIndices throws, or returns nothing comparable, is
                // skipped without stopping the pass.
                try {
                    String _indices = Information.getInformation().remarkToIndices(stock.stockCode);
                    if (_indices.equals(indices)) {
                        addStockToQuote(stock.stockCode);
                        found = true;
                    }
                } catch (Exception e) {
                }
            }

            // no stock matched by remarks, fall back to the index membership lookup
            if (!found) {
                stockList = Information.getInformation().stocksMap.values().iterator();
                while (stockList.hasNext()) {
                    Stock stock = stockList.next();
                    if (Information.getInformation().isStockInIndices(stock.stockCode, indices)) {
                        addStockToQuote(stock.stockCode);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each member goes both into the stock page's list and into a quote subscription.
     * unregisterAllStock later walks that list, so the two stay paired.
     */
    private void addStockToQuote(String stockCode) {
        try {
            fragmentStock.addStockToQuote(stockCode);
            MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterAll() {
        try {
            // Each half catches its own errors, so a failure while unregistering quotes still lets
            // the foreign feeds be dropped.
            unregisterAllStock();
            unregisterAllForeign();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterAllStock() {
        try {
            List<com.lorlalor.skytrade.profindo.model.Stock> stockList = fragmentStock.getStockList();
            for (int i = 0; i < stockList.size(); i++) {
                String stockCode = stockList.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterAllForeign() {
        try {
            // Currencies and regional indices both use the regional-indices subscription, one call
            // per entry of each Constants list. registerAllForeign makes the same calls, so the
            // two cancel out.
            for (int i = 0; i < Constants.CURRENCY_LIST.length; i++) {
                MarketInfoThread.getMarketInfoThread().unregisterRegionalIndices(Constants.CURRENCY_LIST[i], this);
            }
            for (int i = 0; i < Constants.REGIONAL_INDICES_LIST.length; i++) {
                MarketInfoThread.getMarketInfoThread().unregisterRegionalIndices(Constants.REGIONAL_INDICES_LIST[i], this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerAllForeign() {
        try {
            System.out.println("Register All Foreign");
            for (int i = 0; i < Constants.CURRENCY_LIST.length; i++) {
                MarketInfoThread.getMarketInfoThread().registerRegionalIndices(Constants.CURRENCY_LIST[i], this);
            }
            for (int i = 0; i < Constants.REGIONAL_INDICES_LIST.length; i++) {
                MarketInfoThread.getMarketInfoThread().registerRegionalIndices(Constants.REGIONAL_INDICES_LIST[i], this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterList(List<com.lorlalor.skytrade.profindo.model.Stock> stockList) {
        try {
            for (int i = 0; i < stockList.size(); i++) {
                String stockCode = stockList.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerList(List<com.lorlalor.skytrade.profindo.model.Stock> stockList) {
        try {
            for (int i = 0; i < stockList.size(); i++) {
                String stockCode = stockList.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void doStockList() {
    }

    private void initializeScreen() {
        try {
            // This fragment is registered as the thread's MarketInfoScreen, then subscribed to
            // COMPOSITE, whose packets are forwarded to the activity, and to the index in
            // fieldSearch.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            // COMPOSITE is unregistered apart from currentIndices because initializeScreen
            // registered it on its own. The screen registration is removed last, after every feed
            // it served.
            unregisterAll();
            MarketInfoThread.getMarketInfoThread().unregisterIndices(currentIndices, this);
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void doChangeStock() {
        try {
            // The order matters: the unregister uses the old currentIndices, and only
            // doRegisterCurrentStock overwrites it with the new name from fieldSearch.
            doUnregisterCurrentStock();
            doRegisterCurrentStock();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void doUnregisterCurrentStock() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices(currentIndices, this);
            // The index sub-page's rows belong to the old index, so they are dropped along with
            // its subscription.
            fragmentIndex.clearList();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void doRegisterCurrentStock() {
        try {
            currentIndices = fieldSearch.getText().toString();
            // Chart data is requested together with the index feed, whatever tab is shown;
            // processChartPacket drops that request on its first reply.
            MarketInfoThread.getMarketInfoThread().registerIndices(currentIndices, this);
            MarketInfoThread.getMarketInfoThread().registerLoadChartData(this, currentIndices);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates the header from an index packet. Each step has its own try, so one bad field does
     * not stop the others from updating. COMPOSITE packets are forwarded to the activity; a packet
     * for an index other than the one in fieldSearch stops there. The index sub-page receives
     * packets only while its tab is shown.
     */
    private void processIndicesPacket(String packet) {
        String IDX = null;
        try {
            // _c carries the index name. COMPOSITE is forwarded before the fieldSearch check, so
            // the activity gets COMPOSITE updates even when another index is chosen. If reading _c
            // fails, IDX stays null and the next check returns.
            IDX = PacketUtil.getValue(packet, " _c=");
            if (IDX.equals("COMPOSITE")){
                ((ActMain) getActivity()).processCompositePacket(packet);
            }
        } catch (Exception e){
        }
        try {
            if (!fieldSearch.getText().toString().equals(IDX)) {
                return;
            }
            if (currentTab == INDEX) {
                fragmentIndex.processIndicesPacket(packet);
            }
        } catch (Exception e){
            e.printStackTrace();
            return;
        }

        try {
            // For example, a packet with _p=0 keeps the earlier previous close.
            double _prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
            if (_prevPrice > 0) {
                prevPrice = _prevPrice;
            }
        } catch (Exception e){
        }

        try {
            // A zero _l falls back to prevPrice, so the header shows no change. For example, prev
            // 6000 and last 6060 give a change of 60.00 and (1.00%), drawn green with the up
            // triangle.
            last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            if (last == 0.0) {
                last = prevPrice;
            }

            double chgPrice = last - prevPrice;
            txtIndex.setText(indexFormat.format(last));
            txtIndexPrev.setText(indexFormat.format(prevPrice));
            txtIndexChg.setText(persenFormat.format(chgPrice));
            txtIndexChgPersen.setText("(" + persenFormat.format(100 * chgPrice / prevPrice) + "%)");

            // The previous close is always yellow; the other three fields follow the sign of last
            // minus prevPrice.
            txtIndexPrev.setTextColor( ContextCompat.getColor( getContext(), R.color.yellow));
            if (last > prevPrice) {
                txtIndex.setTextColor( ContextCompat.getColor( getContext(), R.color.green));
                txtIndexChg.setTextColor( ContextCompat.getColor( getContext(), R.color.green));
                txtIndexChgPersen.setTextColor( ContextCompat.getColor( getContext(), R.color.green));
                txtIndexChg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_up36, 0, 0, 0);
            } else if (last < prevPrice) {
                txtIndex.setTextColor( ContextCompat.getColor( getContext(), R.color.red));
                txtIndexChg.setTextColor( ContextCompat.getColor( getContext(), R.color.red));
                txtIndexChgPersen.setTextColor( ContextCompat.getColor( getContext(), R.color.red));
                txtIndexChg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_down36, 0, 0, 0);
            } else {
                txtIndex.setTextColor( ContextCompat.getColor( getContext(), R.color.yellow));
                txtIndexChg.setTextColor( ContextCompat.getColor( getContext(), R.color.yellow));
                txtIndexChgPersen.setTextColor( ContextCompat.getColor( getContext(), R.color.yellow));
                txtIndexChg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unchange36, 0, 0, 0);
            }
        } catch (Exception e){
        }

        try {
            long volume = 0;
            // _to holds pipe-separated fields, and the volume is the second one; e.g. x|1234567
            // shows 1,234,567. A missing or short value leaves the shown volume as it was.
            String volBuySell = PacketUtil.getValue(packet, " _to=");
            String[] volBuySellToks = volBuySell.split("\\|");
            volume = Long.parseLong(volBuySellToks[1]);
            txtIndexVolume.setText(priceFormat.format(volume));
        } catch (Exception e){
        }
    }

    private void processHistoricalPricePacket(String packet) {
        try {
            // Both the chart and history requests are dropped on the first reply, so the daily
            // page keeps this snapshot until adjustPage asks again.
            latestChartPacket = packet;
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
            MarketInfoThread.getMarketInfoThread().unregisterHistoricalPriceSummary(this);
            fragmentDaily.processHistoricalPricePacket(packet);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void processChartMinutePacket(String packet) {

    }

    private void processQuotePacket(String packet) {
        try {
            fragmentStock.processQuotePacket(packet);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void processRegionalIndicesPacket(String packet) {
        try {
            fragmentWorldIndex.processRegionalIndicesPacket(packet);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void processChartPacket(String packet) {
        try {
            // The chart request is dropped on the first reply, so later chart data comes only from
            // a new doRegisterCurrentStock or a return to the chart tab.
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
            latestChartPacket = packet;
            fragmentChart.processChartPacket(packet);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void doAction(int position) {
    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    @Override
    public void doShowTimer(String upDownSeconds) {

    }

    @Override
    public void setConnected(boolean isConnected) {

    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            // Handling is posted through mHandler so views are updated on the handler's thread
            // rather than the caller's. Each packet is routed by its opening tag, and any other
            // tag is ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Tags are matched with a trailing space, so the <loadchart test does not
                    // catch packets that start with <loadchartminute.
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    } else if (packet.startsWith("<ri ")) {
                        processRegionalIndicesPacket(packet);
                    } else if (packet.startsWith("<hps ")) {
                        processHistoricalPricePacket(packet);
                    } else if (packet.startsWith("<loadchart ")) {
                        processChartPacket(packet);
                    } else if (packet.startsWith("<loadchartminute ")) {
                        processChartMinutePacket(packet);
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
