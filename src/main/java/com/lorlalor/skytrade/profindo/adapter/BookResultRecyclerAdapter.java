/*
 * Feeds a RecyclerView from a growing List<Stock>, like BookListRecyclerAdapter but with rows
 * inflated from recycler_item_book_result and a six-field holder. Items only arrive through
 * addObjects, which appends them and refreshes every row.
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

public class BookResultRecyclerAdapter extends RecyclerView.Adapter<BookResultRecyclerAdapter.HomeRecyclerViewHolder> {

    private List<Stock> objects = new ArrayList<Stock>();

    /**
     * Items are only ever added, never removed, so calling this twice with the same list shows
     * each item twice.
     */
    public void addObjects(List<Stock> items)
    {
        objects.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public HomeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while passing the
        // parent still lets the root's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_book_result, parent, false);
        return new HomeRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * The fields are package-private so that the ViewBinder in the same package can assign them.
     */
    class HomeRecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView txtCmd;

        TextView txtResult;

        TextView txtPrice;

        TextView txtQty;

        TextView txtBookingTime;

        TextView txtWithdraw;

        public HomeRecyclerViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
