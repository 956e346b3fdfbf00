/*
 * Shows the user's open orders, an order-book price ladder and price and volume fields, and lets
 * the user withdraw a selected order through a confirmation dialog. Data arrives as text packets
 * through the public process*Packet methods. The order-list packet rebuilds two row-aligned lists,
 * the order-book packet fills a 20-row ladder, the quote packet updates the previous price, and
 * reply packets show a notice that hides itself after 10000 ms. Tapping an order copies its price
 * and volume into the fields, tapping a ladder row copies that price, and tapping a field opens
 * the calculator, whose result comes back through onActivityResult. The adapters are created in
 * onCreate and the views in onCreateView, so packets must not be processed before those have run.
 */
package com.lorlalor.skytrade.profindo.fragment.order.advancedorder;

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

/**
 * Acts as the click listener for both order lists and for the field and button taps dispatched in
 * onClick.
 */
public class FragmentAdvancedWithdraw extends BaseFragment implements ItemClickSupport.OnItemClickListener, View.OnClickListener {
    // Request code for the calculator screen
    private static final int REQ_CALC = 14;

    /**
     * These package-private view fields are set by the generated ViewBinder and become null after
     * onDestroyView.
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

    private CodeAmendRecyclerAdapter codeRecyclerAdapter;
    private AmendRecyclerAdapter amendRecyclerAdapter;

    /**
     * The latest raw packets are kept so that onResume can repaint the ladder from them and the
     * calculator screen can receive them.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;
    /**
     * Holds the order picked in the list. It is null until the first tap, and until then the
     * withdraw path ends in its catch block without showing a dialog.
     */
    private Stock activeStock = null;
    /**
     * prevPrice is the reference for the ladder's percentages and colours. It is filled from the
     * _p value of either an order-book or a quote packet, and a failed parse keeps the earlier
     * value.
     */
    private double prevPrice = 0, last = 0;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands and rounds to whole numbers, so 1500.6 is shown as "1,501".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Ladder rows 0 to 9 hold bids and rows 10 to 19 hold offers.
     */
    private PriceListAdapter mAdapter;

    /**
     * A value of -1 means no row is selected. Storing the tapped position lets a second tap on the
     * same row toggle the bottom panel.
     */
    private int currentPosition = -1;

    private Stock currentStock;

    private DialogAccount dialogAccount;
    private DialogWithdraw dialogWithdraw;
    private DialogAmend dialogAmend;

