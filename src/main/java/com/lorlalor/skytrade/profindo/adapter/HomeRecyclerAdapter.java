/*
 * Shows a list of Data entries in a RecyclerView, each item giving title, value, second value and
 * percent. addObjects appends entries and refreshes everything. The RecyclerView then asks for
 * holders through onCreateViewHolder and fills them by position in onBindViewHolder.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Data;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.HomeRecyclerViewHolder> {

    private List<Data> objects;

    public HomeRecyclerAdapter() {
        this.objects = new ArrayList<>();
    }

    /**
     * Appends at the end and then refreshes every item, not just the inserted range.
     */
    public void addObjects(List<Data> object) {
        objects.addAll(object);
        notifyDataSetChanged();
    }

    @Override
    public HomeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView attaches the item itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_home, parent, false);

        return new HomeRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeRecyclerViewHolder vi, int position) {
        Data data = objects.get(position);

        // A null entry leaves a reused holder showing the previous item's text.
        if (data != null) {
            vi.txtTitle.setText(data.getTitle());
            vi.txtValue.setText(data.getValue());
            vi.txtValue1.setText(data.getValue1());
            vi.txtValuePercent.setText(data.getPercent());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class HomeRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtValue;
        TextView txtValue1;
        TextView txtValuePercent;

        public HomeRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
