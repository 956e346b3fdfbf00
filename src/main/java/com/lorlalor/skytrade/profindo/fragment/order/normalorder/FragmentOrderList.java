/*
 * Shows an order list as two RecyclerViews side by side, a code column and a horizontally
 * scrollable content area, with three dropdowns for filtering. onCreate builds the adapters and
 * the dropdown labels once per fragment, and onCreateView binds the views and wires the listeners.
 * processOrderListPacket turns a text packet into Stock rows and gives each row to both adapters
 * in the same order, so row i lines up in both lists. Picking Stock in the first dropdown opens
 * ActSearchStock, and onActivityResult puts the chosen code in the first label.
 */
package com.lorlalor.skytrade.profindo.fragment.order.normalorder;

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
import com.lorlalor.skytrade.profindo.adapter.CodeOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.OrderListRecyclerAdapter;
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

public class FragmentOrderList extends BaseFragment {

    /**
     * Labels that show the current choice of spinner1 to spinner3; tapping one opens its spinner.
     * They are null before ButterKnife.bind and after onDestroyView.
     */
    TextView field1;
    TextView field2;
    TextView field3;

    /**
     * rvCode and rvContent show the same rows; syncScrollEvent keeps them at the same vertical
     * offset.
     */
    RecyclerView rvCode;
    RecyclerView rvContent;

    MyHorizontalScrollView hsvContent;

    /**
     * Arrows shown or hidden by the hsvContent scroll listener to hint that more columns lie to
     * the left or right.
     */
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    Spinner spinner1;
    Spinner spinner2;
    Spinner spinner3;

    /**
     * Both adapters receive the same Stock objects in the same order, which keeps the two columns
     * row-aligned.
     */
    private CodeOrderListRecyclerAdapter codeOrderListRecyclerAdapter;
    private OrderListRecyclerAdapter orderListRecyclerAdapter;

    /**
     * Indexes in these arrays match spinner positions: onItemSelected reads items_N[i] for the
     * label, and index 1 of items_1 ("Stock") starts the stock search.
     */
    private String [] items_1;
    private String [] items_2;
    private String [] items_3;

    private CustomSpinnerAdapter adapter1;
    private CustomSpinnerAdapter adapter2;
    private CustomSpinnerAdapter adapter3;

    private DialogAccount dialogAccount;

    public static FragmentOrderList newInstance() {
        return new FragmentOrderList();
    }

