/*
 * Shows a growing list of Price entries in a RecyclerView, one row per entry with its value and
 * change percent drawn in the entry's color. Callers append data through addObjects, which redraws
 * the whole list. onCreateViewHolder inflates a row and lets ButterKnife fill the holder, and
 * onBindViewHolder copies one Price into it.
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

public class BottomPriceRecyclerAdapter extends RecyclerView.Adapter<BottomPriceRecyclerAdapter.BottomPriceRecyclerViewHolder> {

    /**
     * Only addObjects grows this list and nothing here removes entries, so getItemCount reflects
     * every Price appended so far.
     */
    private List<Price> objects = new ArrayList<>();

    public Price getItem(int position) {
        return objects.get(position);
    }

    public void addObjects(List<Price> objects) {
        this.objects.addAll(objects);
        // A whole-set notification, so every visible row rebinds even when the new entries only go
        // at the end.
        notifyDataSetChanged();
    }

    @Override
    public BottomPriceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_price_bottom, parent, false);
        return new BottomPriceRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomPriceRecyclerViewHolder holder, int position) {
        Price price = objects.get(position);
        // A null entry skips all setters, so a recycled holder keeps the text and color it last
        // showed.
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

    /**
     * Inner rather than static, so each holder also keeps a reference to its adapter.
     */
    class BottomPriceRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtValue;
        TextView txtChangePercent;

        public BottomPriceRecyclerViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder uses txtValue and txtChangePercent, which stay null
            // until then.
            ButterKnife.bind(this, itemView);
        }
    }
}
