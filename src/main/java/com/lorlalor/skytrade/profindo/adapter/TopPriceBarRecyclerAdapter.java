/*
 * Feeds a RecyclerView with price rows, each showing a value text and a progress bar. Callers
 * append Price lists through addObjects, which asks for a full redraw. RecyclerView then calls
 * onCreateViewHolder to inflate a row, and the holder constructor fills its views through
 * ButterKnife.bind. onBindViewHolder writes one price into that holder. Entries are only ever
 * added, since nothing in this class removes them.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

public class TopPriceBarRecyclerAdapter extends RecyclerView.Adapter<TopPriceBarRecyclerAdapter.TopPriceBarRecyclerViewHolder> {

    private Context context;
    private List<Price> objects;

    public TopPriceBarRecyclerAdapter(Context context) {
        this.context = context;
        objects = new ArrayList<>();
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException, as it does in
     * onBindViewHolder.
     */
    public Price getItem(int position) {
        return objects.get(position);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each price twice.
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addObjects(List<Price> newObjects) {
        objects.addAll(newObjects);
        notifyDataSetChanged();
    }

    @Override
    public TopPriceBarRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_price_bar_top, parent, false);
        return new TopPriceBarRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopPriceBarRecyclerViewHolder holder, int position) {
        Price price = objects.get(position);
        if (price != null) {
            holder.txtValue.setText(price.getValue());

            // ProgressBar clamps the value to its 0..max range, so a negative change shows as an
            // empty bar and one above max shows as full.
            holder.progressBar.setProgress(price.getChange());

            holder.txtValue.setTextColor(price.getColor());
            // The bar drawable follows the text color. One fixed color picks the green drawable, a
            // second picks the red one, and any other color value falls through to yellow.
            if (price.getColor() == Color.parseColor("#00c800"))
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_green));
            else if (price.getColor() == Color.parseColor("#e10000"))
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_red));
            else
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_yellow));
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class TopPriceBarRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtValue;
        ProgressBar progressBar;

        public TopPriceBarRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
