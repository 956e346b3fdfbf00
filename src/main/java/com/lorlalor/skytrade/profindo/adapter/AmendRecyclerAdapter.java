/*
 * Lists orders for amending or withdrawing in a RecyclerView, one Stock per row, all in the
 * stock's colour. Each row shows the side as Buy or Sell, plus price, quantity, remaining
 * quantity, time and order index. addObjects appends and redraws, while clearObjects and
 * addObbject only change the list, so callers notify the adapter themselves afterwards.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class AmendRecyclerAdapter extends RecyclerView.Adapter<AmendRecyclerAdapter.DateRecyclerViewHolder>{

    /**
     * Starts empty and is owned by the adapter. The list passed to addObjects is copied in element
     * by element, not kept.
     */
    private List<Stock> objects;

    public AmendRecyclerAdapter(){
        objects = new ArrayList<>();
    }

    public void addObjects(List<Stock> objects){
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearObjects(){
        this.objects.clear();
    }

    public void addObbject(Stock object){
        objects.add(object);
    }

    public Stock getItem(int position){
        return objects.get(position);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_amend_withdraw, parent,false);
        return new DateRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);
        // A null entry leaves the reused row showing whatever it was last bound to.
        if(stock != null){
            if (stock.isBuy()){
                holder.txtCmd.setText("Buy");
            } else {
                holder.txtCmd.setText("Sell");
            }

            holder.txtPrice.setText(stock.getPrice());
            holder.txtQty.setText(stock.getVolume());
            holder.txtRestQty.setText(stock.getVolume2());
            holder.txtTime.setText(stock.getTime());
            holder.txtOrder.setText(stock.getIdxOrder());

            // Every column, including the side label, takes one colour from the stock, so a row
            // reads as a single colour.
            holder.txtCmd.setTextColor(stock.getColor());
            holder.txtPrice.setTextColor(stock.getColor());
            holder.txtQty.setTextColor(stock.getColor());
            holder.txtRestQty.setTextColor(stock.getColor());
            holder.txtTime.setTextColor(stock.getColor());
            holder.txtOrder.setTextColor(stock.getColor());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_cmd)
        TextView txtCmd;
        @Bind(R.id.txt_price)
        TextView txtPrice;
        @Bind(R.id.txt_qty)
        TextView txtQty;
        @Bind(R.id.txt_rest_qty)
        TextView txtRestQty;
        @Bind(R.id.txt_time)
        TextView txtTime;
        @Bind(R.id.txt_order)
        TextView txtOrder;
        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