    /**
     * priceFormat groups thousands with no decimals, e.g. 1234567.6 becomes "1,234,568";
     * indexFormat keeps three decimals and persenFormat two.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters are built in onCreate rather than onCreateView, so their rows survive when only
        // the view is recreated.
        codeOrderListRecyclerAdapter = new CodeOrderListRecyclerAdapter();
        orderListRecyclerAdapter = new OrderListRecyclerAdapter();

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

        // getDummy returns a new empty list, so both lists start empty until a packet arrives.
        codeOrderListRecyclerAdapter.addObjects(getDummy());
        orderListRecyclerAdapter.addObjects(getDummy());

        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_1);
        adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_2);
        adapter3 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Must run before any listener is set: every view field is null until binding fills it.
        ButterKnife.bind(this, view);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int currentPosX, int currentPosY, int oldPosX, int oldPosY) {
                // The left arrow hides only at offset 0. maxPosX is the child's width minus the
                // viewport's; with a 1500 px child in a 1080 px view it is 420, and the right
                // arrow hides only when the offset equals 420.
                imgScrollLeft.setVisibility(currentPosX == 0 ? View.GONE : View.VISIBLE);
                int maxPosX = hsvContent.getChildAt(0).getMeasuredWidth()
                        - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(currentPosX == maxPosX ? View.GONE : View.VISIBLE);
            }
        });

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Tells the adapter which row to mark as chosen, then copies that row's text into
                // the label.
                adapter1.setSelectedPos(i);
                field1.setText(items_1[i]);
                // Request code 12 is the one onActivityResult checks, so the two must stay equal.
                if(i == 1){
                    //CUSTOM STOCK SEARCH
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
                // Tapping the label opens the spinner's dropdown. A chosen stock is cleared first so
                // that picking Stock again fires onItemSelected.
                if (spinner1.getSelectedItemPosition() == 1) spinner1.setSelection(0);
                // Opens the dropdown programmatically, because the label rather than the spinner
                // is what the user taps.
                spinner1.performClick();
            }
        });

        // Same pattern as spinner1, without a side action on selection.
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

        // Both lists get the same vertical layout and dividers, so their rows have equal heights
        // and stay aligned.
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeOrderListRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(orderListRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Called after both adapters are attached, so it wires lists that already have content.
        syncScrollEvent();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 with extras is used; the picked stock's code replaces
        // the "Stock" label text.
        if(resultCode == Activity.RESULT_OK && requestCode == 12 && data != null){
            Stock stock = (Stock) data.getSerializableExtra("stock");
            field1.setText(stock.getCode());
        }
    }

    /**
     * A touch on one list is consumed (returns true) while the other is still moving, so a second
     * drag cannot start during a fling. Only a list whose own scroll state is not idle forwards dx
     * and dy, so the scrollBy it causes in the idle list is not sent back.
     */
    private void syncScrollEvent(){
        rvCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (rvCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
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

    private List<Stock> getDummy(){
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; adapters and parsed rows stay with the fragment.
        ButterKnife.unbind(this);
    }

    /**
     * Reads the stored flag with Hawk, defaulting to false when it was never saved. When it is
     * false, this shows the account dialog and returns false.
     */
    private boolean checkIfPinEntered() {
        boolean isPinEntered = Hawk.get("is_pin_entered", false);
        if (!isPinEntered) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    /**
     * Creates a fresh DialogAccount on each call and shows it.
     */
    private void showAccountDialog() {
        dialogAccount = new DialogAccount(getContext());
        if (!dialogAccount.isShowing()) dialogAccount.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes the text after " _data=", splits it into records on "|" (escaped because split takes a
     * regex) and each record into fields on "#". Both adapters are cleared first, so each packet
     * replaces the whole list. Records under 3 characters, such as an empty trailing one, are
     * skipped. If any record throws, the loop stops, rows added so far stay, and the catch still
     * refreshes both lists.
     */
    public void processOrderListPacket(String txt){
        try{
            String value = PacketUtil.getValue(txt, " _data=");
            String[] splitData = value.split("\\|");
            Stock stock;
            codeOrderListRecyclerAdapter.clearObjects();
            orderListRecyclerAdapter.clearObjects();
            for (int j = 0; j < splitData.length; j++) {
                if (splitData[j].length() < 3) continue;
                String[] splitdata = splitData[j].split("#");
                // Fields are read by position: 2 order id, 3 board key, 4 side, 5 code, 6 price,
                // 7, 8 and 16 volumes, 9 status, 12 user, 17 remaining amount.
                char status = splitdata[9].charAt(0);
                String stockcode = splitdata[5];
                double price = Double.parseDouble(splitdata[6]);
                // Volumes are parsed as double and truncated to long, so "1500.0" becomes 1500 and
                // "1500.9" also becomes 1500.
                long volBuy = (long)Double.parseDouble(splitdata[16]);
                double remain = Double.parseDouble(splitdata[17]);
                long remainVol = (long)Double.parseDouble(splitdata[8]);
                long volOrder = (long)Double.parseDouble(splitdata[7]);
                String boardx = Information.getInformation().getOrderMarketString(splitdata[3]);
                String loginid = splitdata[12];
                String clordid = splitdata[2];
                char side = splitdata[4].charAt(0);
                stock = new Stock();
                stock.setCode(stockcode);
                stock.setPrice(priceFormat.format(price));
                stock.setAvg(priceFormat.format(remain));
                stock.setVolume(priceFormat.format(volBuy));
                stock.setVolume1(priceFormat.format(remainVol));
                stock.setVolume2(priceFormat.format(volOrder));
                stock.setBoard(boardx);
                stock.setUser(loginid);
                stock.setIdxOrder(clordid);
                stock.setStatus(splitdata[9]);
                stock.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), side));
                // Only the buy constant counts as buy; any other side character marks the row as
                // sell.
                if (side == Constants.BUY_SIDE_CHAR) {
                    stock.setBuy(true);
                    stock.setSell(false);
                } else {
                    stock.setBuy(false);
                    stock.setSell(true);
                }
                // The same object goes to both adapters at the same index, keeping code and
                // content rows paired.
                codeOrderListRecyclerAdapter.addObbject(stock);
                orderListRecyclerAdapter.addObbject(stock);
            }
            // A single refresh after the loop redraws each list once per packet, not once per row.
            codeOrderListRecyclerAdapter.notifyDataSetChanged();
            orderListRecyclerAdapter.notifyDataSetChanged();
        }catch (Exception ex){
            ex.printStackTrace();
            codeOrderListRecyclerAdapter.notifyDataSetChanged();
            orderListRecyclerAdapter.notifyDataSetChanged();
        }
    }
}
