/*
 * Shows the stocks of one StockView passed in under "stock_view" and offers add, delete and move,
 * each handled by a separate activity. Each of these activities receives the current StockView and
 * is started with request code 27. When one returns RESULT_OK with data, the returned StockView
 * replaces the local one and the title and list are rebuilt from it.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.EditStockListAdapter;
import com.lorlalor.skytrade.profindo.model.StockView;

public class ActEditStock extends BaseCompatActivity implements View.OnClickListener {

    LinearLayout btnClose;
    TextView txtTitle;
    TextView btnAdd;
    TextView btnDelete;
    TextView btnMove;

    ListView mListView;

    private EditStockListAdapter mAdapter;

    private StockView stockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_stock);
        ButterKnife.bind(this);

        // The StockView is read from the extras under "stock_view". The title and list setup below
        // dereference it, so the launching intent must supply one.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stockView = (StockView) bundle.get("stock_view");
            if (stockView != null) initializeStockView();
        }

        btnClose.setOnClickListener(this);
        txtTitle.setText("Edit Stock " + stockView.getName());

        // The adapter starts with the StockView's stocks and is refilled each time a launched
        // activity returns with data.
        mAdapter = new EditStockListAdapter(this);
        mListView.setAdapter(mAdapter);
        mAdapter.addObjects(stockView.getStocks());

        btnAdd.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnMove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_add:
                navigateToAddStock();
                break;
            case R.id.btn_delete:
                navigateToDeleteStock();
                break;
            case R.id.btn_move:
                navigateToMoveStock();
                break;
        }
    }

    /**
     * All three navigate methods share request code 27, so onActivityResult handles their results
     * identically.
     */
    private void navigateToAddStock() {
        Intent intent = new Intent(this, ActAddStock1.class);
        intent.putExtra("stock_view", stockView);
        startActivityForResult(intent, 27);
    }

    private void navigateToDeleteStock() {
        Intent intent = new Intent(this, ActDeleteStockView2.class);
        intent.putExtra("stock_view", stockView);
        startActivityForResult(intent, 27);
    }

    private void navigateToMoveStock() {
        Intent intent = new Intent(this, ActMoveStockView.class);
        intent.putExtra("stock_view", stockView);
        startActivityForResult(intent, 27);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setResult(RESULT_OK) is recorded even when data is null, so the caller learns of a
        // change even if the list here is not refreshed.
        if (resultCode == RESULT_OK && requestCode == 27) {
            setResult(RESULT_OK);
            if(data != null) {
                // The launched activity must return the updated StockView under the same key.
                // clearObjects runs before addObjects so old and new stocks are not shown
                // together.
                stockView = (StockView) data.getSerializableExtra("stock_view");
                txtTitle.setText("Edit Stock " + stockView.getName());
                mAdapter.clearObjects();
                mAdapter.addObjects(stockView.getStocks());
            }
        }
    }

    private void initializeStockView() {

    }
}
