/*
 * Supplies the left-hand column of a historical trade list to a RecyclerView, showing a date and
 * code for each Stock. Rows come from recycler_item_historical_left, and the holder's constructor
 * fills its two TextViews via ButterKnife. Entries can be added in bulk, added one at a time, or
 * cleared. Only addObjects notifies the RecyclerView, so after addObject or clearObjects the
 * caller must notify before the change appears.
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

public class HistoricalLeftRecyclerAdapter extends RecyclerView.Adapter<HistoricalLeftRecyclerAdapter.MyRecyclerViewHolder> {
    private List<Stock> objects = new ArrayList<>();
    /**
     * Appends and rebinds every row; the same list passed twice produces duplicate rows.
     */
    public void addObjects(List<Stock> object){
        objects.addAll(object);
        notifyDataSetChanged();
    }

    /**
     * No notification is sent, so a batch of addObject calls can be followed by one notify call.
     * Until that call, getItemCount already reports the new size while the view still shows the
     * old rows.
     */
    public void addObject(Stock object){
        objects.add(object);
    }

    /**
     * After clearing, the caller must notify the RecyclerView. Otherwise it may still ask
     * onBindViewHolder for old positions, and objects.get would then throw
     * IndexOutOfBoundsException.
     */
    public void clearObjects(){
        objects.clear();
    }

    @Override
    public HistoricalLeftRecyclerAdapter.MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_historical_left, parent, false);
        return new HistoricalLeftRecyclerAdapter.MyRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyRecyclerViewHolder holder, final int position) {
        Stock object = objects.get(position);
        // A null entry is skipped, so a recycled row keeps the date and code it last showed.
        if( object != null ){
            holder.txtDate.setText(object.getDate());
            holder.txtCode.setText(object.getCode());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;
        TextView txtCode;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
