/*
 * Feeds a RecyclerView with one row per Stock, showing its price, change, change percent, volume,
 * value, bid, offer, high and low, with colors and an arrow image that come from the Stock itself.
 * Rows are kept in the public list objects. addObjects appends to it and redraws, while addObject
 * and clearObject change it without notifying. onCreateViewHolder inflates recycler_item_stock and
 * the holder binds its views through ButterKnife, and onBindViewHolder then fills or blanks them
 * for each position.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockRecyclerAdapter extends RecyclerView.Adapter<StockRecyclerAdapter.DateRecyclerViewHolder> {

    /**
     * Public and mutable, so any code that edits it directly leaves the RecyclerView unaware of
     * the change until notifyDataSetChanged is called.
     */
    public List<Stock> objects = new ArrayList<Stock>();

    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Doesn't notify the adapter, so the RecyclerView keeps its old item count until the caller
     * calls notifyDataSetChanged.
     */
    public void clearObject() {
        objects.clear();
    }

    /**
     * Also skips notifying, so callers adding several stocks can notify once at the end.
     */
    public void addObject(Stock stock) {
        this.objects.add(stock);
    }

    /**
     * Returns the same size as getItemCount; getItem throws for any position outside zero to size
     * minus one, as List.get does.
     */
    public int getCount() {
        return objects.size();
    }

    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_stock, parent, false);
        return new DateRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);

        // Null entries may sit in the list; their rows are cleared instead of bound.
        if (stock != null) {
            holder.txtPrice.setText(stock.getPrice());
            holder.txtChange.setText(stock.getChange());
            holder.txtChangePercent.setText(stock.getChange_percent());
            holder.txtVolume.setText(stock.getVolume());
            holder.txtValue.setText(stock.getValue());
            holder.txtBid.setText(stock.getBid());
            holder.txtOffer.setText(stock.getOffer());
            holder.txtHigh.setText(stock.getHigh());
            holder.txtLow.setText(stock.getLow());
            // Price, change and change percent share one color from the stock, while high and low
            // each take their own color.
            holder.txtPrice.setTextColor(stock.getColor());
            holder.txtChange.setTextColor(stock.getColor());
            holder.txtChangePercent.setTextColor(stock.getColor());
            holder.txtHigh.setTextColor(stock.getHighColor());
            holder.txtLow.setTextColor(stock.getLowColor());
            holder.imgArrow.setImageResource(stock.getImgArrow());
        } else {
            // Blanking every text and the arrow stops a recycled holder from still showing the
            // previous stock's values.
            holder.txtPrice.setText("");
            holder.txtChange.setText("");
            holder.txtChangePercent.setText("");
            holder.txtVolume.setText("");
            holder.txtValue.setText("");
            holder.txtBid.setText("");
            holder.txtOffer.setText("");
            holder.txtHigh.setText("");
            holder.txtLow.setText("");
            holder.imgArrow.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Holds the ten row views, and the constructor binds them at once so onBindViewHolder can use
     * them directly.
     */
    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_price) TextView txtPrice;
        @Bind(R.id.img_arrow) ImageView imgArrow;
        @Bind(R.id.txt_change) TextView txtChange;
        @Bind(R.id.txt_change_percent) TextView txtChangePercent;
        @Bind(R.id.txt_volume) TextView txtVolume;
        @Bind(R.id.txt_value) TextView txtValue;
        @Bind(R.id.txt_bid) TextView txtBid;
        @Bind(R.id.txt_offer) TextView txtOffer;
        @Bind(R.id.txt_high) TextView txtHigh;
        @Bind(R.id.txt_low) TextView txtLow;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
