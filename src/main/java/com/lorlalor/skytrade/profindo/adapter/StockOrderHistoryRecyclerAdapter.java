/*
 * Feeds a RecyclerView with order-history rows. addObjects appends stocks to an internal list and
 * refreshes the whole view, onCreateViewHolder inflates the row layout and wraps it in a holder,
 * and the list backs getItemCount and getItem.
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

public class StockOrderHistoryRecyclerAdapter extends RecyclerView.Adapter<StockOrderHistoryRecyclerAdapter.DateRecyclerViewHolder> {
    private List<Stock> objects = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each stock twice;
     * notifyDataSetChanged makes the view rebind every row.
     */
    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View dateRecycler = LayoutInflater.
                from(parent.getContext()).inflate(R.layout.recycler_item_content_order_history, parent, false);
        DateRecyclerViewHolder viewHolder = new DateRecyclerViewHolder(dateRecycler);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus one.
     */
    public Stock getItem(int position){
        return objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtCmd;
        TextView txtResult;
        TextView txtPrice;
        TextView txtQty;
        TextView txtDonePrice;
        TextView txtDoneQty;
        TextView txtSetDate;
        TextView txtValidDate;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the eight TextView fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
