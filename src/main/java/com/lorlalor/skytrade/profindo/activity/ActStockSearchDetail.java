/*
 * Configures one analysis screen from the integer "type" extra, 1 to 8. The type picks the title,
 * the option list for the first spinner and which disparity rows appear. The result list is filled
 * with 25 Stock objects built with the no-argument constructor. Each spinner is paired with a text
 * view: tapping the text opens the spinner, and a selection records its position in the adapter
 * and copies the label into the text. The close button finishes the screen, and the setting icon
 * opens a DialogMovingAverage, one at a time.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.SearchStockListAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogMovingAverage;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class ActStockSearchDetail extends BaseCompatActivity implements View.OnClickListener {

    LinearLayout btnClose;
    TextView txtTitle;
    LinearLayout btnRefresh;
    TextView fieldType1;
    ImageView btnSetting;
    ListView mListView;
    TextView fieldDisparity;
    CheckBox cbDisparity;
    EditText fieldMin;
    EditText fieldMax;
    LinearLayout llDisparity;
    LinearLayout llDisparityPercent;
    Spinner spinner1;
    Spinner spinnerDisparity;

    private SearchStockListAdapter mAdapter;

    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 for a missing key, so
     * such launches match none of the branches below.
     */
    private int type;
    private String[] items;
    /**
     * Labels for spinnerDisparity; fieldDisparity shows the selected label as it is.
     */
    private String[] days;

    private DialogMovingAverage mDialog;
    private CustomSpinnerAdapter adapter1, adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_search_detail);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        days = new String[3];
        days[0] = "5 days";
        days[1] = "10 days";
        days[2] = "20 days";

        // Only type 1 shows both disparity rows, and types 5 and 6 show only the percent row.
        // Other types leave both rows as the layout defines them. For a type outside 1 to 8, the
        // title is left unchanged and items stays null.
        if (type == 1) {
            txtTitle.setText("Moving Average Analysis");
            items = getResources().getStringArray(R.array.moving_average_items);
            llDisparity.setVisibility(View.VISIBLE);
            llDisparityPercent.setVisibility(View.VISIBLE);
        }
        else if (type == 2) {
            txtTitle.setText("Chase Limit High/Low");
            items = getResources().getStringArray(R.array.chase_limit_items);
        }
        else if (type == 3) {
            txtTitle.setText("Trend Analysis");
            items = getResources().getStringArray(R.array.trend_analysis_items);
        }

        else if (type == 4) {
            txtTitle.setText("Bid/Offer Volume");
            items = getResources().getStringArray(R.array.bid_offer_items);
        }
        else if (type == 5) {
            txtTitle.setText("Volatility of Price");
            llDisparityPercent.setVisibility(View.VISIBLE);
            items = getResources().getStringArray(R.array.volatility_price_items);
        }
        else if (type == 6) {
            txtTitle.setText("Volatility of Volume");
            llDisparityPercent.setVisibility(View.VISIBLE);
            items = getResources().getStringArray(R.array.volatility_volume_items);
        }
        else if (type == 7) {
            txtTitle.setText("Time Period");
            items = getResources().getStringArray(R.array.time_period_items);
        }
        else if (type == 8) {
            txtTitle.setText("Foreigner/Dealer");
            items = getResources().getStringArray(R.array.foreigner_dealer_items);
        }

        // The list receives the 25 entries from getDummy whatever the type.
        mAdapter = new SearchStockListAdapter(this);
        mAdapter.addObjects(getDummy());
        mListView.setAdapter(mAdapter);

        cbDisparity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The min and max fields accept input only while the box is ticked. Until the
                // first change, their enabled state is whatever the layout sets.
                if (isChecked) {
                    fieldMin.setEnabled(true);
                    fieldMax.setEnabled(true);
                } else {
                    fieldMin.setEnabled(false);
                    fieldMax.setEnabled(false);
                }
            }
        });

        btnClose.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnSetting.setOnClickListener(this);

        // The selection listeners index items and days by position, so each array must match its
        // spinner's rows one to one.
        adapter1 = new CustomSpinnerAdapter(this, R.layout.list_item_custom_spinner, items);
        adapter2 = new CustomSpinnerAdapter(this, R.layout.list_item_custom_spinner, days);

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored in the adapter first, then the matching label is copied
                // into fieldType1: selecting row 2 writes items[2].
                adapter1.setSelectedPos(position);
                fieldType1.setText(items[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick opens the spinner's dropdown, so the visible text view serves as
                // the control for the spinner.
                spinner1.performClick();
            }
        });

        spinnerDisparity.setAdapter(adapter2);
        spinnerDisparity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as spinner1: position 1 writes "10 days" into fieldDisparity.
                adapter2.setSelectedPos(position);
                fieldDisparity.setText(days[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldDisparity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerDisparity.performClick();
            }
        });
    }

    /**
     * Each call builds a new list of exactly 25 Stock objects made with the no-argument
     * constructor.
     */
    private List<Stock> getDummy() {
        List<Stock> stockList = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Stock stock = new Stock();
            stockList.add(stock);
        }
        return stockList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                closeActivity();
                break;
            case R.id.btn_setting:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // Returns early while a dialog is showing, so repeated taps do not stack dialogs. Once
        // that dialog is dismissed, the next tap creates a new instance.
        if (mDialog != null && mDialog.isShowing()) return;
        mDialog = new DialogMovingAverage(this);
        mDialog.show();
    }
}
