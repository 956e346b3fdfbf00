/*
 * Shows GTC orders in two vertical RecyclerViews, one listing codes and one listing detail
 * columns, kept in step so that each row lines up across both. onCreate builds the list adapters,
 * the spinner adapters and their label arrays before any view exists; onCreateView binds the
 * views, attaches those adapters and wires the spinners, the scroll arrows and the shared vertical
 * scrolling. Each spinner is opened through its TextView label and writes its choice back into
 * that label. Choosing Stock in the first spinner opens ActSearchStock with request code 12, and
 * onActivityResult puts the returned code in the first label. processOrderListPacket parses a
 * packet into Stock rows and loads the same list into both adapters.
 */
package com.lorlalor.skytrade.profindo.fragment.order.gtcorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.AdvancedOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeAdvancedOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentGtcOrderList extends BaseFragment {
    // Views are bound by FragmentGtcOrderList$$ViewBinder
    TextView field1;

    TextView field2;

    TextView field3;

    RecyclerView rvCode;

    RecyclerView rvContent;

    MyHorizontalScrollView hsvContent;

    ImageView imgScrollLeft;

    ImageView imgScrollRight;

    Spinner spinner1;
    Spinner spinner2;
    Spinner spinner3;


    /**
     * Built in onCreate and attached in onCreateView; setSelectedPos lets each one track the
     * highlighted entry.
     */
    private CustomSpinnerAdapter adapter1, adapter2, adapter3;

    private CodeAdvancedOrderListRecyclerAdapter codeOrderListRecyclerAdapter;
    private AdvancedOrderListRecyclerAdapter orderListRecyclerAdapter;

    /**
     * Spinner positions index straight into these arrays, so entry i must be the label the
     * matching adapter shows at position i.
     */
    private String[] items_1, items_2, items_3;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Grouped and with no decimals, so 1234567.8 is shown as 1,234,568.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentGtcOrderList newInstance() {
        FragmentGtcOrderList fragment = new FragmentGtcOrderList();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView, so the same adapters and their rows are
        // reattached each time the view is rebuilt.
        codeOrderListRecyclerAdapter = new CodeAdvancedOrderListRecyclerAdapter();
        orderListRecyclerAdapter = new AdvancedOrderListRecyclerAdapter();

        items_1 = new String[2];
        items_1[0] = "All";
        items_1[1] = "Stock";

        items_2 = new String[3];
        items_2[0] = "All";
        items_2[1] = "Buy";
        items_2[2] = "Sell";

        items_3 = new String[5];
        items_3[0] = "All";
        items_3[1] = "Open";
        items_3[2] = "Done";
        items_3[3] = "Withdraw";
        items_3[4] = "Partial";

        // getDummy returns a new empty list, so both lists start with no rows until a packet
        // arrives.
        codeOrderListRecyclerAdapter.addObjects(getDummy());
        orderListRecyclerAdapter.addObjects(getDummy());

        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_1);
        adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_2);
        adapter3 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gtc_order_list, container, false);
        ButterKnife.bind(this, view);

        // At l == 0 the left arrow hides. The right arrow hides only when l equals the full scroll
        // range, which is the child's width minus the scroller's width. For example, with a child
        // 1200 wide and a scroller 400 wide, the right arrow disappears at l == 800.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                int shouldScrollView = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l != shouldScrollView ? View.VISIBLE : View.GONE);
            }
        });

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter1.setSelectedPos(i);
                field1.setText(items_1[i]);

                // Position 1 is "Stock" in items_1; request code 12 must match the check in
                // onActivityResult.
                if (i == 1) {
                    Intent intent = new Intent(getContext(), ActSearchStock.class);
                    startActivityForResult(intent, 12);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        field1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label acts as the visible trigger; clicking it opens the spinner's dropdown.
                // A chosen stock is cleared first so that picking Stock again fires onItemSelected.
                if (spinner1.getSelectedItemPosition() == 1) spinner1.setSelection(0);
                spinner1.performClick();
            }
        });

        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter2.setSelectedPos(i);
                field2.setText(items_2[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        field2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner2.performClick();
            }
        });

        spinner3.setAdapter(adapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter3.setSelectedPos(i);
                field3.setText(items_3[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        field3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner3.performClick();
            }
        });

        // Both lists share the same layout manager setup and divider so that their rows keep equal
        // heights and stay aligned.
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeOrderListRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(orderListRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Must run after both lists are attached, because it installs listeners on rvCode and
        // rvContent.
        syncScrollEvent();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the code of the returned Stock is shown. The spinner stays on the Stock position,
        // which is why the label's click handler resets it first.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (data != null) {
                Stock stock = (Stock) data.getSerializableExtra("stock");
                field1.setText(stock.getCode());
            }
        }
    }

    private void syncScrollEvent() {
        // While the other list is still moving, a touch on this list is consumed by returning
        // true, so only one list drives the scroll at a time. When the other list is idle,
        // returning false lets this list handle the touch as usual.
        rvCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        // The dx and dy offsets are mirrored only while this list is itself scrolling. The
        // scrollBy call on the other list makes that list report a scroll while it stays idle, so
        // it does not echo the movement back and start a loop.
        rvCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvContent.scrollBy(dx, dy);
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvCode.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Always returns a new empty list.
     */
    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private boolean checkIfPinEntered() {
        // Reads the Hawk flag "is_pin_entered", which defaults to false. When the flag is unset,
        // the account dialog is shown and false is returned.
        if (!(boolean) Hawk.get("is_pin_entered", false)) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    private DialogAccount dialogAccount;

    private void showAccountDialog() {
        dialogAccount = new DialogAccount(getContext());
        if (!dialogAccount.isShowing()) {
            dialogAccount.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rows in the packet are split on '|' and columns on '#'. Column 1 is the board, 2 the time, 3
     * the side, 4 the code, 5 the price, 6 the lot, 8 the status code, 9 the user, 10 the order
     * id, 12 the average, and 13 an optional trigger status. Rows are collected into a local list
     * first. Any bad row, such as one with too few columns or a non-numeric price, throws before
     * the adapters are cleared, so the lists shown before the packet stay unchanged.
     */
    public void processOrderListPacket(String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            String[] rows = data.split("\\|");

            List<Stock> parsed = new ArrayList<>();
            for (int i = 0; i < rows.length; i++) {
                // Rows shorter than three characters are skipped. This covers the empty entry that
                // a trailing '|' leaves after the split.
                if (rows[i].length() < 3) {
                    continue;
                }

                String[] cols = rows[i].split("#");
                int c9 = Integer.parseInt(cols[8]);

                String tradeStatus = "";
                // Status codes 2 and 11 both map to "Rejected". Any code not listed here leaves
                // the status as an empty string.
                if (c9 == 0) {
                    tradeStatus = "Void";

                } else if (c9 == 1) {
                    tradeStatus = "Working";

                } else if (c9 == 2) {
                    tradeStatus = "Rejected";

                } else if (c9 == 3) {
                    tradeStatus = "Sent";

                } else if (c9 == 4) {
                    tradeStatus = "Withdraw";

                } else if (c9 == 5) {
                    tradeStatus = "Matched";

                } else if (c9 == 11) {
                    tradeStatus = "Rejected";

                }

                // Only the first letter of the side is read, in upper case, so "buy" or "b" both
                // give 'B'. That letter is then swapped for the app's side constants.
                char side = cols[3].toUpperCase().charAt(0);
                if (side == 'B') {
                    side = Constants.BUY_SIDE_CHAR;
                } else if (side == 'S') {
                    side = Constants.SELL_SIDE_CHAR;
                }

                String board = cols[1];

                String time = cols[2];
                String code = cols[4];

                double price = Double.parseDouble(cols[5]);
                // The lot is parsed as a decimal and then truncated, so "1500.0" becomes 1500.
                long lot = (long) Double.parseDouble(cols[6]);

                String userId = cols[9];
                String orderId = cols[10];

                String result = cols[11];
                String avg = cols[12];

                Stock stock = new Stock();
                stock.setId(orderId);
                stock.setCode(code);
                stock.setPrice(priceFormat.format(price));
                stock.setVolume(priceFormat.format(lot));
                stock.setAvg(avg);
                stock.setUser(userId);
                stock.setDate(time);
                stock.setVolume2(time);
                stock.setBoard(board);
                stock.setStatus(tradeStatus);
                // Column 13 may be absent or non-numeric. In that case the trigger status is left
                // unset and the row is still added; "2.0" becomes 2.
                try {
                    stock.setTriggerStatus((int) Double.parseDouble(cols[13]));
                } catch (Exception ignore) {

                }

                // This line needs the fragment attached for getContext. Any side other than the
                // buy constant takes the sell branch below.
                stock.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), side));
                if (side == Constants.BUY_SIDE_CHAR) {
                    stock.setBuy(true);
                    stock.setSell(false);
                } else {
                    stock.setBuy(false);
                    stock.setSell(true);
                }

                parsed.add(stock);
            }
            // Both adapters receive the same list, so row i in the code column and row i in the
            // content list describe the same order.
            codeOrderListRecyclerAdapter.clearObjects();
            orderListRecyclerAdapter.clearObjects();
            codeOrderListRecyclerAdapter.addObjects(parsed);
            orderListRecyclerAdapter.addObjects(parsed);
            codeOrderListRecyclerAdapter.notifyDataSetChanged();
            orderListRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
