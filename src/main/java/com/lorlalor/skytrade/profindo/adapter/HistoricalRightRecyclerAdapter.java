/*
 * Supplies the right-hand column of a historical trade list to a RecyclerView. Each Stock row
 * shows a Buy or Sell label, volume, price, value and board. Rows come from
 * recycler_item_historical_right, and the holder fills its five TextViews through ButterKnife at
 * construction. addObjects appends and notifies. addObject and clearObjects only change the list,
 * leaving the caller to notify the RecyclerView afterward.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class HistoricalRightRecyclerAdapter extends RecyclerView.Adapter<HistoricalRightRecyclerAdapter.MyRecyclerViewHolder> {
    private List<Stock> objects = new ArrayList<>();
    /**
     * Appending rather than replacing means the same list passed twice shows every trade twice.
     */
    public void addObjects(List<Stock> object){
        objects.addAll(object);
        notifyDataSetChanged();
    }

    /**
     * Without a notify call, getItemCount and the visible rows can disagree until the caller
     * notifies the RecyclerView.
     */
    public void addObject(Stock object){
        objects.add(object);
    }

    /**
     * The caller must notify after this. Otherwise the RecyclerView may bind positions that no
     * longer exist, and objects.get would throw.
     */
    public void clearObjects(){
        objects.clear();
    }

    @Override
    public HistoricalRightRecyclerAdapter.MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_historical_right, parent, false);
        return new HistoricalRightRecyclerAdapter.MyRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyRecyclerViewHolder holder, final int position) {
        Stock object = objects.get(position);
        if( object != null ){
            // The label comes only from isBuy: true shows "Buy", and every other case, including
            // false, shows "Sell".
            if( object.isBuy() ){
                holder.txtCmd.setText("Buy");
            }
            else{
                holder.txtCmd.setText("Sell");
            }
            // Quantity, price, amount and market are shown as the Stock getters return them, with
            // no formatting in this adapter.
            holder.txtQty.setText(object.getVolume());
            holder.txtPrice.setText(object.getPrice());
            holder.txtAmount.setText(object.getValue());
            holder.txtMkt.setText(object.getBoard());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtCmd;
        TextView txtQty;
        TextView txtPrice;
        TextView txtAmount;
        TextView txtMkt;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
