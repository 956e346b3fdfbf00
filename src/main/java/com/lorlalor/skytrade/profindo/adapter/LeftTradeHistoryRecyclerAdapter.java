/*
 * Feeds a RecyclerView with Stock rows that show time and code, both drawn in the stock's own
 * colour. addObjects appends rows and redraws the list. addObject and clearObjects change only the
 * backing list. Each row holder is filled through ButterKnife from the
 * recycler_item_trade_history_left layout.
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

public class LeftTradeHistoryRecyclerAdapter extends RecyclerView.Adapter<LeftTradeHistoryRecyclerAdapter.MyRecyclerViewHolder> {

    private List<Stock> objects = new ArrayList<>();

    /**
     * Appends in the given order after the existing rows and redraws the whole list; a null
     * argument throws from addAll.
     */
    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_trade_history_left, parent, false);
        return new MyRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        Stock item = objects.get(position);
        if (item != null) {
            holder.txtTime.setText(item.getTime());
            holder.txtCode.setText(item.getCode());

            // Colour is set on both fields on every bind, because holders are recycled and would
            // otherwise keep the previous row's colour.
            holder.txtTime.setTextColor(item.getColor());
            holder.txtCode.setTextColor(item.getColor());
        }
    }

    /**
     * Changes only the backing list; no change notification is sent here.
     */
    public void clearObjects() {
        this.objects.clear();
    }

    /**
     * Appends silently, like clearObjects, without notifying the adapter.
     */
    public void addObject(Stock object) {
        this.objects.add(object);
    }

    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtTime;
        TextView txtCode;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills txtTime and txtCode from the item view, which onBindViewHolder then reads.
            ButterKnife.bind(this, itemView);
        }
    }

}
