/*
 * Lets the user pick whole watchlists to remove from the list stored under the "watchlist" key.
 * onCreate loads that list from Hawk into a DeleteStockViewListAdapter. Row taps toggle each
 * watchlist's selected flag, and the select-all button alternately ticks and unticks every row.
 * Delete saves back only the unticked watchlists, reports RESULT_OK and closes.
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
import com.lorlalor.skytrade.profindo.adapter.DeleteStockViewListAdapter;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActDeleteStockView1 extends BaseCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    private DeleteStockViewListAdapter mAdapter;
    /**
     * Records what the last select-all press applied; it starts false, so the first press selects
     * every row, the second clears them, and so on.
     */
    private boolean selectAll;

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
        btnClose.setOnClickListener(this);
        txtTitle.setText("Delete Watchlist");
        btnSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        //set up list view
        mAdapter = new DeleteStockViewListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        List<StockView> stockViews = Hawk.get("watchlist");
        // With nothing stored the lookup yields null, which is replaced by an empty list before it
        // reaches the adapter.
        if(stockViews == null){
            stockViews = new ArrayList<StockView>();
        }
        mAdapter.addObjects(stockViews);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        StockView mStockView = (StockView) mListView.getItemAtPosition(i);
        if(mStockView != null){
            if(mStockView.isSelected())
                mStockView.setSelected(false);
            else
                mStockView.setSelected(true);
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

                boolean value;
                if(selectAll){
                    value = false;
                    selectAll = false;
                }
                else{
                    value = true;
                    selectAll = true;
                }

                if(mAdapter != null){
                    mAdapter.selectAll(value);
                }
                break;
            case R.id.btn_delete:
                deleteRecent();
                break;
        }
    }

    private void deleteRecent() {

        // There is no empty check: if every watchlist is ticked an empty list is stored, and if
        // none is ticked the same watchlists are written back unchanged.
        List<StockView> stocks = mAdapter.getObjects();
        List<StockView> unSelected = new ArrayList<StockView>();
        //get all unselected watchlists
        for(StockView sv : stocks){
            if(!sv.isSelected()){
                unSelected.add(sv);
            }
        }
        Hawk.put("watchlist", unSelected);
        // RESULT_OK tells the caller that the stored watchlists were rewritten.
        setResult(RESULT_OK);
        closeActivity();
    }
}
