/*
 * Shows a stock order list as two vertical RecyclerViews side by side: a code column and a content
 * column inside a horizontal scroll view, both fed the same Stock objects. onCreate builds the
 * adapters and the spinner item arrays once. onCreateView binds the views and wires the three
 * spinners, the scroll arrows and the scroll syncing. processOrderListPacket rebuilds both
 * adapters from a packet of '|'-separated, '#'-separated order records. Choosing Stock in the
 * first spinner starts a search activity, and its result writes the chosen stock code into the
 * first field.
 */
package com.lorlalor.skytrade.profindo.fragment.order.stockorder;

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
   * Each pattern groups thousands with commas and fixes the decimals: indexFormat turns 1234.5
   * into "1,234.500", persenFormat into "1,234.50", and priceFormat rounds to a whole number, so
   * 1234567 becomes "1,234,567".
   */
  private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
  private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
  private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
  private String[] items_1;
  private String[] items_2;
  private String[] items_3;
  private CustomSpinnerAdapter adapter1;
  private CustomSpinnerAdapter adapter2;
  private CustomSpinnerAdapter adapter3;
  private CodeOrderListRecyclerAdapter codeOrderListRecyclerAdapter;
  private OrderListRecyclerAdapter orderListRecyclerAdapter;
  private DialogAccount dialogAccount;

  public static FragmentOrderList newInstance() {
    FragmentOrderList fragment = new FragmentOrderList();
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The adapters are created here rather than in onCreateView, so loaded orders stay with the
    // fragment when its view is destroyed and rebuilt.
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

    // getDummy returns a new empty list, so both lists start with no rows until a packet is
    // processed.
    codeOrderListRecyclerAdapter.addObjects(getDummy());
    orderListRecyclerAdapter.addObjects(getDummy());

    adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_1);
    adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_2);
    adapter3 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_3);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
    ButterKnife.bind(this, rootView);

    // Show the scroll hints only when there is more content in that direction
    hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
      @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Each arrow hides at its own end. With a 1200-pixel child in an 800-pixel view, diff is
        // 400, so l of 0 hides the left arrow, l of 400 hides the right one, and any value in
        // between shows both.
        imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

        View view = hsvContent.getChildAt(0);
        int diff = (view.getMeasuredWidth() - hsvContent.getMeasuredWidth());

        imgScrollRight.setVisibility(l == diff ? View.GONE : View.VISIBLE);
      }
    });

    spinner1.setAdapter(adapter1);
    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        adapter1.setSelectedPos(position);
        field1.setText(items_1[position]);

        // Position 1 is Stock; request code 12 ties this launch to the matching case in
        // onActivityResult.
        if (position == 1) {
          Intent intent = new Intent(getContext(), ActSearchStock.class);
          startActivityForResult(intent, 12);
        }
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    field1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A chosen stock is cleared first so that picking Stock again fires onItemSelected.
        if (spinner1.getSelectedItemPosition() == 1) spinner1.setSelection(0);
        spinner1.performClick();
      }
    });

    spinner2.setAdapter(adapter2);
    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        adapter2.setSelectedPos(position);
        field2.setText(items_2[position]);
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    field2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        spinner2.performClick();
      }
    });

    spinner3.setAdapter(adapter3);
    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        adapter3.setSelectedPos(position);
        field3.setText(items_3[position]);
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    field3.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        spinner3.performClick();
      }
    });

    rvCode.setHasFixedSize(true);
    rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvCode.setAdapter(codeOrderListRecyclerAdapter);
    rvCode.addItemDecoration(
        new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

    rvContent.setHasFixedSize(true);
    rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvContent.setAdapter(orderListRecyclerAdapter);
    rvContent.addItemDecoration(
        new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

    syncScrollEvent();

    return rootView;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful return is handled; a cancelled search leaves field1 showing the Stock text
    // set by the spinner listener.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 12: {
          if (data != null) {
            // Reads the Stock stored under the key "stock". field1 then shows its code while
            // spinner1 stays at position 1, which the click listener on field1 resets before
            // reopening the dropdown.
            Stock stock = (Stock) data.getSerializableExtra("stock");
            field1.setText(stock.getCode());
          }
          break;
        }
      }
    }
  }

  // Keeps the code column and the content column scrolling together
  private void syncScrollEvent() {
    // While the other list is still moving, touches on this one are consumed and not passed on, so
    // only one list at a time can be dragged or flung.
    rvCode.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return (rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
      }
    });

    rvContent.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return (rvCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
      }
    });

    // Only a list that is dragging or settling forwards its dx and dy. The follower stays idle
    // while scrollBy moves it, so its own listener does not send the movement back.
    rvCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
          rvContent.scrollBy(dx, dy);
        }
      }
    });

    rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
          rvCode.scrollBy(dx, dy);
        }
      }
    });
  }

  private List<Stock> getDummy() {
    List<Stock> stocks = new ArrayList<>();
    return stocks;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls every bound view field through the generated binder, so the view fields must not be
    // read between here and the next onCreateView.
    ButterKnife.unbind(this);
  }

  private boolean checkIfPinEntered() {
    // Hawk returns the default false when the key is missing. Until true is stored under that key,
    // this shows the account dialog and returns false.
    boolean entered = Hawk.get("is_pin_entered", false);

    if (!entered) {
      showAccountDialog();
      return false;
    }

    return true;
  }

  private void showAccountDialog() {
    dialogAccount = new DialogAccount(getContext());
    if (!dialogAccount.isShowing()) {
      dialogAccount.show();
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  public void processOrderListPacket(String packetString){
    try {
      // PacketUtil.getValue is given the key " _data=", and its result is split on '|' into one
      // record per order. String.split drops trailing empty strings, and the length check below
      // skips short leftovers.
      String[] orders = PacketUtil.getValue(packetString," _data=").split("\\|");

      // Both adapters are cleared together and then filled with the same Stock objects in the same
      // order, so row i in each column describes the same order.
      codeOrderListRecyclerAdapter.clearObjects();
      orderListRecyclerAdapter.clearObjects();

      for(int iy = 0; iy < orders.length; iy++){
        // Records under three characters, such as the empty piece between two adjacent '|'
        // separators, are skipped rather than parsed.
        if(orders[iy].length() < 3) continue;

        // Fields are read by fixed position: 2 order index, 3 market, 4 side, 5 code, 6 price, 7
        // lot, 8 balance, 9 status, 12 user, 16 amount, 17 avg. A record with fewer than 18 fields
        // throws when a missing index is read.
        String[] fields = orders[iy].split("#");

        // Rejects an order whose status field is empty
        fields[9].charAt(0);
        String code = fields[5];
        double price = Double.parseDouble(fields[6]);
        // Quantities are parsed as double and cast to long, which drops the fraction toward zero,
        // so "12.9" becomes 12 and is shown as "12". Price and avg keep their fraction until
        // priceFormat rounds them.
        long amount = (long)Double.parseDouble(fields[16]);
        double avg = Double.parseDouble(fields[17]);
        long balance = (long)Double.parseDouble(fields[8]);
        long lot = (long)Double.parseDouble(fields[7]);
        String board = Information.getInformation().getOrderMarketString(fields[3]);
        String user = fields[12];
        String idxOrder = fields[2];
        String status = fields[9];
        char side = fields[4].charAt(0);

        Stock stock = new Stock();
        stock.setCode(code);
        stock.setPrice(priceFormat.format(price));
        stock.setAvg(priceFormat.format(avg));
        stock.setVolume(priceFormat.format(amount));
        stock.setVolume1(priceFormat.format(balance));
        stock.setVolume2(priceFormat.format(lot));
        stock.setBoard(board);
        stock.setUser(user);
        stock.setIdxOrder(idxOrder);
        stock.setStatus(status);
        stock.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), side));

        // Any side character other than Constants.BUY_SIDE_CHAR counts as a sell, so buy and sell
        // are always set opposite to each other.
        if(side == Constants.BUY_SIDE_CHAR){
          stock.setBuy(true);
          stock.setSell(false);
        }else{
          stock.setBuy(false);
          stock.setSell(true);
        }

        codeOrderListRecyclerAdapter.addObbject(stock);
        orderListRecyclerAdapter.addObbject(stock);
      }

      codeOrderListRecyclerAdapter.notifyDataSetChanged();
      orderListRecyclerAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      // A bad record ends the loop, but rows added before it stay and are shown, because both
      // adapters are still notified. For example, if the third of five records fails, two rows
      // appear.
      e.printStackTrace();
      codeOrderListRecyclerAdapter.notifyDataSetChanged();
      orderListRecyclerAdapter.notifyDataSetChanged();
    }
  }
}
