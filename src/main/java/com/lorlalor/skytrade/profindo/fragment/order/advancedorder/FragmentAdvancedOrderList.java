/*
 * Shows an order list with three filter spinners and two vertical lists: a code column and a
 * content column inside a horizontal scroll view, which scroll together. onCreate builds the list
 * and spinner adapters once, and onCreateView binds views and attaches those same adapters. Each
 * spinner is mirrored by a TextView label, and choosing "Stock" in the first spinner opens a stock
 * search whose result is handled in onActivityResult. processOrderListPacket parses a
 * '|'-separated packet of '#'-separated records into Stock objects and feeds each one to both
 * lists.
 */
package com.lorlalor.skytrade.profindo.fragment.order.advancedorder;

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

public class FragmentAdvancedOrderList extends BaseFragment {

    /**
     * One adapter per filter spinner, built in onCreate and attached in onCreateView. Each
     * listener passes it the selected position through setSelectedPos.
     */
    private CustomSpinnerAdapter adapter1;
    private CustomSpinnerAdapter adapter2;
    private CustomSpinnerAdapter adapter3;

    /**
     * The array order must match the spinner positions, because the listeners label a field with
     * items_N[position].
     */
    private String[] items_1;
    private String[] items_2;
    private String[] items_3;

    // Views are bound by FragmentAdvancedOrderList$$ViewBinder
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

    private CodeAdvancedOrderListRecyclerAdapter codeOrderListRecyclerAdapter;
    private AdvancedOrderListRecyclerAdapter orderListRecyclerAdapter;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands and drops decimals with DecimalFormat's default half-even rounding; for
     * example 1234567.6 becomes "1,234,568".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Replaced with a new dialog each time showAccountDialog runs.
     */
    private DialogAccount dialogAccount;

