/*
 * Shows the user's open stock orders that can still be amended or withdrawn, beside a twenty-row
 * order-book depth list, and sends amend or withdraw requests for the chosen order. Raw socket
 * packets arrive through the public process methods: the order-list packet rebuilds both order
 * lists, order-book and quote packets refresh the depth rows and the reference price, and reply
 * packets reset the form and show a timed notification. Tapping an order stores it in activeStock
 * and copies its price and volume into the form. The user can then edit those fields through the
 * calculator activity or by tapping a depth price. Amend and withdraw each open a confirmation
 * dialog whose success callback sends the order through MarketInfoThread.
 */
package com.lorlalor.skytrade.profindo.fragment.order.stockorder;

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
    /**
     * processOrderListPacket adds each order to both adapters in the same order. Because of that,
     * a position clicked in either list indexes the same order in codeRecyclerAdapter.
     */
    private CodeAmendRecyclerAdapter codeRecyclerAdapter;
    private AmendRecyclerAdapter amendRecyclerAdapter;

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
     * Raw packets as last received. The order-book and quote ones are replayed in onResume and
     * passed to the calculator.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;
    /**
     * activeStock is the order picked in the list, and amend and withdraw act on it. currentStock
     * starts as the default stock from Information and is what showDialogWithdraw and
     * showAmendDialog pass to their dialogs.
     */
    private Stock activeStock = null;
    private Stock currentStock;

    /**
     * prevPrice is the reference price taken from the " _p=" key of quote and order-book packets;
     * each depth row's percent change and colour is measured against it. last holds the " _l="
     * value of quote packets.
     */
    private double prevPrice = 0;
    private double last = 0;

    private PriceListAdapter mAdapter;

    private DialogAmend dialogAmend;
    private DialogAccount dialogAccount;
    private DialogWithdraw dialogWithdraw;

    /**
     * -1 means no row is selected. onItemClicked compares this with the clicked position to tell a
     * new selection from a repeat tap.
     */
    private int currentPosition = -1;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * priceFormat drops decimals and groups thousands, so 1250 shows as 1,250 under comma
     * grouping. persenFormat keeps two decimals, so 5 shows as 5.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentAmendWithdraw newInstance() {
        FragmentAmendWithdraw fragment = new FragmentAmendWithdraw();
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeRecyclerAdapter = new CodeAmendRecyclerAdapter(getContext());
        amendRecyclerAdapter = new AmendRecyclerAdapter();

        // Blank placeholders give the lists rows before the first order-list packet arrives; that
        // packet clears and replaces them.
        codeRecyclerAdapter.addObjects(getDummy());
        amendRecyclerAdapter.addObjects(getDummy());

        if(currentStock == null){
            String defStockId = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(defStockId);
            currentStock = new Stock(defStockId, stockName);
        }

        // processOrderBookPacket reads rows 0 to 19 of this adapter by index, so it relies on
        // these twenty placeholder Price rows existing.
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummyPrice());

        currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_amend_withdraw, container, false);
        ButterKnife.bind(this, rootView);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            // The left arrow hides at offset 0. The right arrow hides when the offset equals the
            // child's width minus the viewport's width: for a 1200-pixel child in an 800-pixel
            // view, maxX is 400.
            @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int scrollViewChildMeasuredWidth = hsvContent.getChildAt(0).getMeasuredWidth();
                int scrollViewMeasuredWidth = hsvContent.getMeasuredWidth();
                int maxX = scrollViewChildMeasuredWidth - scrollViewMeasuredWidth;
                imgScrollRight.setVisibility(l == maxX ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));
        // Both lists send clicks to onItemClicked, which reads the order from codeRecyclerAdapter
        // whichever list was tapped.
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(amendRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        btnAmend.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);

        lvPrice.setAdapter(mAdapter);
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                doClickPrice(position);
            }
        });

        // Set again because a new view can be created for the same fragment instance. A clicked
        // position is never -1, so the first tap on a fresh view always counts as a new selection.
        currentPosition = -1;
        return rootView;
    }

    /**
     * Twenty empty rows: processOrderBookPacket fills rows 0 to 9 from one side of the book and
     * rows 10 to 19 from the other.
     */
    private List<Price> getDummyPrice(){
        List<Price> list = new ArrayList<>();
        for(int i = 0; i < 20; i++)
            list.add(new Price("", "", "", ""));

        return list;
    }

    /**
     * Twenty-five empty orders, shown until the first order-list packet replaces them.
     */
    private List<Stock> getDummy(){
        List<Stock> list = new ArrayList<>();
        for(int i = 0; i < 25; i++){
            Stock dto = new Stock("", "");
            list.add(dto);
        }
        return  list;
    }

    /**
     * Returns true when the Hawk-stored flag "is_pin_entered" is set, with a missing key read as
     * false. Otherwise it opens the account dialog and returns false.
     */
    private boolean checkIfPinEntered(){
        boolean isEnter = Hawk.get("is_pin_entered", false);
        if(!isEnter){
            showAccountDialog();
            return false;
        }
        return true;
    }

    private void showAccountDialog(){
        dialogAccount = new DialogAccount(getContext());
        if(!dialogAccount.isShowing()) dialogAccount.show();
    }

    /**
     * After a successful withdraw dialog, this shows the rlBottom notification titled WITHDRAW and
     * hides it 10000 ms later. The isAdded check keeps the delayed hide from touching the view
     * once the fragment is detached.
     */
    private void showDialogWithdraw(){
        dialogWithdraw = new DialogWithdraw(getContext(), currentStock);
        if(!dialogWithdraw.isShowing()){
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
                    }, 10000);
                    txtTitleNotif.setText("WITHDRAW");

                    int color = getResources().getColor(R.color.yellow_orange);
                    txtTitleNotif.setTextColor(color);
                }
            });
        }
    }

    private void showAmendDialog(){
        dialogAmend = new DialogAmend(getContext(), currentStock);
        if(!dialogAmend.isShowing()){
            dialogAmend.show();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replays the cached order-book and quote packets, so the depth rows and prevPrice come from
     * the most recent data each time the fragment resumes.
     */
    @Override public void onResume() {
        super.onResume();
        if(lastOrderBookMessage != null)
            processOrderBookPacket(lastOrderBookMessage);
        if(lastQuoteMessage != null)
            processQuotePacket(lastQuoteMessage);
    }

    /**
     * A new position is selected, the bottom panel opens and the order is copied into the form.
     * Tapping the selected row while the panel is open clears the highlight and hides the panel.
     * Tapping it while the panel is hidden reopens it, and currentPosition stays the same. A
     * position whose item is null is ignored.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if(codeRecyclerAdapter.getItem(position) == null) return;
        int showing = codeRecyclerAdapter.getItemCount();
        int llVisiblty = llBottom.getVisibility();

        if(currentPosition != position){
            currentPosition = position;
            codeRecyclerAdapter.setItem(position);
            llBottom.setVisibility(View.VISIBLE);
            activeStock = codeRecyclerAdapter.getItem(position);
            doSelected(activeStock);
        }
        else{
            if(llVisiblty == View.VISIBLE){
                codeRecyclerAdapter.resetAll();
                llBottom.setVisibility(View.GONE);
            }
            else{
                codeRecyclerAdapter.setItem(position);
                llBottom.setVisibility(View.VISIBLE);
                activeStock = codeRecyclerAdapter.getItem(position);
                doSelected(activeStock);
            }
        }
    }

    /**
     * The price and volume fields both open the calculator; for the volume field it is flagged as
     * volume input.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.field_price : {
                doShowCalculator();
            }break;
            case R.id.field_volume : {
                doShowCalculator(true);
            }break;
            case R.id.btn_amend : {
                doAmend();
            }break;
            case R.id.btn_withdraw : {
                doWithdraw();
            }break;
            default : {

            }
        }

    }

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
     * Copies the order's preformatted strings into the form. The volume field gets the lot count
     * from field 16 of the order record, and the rest field gets field 7 with " Lot" appended. A
     * null order throws, and the exception is only logged.
     */
    private void doSelected(Stock dto){
        try{
            fieldPrice.setText(dto.getPrice());
            fieldVolume.setText(dto.getVolume());
            fieldRestVolume.setText(dto.getVolume2() + " Lot");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //Calculator
    private void doShowCalculator(){
        // A tap on the price field opens the calculator in price mode.
        doShowCalculator(false);
    }

    /**
     * Passes the field texts and the cached order-book and quote packets to ActCalculator under
     * request code 14, and onActivityResult reads the result. "is_volume" is added only for the
     * volume field, so when it is absent the calculator is in price mode.
     */
    private void doShowCalculator(boolean isVolume){
        try{
            Intent i = new Intent(getContext(), ActCalculator.class);
            i.putExtra("price", fieldPrice.getText());
            i.putExtra("volume", fieldVolume.getText());
            i.putExtra("order_book", lastOrderBookMessage);
            i.putExtra("quote", lastQuoteMessage);

            if(isVolume) i.putExtra("is_volume", "true");
            startActivityForResult(i, 14);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void doReset(){
        try{
            fieldPrice.setText("0");
            fieldVolume.setText("0");

            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes both commas and dots before parsing, so "1,250" and "1.250" both read as 1250. Empty
     * or non-numeric text logs the exception and returns 0, which doAmend then rejects.
     */
    private double getPrice(){
        double ret = 0;
        try{
            String price = fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            ret = Double.parseDouble(price);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same parsing as getPrice, applied to the volume field.
     */
    private double getVolume(){
        double ret = 0;
        try{
            String vol = fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            ret = Double.parseDouble(vol);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Sends the form's price and volume, cut to int, for the selected order's id (field 11 of its
     * record) on the current market info screen. With no order selected, activeStock is null, the
     * exception is logged and nothing is sent.
     */
    private void doSendAmend(){
        try{
            double price = getPrice();
            double volume = getVolume();
            String code = activeStock.getId();

            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularAmendOrder(marketInfoScreen, code, (int) price, (int) volume);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rejects a price or volume of zero or less with a toast before anything else runs. The amend
     * itself is sent only from the dialog's success callback.
     */
    private void doAmend(){
        try{
            double price = getPrice();
            if(price <= 0){
                longToast("Please Enter Price.");
                return;
            }

            double volume = getVolume();
            if(volume <= 0){
                longToast("Please Enter Volume.");
                return;
            }

            // Value stored on the order for the dialog: price 1250 and volume 2 give 1250 * 2 *
            // 100 = 250,000.
            double value = price * volume * 100;

            activeStock.setValue(priceFormat.format(value));
            txtCodeName.setText(activeStock.getCode());
            dialogAmend = new DialogAmend(getContext(), activeStock);
            if(!dialogAmend.isShowing()){
                dialogAmend.show();
                dialogAmend.setData(priceFormat.format(getPrice()), priceFormat.format(getVolume()));
                dialogAmend.setDialogAmendListener(new DialogAmend.DialogAmendListener() {
                    @Override
                    public void onSuccess() {
                        doSendAmend();
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //Withdraw
    private void doSendWithdraw(){
        // Only the order id is sent; a withdraw request carries no price or volume.
        try{
            String code = activeStock.getId();
            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularWithdrawOrder(marketInfoScreen, code);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Price and volume are not validated here; empty fields simply give a value of 0. The withdraw
     * is sent only from the dialog's success callback.
     */
    private void doWithdraw(){
        try{
            double price = getPrice();
            double volume = getVolume();
            double value = price * volume * 100;

            activeStock.setValue(priceFormat.format(value));
            txtCodeName.setText(activeStock.getCode());
            dialogWithdraw = new DialogWithdraw(getContext(), activeStock);
            if(!dialogWithdraw.isShowing()){
                dialogWithdraw.show();
                dialogWithdraw.setData();
                dialogWithdraw.setDialogWithdrawListener(new DialogWithdraw.DialogWithdrawListener() {
                    @Override
                    public void onSuccess() {
                        doSendWithdraw();
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only a successful result for request code 14 with data is used. The calculator's price and
     * volume extras replace the field texts as returned, and an extra that is not a String throws
     * ClassCastException, which is logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 14){
                if(data != null){
                    try{
                        String price = (String) data.getSerializableExtra("price");
                        String volume = (String) data.getSerializableExtra("volume");

                        fieldPrice.setText(price);
                        fieldVolume.setText(volume);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //LOGIC
    private void doClickPrice(int position){
        // Copies the tapped depth row's formatted price into the price field. A blank row copies
        // an empty string, which getPrice then reads as 0.
        try{
            Price model = mAdapter.getItem(position);
            fieldPrice.setText(model.getPrice());
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    //PROCESS PACKET
    public void processOrderBookPacket(String data){
        // Fills all twenty depth rows from one packet. For each level i from 0 to 9, the " _b" i
        // value goes to row 9 minus i and the " _o" i value goes to row 10 plus i, so level 0 of
        // each side sits at the middle of the list. Each value is split on "|" into price, volume
        // and a third number shown as add.
        try{
            lastOrderBookMessage = data;

            try{
                // A missing or unparseable " _p=" leaves prevPrice unchanged; the old value may
                // come from a quote packet.
                prevPrice = Double.parseDouble(PacketUtil.getValue(data, " _p="));
            }catch(Exception e){}

            double maxVol = 0;

            for(int i = 0; i < 10; i++){
                Price ask = mAdapter.getItem(9 - i);
                ask.setPrev((int) prevPrice);

                boolean aa = false;
                try{
                    String packetAsk = PacketUtil.getValue(data, " _b" + i + "=");
                    // A value shorter than two characters counts as an empty level and blanks the
                    // row. A value with fewer than three "|" parts throws and is blanked by the
                    // catch.
                    if((packetAsk == null) || (packetAsk.length() < 2)){
                        ask.setPrice("");
                        ask.setValue("");
                        ask.setChange_percent("");
                        ask.setVolume("");
                        ask.setAdd("");
                        ask.setChange(0);
                    }
                    else{
                        String arr[] = packetAsk.split("\\|");

                        double priceValue = Double.parseDouble(arr[0]);
                        double volume = Double.parseDouble(arr[1]);
                        double add = Double.parseDouble(arr[2]);

                        // With prevPrice 1000 and price 1050 this gives 5.0, shown as 5.00%.
                        double chan_persen = ((priceValue - prevPrice) * 100 / prevPrice);

                        if(volume > maxVol) maxVol = volume;

                        int color = Information.getInformation().getPriceColor(getResources(), priceValue, prevPrice);

                        ask.setPrice(priceFormat.format(priceValue));
                        ask.setValue(priceFormat.format(priceValue));
                        ask.setChange_percent(persenFormat.format(chan_persen) + "%");
                        // The raw volume is held in change for now; the second loop turns it into
                        // a share of maxVol.
                        ask.setChange((int) volume);
                        ask.setVolume(priceFormat.format(volume));
                        ask.setAdd(priceFormat.format(add));
                        ask.setColor(color);

                        aa = true;
                    }
                }
                catch(Exception e){
                    ask.setPrice("");
                    ask.setValue("");
                    ask.setChange_percent("");
                    ask.setVolume("");
                    ask.setAdd("");
                    ask.setChange(0);

                    aa = false;
                }

                boolean bb = false;
                Price bid = mAdapter.getItem(10 + i);
                bid.setPrev((int) prevPrice);
                try{
                    String bidPacketString = PacketUtil.getValue(data, " _o" + i + "=");
                    if((bidPacketString == null) || (bidPacketString.length() < 2)){
                        bid.setPrice("");
                        bid.setValue("");
                        bid.setVolume("");
                        bid.setAdd("");
                        bid.setChange_percent("");
                        bid.setChange(0);
                    }
                    else{
                        String arr[] = bidPacketString.split("\\|");

                        double priceValue = Double.parseDouble(arr[0]);
                        double volume = Double.parseDouble(arr[1]);
                        double add = Double.parseDouble(arr[2]);

                        double chan_persen = ((priceValue - prevPrice) * 100 / prevPrice);

                        if(volume > maxVol) maxVol = volume;

                        int color = Information.getInformation().getPriceColor(getResources(), priceValue, prevPrice);

                        bid.setPrice(priceFormat.format(priceValue));
                        bid.setValue(priceFormat.format(priceValue));
                        bid.setChange_percent(persenFormat.format(chan_persen) + "%");
                        bid.setChange((int) volume);
                        bid.setVolume(priceFormat.format(volume));
                        bid.setAdd(priceFormat.format(add));
                        bid.setColor(color);

                        bb = true;
                    }
                }catch(Exception e){
                    bid.setPrice("");
                    bid.setValue("");
                    bid.setVolume("");
                    bid.setAdd("");
                    bid.setChange_percent("");
                    bid.setChange(0);

                    bb = false;
                }

                // Levels where both sides are empty were blanked above, so every row reflects this
                // packet.
                if(!aa && !bb) continue;
            }

            // express each volume as a percentage of the largest volume
            for(int i = 0; i < 10; i++){
                Price ask = mAdapter.getItem(i);
                Price bid = mAdapter.getItem(10 + i);
                // With volumes 500 and 2000, maxVol is 2000 and the rows get 25 and 100. If every
                // level is empty, maxVol stays 0 and 0 * 100.0 / 0 is NaN, which the int cast
                // turns into 0.
                ask.setChange((int) (ask.getChange() * 100.0 / maxVol));
                bid.setChange((int) (bid.getChange() * 100.0 / maxVol));
            }

            mAdapter.notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Caches the packet, then updates prevPrice from " _p=" and last from " _l=". Each key is
     * parsed on its own, so a missing one leaves its field unchanged. The depth rows are not
     * recomputed here, so a new prevPrice reaches the percent changes only with the next
     * order-book packet.
     */
    public void processQuotePacket(String data){
        try{
            lastQuoteMessage = data;
        }catch(Exception e){
            e.printStackTrace();
            return;
        }

        try{
            String packetString = PacketUtil.getValue(data, " _p=");
            prevPrice = Double.parseDouble(packetString);
        }catch(Exception e){}

        try{
            String packetString = PacketUtil.getValue(data, " _l=");
            last = Double.parseDouble(packetString);
        }catch(Exception e){}
    }

    public void processPortfolioPacket(String data){
        try{
            lastPortfolioMessage = data;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both order lists from the " _data=" value, where "|" separates records and "#"
     * separates the fields of a record. Records shorter than three characters are skipped. Only
     * records whose field 9 starts with 'S', '0' or '1' are kept.
     */
    public void processOrderListPacket(String data){
        try{
            lastOrderListMessage = data;

            String str = PacketUtil.getValue(data, " _data=");
            String[] arr = str.split("\\|");

            codeRecyclerAdapter.clearObjects();
            amendRecyclerAdapter.clearObjects();

            for(int i = 0; i < arr.length; i++){

                if(arr[i].length() < 3) continue;
                String[] arrItem = arr[i].split("#");

                //check the order if it can be Amend at current time
                char t1 = arrItem[9].charAt(0);
                if((t1 == 'S') || (t1 == '0') || (t1 == '1')){
                    String code = arrItem[5];
                    double price = Double.parseDouble(arrItem[6]);
                    // Fields 16, 8 and 7 are parsed as doubles and cut to whole numbers before
                    // formatting. A record with fewer than 18 fields throws: the rows added so far
                    // stay in place and control passes to the catch.
                    long volumeLot = (long) Double.parseDouble(arrItem[16]);
                    double avgPrice = Double.parseDouble(arrItem[17]);
                    long volume = (long) Double.parseDouble(arrItem[8]);
                    long volumeRes = (long) Double.parseDouble(arrItem[7]);
                    String sBoard = Information.getInformation().getOrderMarketString(arrItem[3]);
                    String user = arrItem[12];
                    String idxOrder = arrItem[2];

                    String time = arrItem[1];
                    String orderId = arrItem[11];

                    char board = arrItem[4].charAt(0);

                    Stock dto = new Stock();

                    dto.setId(orderId);
                    dto.setCode(code);
                    dto.setPrice(priceFormat.format(price));
                    dto.setAvg(priceFormat.format(avgPrice));
                    dto.setVolume(priceFormat.format(volumeLot));
                    dto.setVolume1(priceFormat.format(volume));
                    dto.setVolume2(priceFormat.format(volumeRes));
                    dto.setBoard(sBoard);
                    dto.setUser(user);
                    dto.setIdxOrder(idxOrder);
                    dto.setTime(time);

                    int color = Information.getInformation().getOrderSideColor(getContext().getResources(), board);
                    dto.setColor(color);

                    // Only a board character equal to Constants.BUY_SIDE_CHAR marks a buy; any
                    // other character is treated as a sell.
                    if(board == Constants.BUY_SIDE_CHAR){
                        dto.setBuy(true);
                        dto.setSell(false);
                    }
                    else{
                        dto.setBuy(false);
                        dto.setSell(true);
                    }

                    codeRecyclerAdapter.addObbject(dto);
                    amendRecyclerAdapter.addObbject(dto);
                }
            }

            codeRecyclerAdapter.notifyDataSetChanged();
            amendRecyclerAdapter.notifyDataSetChanged();

            // Positions from the old list no longer point at the same orders, so the highlight and
            // the bottom panel are cleared.
            codeRecyclerAdapter.resetAll();
            llBottom.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
            // The adapters are null when this runs before onCreate.
            if (codeRecyclerAdapter != null) {
                codeRecyclerAdapter.notifyDataSetChanged();
                amendRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps the integer " _status=" to text through Information, shows it, and clears the form and
     * selection with doReset. It then shows the AMEND notification for 10000 ms. A non-integer
     * status throws before any of this, so the screen is left unchanged.
     */
    public void processReplyAmendPacket(String data){
        try{
            String packetString = PacketUtil.getValue(data, " _status=");
            int status = Integer.parseInt(packetString);
            String statusString = Information.getInformation().getOrderResponseString(status);

            txtMessage.setText(statusString);
            doReset();

            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);
            txtTitleNotif.setText("AMEND");

            int color = getResources().getColor(R.color.yellow_orange);
            txtTitleNotif.setTextColor(color);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works like the amend reply, but the notification is titled WITHDRAW and the status text is
     * also shown as a toast.
     */
    public void processReplyWithdrawPacket(String data){
        try{
            String packetString = PacketUtil.getValue(data, " _status=");
            int status = Integer.parseInt(packetString);
            String statusString = Information.getInformation().getOrderResponseString(status);

            txtMessage.setText(statusString);
            doReset();

            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);

            txtTitleNotif.setText("WITHDRAW");

            int color = getResources().getColor(R.color.yellow_orange);
            txtTitleNotif.setTextColor(color);
            longToast(statusString);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
