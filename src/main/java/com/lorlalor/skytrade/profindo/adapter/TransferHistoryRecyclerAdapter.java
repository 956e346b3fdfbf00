/*
 * Supplies rows for a RecyclerView of transfer history. addObjects appends Transfer items to an
 * internal list and getItemCount reports its size. onCreateViewHolder inflates one row layout per
 * holder, and the holder fills its TextView fields through the matching ViewBinder.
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

public class TransferHistoryRecyclerAdapter extends RecyclerView.Adapter<TransferHistoryRecyclerAdapter.MyRecyclerViewHolder>{

    private List<Transfer> objects = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each item twice.
     * notifyDataSetChanged then makes the RecyclerView rebind every visible row, and a null list
     * throws from addAll.
     */
    public void addObjects(List<Transfer> list){
        objects.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView while still giving it the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_transfer_history, parent, false);
        return new MyRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        Transfer object = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtAmount;
        TextView txtFee;
        TextView txtBank;
        TextView txtBankAc;
        TextView txtType;
        TextView txtReqDate;
        TextView txtPrssDate;
        TextView txtReqTime;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            // Looks up the matching ViewBinder by class name and sets each TextView field from
            // itemView once per created holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
