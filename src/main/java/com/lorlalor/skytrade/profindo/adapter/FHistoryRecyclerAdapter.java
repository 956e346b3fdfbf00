/*
 * Supplies RecyclerView rows for a list of Transfer objects, each inflated from the
 * recycler_item_fhistory_left layout with a date and a detail text view. The list only grows,
 * through addObjects, which refreshes every row.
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

public class FHistoryRecyclerAdapter extends RecyclerView.Adapter<FHistoryRecyclerAdapter.MyRecyclerViewHolder> {

    private List<Transfer> objects;

    public FHistoryRecyclerAdapter() {
        objects = new ArrayList<>();
    }

    /**
     * Appends the batch after the existing entries, keeping their order, then notifies so the
     * RecyclerView rebuilds all visible rows.
     */
    public void addObjects(List<Transfer> objs) {
        objects.addAll(objs);

        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item_fhistory_left, viewGroup, false);

        return new MyRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder myRecyclerViewHolder, int position) {
        Transfer obj = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;
        TextView txtDetail;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
