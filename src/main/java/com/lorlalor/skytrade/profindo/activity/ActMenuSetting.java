/*
 * Lets the user choose which menu entries show for one of two screens, picked by the int extra
 * type. Type 1 loads the list saved under stock_price_menu and type 2 the one under
 * my_portfolio_menu, each falling back to its default list when nothing is saved. Row taps go to
 * the adapter, and Done writes the adapter's list back under the same key, sets RESULT_OK and
 * closes. Select All and Default both reload the default list for the type.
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
import com.lorlalor.skytrade.profindo.adapter.CustomMenuListAdapter;
import com.lorlalor.skytrade.profindo.model.CustomMenu;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class ActMenuSetting extends BaseCompatActivity implements ListView.OnItemClickListener, View.OnClickListener {
    ListView mListView;

    TextView btnSelectAll;

    Button btnDefault;

    LinearLayout btnClose;

    TextView txtTitle;

    TextView btnDone;

    /**
     * Stays 0 when the intent has no extras. In that case, as for any value other than 1 or 2, the
     * list stays empty and Done saves nothing, yet still reports RESULT_OK.
     */
    private int type;

    private CustomMenuListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_price_setting);
        ButterKnife.bind(this);

        btnClose.setOnClickListener(this);
        txtTitle.setText("Setting");;
        btnDone.setOnClickListener(this);
        btnDone.setText("Done");
        btnSelectAll.setOnClickListener(this);
        btnDefault.setOnClickListener(this);

        mAdapter = new CustomMenuListAdapter(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        if (type == 1) {
            List<CustomMenu> items = Hawk.get("stock_price_menu");

            if (items == null) {
                mAdapter.addObjects(CustomMenu.getStockPriceList());
            } else {
                mAdapter.addObjects(items);
            }
        } else if (type == 2) {
            List<CustomMenu> items = Hawk.get("my_portfolio_menu");

            if (items == null) {
                mAdapter.addObjects(CustomMenu.getMyPortfolioList());
            } else {
                mAdapter.addObjects(items);
            }
        }

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the adapter's in-memory list changes here; nothing is stored until Done is pressed.
        mAdapter.setObject(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_select_all:
                btnSelectAll.setTextColor(getResources().getColor(R.color.azure));
                selectAll();
                break;
            case R.id.btn_default:
                selectAll();
                break;
            case R.id.btn_edit:
                if (type == 1) {
                    Hawk.put("stock_price_menu", mAdapter.getObjects());
                } else if (type == 2) {
                    Hawk.put("my_portfolio_menu", mAdapter.getObjects());
                }

                // When this activity runs embedded in a parent activity, the result is set on the
                // parent so that it reaches the caller.
                if (getParent() != null) {
                    getParent().setResult(RESULT_OK);
                } else {
                    setResult(RESULT_OK);
                }

                closeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the adapter's current entries, including unsaved changes, and refills it with the full
     * default list for the type. For example, a saved stock price menu is replaced by
     * CustomMenu.getStockPriceList() until Done saves it.
     */
    private void selectAll() {
        mAdapter.clearObjects();
        if (type == 1) {
            mAdapter.addObjects(CustomMenu.getStockPriceList());
        } else if (type == 2) {
            mAdapter.addObjects(CustomMenu.getMyPortfolioList());
        }
    }
}
