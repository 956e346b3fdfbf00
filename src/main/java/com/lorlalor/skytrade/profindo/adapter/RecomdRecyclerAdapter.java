/*
 * Supplies a RecyclerView with stock recommendation rows from an internal list. addObjects appends
 * and redraws everything, onCreateViewHolder inflates a row and binds its views through
 * ButterKnife, and onBindViewHolder copies the Stock's text fields into those views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class RecomdRecyclerAdapter extends RecyclerView.Adapter<RecomdRecyclerAdapter.RecomdRecyclerViewHolder> {

    /**
     * Starts empty; the adapter only appends to it, so rows accumulate across addObjects calls.
     */
    private List<Stock> objects = new ArrayList<>();

    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public RecomdRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_recomd, parent, false);
        return new RecomdRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecomdRecyclerViewHolder holder, int position) {
        // Each text view is written on every bind, so a recycled holder shows the new stock's
        // values; the getter results go to setText unchanged.
        Stock stock = objects.get(position);
        if (stock != null) {
            holder.txtRec.setText(stock.getRec());
            holder.txtTargetPrice.setText(stock.getTarget_price());
            holder.txtDate.setText(stock.getDate());
            holder.txtLast.setText(stock.getLast());
            holder.txtChange.setText(stock.getChange());
            holder.txtChangePercent.setText(stock.getChange_percent());
            holder.txtSource.setText(stock.getSource());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class RecomdRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtRec;
        TextView txtTargetPrice;
        TextView txtDate;
        TextView txtLast;
        ImageView imgArrow;
        TextView txtChange;
        TextView txtChangePercent;
        TextView txtSource;

        public RecomdRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
