/*
 * Shows a list of stocks taken from the shared socket Information store and filters it as the user
 * types a code. On selection it records the stock in a persisted recent list and returns it to the
 * caller as the "stock" extra. onCreate binds the views, wires the listeners, gives the adapter
 * the stockList reference and only then fills stockList through initializeStock. The text watcher
 * forwards each edit to the adapter's filter. onItemClick updates the Hawk entry
 * "recent_stock_view" before setting RESULT_OK and closing.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.StockIndexListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActSearchStock extends BaseCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ArrayAdapter<String> typeAdapter;

    EditText fieldCode;
    AutoCompleteTextView fieldType;
    ListView mListView;
    LinearLayout llIndex;
    LinearLayout btnClose;
    TextView txtTitle;

    private StockIndexListAdapter stockIndexListAdapter;

    private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private String[] items;
    private ArrayList<Stock> stockList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_stock);
        ButterKnife.bind(this);

        btnClose.setOnClickListener(this);
        txtTitle.setText("Search Stock");

        // Touching the code field makes it focusable again. Returning false lets the normal touch
        // handling still place the cursor and raise the keyboard.
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is only created further down in onCreate, so the null check covers
                // edits that arrive before it exists. Each change re-filters with the field's full
                // current text.
                if (stockIndexListAdapter != null) stockIndexListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        String[] types = getResources().getStringArray(R.array.type_array);

        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types);
        // Shows the first entry of type_array as the initial value, so that resource must hold at
        // least one string.
        fieldType.setText(types[0]);
        fieldType.setAdapter(typeAdapter);
        // Any touch opens the complete suggestion list instead of waiting for typed characters.
        // Returning false keeps the normal text handling.
        fieldType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldType.showDropDown();
                return false;
            }
        });
        // items is sized and filled from stockList as it stands at this point, which is before
        // initializeStock adds anything to it.
        items = new String[getList().size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = getList().get(i).getName();
        }

        stockIndexListAdapter = new StockIndexListAdapter(this, getList());
        mListView.setAdapter(stockIndexListAdapter);
        mListView.setOnItemClickListener(this);
        initializeStock();
    }

    private void initializeStock() {
        try {
            // Each stock in stocksMap becomes a model Stock, with its notation code prefixed to
            // the name when one exists: name "Alpha" with code "X" gives "(X) Alpha". An exception
            // ends the loop, and stocks added before it stay in the list.
            for (com.lorlalor.skytrade.profindo.socket.Stock mStock : Information.getInformation().stocksMap.values()) {
                String name = mStock.stockName;
                String code = Information.getInformation().getStockNotationCode(mStock.stockCode);

                if (code != null && code.length() > 0) {
                    name = "(" + code + ") " + name;
                }

                stockList.add(new Stock(mStock.stockCode, name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<Stock> getList() {
        return stockList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the row from the adapter rather than stockList, so position refers to the filtered
        // rows currently on screen.
        Stock stock = stockIndexListAdapter.getItem(position);
        List<Stock> recentList = Hawk.get("recent_stock_view");
        boolean exist = false;

        if (recentList == null) recentList = new ArrayList<>();
        // Codes match ignoring case, so "abc" and "ABC" count as the same stock. A stock already
        // present keeps its place and is not moved to the front.
        if (recentList.size() != 0) {
            for (int i = 0; i < recentList.size(); i++) {
                if (recentList.get(i).getCode().toLowerCase().equals(stock.getCode().toLowerCase())) {
                    exist = true;
                    break;
                }
            }
            // Keep at most 10 recently viewed stocks, newest first
            if (!exist) {
                // With 10 entries, index 9 (the oldest) is dropped before the insert, so the list
                // goes back to 10.
                if (recentList.size() >= 10) recentList.remove(9);
                recentList.add(0, stock);
            }
        } else {
            recentList.add(stock);
        }

        // The whole list is written back on every selection, including when nothing in it changed.
        Hawk.put("recent_stock_view", recentList);

        Intent intent = new Intent();
        intent.putExtra("stock", stock);
        // When the activity runs inside a parent activity, the result is set on the parent,
        // because that is the activity whose result the caller receives.
        if (getParent() != null)
            getParent().setResult(Activity.RESULT_OK, intent);
        else
            setResult(Activity.RESULT_OK, intent);

        closeActivity();
    }

    @Override
    public void onClick(View v) {
        // btn_refresh is the id bound to btnClose, so this case handles the close button.
        switch (v.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
        }
    }
}
