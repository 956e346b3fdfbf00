/*
 * Feeds a RecyclerView with TechnicalIndicator rows that show only each indicator's name. Items
 * can only be appended, through addObjects, which redraws the whole list. Rows use the
 * recycler_item_name layout and a holder filled by ButterKnife.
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

public class NameRecyclerAdapter extends RecyclerView.Adapter<NameRecyclerAdapter.DateRecyclerViewHolder> {

    private List<TechnicalIndicator> objects = new ArrayList<>();

    /**
     * Appends after the existing items in the given order; a null argument throws from addAll.
     */
    public void addObjects(List<TechnicalIndicator> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_name, parent, false);
        return new DateRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        // A null entry skips the update, so the recycled row keeps showing its previous name.
        TechnicalIndicator item = objects.get(position);
        if (item != null) {
            holder.txtName.setText(item.getName());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;

        /**
         * Fills txtName from the row before onBindViewHolder reads it.
         */
        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
