/*
 * Feeds a RecyclerView with rows built from a growing list of Transfer objects. Each row is
 * inflated from the recycler_item_f_history layout into a holder whose six text views are bound
 * once, in its constructor. Callers append batches through addObjects, which refreshes the whole
 * list, and the class has no method that removes entries.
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

public class FHistoryContentRecyclerAdapter
        extends RecyclerView.Adapter<FHistoryContentRecyclerAdapter.MyRecyclerViewHolder> {

    private List<Transfer> objects;

    /**
     * Starts with an empty list, so getItemCount is zero before the first addObjects call.
     */
    public FHistoryContentRecyclerAdapter() {
        objects = new ArrayList<>();
    }

    public void addObjects(List<Transfer> objs) {
        objects.addAll(objs);

        // notifyDataSetChanged redraws every row, because the position where the batch was
        // appended is not reported.
        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // Passing false for attachToRoot applies the parent's layout params while leaving it to
        // the RecyclerView to attach the row.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item_f_history, viewGroup, false);

        return new MyRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder myRecyclerViewHolder, int position) {
        // Looks up the Transfer at this position; a position outside the list makes List.get
        // throw.
        Transfer obj = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtAmt;
        TextView txtPenalty;
        TextView txtBal;
        TextView txtCode;
        TextView txtPrice;
        TextView txtQty;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means the views are looked up once, when the row is
            // created, not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