    public static FragmentAdvancedOrderList newInstance() {
        return new FragmentAdvancedOrderList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so a recreated view hierarchy gets the same
        // adapters and their data back.
        codeOrderListRecyclerAdapter = new CodeAdvancedOrderListRecyclerAdapter();
        orderListRecyclerAdapter = new AdvancedOrderListRecyclerAdapter();

        items_1 = new String[]{"All", "Stock"};
        items_2 = new String[]{"All", "Buy", "Sell"};
        items_3 = new String[]{"All", "Open", "Done", "Withdraw", "Partial"};
        // getDummy yields an empty list, so both lists start empty until processOrderListPacket
        // fills them.
        codeOrderListRecyclerAdapter.addObjects(getDummy());
        orderListRecyclerAdapter.addObjects(getDummy());

        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_1);
        adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_2);
        adapter3 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_advanced_order_list, container, false);
        // Must come before any use of the view fields below, which it fills through the generated
        // ViewBinder.
        ButterKnife.bind(this, view);
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The left arrow is hidden only while the content sits at its left edge.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                // scrollX is the largest horizontal offset, the content width minus the viewport
                // width; with 900 and 600 the right arrow hides when l reaches 300. Both arrows
                // keep their layout visibility until the first scroll.
                int scrollX = hsvContent.getChildAt(0).getMeasuredWidth()
                        - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == scrollX ? View.GONE : View.VISIBLE);
            }
        });

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter1.setSelectedPos(position);
                field1.setText(items_1[position]);
                // Spinner also calls this for its initial selection, position 0, which only sets
                // the label to "All". Position 1 ("Stock") starts the search with request code 12,
                // which onActivityResult checks for.
                switch (position) {
                    case 1:
                        Intent intent = new Intent(getContext(), ActSearchStock.class);
                        startActivityForResult(intent, 12);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        field1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                // The TextView stands in for the spinner's label, and tapping it opens the
                // dropdown. A chosen stock is cleared first so that picking Stock again fires
                // onItemSelected.
                if (spinner1.getSelectedItemPosition() == 1) spinner1.setSelection(0);
                spinner1.performClick();
            }
        });

        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the label and the adapter's selected position change.
                adapter2.setSelectedPos(position);
                field2.setText(items_2[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        field2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                spinner2.performClick();
            }
        });

        spinner3.setAdapter(adapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the label and the adapter's selected position change.
                adapter3.setSelectedPos(position);
                field3.setText(items_3[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        field3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                spinner3.performClick();
            }
        });

        // Both lists get the same vertical layout and divider so rows at one position line up side
        // by side, which the synced scrolling below relies on.
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeOrderListRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(orderListRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Runs after both adapters are set, adding the touch and scroll listeners that keep the
        // two columns together.
        syncScrollEvent();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12, sent from the first spinner, is handled. A cancelled search leaves
        // the label reading "Stock".
        switch (requestCode) {
            case 12:
            {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Reads the Serializable extra under the key "stock" and shows its code in
                        // place of the "Stock" label.
                        Stock stock = (Stock)data.getSerializableExtra("stock");
                        field1.setText(stock.getCode());
                    }
                }
            }
            break;
        }
    }

    /**
     * Each list's touch listener consumes touches while the other list is still scrolling, so only
     * one list drives at a time. Each scroll listener forwards dx and dy to the other list only
     * while its own state is not idle. The list moved by scrollBy stays idle, so the forwarded
     * movement is not sent back.
     */
    private void syncScrollEvent() {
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
     * Returns a new empty list on each call.
     */
    private List<Stock> getDummy() {
        List<Stock> dummy = new ArrayList<>();
        return dummy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; onCreateView binds them again if the view is recreated.
        ButterKnife.unbind(this);
    }

    /**
     * Reads the "is_pin_entered" flag from Hawk storage, treating an absent flag as false. If it
     * is false, the account dialog is shown and false is returned.
     */
    private boolean checkIfPinEntered() {
        if (!(boolean) Hawk.get("is_pin_entered", false)) {
            showAccountDialog();
            return false;
        }

        return true;
    }

    /**
     * Builds a new DialogAccount on each call and shows it.
     */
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
     * Takes the value after " _data=", splits it on '|' into records and each record on '#' into
     * fields. Fields 1 to 14 are required: board, date, side, code, price, volume, status, price
     * type, condition, condition value, user, id, second volume and average; field 15, the trigger
     * status, is optional. It notifies RecyclerView adapters, so it belongs on the UI thread.
     */
    public void processOrderListPacket(String packetData) {
        try {
            String data = PacketUtil.getValue(packetData, " _data=");
            String[] items = data.split("\\|");
            // Both lists are cleared before parsing. A record that fails to parse is skipped, and
            // both lists are still notified.
            codeOrderListRecyclerAdapter.clearObjects();
            orderListRecyclerAdapter.clearObjects();
            for (int i = 0; i < items.length; i++) {
                // Short pieces, such as the empty string between two adjacent '|', are skipped
                // without parsing.
                if (items[i].length() < 3)
                    continue;
                // A record with too few fields or a non-numeric number throws here; it is printed
                // and skipped while later records still load.
                try {
                String[] sub = items[i].split("#");
                char orderSide;
                String orderStatus = sub[7];
                // Status codes 2 and 11 both read "Rejected", and any code not listed gives an
                // empty label.
                int orderStatusInt = Integer.parseInt(orderStatus);
                switch (orderStatusInt) {
                    case 0:
                        orderStatus = "Void";
                        break;
                    case 1:
                        orderStatus = "Working";
                        break;
                    case 2:
                        orderStatus = "Rejected";
                        break;
                    case 3:
                        orderStatus = "Sent";
                        break;
                    case 4:
                        orderStatus = "Withdraw";
                        break;
                    case 11:
                        orderStatus = "Rejected";
                        break;
                    default:
                        orderStatus = "";
                }

                // Only the first character counts, uppercased, so "buy" gives 'B' and maps to the
                // buy constant. Any other character stays as it is and is treated as sell further
                // down.
                orderSide = sub[3].toUpperCase().charAt(0);
                switch (orderSide) {
                    case 'B':
                        orderSide = Constants.BUY_SIDE_CHAR;
                        break;
                    case 'S':
                        orderSide = Constants.SELL_SIDE_CHAR;
                }
                String board = sub[1];
                String orderDate = sub[2];
                char orderPriceType = sub[8].charAt(0);
                char orderPriceCondition = sub[9].charAt(0);
                double orderPriceValue = Double.parseDouble(sub[10]);
                String code = sub[4];
                double price = Double.parseDouble(sub[5]);
                // Parsed as a double and truncated, so "1500.0" becomes 1500 and is shown as
                // "1,500".
                long vol = (long) Double.parseDouble(sub[6]);
                String user = sub[11];
                String id = sub[12];
                String volume = sub[13];
                String avg = sub[14];

                Stock order = new Stock();
                order.setId(id);
                order.setCode(code);
                order.setPrice(priceFormat.format(price));
                order.setVolume(priceFormat.format(vol));
                order.setAvg(avg);
                order.setUser(user);
                order.setDate(orderDate);
                order.setVolume2(volume);
                order.setBoard(board);
                order.setStatus(orderStatus);
                // A missing or unparsable field 15 leaves the trigger status unset instead of
                // dropping the record; "2.0" gives 2.
                try {
                    int triggerStatus = (int) Double.parseDouble(sub[15]);
                    order.setTriggerStatus(triggerStatus);
                } catch (Exception e) {

                }
                // Type 'A' reads "Offer", 'B' reads "Bid" and anything else reads "Last". For
                // example type 'B', condition '>' and value 1050 give "Bid > 1,050".
                String price2 = orderPriceType == 'A' ? "Offer" : "Last";
                price2 = orderPriceType == 'B' ? "Bid" : price2;

                order.setIdxOrder(price2 + " " + orderPriceCondition + " " + priceFormat.format(orderPriceValue));
                // getContext() needs the fragment to be attached when a packet is processed.
                order.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), orderSide));

                // Every side other than the buy character, unrecognised ones included, is marked
                // as sell.
                if (orderSide == Constants.BUY_SIDE_CHAR) {
                    order.setBuy(true);
                    order.setSell(false);
                } else {
                    order.setBuy(false);
                    order.setSell(true);
                }

                // The same Stock instance goes to both adapters, so both columns describe the same
                // order at each position.
                codeOrderListRecyclerAdapter.addObbject(order);
                orderListRecyclerAdapter.addObbject(order);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs once after the loop, even when every record failed, and then shows both lists
            // empty.
            codeOrderListRecyclerAdapter.notifyDataSetChanged();
            orderListRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
