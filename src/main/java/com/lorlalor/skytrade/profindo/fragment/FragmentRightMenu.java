/*
 * Runs a side menu that lists stocks from either a recent-views list or one of the saved
 * watchlists, chosen through a spinner. adjustItem rebuilds the choices from Hawk storage on
 * create and on every resume. When the choice changes, the live quotes of the old rows are
 * unregistered from MarketInfoThread and those of the new rows registered. processQuotePacket
 * parses incoming raw quote packets into the matching row's prices and colour. Tapping a row hands
 * the stock to the FragmentStockPrice shown in frame_content and toggles the activity.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentRightMenu extends BaseFragment implements AdapterView.OnItemClickListener {

    TextView fieldRecent;
    ListView mListView;
    Spinner spinner1;

    /**
     * priceFormat rounds to whole units with grouping, so 1050.0 becomes "1,050"; persenFormat
     * keeps two decimals, so 5.0 becomes "5.00".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private StockViewListAdapter mAdapter;
    private CustomSpinnerAdapter adapter1;

    private List<StockView> stockViews;
    /**
     * Kept parallel to stockViews: itemArray[i] is the name of stockViews.get(i), so a spinner
     * position indexes both.
     */
    private String[] itemArray;
    private int selectedIndex;
    /**
     * Indexed by adapter row position; holds the last " _p=" value parsed for each row, and is 0
     * until a packet for that row arrives.
     */
    private double[] prevPrice;

    public static FragmentRightMenu newInstance(){
        FragmentRightMenu fragment = new FragmentRightMenu();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // selectedIndex and mAdapter must be set before adjustItem, which reads selectedIndex and
        // refills mAdapter.
        this.selectedIndex = 0;
        mAdapter = new StockViewListAdapter(getContext());

        adjustItem();
        adapter1 = new CustomSpinnerAdapter(getContext(),R.layout.list_item_custom_spinner, itemArray);

        this.prevPrice = new double[10];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_right_menu, container,false);
        ButterKnife.bind(this, view);

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The rows are reloaded only when the position really changes; choosing the
                // current entry again only refreshes the label and highlight.
                if(selectedIndex !=  position) {

                    selectedIndex = position;

                    // Must run before clearObjects, because unregistering walks the adapter's
                    // current rows to find their codes.
                    doUnregisterRecentViewStock();

                    StockView vStockView = stockViews.get(position);
                    if(vStockView != null) {
                        mAdapter.clearObjects();
                        mAdapter.addObjects(stockViews.get(position).getStocks());

                        doRegisterRecentViewStock();
                    }
                }

                adapter1.setSelectedPos(position);
                fieldRecent.setText(itemArray[position]);

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        fieldRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text field is the visible face of the spinner; performClick opens its
                // dropdown.
                spinner1.performClick();
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        return view;
    }

    // Adjust Item
    public void adjustItem(){
        // Index 0 is always the recent-views entry with id 0, using an empty list when nothing is
        // stored, followed by the stored watchlists in their stored order.
        this.stockViews = new ArrayList<>();

        List<Stock> vRecent = Hawk.get("recent_stock_view");
        vRecent = vRecent == null ? new ArrayList<Stock>() : vRecent;

        StockView vItemHeader = new StockView(0, "Recent Stock View", vRecent);
        stockViews.add(vItemHeader);

        List<StockView> vWatchList = Hawk.get("watchlist");
        vWatchList = vWatchList == null ? new ArrayList<StockView>() : vWatchList;

        stockViews.addAll(vWatchList);

        this.itemArray = new String[stockViews.size()];

        for(int i = 0; i < itemArray.length; i++){
            itemArray[i] = stockViews.get(i).getName();
        }

        adapter1 = new CustomSpinnerAdapter(getContext(),R.layout.list_item_custom_spinner, itemArray);

        // Clamps a selection that no longer exists, e.g. selectedIndex 3 with only the recent
        // entry and one watchlist (size 2) falls back to 0.
        if(selectedIndex >= stockViews.size()){
            selectedIndex = 0;
        }

        mAdapter.clearObjects();
        mAdapter.addObjects(stockViews.get(selectedIndex).getStocks());
        // fieldRecent is null on the first call from onCreate and after unbind, so only the
        // adapter is refilled then; the spinner is updated only while the views are bound.
        if(fieldRecent != null){
            fieldRecent.setText(stockViews.get(selectedIndex).getName());
            spinner1.setAdapter(adapter1);
            spinner1.setSelection(selectedIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up recent views or watchlists that were saved while this
        // menu was off screen.
        adjustItem();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Stock vStock = (Stock) mListView.getItemAtPosition(position);

        if(vStock != null){
            try {
                // If frame_content holds another fragment type, or nothing, the cast or call
                // throws, the stack trace is printed, and the toggle below still runs.
                FragmentStockPrice fragment = (FragmentStockPrice)mFragmentManager.findFragmentById(R.id.frame_content);
                fragment.adjustDataFromRightMenu(vStock);
            }
            catch(Exception e){
                e.printStackTrace();
            }

            ((BaseActivity) getActivity()).toggle();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void doRegisterRecentViewStock(){
        try {
            // The default stock's code is skipped; the try wraps the whole loop, so the first
            // exception stops the registrations for the remaining rows.
            for(int i = 0; i < mAdapter.getCount();i++){
                String vCode = mAdapter.getItem(i).getCode();

                if(!vCode.equals(Information.getInformation().getDefaultStock())){
                    MarketInfoScreen vMarketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                    MarketInfoThread.getMarketInfoThread().registerQuote(vCode, vMarketInfoScreen);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void doUnregisterRecentViewStock(){
        try {
            for(int i = 0; i < mAdapter.getCount();i++){
                String vCode = mAdapter.getItem(i).getCode();

                // Mirrors doRegisterRecentViewStock, with the same default-stock skip and with the
                // first exception ending the loop.
                if(!vCode.equals(Information.getInformation().getDefaultStock())){
                    MarketInfoScreen vMarketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                    MarketInfoThread.getMarketInfoThread().unregisterQuote(vCode, vMarketInfoScreen);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void processQuotePacket(String pRawPacket){
        String vCode = null;
        Stock vStock = null;
        int vQuotePos = -1;

        try{
            // Fields are read from the raw packet by key through PacketUtil.getValue; if the code
            // can't be read, vCode stays null and no row is updated.
            vCode = PacketUtil.getValue(pRawPacket, " _s=");
        }
        catch(Exception e){
            vCode = null;
        }

        try {
            // Linear search by code; when no row matches, vStock stays null and the update block
            // below is skipped.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Stock vCurrent = mAdapter.getItem(i);
                if (vCurrent.getCode().equals(vCode)) {
                    vStock = vCurrent;
                    vQuotePos = i;
                    break;
                }
            }
        }
        catch (Exception e){

        }

        if (vCode != null && vStock != null) {
            double vClose = 0;
            try{
                // The three try blocks are independent: a missing or bad " _p=" leaves the earlier
                // prevPrice in place and the last price is still processed.
                vClose = Double.parseDouble(PacketUtil.getValue(pRawPacket, " _p="));
                this.prevPrice[vQuotePos] = vClose;
                vStock.setClose(priceFormat.format(vClose));
            }
            catch(Exception e){

            }

            double vLast = 0;
            try{
                vLast = Double.parseDouble(PacketUtil.getValue(pRawPacket, " _l="));
                int vColor;
                // A last price of 0 is read as no trade and replaced by the previous price, giving
                // change "0" and "0.00%". Otherwise, with prev 1000 and last 1050, the change is
                // 50 and the percent is 100*50/1000, shown as "5.00%".
                if (vLast == 0) {
                    vLast = this.prevPrice[vQuotePos];
                }
                vColor = Information.getInformation().getPriceColor(getResources(), vLast, this.prevPrice[vQuotePos]);
                vStock.setLast(priceFormat.format(vLast));
                vStock.setColor(vColor);

                double vChange = vLast - this.prevPrice[vQuotePos];

                vStock.setChange(priceFormat.format(vChange));
                double vChangePercent = 100.0 * vChange / this.prevPrice[vQuotePos];
                vStock.setChange_percent(persenFormat.format(vChangePercent) + "%");

            }
            catch(Exception e){

            }

            try {
                // A single notify after all the field updates redraws the list once per packet.
                mAdapter.notifyDataSetChanged();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
