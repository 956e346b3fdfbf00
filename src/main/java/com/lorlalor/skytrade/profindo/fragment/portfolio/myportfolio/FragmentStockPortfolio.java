/*
 * Lists held stocks parsed from a portfolio packet and opens FragmentAroLibrary for a tapped row.
 * processPortfolioPacket stores the raw message and hands it to processPortfolioLimit. That method
 * rebuilds the adapter: it filters each stock record by account type, computes value and gain from
 * the average and close prices, and attaches a signal that getSignal finds in lastAroPacket.
 * onResume replays the last message so a recreated list is refilled. lastAroPacket comes either
 * from setLastAroPacket or from AroPacketThread's background download.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.StockPortfolioListAdapter;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentStockPortfolio extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView mListView;

    private StockPortfolioListAdapter mAdapter;

    /**
     * These patterns group digits by thousands and take their symbols from the default locale.
     * DecimalFormat rounds half-even by default, so with comma grouping priceFormat turns
     * 1234567.5 into 1,234,568.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private String lastPortfolioMessage 				= null;
    private String lastAroPacket 						= null;
    
    public static FragmentStockPortfolio newInstance() {
        FragmentStockPortfolio fragment = new FragmentStockPortfolio();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new StockPortfolioListAdapter(getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_portfolio, container, false);
        ButterKnife.bind(this, rootView);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        return rootView;
    }

    private List<Stock> getDummy() {
        List<Stock> listdummy = new ArrayList<>();

        return listdummy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        navigateToAroLibrary(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored packet so the rows are rebuilt whenever the fragment resumes. Nothing
        // happens before the first packet arrives.
        if (lastPortfolioMessage != null)
            processPortfolioPacket(lastPortfolioMessage);
    }

    private void navigateToStockOrder() {
        mFragmentManager.beginTransaction()
                .replace(R.id.frame_content, FragmentStockOrder.newInstance(1, false))
                .commit();
    }

    private void navigateToAroLibrary(int position) {
        // The tapped stock's code is set as the default stock before FragmentAroLibrary replaces
        // the content frame, so the code is already in place when the new screen appears.
        String activeCode = mAdapter.getItem(position).getCode();

        Information.getInformation().setDefaultStock(activeCode);
        mFragmentManager.beginTransaction()
                .replace(R.id.frame_content, FragmentAroLibrary.newInstance())
                .commit();
    }
    
    private void processPortfolioLimit(String message) {
        try {
            
            lastPortfolioMessage = message;
            // The payload after the " _data=" key is split on '|'. The first two segments are
            // skipped, and each later segment of at least 3 characters is one stock record, split
            // on ':'.
            String stockdata = PacketUtil.getValue(message, " _data=");
            String[] tabs = stockdata.split("\\|");  
            try {
                // Clearing first means each packet replaces the list rather than adding to it. A
                // failure while clearing is ignored.
                mAdapter.clearObjects();
            } catch (Exception av1) {
                
            }

            int start = 2;
            int end = tabs.length;

            for (int i = start; i < end; i++) {
                if (tabs[i].length() < 3)
                    continue;

                String stockInfo = tabs[i];                                            
                String[] fields = stockInfo.split(":");
                // The record fields used are: 1 is the code, 2 the average price, 3 the balance
                // and 5 the close price.
                String stockCheck = fields[1];
                boolean isValid = false;
                // A syariah account keeps only syariah stocks. A regular account whose type is "S"
                // keeps only non-syariah stocks, and any other type keeps every stock.
                if (Information.getInformation().isSyariah) {
                    boolean isSyariahStock = Information.getInformation().isSyariahStock(stockCheck);                
                    if (isSyariahStock)
                        isValid = true;                    
                } else {
                    // regular account                                                                                
                    String accountType = Information.getInformation().getAccountTypeUsingId(Information.getInformation().getActiveAccount());
                    if (accountType.equals("S")) {
                        // cek dulu
                        boolean isSyariahStock = Information.getInformation().isSyariahStock(stockCheck);
                        if (!isSyariahStock) {
                            isValid = true;
                        }
                    } else {
                        isValid = true;
                    }
                }

                if (!isValid)
                    continue;
                                                                                                                                                                                                                                                        
                double closePrice = Double.parseDouble(fields[5]);
                double avgPrice = Double.parseDouble(fields[2]);
                long balance = (long) Double.parseDouble(fields[3]);

                Stock mItem = new Stock();
                mItem.setCode(stockCheck);
                mItem.setLast(priceFormat.format(closePrice));
                mItem.setAvg(priceFormat.format(avgPrice));
                mItem.setVolume(priceFormat.format(balance));
                // balance / 100 is long division before Math.floor sees it, so a balance of 250
                // gives 2.
                mItem.setVolume1(priceFormat.format(Math.floor(balance / 100)));
                // With close 1100, average 1000 and balance 500, value is 550,000, change is
                // 50,000 and change percent is 10.00. An average of zero makes the percent an
                // infinite or NaN double instead of throwing.
                mItem.setValue(priceFormat.format(closePrice * balance));
                mItem.setChange(priceFormat.format((closePrice - avgPrice) * balance));
                mItem.setChange_percent(persenFormat.format((100 * (closePrice - avgPrice)) / avgPrice));
                // getSignal returns null when no line matches or lastAroPacket is absent. Any
                // exception here is swallowed, so the row is still added.
                try {
                    String signal = getSignal(stockCheck);
                    mItem.setUser(signal);
                } catch (Exception av1) {}
                
                int priceColor = Information.getInformation().getPriceColor(getContext().getResources(), closePrice, avgPrice);
                mItem.setColor(priceColor);
                mAdapter.addObject(mItem);

            }

            // A parse error in any record jumps to the outer catch. The rows added so far stay,
            // and the catch notifies the list of them.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void processPortfolioPacket(String message) {
        try {            
            // The message is stored before parsing, so a packet that fails to parse is still the
            // one onResume replays.
            lastPortfolioMessage = message;            
            processPortfolioLimit(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLastAroPacket(String aroPacket) {
        this.lastAroPacket = aroPacket;
    }


    private void processPortfolioStock(String message) {}

    private String getSignal(String code) {
        try {
            // Each line of at least 3 characters is split on '|'. Column 0 is matched against the
            // code, and column 3 of the first match is returned. A line with fewer than four
            // columns throws inside the inner try and is skipped. A null lastAroPacket is caught
            // by the outer try, which yields null.
            String aroData[] = lastAroPacket.split("\n");
            for (int i = 0; i < aroData.length; i++) {
                String data = aroData[i];
                if (data.length() < 3)
                    continue;
                
                try {
                    String[] tabs = data.split("\\|");
                    String getCode = tabs[0];
                    String stockSignalUser = tabs[3];
                    String stockSignal = tabs.length > 4 ? tabs[4] : null;
                    if (getCode.equals(code))
                        return stockSignalUser;
                } catch (Exception av1) {

                }
            }        
        } catch (Exception av1) {
            av1.printStackTrace();
        }
        
        return null;
    }

    /**
     * The constructor starts the thread, so the download begins as soon as an instance is created,
     * possibly before the constructor returns.
     */
    class AroPacketThread implements Runnable {
        
        public AroPacketThread() {
            Thread thread = new Thread(this);
            thread.start();
        }
        
        private volatile boolean aborting = false;
                
        public void close() {
            aborting = true;            
        }

        @Override
        public void run() {
            try {                                            
                System.out.println("Starting Request Aro");
                
                URL url = new URL("http://demo.broker.example/explore.txt");
                // Reads the whole response line by line and re-adds "\n" after each line,
                // producing the newline-separated text that getSignal splits. The reader is closed
                // in finally even if a read fails.
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
    
                StringBuffer sb = new StringBuffer();
                String zin;
    
                try {
                    while ((zin = in.readLine()) != null) {
                        sb.append(zin);
                        sb.append("\n");
                    }
                } finally {
                    in.close();
                }
                
                // lastAroPacket is replaced only after the full read succeeds. On any failure the
                // previous value stays and the error is printed.
                lastAroPacket = sb.toString();                
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }            
        }
    }
    

}
