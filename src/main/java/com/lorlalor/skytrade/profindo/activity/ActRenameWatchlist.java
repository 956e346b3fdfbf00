/*
 * Lists the saved watchlists and lets the user rename one through a dialog. onCreate binds the
 * views, attaches an adapter and loads the list stored under the Hawk key "watchlist". Tapping a
 * row opens a dialog prefilled with that row's name. Confirming writes the adapter's whole list
 * back under the same key, reports RESULT_OK and closes the screen. The adapter holds the one
 * in-memory list that the dialog edits and saves.
 */
package com.lorlalor.skytrade.profindo.activity;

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
import com.lorlalor.skytrade.profindo.adapter.EditStockViewListAdapter;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActRenameWatchlist extends BaseCompatActivity implements View.OnClickListener {

    /**
     * The generated view binder fills these fields during ButterKnife.bind. They are null before
     * that call and again after unbind.
     */
    LinearLayout btnClose;
    TextView txtTitle;
    ListView mListView;

    private EditStockViewListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_watchlist);
        ButterKnife.bind(this);

        btnClose.setOnClickListener(this);
        txtTitle.setText("Rename Watchlist");
        mAdapter = new EditStockViewListAdapter(this);
        mListView.setAdapter(mAdapter);

        // A row whose adapter item is null is ignored, so no dialog opens for it.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StockView stockView = mAdapter.getItem(position);
                if (stockView != null) {
                    showWatchlistDialog(position, stockView);
                }
            }
        });
        initData();
    }

    /**
     * Copies the stored list into a new ArrayList before handing it to the adapter. If the key is
     * missing, the list is empty, so the screen shows no rows instead of failing.
     */
    private void initData() {
        List<StockView> tmp = new ArrayList<>();
        List<StockView> list = Hawk.get("watchlist");
        tmp.addAll(list == null ? new ArrayList<StockView>() : list);
        mAdapter.addObjects(tmp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close control has the id btn_refresh, so this case is what closes the screen.
            case R.id.btn_refresh:
                closeActivity();
                break;
        }
    }

    private void showWatchlistDialog(final int position, final StockView item) {
        final MaterialDialog mWatchlistDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_new_watchlist, true)
                .build();
        final EditText fieldNewWatchlist = (EditText) mWatchlistDialog.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) mWatchlistDialog.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) mWatchlistDialog.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWatchlistDialog.dismiss();
            }
        });

        // TextUtils.isEmpty rejects only zero-length text, so a name made of two spaces passes and
        // is saved as typed. When the text is rejected, a toast appears and the dialog stays open.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Tidak boleh kosong");
                } else {
                    // Changes the StockView in place and sets it back at the same position. The
                    // adapter's full list then replaces the stored watchlist.
                    item.setName(fieldNewWatchlist.getText().toString());
                    mAdapter.setObject(position, item);
                    Hawk.put("watchlist", mAdapter.getObjects());
                    setResult(RESULT_OK);
                    mWatchlistDialog.dismiss();
                    closeActivity();
                }
            }
        });

        // Prefills the current name and puts the cursor after its last character; for example, a
        // name of length 7 gives selection 7. getName must not return null here, or the length
        // call throws.
        fieldNewWatchlist.setText(item.getName());
        fieldNewWatchlist.setSelection(item.getName().length());

        if (!mWatchlistDialog.isShowing()) {
            mWatchlistDialog.show();
        }
    }
}
