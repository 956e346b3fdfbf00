/*
 * Backs a RecyclerView of price rows, each showing a value and a change percentage in the same
 * color. addObjects appends a batch and refreshes the whole list. RecyclerView inflates each row
 * in onCreateViewHolder, whose holder gets its views through ButterKnife, and fills it in
 * onBindViewHolder.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

public class TopPriceRecyclerAdapter extends RecyclerView.Adapter<TopPriceRecyclerAdapter.TopPriceRecyclerViewHolder> {

    private List<Price> objects;

    public TopPriceRecyclerAdapter(){
        objects = new ArrayList<>();
    }

    public Price getItem(int position) {
        return objects.get(position);
    }

    /**
     * New items go after the existing ones, and this class has no way to remove them.
     */
    public void addObjects(List<Price> newObjects) {
        objects.addAll(newObjects);
        notifyDataSetChanged();
    }

    @Override
    public TopPriceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_price_top, parent, false);
        return new TopPriceRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopPriceRecyclerViewHolder holder, int position) {
        Price price = objects.get(position);
        // A null entry skips every write, so a reused row keeps the text and color of the price it
        // showed before.
        if (price != null) {
            holder.txtValue.setText(price.getValue());
            holder.txtChangePercent.setText(price.getChange_percent());

            holder.txtValue.setTextColor(price.getColor());
            holder.txtChangePercent.setTextColor(price.getColor());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class TopPriceRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtValue;
        TextView txtChangePercent;

        public TopPriceRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
