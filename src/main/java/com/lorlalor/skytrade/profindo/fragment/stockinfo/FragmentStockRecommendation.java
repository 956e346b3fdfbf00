/*
 * Shows a screen of stocks as two vertical lists, a code column and a content column, placed side
 * by side, with a search field that opens a drop-down of matches. Typing two or more characters
 * shows the drop-down and an overlay, then restarts a 500 ms timer; when the timer runs out, the
 * drop-down is filled. The currentStock field is shared by every path. A drop-down pick, a
 * search-activity result or a task result sets it, and both watchlist dialogs read it. Tapping a
 * row opens ActTask. Depending on the returned type, the fragment in frame_content is replaced, or
 * the add-to-watchlist dialog opens; that dialog writes the lists stored under the Hawk key
 * "watchlist".
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.ActTask;
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockRecommendationRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles the search button and the overlay, and one onItemClicked serves both
 * recycler views.
 */
public class FragmentStockRecommendation extends BaseFragment implements
        View.OnClickListener,
        ItemClickSupport.OnItemClickListener {

    /**
     * These fields are set by ButterKnife in onCreateView and nulled in onDestroyView, so they are
     * usable only while the view exists.
     */
    @Bind(R.id.btn_refresh)
    LinearLayout btnRefresh;
    @Bind(R.id.rv_code)
    RecyclerView rvCode;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.hsv_content)
    MyHorizontalScrollView hsvContent;
    @Bind(R.id.img_scroll_left)
    ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right)
    ImageView imgScrollRight;
    @Bind(R.id.field_search)
    EditText fieldSearch;
    @Bind(R.id.btn_search)
    ImageView btnSearch;
    @Bind(R.id.view_bg)
    View viewBg;
    @Bind(R.id.lv_code)
    ListView lvCode;

    /**
     * Adapters live on the fragment rather than the view, so their contents survive when the view
     * is destroyed and recreated.
     */
    private CodeRecyclerAdapter codeRecyclerAdapter;
    private StockRecommendationRecyclerAdapter stockRecommendationRecyclerAdapter;
    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * Restarted on each qualifying keystroke; only its onFinish fills the drop-down.
     */
    private CountDownTimer mTimer;
    /**
     * The stock that ActTask results, drop-down picks and watchlist dialogs act on.
     */
    private Stock currentStock;
    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;

    public static FragmentStockRecommendation newInstance() {
        return new FragmentStockRecommendation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default is applied only when nothing has set the field yet.
        if (currentStock == null) {
            currentStock = new Stock("ACST-R", "HMETD Acset Indonusa Tbk.");
        }

        codeRecyclerAdapter = new CodeRecyclerAdapter();
        stockRecommendationRecyclerAdapter = new StockRecommendationRecyclerAdapter();

        // Each call builds a separate list of equal content, so a position maps to the same kind
        // of entry in both columns.
        codeRecyclerAdapter.addObjects(getDummy());
        stockRecommendationRecyclerAdapter.addObjects(getDummy());

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());

        // Created here, before any view exists, so the text watcher can cancel and restart it.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_recommendation, container, false);
        ButterKnife.bind(this, rootView);

        btnRefresh.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The left arrow is hidden only at the start. The right arrow is hidden when
                // scrollX equals the range, which is the child's width minus the scroll view's
                // width. For example, a child 900 wide in a view 600 wide gives a range of 300, so
                // the right arrow hides at scrollX 300.
                imgScrollLeft.setVisibility(scrollX == 0 ? View.GONE : View.VISIBLE);
                int scrollRange = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(scrollX == scrollRange ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(stockRecommendationRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        // The two lists are handed to RecyclerViewHelper together, so their vertical scrolling is
        // tied.
        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        viewBg.setOnClickListener(this);
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the field is not focusable, as adjustData does, skips all of
                // this. A touch turns focus back on.
                if (fieldSearch.isFocusable()) {
                    // A single character hides the drop-down. For example, "A" hides it and "AB"
                    // shows it.
                    if (s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);

                        // Cancelling, clearing the old matches, then restarting means only a pause
                        // of 500 ms after the last keystroke triggers addSearchObject.
                        mTimer.cancel();
                        if (!stockDropDownListAdapter.isEmpty()) {
                            stockDropDownListAdapter.clearObjects();
                        }
                        resetCountDownTimer();
                    } else {
                        viewBg.setVisibility(View.GONE);
                        lvCode.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fieldSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText's own handling, so cursor
                // placement and the keyboard still work.
                fieldSearch.setFocusable(true);
                fieldSearch.setFocusableInTouchMode(true);
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Adapter items are cast to Stock. A null item changes nothing and leaves the
                // drop-down open.
                Stock stock = (Stock) lvCode.getItemAtPosition(pos);
                if (stock != null) {
                    currentStock = stock;
                    fieldSearch.setText(currentStock.getCode());
                    fieldSearch.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                }
            }
        });

        return rootView;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // The interval equals the total length, so onTick does no work, and onFinish runs 500 ms
        // after start.
        return new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Appends the same three entries whatever was typed. The watcher has already cleared earlier
     * entries.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        stocks.add(new Stock("ABCD", "Waran Seri III"));
        stocks.add(new Stock("BCDE", "Waran Seri II"));
        stocks.add(new Stock("CDEF", "Waran Seri IV"));

        stockDropDownListAdapter.addObjects(stocks);
    }

    private void resetCountDownTimer() {
        mTimer.cancel();
        // Cancelling first makes start begin a fresh 500 ms window instead of running two
        // countdowns.
        mTimer.start();
    }

    /**
     * Returns 15 stocks: three groups of five that differ only in their third constructor
     * argument.
     */
    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            stocks.add(new Stock("ABCD", "Test", "BCA Sekuritas"));
        }
        for (int i = 0; i < 5; i++) {
            stocks.add(new Stock("ABCD", "Test", "Mandiri Sekuritas PT/Indonesia"));
        }
        for (int i = 0; i < 5; i++) {
            stocks.add(new Stock("ABCD", "Test", "Bahana Securities"));
        }
        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released. The adapters, timer and currentStock stay on the fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Request code 12 is matched in onActivityResult, which reads the "stock" extra.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;
            // Tapping the overlay closes the drop-down. It also drops focus, so the field no
            // longer reacts to text until it is touched again.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldSearch.setFocusable(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                if (data != null) {
                    Stock stock = (Stock) data.getSerializableExtra("stock");
                    adjustData(stock);
                }
            } else if (requestCode == 21) {
                if (data != null) {
                    // Bundle.getInt returns 0 when "type" is missing, which matches no branch, so
                    // nothing happens.
                    int type = data.getExtras().getInt("type");
                    Stock stock = (Stock) data.getExtras().get("stock");
                    if (type == 22) {
                        // Each branch replaces frame_content without adding to the back stack.
                        mFragmentManager.beginTransaction().replace(R.id.frame_content,
                                FragmentStockOrder.newInstance(stock)).commit();
                    } else if (type == 11) {
                        mFragmentManager.beginTransaction().replace(R.id.frame_content,
                                FragmentStockPrice.newInstance(stock)).commit();
                    } else if (type == 23) {
                        mFragmentManager.beginTransaction().replace(R.id.frame_content,
                                FragmentStockNews.newInstance(true, stock)).commit();
                    } else if (type == 24) {
                        // Set before showing the dialog because its adapter and confirm action
                        // read currentStock.
                        currentStock = stock;
                        showAddWatchlistDialog();
                    }
                }
            }
        }
    }

    public void adjustData(Stock stock) {
        if (stock != null) {
            // Focus is dropped before setText, so the text watcher ignores this change and does
            // not reopen the drop-down.
            fieldSearch.setFocusable(false);
            fieldSearch.setText(stock.getCode());
            currentStock = stock;
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Stock stock = codeRecyclerAdapter.getItem(position);
        if (stock != null) {
            Intent intent = new Intent(getContext(), ActTask.class);
            intent.putExtra("stock", stock);
            startActivityForResult(intent, 21);
        }
    }

    /**
     * Builds the dialog from the stored watchlists, with an empty list when none are stored. Every
     * selection flag is cleared first, so no list starts out chosen.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> stockViews = Hawk.get("watchlist");
        if (stockViews == null) {
            stockViews = new ArrayList<>();
        }
        for (int i = 0; i < stockViews.size(); i++) {
            stockViews.get(i).setSelected(false);
        }
        // The adapter receives currentStock along with the stored lists.
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stockViews);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position is passed to the adapter; isSelected later decides which
                // list receives the stock.
                stockViewItemListAdapter.setObject(i);
            }
        });
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-list dialog opens before this one is dismissed, and it reads the stored
                // lists again instead of reusing this adapter.
                showNewWatchlistDialog();
                dialogAddWatchlist.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first selected list gets the stock, because of the break. With lists A
                // unselected, B selected and C selected, only B changes.
                for (int i = 0; i < stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);

                    if (stockView.isSelected()) {
                        List<Stock> items = stockView.getStocks();
                        // Add the current stock only if the watchlist doesn't hold its code yet
                        int j = 0;
                        while (j < items.size() && !items.get(j).getCode().equals(currentStock.getCode())) {
                            j++;
                        }
                        if (j >= items.size()) {
                            items.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The whole adapter list is written back even when nothing was selected, replacing
                // the stored value.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();
                // Refreshes the right-hand menu. If frame_right holds no fragment or one of
                // another type, the resulting exception is printed and the dialog stays dismissed.
                try {
                    ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shown only when not already showing.
        if (!dialogAddWatchlist.isShowing()) {
            dialogAddWatchlist.show();
        }
    }

    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

        final EditText fieldNewWatchlist = (EditText) dialogNewWatchlist.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNewWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and keeps the dialog open. A name of only spaces is
                // not empty and passes.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }
                // Reads the stored lists at confirm time, so any change saved before this click is
                // kept.
                List<StockView> items = Hawk.get("watchlist");
                if (items == null) {
                    items = new ArrayList<>();
                }
                List<Stock> stocks = new ArrayList<>();
                stocks.add(currentStock);

                // The new list's id is one more than the highest stored id; for example, stored
                // ids 1 and 3 give id 4. It starts with the current stock as its only member.
                int id = StockView.nextId(items);
                items.add(new StockView(id, fieldNewWatchlist.getText().toString(), stocks));

                // The whole list, including the new entry, replaces the stored value under
                // "watchlist".
                Hawk.put("watchlist", items);
                dialogNewWatchlist.dismiss();
                try {
                    ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }
}
