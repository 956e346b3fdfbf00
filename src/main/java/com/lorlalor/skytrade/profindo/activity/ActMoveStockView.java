/*
 * Shows the stocks of one watchlist, passed in as a StockView under stock_view, and lets the user
 * toggle them. The selected stocks can then be moved or copied to another watchlist or into a new
 * one. All watchlists are stored as one list under the Hawk key watchlist. Each action reads that
 * list, edits the entries matched by id, saves it back, and returns the target watchlist as a
 * stock_view result before closing. Move also takes the selected stocks out of the source
 * watchlist, while Copy leaves the source as it is.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.StockCodeListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter1;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActMoveStockView extends BaseCompatActivity implements ListView.OnItemClickListener, View.OnClickListener {

    LinearLayout btnClose;

    TextView txtTitle;

    TextView btnSelectAll;

    ListView mListView;

    Button btnMove;

    Button btnCopy;

    /**
     * The watchlist being edited; onCreate dereferences it without a check, so the intent must
     * carry it.
     */
    private StockView stockView;

    private StockCodeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_stock_view);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stockView = (StockView) bundle.get("stock_view");
        }

        btnClose.setOnClickListener(this);
        // This name is replaced by the fixed title set at the end of onCreate.
        txtTitle.setText(stockView.getName());

        btnSelectAll.setOnClickListener(this);
        btnMove.setOnClickListener(this);
        btnCopy.setOnClickListener(this);

        mAdapter = new StockCodeListAdapter(this);
        // The adapter starts with the source watchlist's stocks; their selected flags drive Move,
        // Copy and the new-watchlist dialog.
        mAdapter.addObjects(stockView.getStocks());

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

        txtTitle.setText("Move to Other Watchlist");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row flips that stock's selected flag and redraws the list so the row shows its
        // new state.
        Stock stock = (Stock) mListView.getItemAtPosition(position);
        if (stock != null) {
            if (stock.isSelected()) {
                stock.setSelected(false);
            } else {
                stock.setSelected(true);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Here btn_refresh is the close control; it closes without setting a result.
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_select_all:
                if (mAdapter != null) {
                    mAdapter.selectAll();
                }
                break;
            case R.id.btn_move:
                // Move and Copy share one picker; the flag decides whether the source watchlist
                // loses the selected stocks.
                showDialog(false);
                break;
            case R.id.btn_copy:
                showDialog(true);
                break;
        }
    }

    private void showDialog(final boolean isCopy) {
        // When mAdapter.isItemSelected() is false, only an info dialog appears and no picker
        // opens.
        if (mAdapter.isItemSelected()) {
            // The picker is a dialog with a custom layout holding the watchlist list, an add-new
            // control and a cancel button.
            final MaterialDialog mDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_pick_watchlist, true)
                    .build();

            // This local list belongs to the picker, and it shadows the activity's field of the
            // same name inside the listener below.
            final ListView mListView = (ListView) mDialog.findViewById(R.id.lv_watchlist);

            final List<StockView> stockViews = Hawk.get("watchlist");

            // A missing stored list becomes an empty one, so the picker shows no watchlists but
            // can still offer a new one.
            final List<StockView> watchlist = stockViews == null ? new ArrayList<StockView>() : stockViews;

            final StockViewItemListAdapter1 mListAdapter = new StockViewItemListAdapter1(this, stockView);
            mListView.setAdapter(mListAdapter);
            mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StockView stockView1 = (StockView) mListView.getItemAtPosition(position);
                    if (stockView1 != null) {
                        // Watchlists are identified by id, so picking the source itself is refused
                        // with a message and the picker stays open.
                        if (stockView1.getId() == stockView.getId()) {
                            showErrorDialog("Please select other watchlist");
                            return;
                        }

                        if (isCopy) {
                            List<Stock> stocks = stockView1.getStocks();

                            List<Stock> tempStocks = mAdapter.getSelectedObjects();

                            // A stock is appended only when no stock with the same code is already
                            // in the target. For example, if getSelectedObjects() yields A and B
                            // and the target holds B and C, the target becomes B, C, A.
                            for (Stock stock : tempStocks) {
                                boolean isExist = false;
                                for (Stock stock1 : stockView1.getStocks()) {
                                    if (stock.getCode().equals(stock1.getCode())) {
                                        isExist = true;
                                    }
                                }

                                if (!isExist) {
                                    stocks.add(stock);
                                }
                            }

                            // Selection flags are cleared on every stock in the target list before
                            // it is stored.
                            for (Stock stock : stocks) {
                                stock.setSelected(false);
                            }

                            // The stored list is read again, and only the entry whose id matches
                            // the target gets the merged stocks. If nothing is stored, nothing is
                            // saved, but the result is still returned.
                            List<StockView> watchlist = Hawk.get("watchlist");
                            if (watchlist != null) {
                                for (int i = 0; i < watchlist.size(); i++) {
                                    if (watchlist.get(i).getId() == stockView1.getId()) {
                                        watchlist.get(i).setStocks(stocks);
                                        break;
                                    }
                                }

                                Hawk.put("watchlist", watchlist);
                            }

                            Intent intent = new Intent();
                            intent.putExtra("stock_view", stockView1);

                            // The result goes to the parent activity when this one is embedded in
                            // it, so the target watchlist reaches the caller.
                            if (getParent() != null) {
                                getParent().setResult(RESULT_OK, intent);
                            } else {
                                setResult(RESULT_OK, intent);
                            }

                            closeActivity();
                            return;
                        }

                        // For Move, stocks is the target's list, which receives the merge below.
                        List<Stock> stocks = stockView1.getStocks();

                        // Move first replaces the source's stocks with the adapter's
                        // getUnSelectedObjects() list, which is what the emptiness check below
                        // tests.
                        stockView.setStocks(mAdapter.getUnSelectedObjects());

                        List<Stock> tempStocks = mAdapter.getSelectedObjects();

                        for (Stock stock : tempStocks) {
                            boolean isExist = false;
                            for (Stock stock1 : stockView1.getStocks()) {
                                if (stock.getCode().equals(stock1.getCode())) {
                                    isExist = true;
                                }
                            }

                            if (!isExist) {
                                stocks.add(stock);
                            }
                        }

                        for (Stock stock : stocks) {
                            stock.setSelected(false);
                        }

                        // Both the target and the source entries in this freshly read list are
                        // updated before a single save, so they are written together.
                        List<StockView> watchlist = Hawk.get("watchlist");
                        if (watchlist != null) {
                            for (int i = 0; i < watchlist.size(); i++) {
                                if (watchlist.get(i).getId() == stockView1.getId()) {
                                    watchlist.get(i).setStocks(stocks);
                                    break;
                                }
                            }

                            // An emptied source watchlist is removed, otherwise its remaining stocks are saved
                            if (stockView.getStocks().size() == 0) {
                                for (int i = 0; i < watchlist.size(); i++) {
                                    if (watchlist.get(i).getId() == stockView.getId()) {
                                        watchlist.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                for (int i = 0; i < watchlist.size(); i++) {
                                    if (watchlist.get(i).getId() == stockView.getId()) {
                                        watchlist.get(i).setStocks(stockView.getStocks());
                                        break;
                                    }
                                }
                            }

                            Hawk.put("watchlist", watchlist);
                        }

                        Intent intent = new Intent();
                        intent.putExtra("stock_view", stockView1);

                        if (getParent() != null) {
                            getParent().setResult(RESULT_OK, intent);
                        } else {
                            setResult(RESULT_OK, intent);
                        }

                        closeActivity();
                    }
                }
            });
            // Rows are filled after the listener is set, from the fallback list read when the
            // picker opened.
            mListAdapter.addObjects(watchlist);

            TextView btnAddNewPortfolio = (TextView) mDialog.findViewById(R.id.btn_add_new_watchlist);
            btnAddNewPortfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new-watchlist dialog opens before the picker is dismissed.
                    showNewWatchlistDialog();
                    mDialog.dismiss();
                }
            });

            Button btnCancel = (Button) mDialog.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the picker and leaves every watchlist and selection as it is.
                    mDialog.dismiss();
                }
            });

            mDialog.show();
        } else {
            // No message text is set on this info dialog, so it shows the layout's own text.
            final MaterialDialog dialogAlert = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_info, true)
                    .build();

            Button btnCancel = (Button) dialogAlert.findViewById(R.id.btn_confirm);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogAlert.dismiss();
                }
            });

            dialogAlert.show();
        }
    }

    /**
     * Reuses the info layout and puts the message in its title view; confirming only dismisses it.
     */
    private void showErrorDialog(String message) {
        final MaterialDialog dialogAlert = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_info, true)
                .build();

        TextView txtMessage = (TextView) dialogAlert.findViewById(R.id.txt_title);
        txtMessage.setText(message);

        Button btnCancel = (Button) dialogAlert.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAlert.dismiss();
            }
        });

        dialogAlert.show();
    }

    private void showNewWatchlistDialog() {
        final MaterialDialog dialogNewPortfolio = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

        final EditText fieldNewPortfolio = (EditText) dialogNewPortfolio.findViewById(R.id.field_new_watchlist);
        Button btnBack = (Button) dialogNewPortfolio.findViewById(R.id.btn_cancel);
        Button btnSubmit = (Button) dialogNewPortfolio.findViewById(R.id.btn_confirm);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewPortfolio.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name leaves the dialog open with a toast and changes nothing.
                if (TextUtils.isEmpty(fieldNewPortfolio.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }

                List<StockView> stockViews = Hawk.get("watchlist");
                if (stockViews == null) {
                    stockViews = new ArrayList<>();
                }

                // The new watchlist takes every stock currently selected in the adapter, whether
                // Move or Copy opened the picker; the source watchlist is not changed in storage.
                List<Stock> tempStocks = mAdapter.getObjects();

                List<Stock> stocks = new ArrayList<>();

                for (Stock stock : tempStocks) {
                    if (stock.isSelected()) {
                        stocks.add(stock);
                    }
                }

                // Clearing the flags means the new watchlist is stored with no stock marked
                // selected.
                for (Stock stock : stocks) {
                    stock.setSelected(false);
                }

                // The new id is the highest stored id plus one. For example, stored ids 1 and 3
                // give id 4.
                StockView stockView = new StockView(StockView.nextId(stockViews), fieldNewPortfolio.getText().toString(), stocks);

                // The new watchlist is appended to the stored list, which is created when none
                // existed, and is then returned as the result.
                stockViews.add(stockView);

                Hawk.put("watchlist", stockViews);

                Intent intent = new Intent();
                intent.putExtra("stock_view", stockView);

                if (getParent() != null) {
                    getParent().setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK, intent);
                }

                closeActivity();
            }
        });

        if (!dialogNewPortfolio.isShowing()) {
            dialogNewPortfolio.show();
        }
    }
}