    public static FragmentAdvancedWithdraw newInstance() {
        FragmentAdvancedWithdraw fragment = new FragmentAdvancedWithdraw();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both order adapters are filled with the same 25 blank placeholders, so positions line up
        // across the two lists until the first order-list packet replaces them.
        codeRecyclerAdapter = new CodeAmendRecyclerAdapter(getContext());
        amendRecyclerAdapter = new AmendRecyclerAdapter();

        codeRecyclerAdapter.addObjects(getDummy());
        amendRecyclerAdapter.addObjects(getDummy());

        if(currentStock == null) {
            String stockId = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(stockId);

            currentStock = new Stock(stockId, stockName);
        }

        // The 20 blank rows must exist before any order-book packet arrives, because
        // processOrderBookPacket reads rows 0 to 19 by index.
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummyPrice());
        currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amend_withdraw, container, false);

        ButterKnife.bind(this, view);

        // Shows the left arrow whenever the strip is scrolled away from 0, and the right arrow
        // unless it is at its end.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                // With a 1200 px child inside a 400 px viewport, the maximum offset is 800, so the
                // right arrow is hidden only when l equals 800.
                int maxScrollRight = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxScrollRight ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));
        // Both lists report to the same onItemClicked, which resolves the position against
        // codeRecyclerAdapter; this works because both adapters always hold the same objects in
        // the same order.
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(amendRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        // Keeps the code column and the content list scrolled together so each row stays beside
        // its details.
        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);

        lvPrice.setAdapter(mAdapter);

        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doClickPrice(position);
            }
        });

        currentPosition = -1;

        // The amend controls are hidden, and only the price field, the volume field and the
        // withdraw button get click listeners here.
        btnAmend.setVisibility(View.INVISIBLE);
        cbDoNotChangeVol.setVisibility(View.INVISIBLE);
        btnOrderList.setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * Creates 20 empty Price rows, one for each ladder index from 0 to 19.
     */
    private List<Price> getDummyPrice() {
        List<Price> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add(new Price("", "", "", ""));
        }
        return items;
    }

    private List<Stock> getDummy() {
        List<Stock> items = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            items.add(new Stock("", ""));
        }
        return items;
    }

    /**
     * Reads the "is_pin_entered" flag from Hawk, with false as the default. When the flag is false
     * it opens the account dialog and returns false, so a caller would stop its order action.
     */
    private boolean checkIfPinEntered() {
        boolean isPinEntered = Hawk.get("is_pin_entered", false);

        if(!isPinEntered) {
            showAccountDialog();
            return false;
        }

        return true;
    }

    private void showAccountDialog() {
        dialogAccount = new DialogAccount(getContext());
        if(!dialogAccount.isShowing()) dialogAccount.show();
    }

    /**
     * Opens a withdraw dialog for the default stock. The listener attached after show() only shows
     * the notice for 10000 ms with the WITHDRAW title; it does not send a request.
     */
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
                            // The isAdded check keeps the delayed task from touching the view once
                            // the fragment has been detached.
                            if(isAdded()) rlBottom.setVisibility(View.GONE);
                        }
                    }, 10000);

                    txtTitleNotif.setText("WITHDRAW");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
                }
            });
        }
    }

    private void showAmendDialog() {
        dialogAmend = new DialogAmend(getContext(), currentStock);
        if(!dialogAmend.isShowing()) dialogAmend.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replays the stored packets so the ladder is filled again after the view has been recreated.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(lastOrderBookMessage != null) processOrderBookPacket(lastOrderBookMessage);
        if(lastQuoteMessage != null) processQuotePacket(lastQuoteMessage);
    }

    private void hideBottom() {
    }

    /**
     * A tap on a new position selects it, opens the bottom panel and loads that order into the
     * fields. A repeated tap on the same position closes the panel if it is visible and reopens it
     * otherwise. For example, tapping row 3, then row 3 again, closes the panel, and a third tap
     * reopens it with the same order.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if(codeRecyclerAdapter.getItem(position) == null) {
            return;
        }

        int count = codeRecyclerAdapter.getItemCount();
        int state = llBottom.getVisibility();

        if(currentPosition != position) {
            currentPosition = position;

            codeRecyclerAdapter.setItem(position);
            llBottom.setVisibility(View.VISIBLE);

            activeStock = codeRecyclerAdapter.getItem(position);

            doSelected(activeStock);
        } else {
            if(state == View.VISIBLE) {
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

    /**
     * Tapping the price field opens the calculator in price mode, tapping the volume field opens
     * it in volume mode, and the withdraw button starts the withdraw confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.btn_withdraw:
                doWithdraw();
                break;
        }
    }

    /**
     * Selects a row and shows the bottom panel; any exception is printed rather than thrown.
     */
    private void showBottom(int position) {
        try {
            codeRecyclerAdapter.setItem(position);
            llBottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSelected(Stock stock) {
        try {
            fieldPrice.setText(stock.getPrice());
            fieldVolume.setText(stock.getVolume());

            // Shows the order's volume text with a " Lot" suffix, for example "10 Lot".
            fieldRestVolume.setText(stock.getVolume() + " Lot");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Sends the current field texts and both raw packets to the calculator screen. The "is_volume"
     * extra is added only in volume mode. The result comes back under REQ_CALC.
     */
    private void doShowCalculator(boolean hasVolume) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);

            if(hasVolume) intent.putExtra("is_volume", "true");
            startActivityForResult(intent, REQ_CALC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Zeroes the two fields, clears the list selection and hides the bottom panel. The reply
     * handlers call it after each order response.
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

    /**
     * Strips thousands separators before parsing, so "1,500" becomes 1500.0. Empty or non-numeric
     * text returns 0.
     */
    private double getPrice() {
        try {
            return Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private double getVolume() {
        try {
            return Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Casts price and volume to int, which drops fractions, so 1500.7 is sent as 1500. The order
     * is identified by activeStock's id, which processOrderListPacket sets to the order reference.
     */
    private void doSendAmend() {
        try {
            double price = getPrice();
            double volume = getVolume();

            String stockCode = activeStock.getId();

            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularAmendOrder(screen, stockCode, (int) price, (int) volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects a price or volume that is not positive with a toast before anything is computed. The
     * dialog shows the formatted field values, and its success callback sends the amend.
     */
    private void doAmend() {
        try {
            double price = getPrice();
            if(price <= 0) {
                longToast("Please Enter Price.");
                return;
            }

            double volume = getVolume();
            if(volume <= 0) {
                longToast("Please Enter Volume.");
                return;
            }

            // A price of 1500 and a volume of 2 give 300000, stored as "300,000".
            double value = price * volume * 100;
            activeStock.setValue(priceFormat.format(value));
            txtCodeName.setText(activeStock.getCode());

            dialogAmend = new DialogAmend(getContext(), activeStock);
            if (!dialogAmend.isShowing()) {
                dialogAmend.show();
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
            String stockCode = activeStock.getId();

            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendAdvancedWithdrawOrder(screen, stockCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the displayed value from whatever the fields hold, using 0 for unparsable text. It
     * then opens a withdraw confirmation for activeStock, whose success callback sends the
     * request.
     */
    private void doWithdraw() {
        try {
            double price = getPrice();
            double volume = getVolume();

            double value = price * volume * 100;
            activeStock.setValue(priceFormat.format(value));
            txtCodeName.setText(activeStock.getCode());

            // setData and the listener are applied only after show(), and only when the newly
            // built dialog is not already showing.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only a successful calculator result and copies its price and volume strings into the
     * fields. If an extra is not a String, the exception is caught and the fields keep their
     * earlier text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK && requestCode == REQ_CALC) {
            if(data != null) {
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

    /**
     * Copies a ladder row's formatted price into the price field, so a blank row gives an empty
     * field.
     */
    private void doClickPrice(int index) {
        try {
            Price price = mAdapter.getItem(index);
            fieldPrice.setText(price.getPrice());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the ladder from the packet's ten bid levels (_b0 to _b9) and ten offer levels (_o0 to
     * _o9). Each level is read as price|volume|add. A missing value, a value shorter than 2
     * characters or a value that fails to parse leaves the row blank. Row volumes are then scaled
     * against the largest volume seen.
     */
    public void processOrderBookPacket(String message) {
        try {
            lastOrderBookMessage = message;

            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
            } catch (Exception e) {
            }

            double volMax = 0;

            for (int i = 0; i < 10; i++) {
                // Bid level i goes to row 9-i, so level 0 sits in row 9 next to the offers and
                // level 9 ends up in the top row.
                Price bidPrice = mAdapter.getItem(9 - i);
                bidPrice.setPrev((int) prevPrice);

                boolean bBid = true, bOffer = true;
                try {
                    String sBid = PacketUtil.getValue(message, " _b" + i + "=");

                    if (sBid == null || sBid.length() < 2) {
                        bidPrice.setPrice("");
                        bidPrice.setValue("");
                        bidPrice.setChange_percent("");
                        bidPrice.setVolume("");
                        bidPrice.setAdd("");

                        bidPrice.setChange(0);
                        bBid = false;
                    } else {
                        String[] val = sBid.split("\\|");
                        double price = Double.parseDouble(val[0]), vol = Double.parseDouble(val[1]), add = Double.parseDouble(val[2]);
                        // With a price of 1550 against a previous price of 1500, the result is 50
                        // * 100 / 1500 = 3.33, shown as "3.33%".
                        double percent = ((price - prevPrice) * 100.0 / prevPrice);
                        if (vol > volMax) volMax = vol;

                        int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
                        bidPrice.setPrice(priceFormat.format(price));
                        bidPrice.setValue(priceFormat.format(price));
                        bidPrice.setChange_percent(persenFormat.format(percent) + "%");
                        // The raw volume is stored in change for now and is turned into a
                        // percentage of volMax by the second loop.
                        bidPrice.setChange((int) vol);
                        bidPrice.setVolume(priceFormat.format(vol));
                        bidPrice.setAdd(priceFormat.format(add));

                        bidPrice.setColor(color);
                    }
                } catch (Exception e) {
                    // a malformed level is cleared like an empty one
                    bBid = false;
                }

                if (!bBid) {
                    bidPrice.setPrice("");
                    bidPrice.setValue("");
                    bidPrice.setChange_percent("");
                    bidPrice.setVolume("");
                    bidPrice.setAdd("");

                    bidPrice.setChange(0);
                }

                // Offer level i goes to row 10+i, so level 0 lies directly below the best bid.
                Price offerPrice = mAdapter.getItem(i + 10);
                offerPrice.setPrev((int) prevPrice);

                try {
                    String sOffer = PacketUtil.getValue(message, " _o" + i + "=");

                    if (sOffer == null || sOffer.length() < 2) {
                        offerPrice.setPrice("");
                        offerPrice.setValue("");
                        offerPrice.setChange_percent("");
                        offerPrice.setVolume("");
                        offerPrice.setAdd("");

                        offerPrice.setChange(0);

                        bOffer = false;
                    } else {
                        String[] val = sOffer.split("\\|");
                        double price = Double.parseDouble(val[0]), vol = Double.parseDouble(val[1]), add = Double.parseDouble(val[2]);
                        double percent = ((price - prevPrice) * 100.0 / prevPrice);
                        if (vol > volMax) volMax = vol;

                        int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
                        offerPrice.setPrice(priceFormat.format(price));
                        offerPrice.setValue(priceFormat.format(price));
                        offerPrice.setChange_percent(persenFormat.format(percent) + "%");
                        offerPrice.setChange((int) vol);
                        offerPrice.setVolume(priceFormat.format(vol));
                        offerPrice.setAdd(priceFormat.format(add));

                        offerPrice.setColor(color);
                    }
                } catch (Exception e) {
                    // a malformed level is cleared like an empty one
                    bOffer = false;
                }

                if (!bOffer) {
                    offerPrice.setPrice("");
                    offerPrice.setValue("");
                    offerPrice.setChange_percent("");
                    offerPrice.setVolume("");
                    offerPrice.setAdd("");

                    offerPrice.setChange(0);
                }

                // A level that is empty on both sides is cleared like any other, and the scan
                // goes on so deeper rows are refreshed too.
                if (!bBid && !bOffer) continue;
            }

            // Rescales each row's volume to a whole-number share of the largest level. For
            // example, a volume of 500 with volMax 2000 becomes 25, and a blank row stays at 0.
            for (int i = 0; i < 10; i++) {
                Price bidPrice = mAdapter.getItem(i);
                Price offerPrice = mAdapter.getItem(i + 10);

                bidPrice.setChange((int) (bidPrice.getChange() * 100.0 / volMax));
                offerPrice.setChange((int) (offerPrice.getChange() * 100.0 / volMax));
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the packet, then parses the _p and _l values into prevPrice and last. A failed parse
     * leaves the earlier value in place, and the ladder is not redrawn here.
     */
    public void processQuotePacket(String message) {
        try {
            lastQuoteMessage = message;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
        } catch (Exception e) {
        }
        try {
            last = Double.parseDouble(PacketUtil.getValue(message, " _l="));
        } catch (Exception e) {
        }
    }

    /**
     * Only keeps the latest portfolio packet.
     */
    public void processPortfolioPacket(String message) {
        try {
            lastPortfolioMessage = message;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both order lists from the _data value. Records are separated by '|' and fields by
     * '#', and a record is kept only when field 7 parses to 1. If any kept record is short or
     * malformed, the exception stops the rebuild, leaving the lists with the records added so far.
     */
    public void processOrderListPacket(String message) {
        try {
            lastOrderListMessage = message;
            System.out.println(message);

            int i = 0;
            String sOrders = PacketUtil.getValue(message, " _data=");
            String[] val, orders = sOrders.split("\\|");

            codeRecyclerAdapter.clearObjects();
            amendRecyclerAdapter.clearObjects();

            for (i = 0; i < orders.length; i++) {
                // Records shorter than 3 characters, such as an empty piece left by the split, are
                // skipped.
                if (orders[i].length() >= 3) {
                    val = orders[i].split("#");
                    int status = Integer.parseInt(val[7]);

                    if (status == 1) {
                        // Field 3's first letter, upper-cased, is mapped from B or S to the side
                        // constants that later pick the colour and the buy or sell flag.
                        char side = val[3].toUpperCase().charAt(0);

                        if (side == 'B') {
                            side = Constants.BUY_SIDE_CHAR;
                        } else if (side == 'S') {
                            side = Constants.SELL_SIDE_CHAR;
                        }

                        String time = val[1];
                        String date = val[2];

                        char origin = val[8].charAt(0);
                        char kind = val[9].charAt(0);
                        double origPrice = Double.parseDouble(val[10]);
                        String stockId = val[4];
                        double price = Double.parseDouble(val[5]);
                        long volume = (long) Double.parseDouble(val[6]);

                        String doneVolume = val[11];
                        String reff = val[12];

                        String market = val[13];
                        String priceType = val[14];

                        Stock stockOrder = new Stock();

                        stockOrder.setId(reff);
                        stockOrder.setCode(stockId);
                        stockOrder.setPrice(priceFormat.format(price));
                        stockOrder.setVolume(priceFormat.format(volume));
                        stockOrder.setUser(doneVolume);
                        stockOrder.setDate(date);
                        stockOrder.setTime(time);

                        // The origin letter in field 8 picks the label: B gives "Bid", A gives
                        // "Offer", and anything else gives "Last". With origin B and an original
                        // price of 1500, the label reads "Bid <kind> 1,500".
                        String originText = "Last";
                        if (origin == 'B') originText = "Bid";
                        else if (origin == 'A') originText = "Offer";

                        stockOrder.setIdxOrder(originText + " " + kind + " " + priceFormat.format(origPrice));

                        int color = Information.getInformation().getOrderSideColor(getContext().getResources(), side);

                        stockOrder.setColor(color);

                        if (side == Constants.BUY_SIDE_CHAR) {
                            stockOrder.setBuy(true);
                            stockOrder.setSell(false);
                        } else {
                            stockOrder.setBuy(false);
                            stockOrder.setSell(true);
                        }

                        // The same object goes into both adapters, which keeps the two lists
                        // row-aligned for onItemClicked.
                        codeRecyclerAdapter.addObbject(stockOrder);
                        amendRecyclerAdapter.addObbject(stockOrder);
                    }
                }
            }

            codeRecyclerAdapter.notifyDataSetChanged();
            amendRecyclerAdapter.notifyDataSetChanged();

            // The selection is cleared and the panel hidden because the old positions may now
            // point at different orders.
            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // The adapters are null when this runs before onCreate.
            if (codeRecyclerAdapter != null) {
                codeRecyclerAdapter.notifyDataSetChanged();
                amendRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns the reply's _status number into text through Information, resets the form, and shows
     * the AMEND notice for 10000 ms. A missing or non-numeric status is caught before any view
     * changes.
     */
    public void processReplyAmendPacket(String lastOrderPacket) {
        try {
            int status = Integer.parseInt(PacketUtil.getValue(lastOrderPacket, " _status="));
            String message = Information.getInformation().getOrderResponseString(status);

            txtMessage.setText(message);
            doReset();
            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()) rlBottom.setVisibility(View.GONE);
                }
            }, 10000);

            txtTitleNotif.setText("AMEND");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the amend reply, but with the ADVANCED WITHDRAW title. The delayed hide runs
     * only while the fragment is still added.
     */
    public void processReplyWithdrawPacket(String lastOrderPacket) {
        try {
            int status = Integer.parseInt(PacketUtil.getValue(lastOrderPacket, " _status="));
            String message = Information.getInformation().getOrderResponseString(status);

            txtMessage.setText(message);
            doReset();
            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()) rlBottom.setVisibility(View.GONE);
                }
            }, 10000);

            txtTitleNotif.setText("ADVANCED WITHDRAW");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
