/*
 * Lists dates in a RecyclerView, one row per Stock showing getDate(). onCreateViewHolder inflates
 * the date row layout, and onBindViewHolder writes the entry's date into it. getItemCount reads
 * the same list.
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

public class DateRecyclerAdapter extends RecyclerView.Adapter<DateRecyclerAdapter.DateRecyclerViewHolder> {

    /**
     * This list is public and live, so outside changes show only after a notify call.
     */
    public List<Stock> objects = new ArrayList<>();

    public void addObjects(List<Stock> list) {
        objects.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * addObject and clearObjects leave notifying to the caller; addObjects notifies by itself.
     */
    public void addObject(Stock stock) {
        objects.add(stock);
    }

    public void clearObjects(){
        objects.clear();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_date, parent, false);
        return new DateRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        // A null entry is skipped, so a reused holder keeps its last date text.
        Stock stock = objects.get(position);
        if(stock!=null){
            holder.txtDate.setText(stock.getDate());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
