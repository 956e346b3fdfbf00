/*
 * Holds a list of Stock entries for a RecyclerView showing GTC orders. Rows are inflated from
 * recycler_item_gtc_order_list and wrapped in a HomeRecyclerViewHolder, whose nine text fields
 * ButterKnife fills when it is constructed. addObjects appends entries and asks for a full rebind;
 * getItemCount and onBindViewHolder both read the same list by position.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class GTCOrderListRecyclerAdapter extends RecyclerView.Adapter<GTCOrderListRecyclerAdapter.HomeRecyclerViewHolder> {
    private List<Stock> objects = new ArrayList<>();
    /**
     * Appends rather than replaces, so repeated calls with the same list duplicate the rows. A
     * null argument makes addAll throw.
     */
    public void addObjects(List<Stock> object){
        objects.addAll(object);
        notifyDataSetChanged();
    }

    @Override
    public HomeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row is sized using the parent's layout params, but the
        // RecyclerView does the attaching.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_gtc_order_list, parent, false);
        return new HomeRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HomeRecyclerViewHolder holder, final int position) {
        Stock object = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    /**
     * The fields are package-visible so that the matching ViewBinder can assign them during
     * ButterKnife.bind.
     */
    class HomeRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtCmd;
        TextView txtStatus;
        TextView txtPrice;
        TextView txtQty;
        TextView txtRestQty;
        TextView txtDoneQty;
        TextView txtValidDate;
        TextView txtOrder;
        TextView txtErrorMessage;

        public HomeRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
