/*
 * Shows trade history entries in a RecyclerView, one row per Stock, with command, quantity, price,
 * amount, market, trade and order columns in the entry's color. Every row comes from one layout
 * inflated in onCreateViewHolder. The holder fills its fields through ButterKnife, and
 * onBindViewHolder copies one Stock into them. addObjects appends and redraws, while clearObjects
 * and addObject change the list without notifying RecyclerView, leaving notification to the
 * caller.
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

public class TradeHistoryRecyclerAdapter extends RecyclerView.Adapter<TradeHistoryRecyclerAdapter.MyRecyclerViewHolder> {

    private List<Stock> objects;

    public TradeHistoryRecyclerAdapter(){
        objects = new ArrayList<>();
    }

    public void addObjects(List<Stock> newObjects) {
        objects.addAll(newObjects);
        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the XML layout params and leaves attaching
        // the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_trade_history_right, parent, false);
        return new MyRecyclerViewHolder(view);
    }

    public void clearObjects(){
        objects.clear();
    }

    /**
     * Appends one entry, whose position becomes the previous size.
     */
    public void addObject(Stock stock){
        objects.add(stock);
    }

    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        final Stock stock = objects.get(position);
        if (stock != null) {
            holder.txtPrice.setText(stock.getPrice());
            holder.txtQty.setText(stock.getVolume());
            holder.txtAmount.setText(stock.getValue());
            holder.txtMkt.setText(stock.getBoard());
            holder.txtTrade.setText(stock.getIdxTrade());
            holder.txtOrder.setText(stock.getIdxOrder());
            // The command label is not read from the entry but chosen by isBuy, so only the words
            // Buy and Sell can appear.
            if (stock.isBuy())
                holder.txtCmd.setText("Buy");
            else
                holder.txtCmd.setText("Sell");

            // Every column, the command included, takes the same getColor value.
            holder.txtPrice.setTextColor(stock.getColor());
            holder.txtQty.setTextColor(stock.getColor());
            holder.txtAmount.setTextColor(stock.getColor());
            holder.txtMkt.setTextColor(stock.getColor());
            holder.txtTrade.setTextColor(stock.getColor());
            holder.txtOrder.setTextColor(stock.getColor());
            holder.txtCmd.setTextColor(stock.getColor());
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
        TextView txtTrade;
        TextView txtOrder;


        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
