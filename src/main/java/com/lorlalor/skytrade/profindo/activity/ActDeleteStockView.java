/*
 * Lets the user tick stocks inside one stock view passed in by the launching intent and remove the
 * ticked ones from the list on screen. onCreate reads that view, fills a StockCodeListAdapter with
 * its stocks and registers this activity as click handler for the list and the buttons. Row taps
 * flip a stock's selected flag, select-all marks rows through the adapter, and delete rebuilds the
 * adapter from the unticked stocks. Only the stock view whose id is 0 also has the result saved to
 * storage.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.StockCodeListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActDeleteStockView extends BaseCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    private StockCodeListAdapter mAdapter;
    private StockView stockView;

    LinearLayout btnClose;
    TextView txtTitle;
    TextView btnSelectAll;
    Button btnDelete;
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_stock_view);
        ButterKnife.bind(this);
        // The intent must carry a StockView under "stock_view"; stockView is used below without a
        // null check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stockView = (StockView) extras.get("stock_view");

        }
        btnClose.setOnClickListener(this);
        txtTitle.setText(stockView.getName());
        btnSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        //set up list view
        mAdapter = new StockCodeListAdapter(this);
        mAdapter.addObjects(stockView.getStocks());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // A tap flips the row's selected flag, and notifyDataSetChanged redraws the rows so the
        // tick state shows.
        Stock mStock = (Stock) mListView.getItemAtPosition(i);
        if(mStock != null){
            if(mStock.isSelected())
                mStock.setSelected(false);
            else
                mStock.setSelected(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_select_all:
                if(mAdapter != null){
                    mAdapter.selectAll();
                }
                break;
            case R.id.btn_delete:
                deleteRecent();
                break;
        }
    }

    private void deleteRecent() {

        List<Stock> stocks = mAdapter.getObjects();
        if(stocks != null && stocks.size() > 0){

            //get all unselected recent stock
            List<Stock> unSelected = new ArrayList<Stock>();
            for(int i = 0; i < stocks.size(); i++){
                if(!stocks.get(i).isSelected()){
                    unSelected.add(stocks.get(i));
                }
            }
            // Only the stock view with id 0 is written back, under "recent_stock_view"; for any
            // other id the removal lasts only while this screen shows it. For example, with A and
            // C ticked out of A, B, C, both the saved and the shown list become just B.
            if(stockView.getId() == 0){
                Hawk.put("recent_stock_view", unSelected);
            }
            // unSelected is a separate new list, so clearing the adapter first and refilling it
            // from unSelected leaves only the kept stocks.
            mAdapter.clearObjects();
            mAdapter.addObjects(unSelected);
        }
    }
}
