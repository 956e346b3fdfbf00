/*
 * Shows TechnicalIndicator items in a RecyclerView with four text columns per row. addObjects
 * appends to the list that getItemCount and onBindViewHolder share. Each holder is inflated from
 * recycler_item_2, and its TextViews come from the matching ViewBinder before any row is bound.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.TechnicalIndicator;

import java.util.ArrayList;
import java.util.List;

public class Value2RecyclerAdapter extends RecyclerView.Adapter<Value2RecyclerAdapter.DateRecyclerViewHolder>{

    private List<TechnicalIndicator> objects = new ArrayList<>();

    /**
     * Appends and refreshes every row; earlier items stay, so repeated loads accumulate.
     */
    public void addObjects(List<TechnicalIndicator> list){
        objects.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_2, parent, false);
        return new DateRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        TechnicalIndicator object = objects.get(position);
        // A null entry leaves the holder's previous text in place.
        if(object != null){
            // Fields are named after the lower bound of each range getter: txtValue0 shows
            // getValue_0_25, txtValue25 shows getValue_25_50, and so on up to txtValue75 with
            // getValue_75_100.
            holder.txtValue0.setText(object.getValue_0_25());
            holder.txtValue25.setText(object.getValue_25_50());
            holder.txtValue50.setText(object.getValue_50_75());
            holder.txtValue75.setText(object.getValue_75_100());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtValue0;
        TextView txtValue25;
        TextView txtValue50;
        TextView txtValue75;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
