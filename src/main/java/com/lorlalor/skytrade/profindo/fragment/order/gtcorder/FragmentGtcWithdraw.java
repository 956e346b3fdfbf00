/*
 * Lists order records taken from order-list packets, lets the user pick one and edit its price and
 * volume, and opens a confirmation dialog that sends a withdraw for it; a 20-row bid/offer ladder
 * is drawn from order-book packets. Data comes in through the public process methods, which cache
 * each raw message and update the adapters; onResume replays the cached order book and quote.
 * Clicking a row in either list sets activeStock and currentPosition, fills the price and volume
 * fields and opens the bottom panel, and the withdraw flow reads those fields. Reply packets show
 * a status banner for ten seconds and reset the form. onCreate must run before any order-book or
 * order-list packet is processed, because it creates the adapters those methods index.
 */
package com.lorlalor.skytrade.profindo.fragment.order.gtcorder;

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

import butterknife.Bind;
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
 * Serves as the click listener for both order lists and for the price field, volume field and
 * withdraw button.
 */
public class FragmentGtcWithdraw extends BaseFragment implements ItemClickSupport.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.btn_amend)
    Button btnAmend;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;
    @Bind(R.id.txt_title_notif)
    TextView txtTitleNotif;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;
    @Bind(R.id.txt_message)
    TextView txtMessage;
    @Bind(R.id.txt_code_name)
    TextView txtCodeName;
    @Bind(R.id.rv_code)
    RecyclerView rvCode;
    /**
     * Holds the rows of the code column; onItemClicked looks up positions from either list in this
     * adapter, which works because processOrderListPacket adds each Stock to both adapters in the
     * same order.
     */
    private CodeAmendRecyclerAdapter codeRecyclerAdapter;

    private AmendRecyclerAdapter amendRecyclerAdapter;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.hsv_content)
    MyHorizontalScrollView hsvContent;
    @Bind(R.id.img_scroll_left)
    ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right)
    ImageView imgScrollRight;
    @Bind(R.id.lv_price)
    ListView lvPrice;
    @Bind(R.id.field_price)
    TextView fieldPrice;
    @Bind(R.id.field_volume)
    TextView fieldVolume;
    @Bind(R.id.field_rest_volume)
    TextView fieldRestVolume;

    @Bind(R.id.btn_order_list)
    TextView btnOrderList;

    @Bind(R.id.cb_do_not_change_vol)
    CheckBox cbDoNotChangeVol;


    /**
     * Twenty ladder rows: bid depths 0 to 9 fill rows 9 down to 0 and offer depths 0 to 9 fill
     * rows 10 to 19, so the best bid and the best offer sit next to each other.
     */
    private PriceListAdapter mAdapter;

    private DialogAccount dialogAccount;
    private DialogWithdraw dialogWithdraw;
    private DialogAmend dialogAmend;

    private Stock currentStock;
    /**
     * Reference price read under the " _p=" key by either the quote handler or the order-book
     * handler; it is kept when a packet lacks the key or the value won't parse, and every ladder
     * row's percent change is measured against it.
     */
    private double prevPrice = 0.0;
    /**
     * -1 means no row has been selected; onItemClicked compares it with the clicked position to
     * decide between selecting a row and toggling the panel.
     */
    private int currentPosition = -1;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Rounds to a whole number with grouping, e.g. 1234567.8 becomes "1,234,568"; getPrice and
     * getVolume strip the commas again before parsing.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Two decimals, used for the ladder's percent change, e.g. 5 becomes "5.00".
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentGtcWithdraw newInstance() {
        FragmentGtcWithdraw fragment = new FragmentGtcWithdraw();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both order adapters start with 25 blank stocks and the price list with 20 blank rows;
        // processOrderBookPacket writes rows 0 to 19 by index, so these placeholders must exist
        // before the first order-book packet arrives.
        codeRecyclerAdapter = new CodeAmendRecyclerAdapter(getContext());
        amendRecyclerAdapter = new AmendRecyclerAdapter();
        codeRecyclerAdapter.addObjects(getDummy());
        amendRecyclerAdapter.addObjects(getDummy());

        // When no stock is set, falls back to the default stock id from Information and the name
        // it gives for that id.
        if (currentStock == null) {
            String id = Information.getInformation().getDefaultStock();
            String code = Information.getInformation().getStockName(id);
            currentStock = new Stock(id, code);
        }
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummyPrice());
        currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amend_withdraw, container, false);
        ButterKnife.bind(this, view);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int max = (hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth());
                imgScrollRight.setVisibility(l == max ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        // Clicks in this list and in rvContent both go to onItemClicked with the adapter position.
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(amendRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        // onClick handles exactly these three view IDs.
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
        // Starts with nothing selected; the amend button, the checkbox and the order-list button
        // are made INVISIBLE, so they still take up their layout space.
        currentPosition = -1;
        btnAmend.setVisibility(View.INVISIBLE);
        cbDoNotChangeVol.setVisibility(View.INVISIBLE);
        btnOrderList.setVisibility(View.INVISIBLE);
        return view;
    }

    private List<Price> getDummyPrice() {
        List<Price> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new Price("", "", "", ""));
        }
        return list;
    }

    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            list.add(new Stock("", ""));
        }
        return list;
    }

    /**
     * Reads the "is_pin_entered" flag from Hawk storage and treats a missing flag as false; when
     * the flag is not set it opens the account dialog and returns false, so the caller can stop.
     */
    private boolean checkIfPinEntered() {
        if (!Hawk.get("is_pin_entered", false)) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    private void showAccountDialog() {
        dialogAccount = new DialogAccount(getContext());
        if (!dialogAccount.isShowing()) dialogAccount.show();
    }

    /**
     * Opens a withdraw dialog for currentStock; on success it shows the notification bar with a
     * WITHDRAW title and hides it again after 10,000 ms, and the isAdded check makes that hide do
     * nothing once the fragment has left its activity.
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
                            if (!isAdded()) return;
                            rlBottom.setVisibility(View.GONE);

                        }
                    }, 1000 * 10);
                    txtTitleNotif.setText("WITHDRAW");
                    txtTitleNotif.setTextColor(FragmentGtcWithdraw.this.getResources().getColor(R.color.yellow_orange));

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the ladder from the latest cached messages; the order book is processed first,
        // so it uses the " _p=" value from its own message, or the stored prevPrice when that
        // value is missing.
        if (lastOrderBookMessage != null) processOrderBookPacket(lastOrderBookMessage);
        if (lastQuoteMessage != null) processQuotePacket(lastQuoteMessage);
    }


    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Clicking a new row selects it, opens the bottom panel and copies the row's price and
        // volume into the fields. Clicking the already selected row closes the panel if it is
        // open, or reselects the row if the panel is closed, e.g. after doReset hid the panel
        // without changing currentPosition.
        Stock stock = codeRecyclerAdapter.getItem(position);
        if (stock != null) {
            int total = codeRecyclerAdapter.getItemCount();
            int visible = llBottom.getVisibility();

            if (currentPosition != position) {
                currentPosition = position;
                codeRecyclerAdapter.setItem(position);
                llBottom.setVisibility(View.VISIBLE);
                activeStock = codeRecyclerAdapter.getItem(position);
                doSelected(activeStock);
            } else {
                if (visible == View.VISIBLE) {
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
    }

    /**
     * Stock behind the bottom panel; it is null until a row is clicked. doWithdraw, doAmend and
     * doSendWithdraw all use it inside try blocks, so with no selection they only print the
     * exception.
     */
    private Stock activeStock = null;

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
     * Highlights the row and opens the panel without filling the fields or changing
     * currentPosition.
     */
    private void showBottom(int position) {
        try {
            codeRecyclerAdapter.setItem(position);
            llBottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideBottom() {

    }

    /**
     * fieldRestVolume shows the same volume text with " Lot" appended, e.g. "10" becomes "10 Lot".
     */
    private void doSelected(Stock stock) {
        try {
            fieldPrice.setText(stock.getPrice());
            fieldVolume.setText(stock.getVolume());
            fieldRestVolume.setText(stock.getVolume() + " Lot");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Starts ActCalculator with the current field texts and both cached packets; "is_volume" is
     * added, as the string "true", only when the volume field was clicked. The result comes back
     * to onActivityResult under request code 14.
     */
    private void doShowCalculator(boolean volume) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);
            if (volume) intent.putExtra("is_volume", "true");
            startActivityForResult(intent, 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both fields to "0", clears the list highlight and hides the panel; currentPosition is
     * left unchanged.
     */
    private void doReset() {
        try {
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips grouping commas before parsing, so "1,500" gives 1500.0; empty or non-numeric text
     * prints the exception and returns 0.
     */
    private double getPrice() {
        try {
            double price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", ""));
            return price;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Parses the volume field the same way as getPrice, with 0 for text that won't parse.
     */
    private double getVolume() {
        try {
            double price = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", ""));
            return price;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void doSendAmend() {

    }
    /**
     * Rejects a price or volume of 0 or less with a toast. Otherwise it stores price × volume ×
     * 100 as the stock's value, e.g. 1500 × 10 × 100 = "1,500,000", and opens DialogAmend with
     * both numbers reformatted; confirming the dialog calls doSendAmend.
     */
    @SuppressWarnings("unused")
    private void doAmend() {
        try {
            double p = getPrice();
            if (p <= 0) {
                longToast("Please Enter Price.");
                return;
            }
            double v = getVolume();
            if (v <= 0) {
                longToast("Please Enter Volume.");
                return;
            }
            activeStock.setValue(priceFormat.format(p * v * 100));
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Sends the withdraw request for the selected stock's id through the MarketInfoThread
     * singleton, passing that thread's current market-info screen.
     */
    private void doSendWithdraw() {
        try {
            String id = activeStock.getId();
            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendGtcWithdrawOrder(marketInfoScreen, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike doAmend, it does not check price or volume, so empty fields give a value of 0.
     * setData is called after show, and the order is sent only from the dialog's success callback.
     */
    private void doWithdraw() {
        try {
            double p = getPrice();
            double v = getVolume();
            double value = p * v * 100;
            activeStock.setValue(priceFormat.format(value));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    try {
                        String price = (String) data.getSerializableExtra("price");
                        String volume = (String) data.getSerializableExtra("volume");
                        fieldPrice.setText(price);
                        fieldVolume.setText(volume);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies a ladder row's formatted price into the price field; a blank row copies an empty
     * string.
     */
    private void doClickPrice(int position) {
        try {
            Price price = mAdapter.getItem(position);
            fieldPrice.setText(price.getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Latest raw order-book packet; onResume replays it and the calculator receives it.
     */
    private String lastOrderBookMessage = null;

    public void processOrderBookPacket(String message) {
        try {
            lastOrderBookMessage = message;
            // Takes " _p=" from this message when it parses and saves it; otherwise falls back to
            // the stored prevPrice.
            double prevPrice = this.prevPrice;
            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
                this.prevPrice = prevPrice;
            } catch (Exception e) {
                prevPrice = this.prevPrice;
            }
            double maxChange = 0;
            try {
                boolean bid_ok;
                boolean offer_ok;
                // For each depth i, bid i goes to row 9 − i and offer i to row 10 + i. A value
                // splits on "|" into price, volume and add. The row's change holds the raw volume
                // for now, and maxChange tracks the largest volume on either side.
                for (int i = 0; i < 10; i++) {
                    Price priceBid = mAdapter.getItem((9 - i));
                    priceBid.setPrev((int) prevPrice);
                    bid_ok = false;
                    try {
                        String data = PacketUtil.getValue(message, " _b" + i + "=");
                        if (data != null && data.length() >= 2) {
                            bid_ok = true;
                            String[] datas = data.split("\\|");
                            double price = Double.parseDouble(datas[0]);
                            double volume = Double.parseDouble(datas[1]);
                            double add = Double.parseDouble(datas[2]);
                            // Percent change against prevPrice, e.g. a price of 1050 with a
                            // prevPrice of 1000 gives "5.00%".
                            double change = 100 * (price - prevPrice) / prevPrice;
                            if (volume > maxChange) maxChange = volume;
                            int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
                            priceBid.setPrice(priceFormat.format(price));
                            priceBid.setValue(priceFormat.format(price));
                            priceBid.setChange_percent(persenFormat.format(change) + "%");
                            priceBid.setChange((int) volume);
                            priceBid.setVolume(priceFormat.format(volume));
                            priceBid.setAdd(priceFormat.format(add));
                            priceBid.setColor(color);
                        }
                    } catch (Exception e) {
                        bid_ok = false;
                    }
                    // A value that is missing, shorter than two characters or malformed (e.g. with
                    // fewer than three parts) blanks the row, so numbers from an earlier packet
                    // don't remain.
                    if (!bid_ok) {
                        priceBid.setPrice("");
                        priceBid.setValue("");
                        priceBid.setChange_percent("");
                        priceBid.setVolume("");
                        priceBid.setAdd("");
                        priceBid.setChange(0);
                    }

                    Price priceOffer = mAdapter.getItem((i + 10));
                    priceOffer.setPrev((int) prevPrice);
                    offer_ok = false;
                    try {
                        String data = PacketUtil.getValue(message, " _o" + i + "=");
                        if (data != null && data.length() >= 2) {
                            offer_ok = true;
                            String[] datas = data.split("\\|");
                            double price = Double.parseDouble(datas[0]);
                            double volume = Double.parseDouble(datas[1]);
                            double add = Double.parseDouble(datas[2]);
                            double change = 100 * (price - prevPrice) / prevPrice;
                            if (volume > maxChange) maxChange = volume;
                            int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
                            priceOffer.setPrice(priceFormat.format(price));
                            priceOffer.setValue(priceFormat.format(price));
                            priceOffer.setChange_percent(persenFormat.format(change) + "%");
                            priceOffer.setChange((int) volume);
                            priceOffer.setVolume(priceFormat.format(volume));
                            priceOffer.setAdd(priceFormat.format(add));
                            priceOffer.setColor(color);
                        }
                    } catch (Exception e) {
                        offer_ok = false;
                    }
                    if (!offer_ok) {
                        priceOffer.setPrice("");
                        priceOffer.setValue("");
                        priceOffer.setChange_percent("");
                        priceOffer.setVolume("");
                        priceOffer.setAdd("");
                        priceOffer.setChange(0);
                    }

                    // Keeps going past depths where neither the bid side nor the offer side has
                    // data, so rows left from an earlier, deeper packet are blanked.
                    if (!(bid_ok || offer_ok)) continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // scale each volume to a percentage of the largest volume
            for (int i = 0; i < 10; i++) {
                Price priceBid = mAdapter.getItem(i);
                Price priceOffer = mAdapter.getItem((i + 10));
                // E.g. a volume of 500 with a largest volume of 2000 becomes 25. When every row is
                // blank, maxChange is 0, 0 × 100 / 0 is NaN, and the int cast turns it into 0.
                priceBid.setChange((int) (priceBid.getChange() * 100.0 / maxChange));
                priceOffer.setChange((int) (priceOffer.getChange() * 100.0 / maxChange));
            }
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String lastQuoteMessage = null;

    /**
     * Last value read under " _l="; only processQuotePacket writes it.
     */
    private double last = 0;

    /**
     * Updates prevPrice and last independently, and a missing or unparsable key leaves that field
     * unchanged. The ladder is not redrawn here, so a new prevPrice shows only from the next
     * order-book packet or the replay in onResume.
     */
    public void processQuotePacket(String message) {
        try {
            lastQuoteMessage = message;
            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
            } catch (Exception e) {
            }
            try {
                last = Double.parseDouble(PacketUtil.getValue(message, " _l="));
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String lastPortfolioMessage = null;

    /**
     * Only caches the raw message.
     */
    public void processPortfolioPacket(String message) {
        try {
            lastPortfolioMessage = message;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String lastOrderListMessage = null;

    @SuppressWarnings("unused")
    public void processOrderListPacket(String message) {
        try {
            lastOrderListMessage = message;
            System.out.println(message);
            String data = PacketUtil.getValue(message, " _data=");
            String[] datas = data.split("\\|");
            codeRecyclerAdapter.clearObjects();
            amendRecyclerAdapter.clearObjects();
            for (int i = 0; i < datas.length; i++) {
                if (datas[i].length() < 3) continue;
                String[] mDatas = datas[i].split("#");
                int gtc = Integer.parseInt(mDatas[8]);
                if (gtc != 1) continue;
                // Maps the side's first letter: "B" to the buy constant and "S" to the sell
                // constant; any side not equal to the buy constant is then stored as sell.
                char side = mDatas[3].toUpperCase().charAt(0);

                if (side == 'B') {
                    side = Constants.BUY_SIDE_CHAR;
                } else if (side == 'S') {
                    side = Constants.SELL_SIDE_CHAR;
                }

                String time = mDatas[1];
                String date = mDatas[2];
                String orderCode = mDatas[4];

                double price = Double.parseDouble(mDatas[5]);

                // The volume is truncated to a whole number before formatting, e.g. 10.9 becomes
                // 10.
                long volume = (long) Double.parseDouble(mDatas[6]);

                String trader = mDatas[9];
                String id = mDatas[10];
                String reserved1 = mDatas[11];
                String reserved2 = mDatas[12];

                Stock stock = new Stock();
                stock.setId(id);
                stock.setCode(orderCode);
                stock.setPrice(priceFormat.format(price));
                stock.setVolume(priceFormat.format(volume));
                stock.setUser(trader);
                stock.setDate(date);
                stock.setTime(time);
                stock.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), side));

                if (side == Constants.BUY_SIDE_CHAR) {
                    stock.setBuy(true);
                    stock.setSell(false);
                } else {
                    stock.setBuy(false);
                    stock.setSell(true);
                }
                // Each stock goes into both adapters at the same index, which keeps the code
                // column and the content rows aligned for onItemClicked.
                codeRecyclerAdapter.addObbject(stock);
                amendRecyclerAdapter.addObbject(stock);
            }

            codeRecyclerAdapter.notifyDataSetChanged();
            amendRecyclerAdapter.notifyDataSetChanged();
            // After a rebuild the highlight is cleared and the panel hidden, since old positions
            // can now point at different orders.
            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            // A record with too few fields, or a field that won't parse, stops the loop, so the
            // lists keep only the records added before it.
            e.printStackTrace();
            // The adapters are null when this runs before onCreate.
            if (codeRecyclerAdapter != null) {
                codeRecyclerAdapter.notifyDataSetChanged();
                amendRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses " _status=" as an int and shows the text Information gives for it in txtMessage, then
     * resets the form and shows the banner titled AMEND for 10,000 ms. A missing or non-numeric
     * status throws before any view changes.
     */
    public void processReplyAmendPacket(String message) {
        try {
            int code = Integer.parseInt(PacketUtil.getValue(message, " _status="));
            String error = Information.getInformation().getOrderResponseString(code);
            txtMessage.setText(error);
            doReset();
            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    rlBottom.setVisibility(View.GONE);
                }
            }, 1000 * 10);
            txtTitleNotif.setText("AMEND");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the amend reply but titled ADVANCED WITHDRAW; the message is set before
     * doReset, which does not touch txtMessage, so it stays visible.
     */
    public void processReplyWithdrawPacket(String message) {
        try {
            int code = Integer.parseInt(PacketUtil.getValue(message, " _status="));
            String error = Information.getInformation().getOrderResponseString(code);
            txtMessage.setText(error);
            doReset();
            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    rlBottom.setVisibility(View.GONE);

                }
            }, 1000 * 10);
            txtTitleNotif.setText("ADVANCED WITHDRAW");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
