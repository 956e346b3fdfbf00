/*
 * Drives a list of price levels for quick orders: each row is a Stock with a price, a bar value
 * and any open orders at that price, with a buy cell on the left and a sell cell on the right.
 * Taps on those cells run a small state machine kept in adapter fields. It selects a row, opens a
 * buy or sell confirmation on a second tap or, when the row already holds an order, offers buy,
 * amend or withdraw. processOrderListPacket rebuilds each row's open orders from a server packet
 * and keeps the raw packet for the amend and withdraw dialogs, which act on the row at
 * currentPosition. setVolume must give a positive volume before any confirmation can open.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.DialogAmendFastOrder;
import com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.dialog.DialogWithdrawFastOrder;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FastOrderRecyclerAdapter extends RecyclerView.Adapter<FastOrderRecyclerAdapter.DateRecyclerViewHolder> {

    private Context                   context;

    private Stock                     stock;
    /**
     * Rows in display order; selectedPosition and currentPosition are indexes into this list.
     */
    private List<Stock>               objects           = new ArrayList();
    /**
     * Row picked by a first tap on a buy or sell cell, or -1 when none; a second tap opens a
     * confirmation only if it lands on this same row.
     */
    private int                       selectedPosition  = -1;
    /**
     * Row whose option dialog was opened last; the amend and withdraw dialogs read their row
     * through this index, and their success paths set it back to -1.
     */
    private int                       currentPosition   = -1;
    /**
     * Side of the pending action, shared by all rows: true for the buy cell, false for sell.
     * onBindViewHolder uses it to choose which panel and which amend target to show.
     */
    private boolean                   left;
    /**
     * True between the first tap that selects a row and the next buy or sell tap, which always
     * clears it.
     */
    private boolean                   itemSelected;
    /**
     * Display mode for the value cells, with the codes listed in onBindViewHolder.
     */
    private int                       selected;

    private DecimalFormat             indexFormat       = new DecimalFormat("###,###,##0.000");
    /**
     * Formats without decimals and with grouping, e.g. 1250.0 as 1,250 under comma grouping.
     * processOrderListPacket depends on it giving the same text as Stock.getPrice to match orders
     * to rows, and showDialog uses it for the volume.
     */
    private DecimalFormat             priceFormat       = new DecimalFormat("###,###,##0");
    private DecimalFormat             persenFormat      = new DecimalFormat("###,###,##0.00");

    private DialogBuySellConfirmation dialogBuySellConfirmation;
    private DialogLoginTrading        dialogLoginTrading;
    private DialogAmendFastOrder      dialogAmendFastOrder;
    private DialogWithdrawFastOrder   dialogWithdrawFastOrder;

    private FastOrderListener         fastOrderListener;

    /**
     * Raw order-list packet last given to processOrderListPacket and passed on to the amend and
     * withdraw dialogs; null until one arrives.
     */
    private String                    lastOrderListMessage = null;
    /**
     * While true, buy and sell taps skip selection and only report the price; the Amend button
     * sets it and any tap on the amend overlay clears it.
     */
    private boolean                   isAmendActive;
    /**
     * Volume for new orders; showDialog refuses to open while it is zero or negative.
     */
    private long                      volume               = 0;

    /**
     * Callbacks to the hosting screen; every buy or sell tap reports the row price through
     * onChangePrice, even while amend mode is on.
     */
    public interface FastOrderListener {
        public void onBuySuccess();
        public void onSellSuccess();
        public void onAmendSuccess();
        public void onWithdrawSuccess();
        public void onChangePrice(String price);
    }

    public FastOrderRecyclerAdapter(Context context, int selected) {
        this.context = context;
        this.selected = selected;
    }

    /**
     * Appends the rows and redraws the whole list at once.
     */
    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Neither this nor clearObjects notifies the RecyclerView, so the caller must trigger a notify
     * (or use addObjects) before the list is drawn again.
     */
    public void addObject(Stock stock) {
        this.objects.add(stock);
    }

    public void clearObjects() {
        this.objects.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.recycler_item_fast_order, parent, false);
        return new DateRecyclerViewHolder(view);
    }

    /**
     * Runs for every row on each notifyDataSetChanged. The click listeners are created again each
     * time and capture this row's position and Stock, while the state they change lives in adapter
     * fields, so a tap on one row changes how all rows draw on the next bind.
     */
    @Override
    public void onBindViewHolder(final DateRecyclerViewHolder holder, final int position) {
        final Stock item = objects.get(position);

        // A null row leaves the reused holder showing whatever it showed before.
        if (item != null) {
            // 0 = change percent, 1 = volume, 2 = add
            if (selected == 0) {
                holder.txtValueLeft.setText(item.getChange_percent());
                holder.txtValueLeft.setTextColor(item.getColor());
                holder.txtValueRight.setText(item.getChange_percent());
                holder.txtValueRight.setTextColor(item.getColor());
            } else if (selected == 1) {
                holder.txtValueLeft.setText(item.getVolume());
                holder.txtValueLeft.setTextColor(context.getResources().getColor(android.R.color.white));
                holder.txtValueRight.setText(item.getVolume());
                holder.txtValueRight.setTextColor(context.getResources().getColor(android.R.color.white));
            } else if (selected == 2) {
                holder.txtValueLeft.setText(item.getAdd());
                holder.txtValueRight.setText(item.getAdd());
            }

            holder.txtPrice.setText(item.getPrice());
            holder.txtPrice.setTextColor(item.getColor());

            // The first ten rows draw their bar on the right and blank the left value; rows from
            // index 10 on do the reverse, so the value set above for the blanked side is replaced
            // here.
            if (position < 10) {
                holder.txtValueLeft.setText("");
                holder.progressBarRight.setProgress(item.getBarPower());
                holder.progressBarLeft.setProgress(0);

                // The bar drawable is chosen by comparing the row colour with two fixed colour
                // ints, and any other colour gets the third drawable.
                if (item.getColor() == -16726016) {
                    holder.progressBarRight.setProgressDrawable(context.getResources()
                                                                      .getDrawable(R.drawable.bg_progress_bar_green));

                } else if (item.getColor() == -2031616) {
                    holder.progressBarRight.setProgressDrawable(context.getResources()
                                                                      .getDrawable(R.drawable.bg_progress_bar_red));
                } else {
                    holder.progressBarRight.setProgressDrawable(context.getResources()
                                                                      .getDrawable(R.drawable.bg_progress_bar_yellow));
                }
            } else {
                holder.txtValueRight.setText("");
                holder.progressBarRight.setProgress(0);
                holder.progressBarLeft.setProgress(item.getBarPower());

                if (item.getColor() == -16726016) {
                    holder.progressBarLeft.setProgressDrawable(context.getResources()
                                                                      .getDrawable(R.drawable.bg_progress_bar_green));

                } else if (item.getColor() == -2031616) {
                    holder.progressBarLeft.setProgressDrawable(context.getResources()
                                                                      .getDrawable(R.drawable.bg_progress_bar_red));
                } else {
                    holder.progressBarLeft.setProgressDrawable(context.getResources()
                                                                      .getDrawable(R.drawable.bg_progress_bar_yellow));
                }
            }

            // item selection handling
            holder.txtBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no row selected, a buy tap on a row that already holds a buy order
                    // opens the option dialog, and otherwise selects the row for buying. With a
                    // row selected, any buy tap clears the selection and opens the buy
                    // confirmation only on the same row with the buy side chosen. Example: a buy
                    // tap on row 3 selects it with left true; a second buy tap on row 3 opens the
                    // dialog, while a sell tap on row 3 or any tap on row 5 only clears.
                    if (!isAmendActive) {
                        if (itemSelected) {

                            itemSelected = false;
                            if (selectedPosition != position) {
                                clearView();
                            } else {
                                clearView();

                                if (left) {
                                    showDialog(item, true);
                                }
                            }
                        } else {
                            if (item.isBuy()) {
                                showOptionDialog(position, true);
                            } else {
                                left = true;
                                itemSelected = true;
                                selectedPosition = position;

                                setSelectedView(selectedPosition);
                            }
                        }
                    }

                    if (fastOrderListener != null) {
                        fastOrderListener.onChangePrice(item.getPrice());
                    }
                }
            });

            holder.txtSell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the buy handler with left false: a second sell tap on a row selected
                    // for selling opens the sell confirmation, and a row already holding a sell
                    // order goes to the option dialog.
                    if (!isAmendActive) {
                        if (itemSelected) {
                            itemSelected = false;

                            if (selectedPosition != position) {
                                clearView();
                            } else {
                                clearView();
                                if (!left) {
                                    showDialog(item, false);
                                }
                            }
                        } else {
                            if (item.isSell()) {
                                showOptionDialog(position, false);
                            } else {
                                left = false;
                                itemSelected = true;
                                selectedPosition = position;

                                setSelectedView(selectedPosition);
                            }
                        }
                    }

                    if (fastOrderListener != null) {
                        fastOrderListener.onChangePrice(item.getPrice());
                    }
                }
            });

            // Both cells are blanked first because holders are reused; then only the side holding
            // the orders shows the count, e.g. two orders of volume 100 and 300 show as 2 (400).
            holder.txtBuy.setText("");
            holder.txtSell.setText("");

            int totalOrders = item.orderID.size();
            int totalVolume = item.getTotalVolume();

            // Only one cell shows orders, chosen by isOrderOnBidSide, which processOrderListPacket
            // sets from the last matching record.
            if (totalOrders > 0) {
                if (item.isOrderOnBidSide()) {
                    holder.txtBuy.setText(totalOrders + " (" + totalVolume + ")");
                } else {
                    holder.txtSell.setText(totalOrders + " (" + totalVolume + ")");
                }
            }

            // Only the panel on the side named by left is shown or hidden here; when shown, the
            // BUY or SELL label replaces any order count in that cell.
            if (item.isSelected()) {
                if (left) {
                    holder.llLeftSelected.setVisibility(View.VISIBLE);

                    holder.txtBuy.setText("BUY");
                    holder.txtPriceLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.llRightSelected.setVisibility(View.VISIBLE);

                    holder.txtSell.setText("SELL");
                    holder.txtPriceRight.setVisibility(View.VISIBLE);
                }
            } else {
                if (left) {
                    holder.llLeftSelected.setVisibility(View.GONE);
                    holder.txtPriceLeft.setVisibility(View.GONE);
                } else {
                    holder.llRightSelected.setVisibility(View.GONE);
                    holder.txtPriceRight.setVisibility(View.GONE);
                }
            }

            // modify order ( change price )
            if (item.isAmend()) {
                // In amend mode every row except the one being amended is marked, and the overlay
                // shows only the target cell on the side of that order.
                holder.llSelect.setVisibility(View.VISIBLE);
                if (left) {
                    holder.txtSelectLeft.setVisibility(View.VISIBLE);
                    holder.txtSelectRight.setVisibility(View.INVISIBLE);
                } else {
                    holder.txtSelectLeft.setVisibility(View.INVISIBLE);
                    holder.txtSelectRight.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llSelect.setVisibility(View.GONE);
                holder.txtSelectLeft.setVisibility(View.INVISIBLE);
                holder.txtSelectRight.setVisibility(View.INVISIBLE);
            }

            // Tapping the overlay outside the target cells leaves amend mode without sending
            // anything. Flags are cleared on every row except currentPosition, which the Amend
            // button never marked.
            holder.llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < objects.size(); i++) {
                        if (currentPosition != i) {
                            objects.get(i).setAmend(false);
                        }
                    }

                    notifyDataSetChanged();

                    isAmendActive = false;
                }
            });

            // Picking a new price on the buy side clears amend mode as above and opens the amend
            // dialog with this row's price as the new price for the orders at currentPosition.
            holder.txtSelectLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < objects.size(); i++) {
                        if (currentPosition != i) {
                            objects.get(i).setAmend(false);
                        }
                    }

                    notifyDataSetChanged();

                    final String targetPrice = item.getPrice();
                    showAmendDialog(targetPrice);

                    isAmendActive = false;
                }
            });

            // Same as the left target, for an order on the sell side.
            holder.txtSelectRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < objects.size(); i++) {
                        if (currentPosition != i) {
                            objects.get(i).setAmend(false);
                        }
                    }

                    notifyDataSetChanged();

                    final String targetPrice = item.getPrice();
                    showAmendDialog(targetPrice);

                    isAmendActive = false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Row views filled in by ButterKnife.bind through the generated $$ViewBinder, which assigns
     * these fields directly, so they cannot be private.
     */
    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_buy) TextView     txtBuy;
        @Bind(R.id.txt_value_left) TextView     txtValueLeft;
        @Bind(R.id.progress_bar_left) ProgressBar
            progressBarLeft;
        @Bind(R.id.txt_price_left) TextView     txtPriceLeft;
        @Bind(R.id.txt_price) TextView     txtPrice;
        @Bind(R.id.txt_value_right) TextView     txtValueRight;
        @Bind(R.id.progress_bar_right) ProgressBar
            progressBarRight;
        @Bind(R.id.txt_price_right) TextView     txtPriceRight;
        @Bind(R.id.txt_sell) TextView     txtSell;
        @Bind(R.id.ll_left_selected) LinearLayout llLeftSelected;
        @Bind(R.id.ll_right_selected) LinearLayout
            llRightSelected;
        @Bind(R.id.txt_select_left) TextView txtSelectLeft;
        @Bind(R.id.txt_select_right) TextView txtSelectRight;
        @Bind(R.id.ll_select) LinearLayout llSelect;

        public DateRecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * currentPosition is set first because the amend and withdraw paths read their row from that
     * field, not from the parameter.
     */
    private void showOptionDialog(final int position, final boolean buy) {
        currentPosition = position;

        final MaterialDialog dialogOption = new MaterialDialog.Builder(context)
            .customView(R.layout.dialog_option,
                        true).build();
        Button               btnBuy = (Button) dialogOption.findViewById(R.id.btn_buy);
        Button               btnAmend = (Button) dialogOption.findViewById(R.id.btn_amend);
        Button btnWithdraw = (Button) dialogOption.findViewById(R.id.btn_withdraw);

        // The dialog layout starts as the buy action, so for the sell side the first button is
        // relabelled and recoloured.
        if (!buy) {
            btnBuy.setText("Sell");
            btnBuy.setBackgroundColor(context.getResources().getColor(R.color.green));
        }

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOption.dismiss();

                // The row is read again at click time, so it reflects the list as it stands then.
                Stock item = objects.get(position);
                showDialog(item, buy);
            }
        });

        btnAmend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOption.dismiss();
                // Enters amend mode: buy and sell taps now only report prices until the overlay is
                // tapped, and left records the order's side so the matching target cell is shown.
                isAmendActive = true;

                for (int i = 0; i < objects.size(); i++) {
                    if (position != i) {
                        objects.get(i).setAmend(true);
                    }
                }

                if (buy) {
                    left = true;
                } else {
                    left = false;
                }

                notifyDataSetChanged();
            }
        });

        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOption.dismiss();

                showWithdrawDialog();
            }
        });

        if (dialogOption != null) {
            dialogOption.show();
        }
    }

    /**
     * Opens the buy or sell confirmation for a row, using the adapter's volume.
     */
    private void showDialog(final Stock stock, boolean isBuy) {
        final long volume = getVolume();

        if (volume <= 0) {
            Toast.makeText(context, "Please Enter Volume for Order.", Toast.LENGTH_SHORT).show();
            return;
        }

        // A tap while a confirmation is still open does nothing, so only one order dialog is open
        // at a time.
        if ((dialogBuySellConfirmation != null) && dialogBuySellConfirmation.isShowing()) {
            return;
        }

        // Writes the volume onto the row's Stock, e.g. 1500 becomes 1,500, which is how the dialog
        // receives it.
        stock.setVolume(priceFormat.format(volume));

        dialogBuySellConfirmation = new DialogBuySellConfirmation(context, stock, isBuy);
        dialogBuySellConfirmation.show();
        dialogBuySellConfirmation.setData();
        dialogBuySellConfirmation.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
            @Override
            public void onBuySuccess() {
                // currentPosition is reset only when a listener is registered.
                if (fastOrderListener != null) {
                    fastOrderListener.onBuySuccess();

                    currentPosition = -1;
                }
            }

            @Override
            public void onSellSuccess() {
                if (fastOrderListener != null) {
                    fastOrderListener.onSellSuccess();

                    currentPosition = -1;
                }
            }
        });
    }

    /**
     * Leaves exactly one row selected and redraws all rows; position must be a valid index.
     */
    private void setSelectedView(int position) {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).setSelected(false);
        }

        objects.get(position).setSelected(true);
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Clears every row's selection but leaves itemSelected and left, which the callers set
     * themselves.
     */
    private void clearView() {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).setSelected(false);
        }

        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Switching the value mode (0, 1 or 2) redraws all rows.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    /**
     * Returns whether trading login is set, opening the login dialog when it is not.
     */
    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();

            return false;
        }

        return true;
    }

    private void showAccountDialog() {
        // processLoginTradingPacket later dismisses or updates the dialog kept in this field.
        dialogLoginTrading = new DialogLoginTrading(context);

        if (!dialogLoginTrading.isShowing()) {
            dialogLoginTrading.show();
        }
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    private void showWithdrawDialog() {
        try {
            // With currentPosition at -1 or out of range this throws, and the catch below only
            // logs it, so no dialog opens.
            final Stock stock = objects.get(currentPosition);

            dialogWithdrawFastOrder = new DialogWithdrawFastOrder(context, stock);

            if (!dialogWithdrawFastOrder.isShowing()) {
                dialogWithdrawFastOrder.show();
                // The dialog gets the last raw order-list packet, which is null if none has
                // arrived yet.
                dialogWithdrawFastOrder.processOrderListPacket(lastOrderListMessage);

                dialogWithdrawFastOrder.setDialogWithdrawListener(new DialogWithdrawFastOrder.DialogWithdrawListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            Stock stock = objects.get(currentPosition);
                            // Sends one withdraw request per stored order ID of the row, all
                            // through the current market screen.
                            for (int i = 0; i < stock.orderID.size(); i++) {
                                String orderID = stock.orderID.get(i);
                                MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                                MarketInfoThread.getMarketInfoThread().sendRegularWithdrawOrder(screen, orderID);
                            }

                            // Only the buy and sell flags are cleared here; the order IDs and
                            // counts stay until the next processOrderListPacket resets them.
                            stock.setBuy(false);
                            stock.setSell(false);

                            currentPosition = -1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAmendDialog(final String targetPrice) {
        try {
            // Same index rule as the withdraw dialog: an invalid currentPosition is logged and no
            // dialog opens.
            final Stock stock = objects.get(currentPosition);

            dialogAmendFastOrder = new DialogAmendFastOrder(context, stock);

            if (!dialogAmendFastOrder.isShowing()) {
                dialogAmendFastOrder.show();
                dialogAmendFastOrder.processOrderListPacket(lastOrderListMessage);

                dialogAmendFastOrder.setDialogAmendListener(new DialogAmendFastOrder.DialogAmendListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            Stock stock = objects.get(currentPosition);
                            double newPriceDbl;

                            for (int i = 0; i < stock.orderID.size(); i++) {
                                // Commas are stripped before parsing and the result is cast to
                                // int, e.g. 1,250 becomes 1250.0 and then 1250.
                                newPriceDbl = Double.parseDouble(targetPrice.replaceAll(",", ""));

                                String orderID = stock.orderID.get(i);
                                // orderVolume is kept parallel to orderID, so each amend keeps
                                // that order's own volume and changes only the price.
                                int originalVolume = stock.orderVolume.get(i);
                                MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                                MarketInfoThread.getMarketInfoThread().sendRegularAmendOrder(screen, orderID, (int) newPriceDbl, originalVolume);
                            }

                            stock.setBuy(false);
                            stock.setSell(false);

                            currentPosition = -1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFastOrderListener(FastOrderListener l) {
        fastOrderListener = l;
    }

    public void setVolume(long v) {
        try {
            volume = v;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getVolume() {
        return volume;
    }

    /**
     * Rebuilds every row's open orders from an order-list packet and stores the packet for the
     * amend and withdraw dialogs.
     */
    public void processOrderListPacket(String event) {
        // A null event leaves both the rows and the stored packet unchanged.
        if (event == null) {
            return;
        }

        try {
            lastOrderListMessage = event;

            String stockCode = Information.getInformation().getDefaultStock();

            // All rows are reset first, so orders missing from the packet disappear; if parsing
            // fails later, the rows keep only what was added before the failure.
            for (int i = 0; i < objects.size(); i++) {
                Stock curStock = objects.get(i);
                curStock.orderID.clear();
                curStock.orderVolume.clear();
                curStock.setTotalVolume(0);

                curStock.setBuy(false);
                curStock.setSell(false);
            }

            // Records in the _data value are separated by '|' and their fields by '#'.
            String orderListMessage = PacketUtil.getValue(event, " _data=");
            String[] messageArray = orderListMessage.split("\\|");

            for (int i = 0; i < messageArray.length; i++) {
                String msg = messageArray[i];

                // Fragments shorter than three characters, such as an empty piece after a trailing
                // '|', are skipped.
                if (msg.length() < 3) {
                    continue;
                }

                String[] message = msg.split("#");
                // Only records whose field 9 starts with S, 0 or 1 and whose field 5 equals the
                // default stock are used. A used record needs at least 12 fields, since an index
                // past the end throws and stops the whole packet in the catch.
                char status = message[9].charAt(0);

                if ((status != 'S' && status != '0' && status != '1')
                    || message[5].equals(stockCode) == false) {
                    continue;
                }

                double dblPrice = Double.parseDouble(message[6]);
                int orderVolume = (int) Double.parseDouble(message[7]);
                String orderID = message[11];

                // The price is formatted like the row prices so the equals check below can match,
                // e.g. 1250 in the packet becomes 1,250.
                final String stockPrice = priceFormat.format(dblPrice);
                char side = message[4].trim().charAt(0);

                // Every row whose price text matches receives the order; a side equal to
                // BUY_SIDE_CHAR is the bid side and any other value counts as sell.
                for (int j = 0; j < objects.size(); j++) {
                    Stock curStock = objects.get(j);

                    if (curStock.getPrice().equals(stockPrice) == false) {
                        continue;
                    }

                    if (side == Constants.BUY_SIDE_CHAR) {
                        curStock.setBuy(true);
                        curStock.setOrderOnBidSide(true);
                    } else {
                        curStock.setSell(true);
                        curStock.setOrderOnBidSide(false);
                    }

                    // The totals add up across orders at one price, e.g. volumes 100 then 300 give
                    // 400, and the two lists grow together so the amend path can pair them by
                    // index.
                    curStock.orderID.add(orderID);
                    curStock.orderVolume.add(orderVolume);
                    curStock.setTotalVolume(curStock.getTotalVolume() + orderVolume);
                }
            }

            // One full redraw after all records are applied.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to a trading login: the reply text is always shown as a toast, then
     * trading is either marked as logged in or the text goes to the login dialog as an error.
     */
    public void processLoginTradingPacket(String event) {
        try {
            String message = PacketUtil.getValue(event, " _data=");

            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            // Success means the upper-cased reply contains OK at any index.
            if (message.toUpperCase().indexOf("OK") >= 0) {
                Information.getInformation().setLoginTrading(true);
                // Hawk stores the flag under is_pin_entered so it persists beyond this process.
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
