/*
 * Shows TechnicalIndicator items in a RecyclerView, one row per item with five text columns. Data
 * enters only through addObjects, which appends to the list that getItemCount and onBindViewHolder
 * both read. Each holder is inflated from recycler_item_1 and gets its TextViews from the matching
 * ViewBinder. onBindViewHolder then writes the five getValue_ strings into them.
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

public class Value1RecyclerAdapter extends RecyclerView.Adapter<Value1RecyclerAdapter.DateRecyclerViewHolder>{

    private List<TechnicalIndicator> objects = new ArrayList<>();

    /**
     * Appends to the existing items and refreshes all rows. Nothing here removes items, so loading
     * the same data again doubles the list.
     */
    public void addObjects(List<TechnicalIndicator> list){
        objects.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_1, parent, false);
        return new DateRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        TechnicalIndicator object = objects.get(position);
        // A null entry in the list skips all five writes, so the row keeps whatever text its
        // recycled holder last showed.
        if(object != null){
            holder.txtValue0.setText(object.getValue_0());
            holder.txtValue20.setText(object.getValue_20());
            holder.txtValue40.setText(object.getValue_40());
            holder.txtValue60.setText(object.getValue_60());
            holder.txtValue80.setText(object.getValue_80());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Each field is set by the ViewBinder from the matching txt_value_ id, so a field name and its
     * layout id must change together.
     */
    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtValue0;
        TextView txtValue20;
        TextView txtValue40;
        TextView txtValue60;
        TextView txtValue80;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
