/*
 * Shows a list of Price values, each as a text value next to a progress bar. Callers append prices
 * with addObjects, which refreshes every row. onBindViewHolder writes the value text, uses
 * getChange as the bar's progress, and picks both the text colour and the bar drawable from the
 * price's colour.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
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

public class BottomPriceBarRecyclerAdapter extends RecyclerView.Adapter<BottomPriceBarRecyclerAdapter.BottomPriceBarRecyclerViewHolder> {

    private Context context;
    /**
     * Only ever appended to. getItem reads it with no bounds check, so an invalid pos throws
     * IndexOutOfBoundsException.
     */
    private List<Price> objects;


    public BottomPriceBarRecyclerAdapter(Context context)
    {
        this.context = context;
        objects = new ArrayList<Price>();
    }

    public Price getItem(int pos)
    {
        return objects.get(pos);
    }

    public void addObjects(List<Price> items)
    {
        objects.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BottomPriceBarRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_price_bar_bottom, parent, false);
        return new BottomPriceBarRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BottomPriceBarRecyclerViewHolder holder, int position) {
        Price price = objects.get(position);
        if(price != null)
        {
            holder.txtValue.setText(price.getValue());
            // The change value goes straight into setProgress, which ProgressBar clamps to 0..max,
            // where max is 100 unless the layout sets it.
            holder.progressBar.setProgress(price.getChange());
            holder.txtValue.setTextColor(price.getColor());
            // Only these two exact colour values are matched; anything else falls through to
            // yellow. For example, 0x8000C800, which differs from the green value only in alpha,
            // gets the yellow drawable.
            if(price.getColor() == 0xFF00C800) //GREEN
            {
                // The drawable is set on every bind because a recycled bar keeps the drawable from
                // its previous row.
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_green));
            } else if(price.getColor() == 0xFFE10000) //RED
            {
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_red));
            } else { //YELLOW
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_yellow));
            }
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class BottomPriceBarRecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView txtValue;

        ProgressBar progressBar;

        public BottomPriceBarRecyclerViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
