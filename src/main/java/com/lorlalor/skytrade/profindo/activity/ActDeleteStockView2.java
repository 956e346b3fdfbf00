/*
 * Removes ticked stocks from one watchlist, passed in under "stock_view", after the user confirms
 * in a dialog. onCreate fills a StockCodeListAdapter with the watchlist's stocks. Row taps toggle
 * a stock's selected flag, and select-all marks rows through the adapter. On confirm, deleteRecent
 * keeps the unticked stocks, writes them into the matching entry of the stored "watchlist" list,
 * and returns the updated StockView to the caller as the result before closing.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.StockCodeListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActDeleteStockView2 extends BaseCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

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
        // The intent must carry a StockView under "stock_view"; stockView is dereferenced below
        // without a null check.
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

        // This replaces the watchlist name set earlier, so the header reads "Delete Stock".
        txtTitle.setText("Delete Stock");
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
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
                showDialog();
                break;
        }
    }

    private void showDialog() {
        final MaterialDialog mDialog = new MaterialDialog.Builder(this)

                .customView(R.layout.dialog_delete, true)
                .build();
        // Both buttons belong to the dialog_delete layout given as the custom view, so they can
        // only be looked up after build().
        Button btnCancel = (Button)mDialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button)mDialog.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog and then deletes; cancel only dismisses, so the
                // ticks stay as they were.
                mDialog.dismiss();
                deleteRecent();
            }
        });

        mDialog.show();
    }

    private void deleteRecent() {

        List<Stock> stocks = mAdapter.getObjects();
        if(stocks != null && stocks.size() > 0){

            //get all unselected recent stock
            List<Stock> unSelected = new ArrayList<Stock>();
            for(Stock stock : stocks){
                if(!stock.isSelected()){
                    unSelected.add(stock);
                }
            }

            // Stored watchlists are matched to this one by id, and only the first match receives
            // the kept stocks. The whole list is written back even when no id matches, and the
            // write is skipped only when nothing is stored.
            List<StockView> stockViews = Hawk.get("watchlist");
            if(stockViews != null){
                for(int i = 0; i < stockViews.size(); i++){
                    if(stockViews.get(i).getId() == stockView.getId()){
                        stockViews.get(i).setStocks(unSelected);
                        break;
                    }
                }
                Hawk.put("watchlist", stockViews);
            }
            mAdapter.clearObjects();
            mAdapter.addObjects(unSelected);
            // stockView takes the adapter's refreshed list, so the StockView sent back holds only
            // the kept stocks.
            stockView.setStocks(mAdapter.getObjects());
        }

        // The result is set even when the list was empty and nothing was edited. When this
        // activity is hosted inside a parent activity, the result goes to the parent instead.
        Intent intent = new Intent();
        intent.putExtra("stock_view", stockView);
        if (getParent() == null) {
            setResult(RESULT_OK, intent);
        } else {
            getParent().setResult(RESULT_OK, intent);
        }

        closeActivity();
    }
}
