/*
 * Shows an editable list whose first row is the recent-stock entry, followed by the watchlists
 * stored in Hawk, and routes to the add, delete and rename screens. All three sub-screens are
 * started with request code 25. When one of them returns RESULT_OK, the adapter is cleared and
 * refilled from Hawk, and RESULT_OK is passed on to this screen's own caller. Adding a watchlist
 * first asks for a name in a dialog, and only a non-empty name opens ActAddStock.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.EditStockViewListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActEditWatchlist extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate before initData runs, because initData feeds its rows straight into it.
     */
    private EditStockViewListAdapter mAdapter;

    ListView mListView;
    LinearLayout btnClose;
    TextView txtTitle;
    TextView btnAdd;
    TextView btnDelete;
    TextView btnChangeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_watchlist);
        // Must follow setContentView so the binder can find the layout's ids, and must come before
        // the listener calls below, which use the bound fields.
        ButterKnife.bind(this);

        btnClose.setOnClickListener(this);
        txtTitle.setText("Edit Watchlist");
        btnAdd.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnChangeName.setOnClickListener(this);

        mAdapter = new EditStockViewListAdapter(this);
        mListView.setAdapter(mAdapter);

        initData();
    }

    /**
     * Builds the rows in a fixed order: the recent-stock entry first, then the stored watchlists
     * in their stored order. A missing Hawk key is treated as an empty list, so with two stored
     * watchlists the adapter receives three rows, and with none it receives one.
     */
    private void initData() {
        List<StockView> mViews = new ArrayList<StockView>();

        //init default recent stock view
        List<Stock> mRecent = Hawk.get("recent_stock_view");
        if (mRecent == null) {
            mRecent = new ArrayList<Stock>();
        }
        // The recent entry is added even when its stock list is empty, so the list never starts
        // without it.
        StockView recent = new StockView(0, "Recent Stock View", mRecent);
        mViews.add(recent);

        //init watchlist
        List<StockView> mWatchlist = Hawk.get("watchlist");
        if (mWatchlist == null) {
            mWatchlist = new ArrayList<StockView>();
        }
        mViews.addAll(mWatchlist);
        mAdapter.addObjects(mViews);
    }

    @Override
    public void onClick(View view) {
        // The close button is bound to the btn_refresh id, so that case closes this screen.
        switch (view.getId()) {

            case R.id.btn_refresh:
                closeActivity();
                break;

            case R.id.btn_add:
                showWatchlistDialog();
                break;

            case R.id.btn_delete:
                navigateToDelete();
                break;

            case R.id.btn_change_name:
                navigateToRename();
                break;
        }
    }

    private void navigateToRename() {
        Intent intent = new Intent(ActEditWatchlist.this, ActRenameWatchlist.class);
        // All three sub-screens share code 25, so onActivityResult reloads the same way whichever
        // of them finished.
        startActivityForResult(intent, 25);
    }

    private void navigateToDelete() {
        Intent intent = new Intent(ActEditWatchlist.this, ActDeleteStockView1.class);
        startActivityForResult(intent, 25);
    }

    private void showWatchlistDialog() {
        final MaterialDialog mWatchlistDialog = new MaterialDialog.Builder(ActEditWatchlist.this)
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

        final EditText fieldNewWatchlist = (EditText) mWatchlistDialog.findViewById(R.id.field_new_watchlist);

        Button btnCancel = (Button) mWatchlistDialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) mWatchlistDialog.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWatchlistDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects a zero-length text, so a name made of spaces
                // passes. On an empty name the toast shows and the dialog stays open.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Tidak boleh kosong");
                    return;
                }
                Intent intent = new Intent(ActEditWatchlist.this, ActAddStock.class);
                // The typed name is passed to ActAddStock under the "watchlist_name" key.
                intent.putExtra("watchlist_name", fieldNewWatchlist.getText().toString());
                startActivityForResult(intent, 25);
                mWatchlistDialog.dismiss();
            }
        });

        if (!mWatchlistDialog.isShowing()) {
            mWatchlistDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 25) {
                // Clearing comes first so the rebuilt rows replace the old ones rather than being
                // added after them.
                mAdapter.clearObjects();
                initData();
                // Marks this screen's own result as changed for the screen that opened it.
                setResult(RESULT_OK);
            }
        }
    }
}
