/*
 * Feeds a RecyclerView with Transfer entries, one row per entry, inflated from the transfer date
 * layout. addObjects appends a batch and asks for a full redraw. onCreateViewHolder inflates a
 * row, and the holder binds its date text view through ButterKnife.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Transfer;

import java.util.ArrayList;
import java.util.List;

public class TransDateRecyclerAdapter extends RecyclerView.Adapter<TransDateRecyclerAdapter.DateRecyclerViewHolder> {

    private List<Transfer> objects;

    public TransDateRecyclerAdapter(){
        objects = new ArrayList<>();
    }

    /**
     * Appends in the given order, so rows follow the order of successive batches. A null list
     * throws from addAll.
     */
    public void addObjects(List<Transfer> newObjects) {
        objects.addAll(newObjects);
        notifyDataSetChanged();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_trans_date, parent, false);
        return new DateRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        Transfer transfer = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * An inner, non-static holder. Its only field is filled by the matching ViewBinder when the
     * constructor calls ButterKnife.bind.
     */
    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtTransDate;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
