/*
 * Feeds a RecyclerView with one row per Stock, showing only its time text in a recycler_item_date
 * row. addObjects appends and refreshes the view. clearObjects and addObject change the list
 * without notifying, so the caller must call notifyDataSetChanged after them. The holder binds its
 * single view through ButterKnife as soon as it is built.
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

public class TimeRecyclerAdapter extends RecyclerView.Adapter<TimeRecyclerAdapter.DateRecyclerViewHolder> {

    private List<Stock> objects = new ArrayList<Stock>();

    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Doesn't notify, so the RecyclerView keeps its old item count until notifyDataSetChanged is
     * called.
     */
    public void clearObjects() {
        objects.clear();
    }

    public void addObject(Stock stock) {
        this.objects.add(stock);
    }


    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_date, parent, false);
        return new DateRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);

        // Only the time is read from the stock; a null entry leaves the holder's text untouched.
        if (stock != null) {
            holder.txtDate.setText(stock.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_date) TextView txtDate;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
