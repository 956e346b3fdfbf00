/*
 * Shows the user's open orders as two side-by-side lists, lets the user pick one, edit its price
 * and volume, and send an amend or withdraw request through the market info thread. Socket packets
 * arrive through the public process methods. The order list packet rebuilds both order adapters,
 * the order book packet fills a 20-row price ladder, the quote packet updates the reference price,
 * and the reply packets show a timed result banner. Tapping a row sets activeStock, which the
 * amend and withdraw paths read. Price and volume can also come from the calculator activity or
 * from tapping a ladder row, and the last order book and quote messages are cached and replayed in
 * onResume.
 */
package com.lorlalor.skytrade.profindo.fragment.order.normalorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActCalculator;
import com.lorlalor.skytrade.profindo.adapter.AmendRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeAmendRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.PriceListAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogAmend;
import com.lorlalor.skytrade.profindo.dialog.DialogWithdraw;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Price;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentAmendWithdraw extends BaseFragment implements ItemClickSupport.OnItemClickListener, View.OnClickListener {

    private CodeAmendRecyclerAdapter codeRecyclerAdapter;
    private AmendRecyclerAdapter amendRecyclerAdapter;
    private PriceListAdapter mAdapter;
    private DialogAccount dialogAccount;
    private DialogWithdraw dialogWithdraw;
    private DialogAmend dialogAmend;
    /**
     * Last raw packet of each kind. The order book and quote messages are replayed in onResume and
     * passed to the calculator; the portfolio and order list messages are only stored.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;
    /**
     * Order chosen in the list, read by doAmend, doWithdraw and both send methods. It stays null
     * until a row is tapped; before that, those methods throw inside their try blocks and only
     * print the stack trace.
     */
    private Stock activeStock = null;
    /**
     * Reference price taken from the " _p=" field of order book or quote packets. It is the base
     * for the ladder's percent changes and colours, and a failed parse keeps the previous value.
     */
    private double prevPrice = 0;
    private double last = 0;
    /**
     * Selected row index, with -1 meaning none; onItemClicked compares against it to tell a new
     * selection from a repeated tap.
     */
    private int currentPosition = -1;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups every three digits and shows no decimals, so 1250000.4 formats as 1,250,000 with the
     * default locale's separators.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Filled by the generated view binder in onCreateView and set to null on unbind, so these
     * fields must stay non-private and are unusable after onDestroyView.
     */
    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    ListView lvPrice;
    TextView fieldPrice;
    TextView fieldVolume;
    TextView fieldRestVolume;
    TextView txtMessage;
    CheckBox cbDoNotChangeVol;
    Button btnAmend;
    Button btnWithdraw;
    LinearLayout llBottom;
    TextView txtTitleNotif;
    TextView txtCodeName;
    TextView btnOrderList;
    LinearLayout rlBottom;
    /**
     * Set in onCreate, when still null, to Information's default stock code and that code's name.
     */
    private Stock currentStock;

    public static FragmentAmendWithdraw newInstance() {
        return new FragmentAmendWithdraw();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both order adapters start with 25 blank stocks and the ladder with 20 blank prices, so
        // the lists have rows before any packet arrives. processOrderBookPacket reads rows 0 to 19
        // and depends on those 20 rows existing.
        codeRecyclerAdapter = new CodeAmendRecyclerAdapter(getContext());
        amendRecyclerAdapter = new AmendRecyclerAdapter();
        codeRecyclerAdapter.addObjects(getDummy());
        amendRecyclerAdapter.addObjects(getDummy());

        if (currentStock == null) {
            String dStock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(dStock);
            currentStock = new Stock(dStock, stockName);
        }

        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummyPrice());
        currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amend_withdraw, container, false);
        ButterKnife.bind(this, view);

        // Hides the left arrow at the start of the horizontal scroll and the right arrow at the
        // end. Example: a 900 px content child in a 600 px view gives maxScrollX 300, so at l =
        // 300 only the left arrow shows.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int maxScrollX = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxScrollX ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(
                new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));
        // Both lists report taps to onItemClicked. A position means the same order in either list,
        // because processOrderListPacket adds each model to both adapters in the same order.
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(amendRecyclerAdapter);
        rvContent.addItemDecoration(
                new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        // Tapping the price or volume text opens the calculator rather than editing the text in
        // place; see onClick.
        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        btnAmend.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);

        lvPrice.setAdapter(mAdapter);
        // Tapping a ladder row copies that row's price text into the price field; a blank row
        // copies an empty string.
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doClickPrice(position);
            }
        });

        currentPosition = -1;

        return view;
    }


    private List<Price> getDummyPrice() {
        List<Price> items = new ArrayList<Price>();
        for (int i = 0; i < 20; i++) {
            items.add(new Price("", "", "", ""));
        }
        return items;
    }

    private List<Stock> getDummy() {
        List<Stock> posts = new ArrayList<Stock>();
        for (int i = 0; i < 25; i++) {
            posts.add(new Stock("", ""));
        }
        return posts;
    }

    private boolean checkIfPinEntered() {
        boolean isPinEntered = Hawk.get("is_pin_entered", false);
        if (!isPinEntered) {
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


    private void showDialogWithdraw() {
        dialogWithdraw = new DialogWithdraw(getContext(), currentStock);
        if (!dialogWithdraw.isShowing()) {
            dialogWithdraw.show();
            dialogWithdraw.setDialogWithdrawListener(new DialogWithdraw.DialogWithdrawListener() {
                @Override
                public void onSuccess() {
                    rlBottom.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                rlBottom.setVisibility(View.GONE);
                            }
                        }
                    }, 10 * 1000);

                    txtTitleNotif.setText("WITHDRAW");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
                }
            });
        }
    }


    private void showAmendDialog() {
        dialogAmend = new DialogAmend(getContext(), currentStock);
        if (!dialogAmend.isShowing()) {
            dialogAmend.show();
        }
    }


    /**
     * Unbinding nulls the view fields. Code that touches them after this point throws, and the
     * process methods catch and print that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays the cached packets so the ladder and the reference prices are recomputed from
        // the latest known data when the fragment resumes.
        if (lastOrderBookMessage != null) processOrderBookPacket(lastOrderBookMessage);

        if (lastQuoteMessage != null) processQuotePacket(lastQuoteMessage);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Both lists share this listener, so a tap on either one is looked up in the code adapter;
        // a null item there ends the tap with no change.
        if (codeRecyclerAdapter.getItem(position) == null) {
            return;
        }

        final int size = codeRecyclerAdapter.getItemCount();
        final int visibilityBottom = llBottom.getVisibility();

        // A different row becomes the selection, opens the bottom panel and loads its price and
        // volumes into the fields.
        if (currentPosition != position) {
            currentPosition = position;
            codeRecyclerAdapter.setItem(position);
            llBottom.setVisibility(View.VISIBLE);

            activeStock = codeRecyclerAdapter.getItem(position);
            doSelected(activeStock);

        } else {
            // Tapping the selected row again toggles the bottom panel
            if (visibilityBottom == View.VISIBLE) {
                // Hiding clears the adapter's highlight but keeps currentPosition, so the next tap
                // on the same row takes the else branch below and reopens the panel.
                codeRecyclerAdapter.resetAll();
                llBottom.setVisibility(View.GONE);
            } else {
                codeRecyclerAdapter.setItem(position);
                llBottom.setVisibility(View.VISIBLE);

                activeStock = codeRecyclerAdapter.getItem(position);
                doSelected(activeStock);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // field_price opens the calculator for price. field_volume opens it with the volume flag.
        // Both use request code 14.
        switch (v.getId()) {
            case R.id.btn_amend:
                doAmend();

                break;
            case R.id.btn_withdraw:
                doWithdraw();

                break;
            case R.id.field_price:
                doShowCalculator();

                break;

            case R.id.field_volume:
                doShowCalculator(true);

                break;
        }

    }

    private void hideBottom() {

    }

    private void showBottom(int position) {
        try {
            codeRecyclerAdapter.setItem(position);
            llBottom.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doSelected(Stock stock) {
        try {
            // Fills the edit fields from the order: its price, its balance (record field 16) as
            // the volume, and volume2 (record field 7) followed by " Lot". A null stock throws
            // here and the exception is only printed.
            fieldPrice.setText(stock.getPrice());
            fieldVolume.setText(stock.getVolume());
            fieldRestVolume.setText(stock.getVolume2() + " Lot");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Passes the current price and volume texts and the cached order book and quote messages.
     * is_volume is sent as the string "true", and only when requested. Request code 14 must match
     * the check in onActivityResult.
     */
    private void doShowCalculator(boolean isVolume) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);

            if (isVolume) {
                intent.putExtra("is_volume", "true");
            }

            startActivityForResult(intent, 14);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used after a reply packet. It sets both fields to 0, so a following amend fails the price
     * check until a row is tapped again or a new price is entered.
     */
    private void doReset() {
        try {
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private double getPrice() {
        try {
            // Strips commas and dots before parsing, so both 1,250 and 1.250 read as 1250 and 12.5
            // reads as 125. Empty or unparsable text gives 0.
            return Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    private double getVolume() {
        try {
            // Parses the same way as getPrice; for example, "1,000" gives 1000 and empty text
            // gives 0.
            return Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Reached only from the amend dialog's onSuccess. It sends the selected order's ID with price
     * and volume cast to int, so 1250.0 and 10.0 go out as 1250 and 10.
     */
    private void doSendAmend() {
        try {
            double price = getPrice();
            double volume = getVolume();

            String id = activeStock.getId();

            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularAmendOrder(screen, id, (int) price, (int) volume);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires a positive price and volume. It stores price × volume × 100 as the order's value
     * (1,250 × 10 × 100 = 1,250,000) and then shows the confirm dialog. The packet is sent only
     * from the dialog's onSuccess callback.
     */
    private void doAmend() {
        try {
            double price = getPrice();
            if (price <= 0) {
                longToast("Please Enter Price.");
                return;
            }
            double volume = getVolume();
            if (volume <= 0) {
                longToast("Please Enter Volume.");
                return;
            }

            double amount = price * volume * 100;

            activeStock.setValue(priceFormat.format(amount));

            txtCodeName.setText(activeStock.getCode());
            dialogAmend = new DialogAmend(getContext(), activeStock);
            if (!dialogAmend.isShowing()) {
                dialogAmend.show();
                // setData runs after show and receives reformatted text, so a field reading 1.250
                // appears in the dialog as 1,250.
                dialogAmend.setData(priceFormat.format(getPrice()), priceFormat.format(getVolume()));
                dialogAmend.setDialogAmendListener(new DialogAmend.DialogAmendListener() {
                    @Override
                    public void onSuccess() {
                        doSendAmend();
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doSendWithdraw() {
        try {
            // A withdraw sends only the order ID, with no price or volume.
            String id = activeStock.getId();

            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularWithdrawOrder(screen, id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike doAmend, this has no price or volume check, so empty fields give a value of 0. The
     * withdraw is still sent only when the dialog reports success.
     */
    private void doWithdraw() {
        try {
            double price = getPrice();
            double volume = getVolume();

            double amount = price * volume * 100;

            activeStock.setValue(priceFormat.format(amount));

            txtCodeName.setText(activeStock.getCode());
            dialogWithdraw = new DialogWithdraw(getContext(), activeStock);
            if (!dialogWithdraw.isShowing()) {
                dialogWithdraw.show();
                dialogWithdraw.setData();
                dialogWithdraw.setDialogWithdrawListener(new DialogWithdraw.DialogWithdrawListener() {
                    @Override
                    public void onSuccess() {
                        doSendWithdraw();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads only calculator results (request code 14). Price and volume come back as
        // serializable String extras and replace the field texts unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 14) {
            if (data != null) {
                try {
                    String price = (String) data.getSerializableExtra("price");
                    String volume = (String) data.getSerializableExtra("volume");

                    fieldPrice.setText(price);
                    fieldVolume.setText(volume);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    private void doClickPrice(int position) {
        try {
            Price price = mAdapter.getItem(position);
            fieldPrice.setText(price.getPrice());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Caches the packet, then fills the 20-row ladder. Bid level i (" _bi=") goes to row 9 − i, so
     * the first bid sits just above the middle, and offer level i (" _oi=") goes to row 10 + i.
     * Each level value is split on "|" into price, volume and a third number stored as add. Rows
     * with no data or a parse error are blanked. A second pass turns each row's raw volume into a
     * 0–100 bar length relative to the largest volume.
     */
    public void processOrderBookPacket(String msg) {
        try {
            lastOrderBookMessage = msg;

            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(msg, " _p="));
            } catch (Exception ex) {
            }

            // Largest volume over both bid and offer sides, used to scale the volume bars
            double maxVolume = 0;
            for (int i = 0; i < 10; i++) {
                boolean hasBuy = true;
                boolean hasSell = true;
                // Example: i = 0 writes rows 9 and 10, and i = 9 writes rows 0 and 19.
                Price item = mAdapter.getItem(9 - i);
                item.setPrev((int) prevPrice);
                try {
                    String curVal = PacketUtil.getValue(msg, " _b" + i + "=");

                    // A missing or one-character value marks this side empty. A value with fewer
                    // than three "|" parts throws and is caught the same way.
                    if (curVal == null || curVal.length() < 2) {
                        hasBuy = false;
                    } else {
                        String[] vals = curVal.split("\\|");

                        double curPrice = Double.parseDouble(vals[0]);
                        double curVol = Double.parseDouble(vals[1]);
                        double curAdd = Double.parseDouble(vals[2]);
                        // Percent change from prevPrice: prev 1000 and price 1050 give 5.00%. With
                        // prevPrice 0, the double division gives infinity or NaN rather than
                        // throwing.
                        double change = 100 * (curPrice - prevPrice) / prevPrice;
                        if (curVol > maxVolume) {
                            maxVolume = curVol;
                        }

                        int color = Information.getInformation().getPriceColor(getResources(), curPrice, prevPrice);

                        item.setPrice(priceFormat.format(curPrice));
                        item.setValue(priceFormat.format(curPrice));
                        item.setChange_percent(persenFormat.format(change) + "%");
                        // Temporarily holds the raw volume as an int; the second loop replaces it
                        // with the bar length.
                        item.setChange((int) curVol);
                        item.setVolume(priceFormat.format(curVol));
                        item.setAdd(priceFormat.format(curAdd));
                        item.setColor(color);
                    }
                } catch (Exception ex) {
                    hasBuy = false;
                }

                if (!hasBuy) {
                    item.setPrice("");
                    item.setValue("");
                    item.setChange_percent("");
                    item.setChange(0);
                    item.setVolume("");
                    item.setAdd("");
                }


                Price item2 = mAdapter.getItem(i + 10);
                item2.setPrev((int) prevPrice);
                try {
                    String curVal = PacketUtil.getValue(msg, " _o" + i + "=");
                    if (curVal == null || curVal.length() < 2) {
                        hasSell = false;
                    } else {
                        String[] vals = curVal.split("\\|");

                        double curPrice = Double.parseDouble(vals[0]);
                        double curVol = Double.parseDouble(vals[1]);
                        double curAdd = Double.parseDouble(vals[2]);
                        double change = 100 * (curPrice - prevPrice) / prevPrice;
                        if (curVol > maxVolume) {
                            maxVolume = curVol;
                        }

                        int color = Information.getInformation().getPriceColor(getResources(), curPrice, prevPrice);

                        item2.setPrice(priceFormat.format(curPrice));
                        item2.setValue(priceFormat.format(curPrice));
                        item2.setChange_percent(persenFormat.format(change) + "%");
                        item2.setChange((int) curVol);
                        item2.setVolume(priceFormat.format(curVol));
                        item2.setAdd(priceFormat.format(curAdd));
                        item2.setColor(color);
                    }
                } catch (Exception ex) {
                    hasSell = false;
                }

                if (!hasSell) {
                    item2.setPrice("");
                    item2.setValue("");
                    item2.setChange_percent("");
                    item2.setChange(0);
                    item2.setVolume("");
                    item2.setAdd("");
                }

                // Levels where both sides are empty are skipped, so deeper rows are cleared as
                // well.
                if (!hasBuy && !hasSell) {
                    continue;
                }
            }


            for (int i = 0; i < 10; i++) {
                Price bidItem = mAdapter.getItem(i);
                Price offerItem = mAdapter.getItem(i + 10);

                // Bar length as a percentage of maxVolume: volume 500 with a maximum of 2000 gives
                // 25. When every level is empty, maxVolume is 0 and each row holds 0, so 0/0 gives
                // NaN, which the int cast turns into 0.
                int buyChange = (int) (100 * (double) bidItem.getChange() / maxVolume);
                int sellChange = (int) (100 * (double) offerItem.getChange() / maxVolume);
                bidItem.setChange(buyChange);
                offerItem.setChange(sellChange);
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Caches the quote and updates prevPrice from " _p=" and last from " _l=". Each field is
     * parsed separately, so a missing field leaves only that value unchanged. Nothing is redrawn
     * here.
     */
    public void processQuotePacket(String msg) {
        try {
            lastQuoteMessage = msg;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(msg, " _p="));
        } catch (Exception e) {
        }

        try {
            last = Double.parseDouble(PacketUtil.getValue(msg, " _l="));
        } catch (Exception e) {
        }

    }

    public void processPortfolioPacket(String msg) {
        try {
            lastPortfolioMessage = msg;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds both order lists from the " _data=" field. Records are split on "|", records
     * shorter than 3 characters are skipped, and each record's fields are split on "#". Each kept
     * record becomes one Stock added to both adapters. Afterwards the highlight is cleared and the
     * panel hidden, while activeStock and currentPosition keep their old values.
     */
    public void processOrderListPacket(String msg) {
        try {
            lastOrderListMessage = msg;

            String data = PacketUtil.getValue(msg, " _data=");

            String[] stocks = data.split("\\|");

            codeRecyclerAdapter.clearObjects();
            amendRecyclerAdapter.clearObjects();

            for (int i = 0; i < stocks.length; i++) {
                String stock = stocks[i];
                if (stock.length() < 3) continue;

                String[] fields = stock.split("#");

                // Only statuses 'S', '0' and '1' are listed. A record with fewer than 18 fields or
                // a non-numeric number throws, abandoning the rest of the list.
                char status = fields[9].charAt(0);
                if (status == 'S' || status == '0' || status == '1') {
                    // Record fields read below: 1 order no, 2 ref, 3 market board, 4 side, 5 code,
                    // 6 price, 7 volume2, 8 volume1, 11 order ID, 12 account, 16 balance, 17
                    // average.
                    String code = fields[5];
                    double lastPrice = Double.parseDouble(fields[6]);
                    // Numeric fields are parsed as doubles and the volumes truncated to long, so
                    // "15.0" becomes 15 before formatting.
                    long balance = (long) Double.parseDouble(fields[16]);
                    double average = Double.parseDouble(fields[17]);
                    long volume = (long) Double.parseDouble(fields[8]);
                    long volume2 = (long) Double.parseDouble(fields[7]);
                    String board = Information.getInformation().getOrderMarketString(fields[3]);
                    String account = fields[12];
                    String ref = fields[2];
                    String order_no = fields[1];
                    String orderID = fields[11];

                    char type = fields[4].charAt(0);

                    Stock model = new Stock();
                    model.setId(orderID);
                    model.setCode(code);
                    model.setPrice(priceFormat.format(lastPrice));
                    model.setAvg(priceFormat.format(average));
                    model.setVolume(priceFormat.format(balance));
                    model.setVolume1(priceFormat.format(volume));
                    model.setVolume2(priceFormat.format(volume2));
                    model.setBoard(board);
                    model.setUser(account);
                    model.setIdxOrder(ref);
                    model.setTime(order_no);

                    int color = Information.getInformation().getOrderSideColor(getContext().getResources(), type);
                    model.setColor(color);

                    // Any side character other than BUY_SIDE_CHAR is marked as a sell.
                    if (type == Constants.BUY_SIDE_CHAR) {
                        model.setBuy(true);
                        model.setSell(false);
                    } else {
                        model.setBuy(false);
                        model.setSell(true);
                    }

                    codeRecyclerAdapter.addObbject(model);
                    amendRecyclerAdapter.addObbject(model);
                }
            }

            codeRecyclerAdapter.notifyDataSetChanged();
            amendRecyclerAdapter.notifyDataSetChanged();
            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The adapters are null when this runs before onCreate.
            if (codeRecyclerAdapter != null) {
                codeRecyclerAdapter.notifyDataSetChanged();
                amendRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the response text for the reply's " _status=" code, resets the fields and shows the
     * AMEND banner for 10 seconds. The isAdded check stops the delayed hide from touching the view
     * once the fragment is detached. A non-numeric status throws before anything is shown.
     */
    public void processReplyAmendPacket(String msg) {
        try {
            int status = Integer.parseInt(PacketUtil.getValue(msg, " _status="));
            String response = Information.getInformation().getOrderResponseString(status);

            txtMessage.setText(response);
            doReset();

            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10 * 1000);

            txtTitleNotif.setText("AMEND");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same flow as processReplyAmendPacket with the WITHDRAW title, and also shows the
     * response as a long toast.
     */
    public void processReplyWithdrawPacket(String msg) {
        try {
            int status = Integer.parseInt(PacketUtil.getValue(msg, " _status="));
            String response = Information.getInformation().getOrderResponseString(status);
            txtMessage.setText(response);
            doReset();

            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10 * 1000);

            txtTitleNotif.setText("WITHDRAW");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));

            longToast(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
