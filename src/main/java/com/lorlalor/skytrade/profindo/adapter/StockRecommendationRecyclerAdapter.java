/*
 * Shows stock recommendations in a RecyclerView. addObjects appends stocks and refreshes the view,
 * and onCreateViewHolder inflates the recommendation row. onBindViewHolder copies recommendation,
 * target price, date, last, change and percent from the stock. It also sets the source text and
 * sizes that text by its length.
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

public class StockRecommendationRecyclerAdapter extends RecyclerView.Adapter<StockRecommendationRecyclerAdapter.MyRecyclerViewHolder> {
    private List<Stock> objects = new ArrayList<>();

    /**
     * Appends rather than replaces, so repeated calls accumulate rows; the full refresh rebinds
     * every visible holder.
     */
    public void addObjects(List<Stock> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtRec;
        TextView txtTargetPrice;
        TextView txtDate;
        TextView txtLast;
        TextView txtChange;
        TextView txtPercent;
        TextView txtSource;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the seven TextView fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves attachment to the RecyclerView.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_stock_recommendation,parent,false);
        MyRecyclerViewHolder holder = new MyRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException for a position past the list size.
        Stock stock = objects.get(position);

        // A null stock skips these six fields, so a recycled holder keeps the text from its
        // previous row.
        if (stock != null) {
            holder.txtRec.setText(stock.getRec());
            holder.txtTargetPrice.setText(stock.getTarget_price());
            holder.txtDate.setText(stock.getDate());
            holder.txtLast.setText(stock.getLast());
            holder.txtChange.setText(stock.getChange());
            holder.txtPercent.setText(stock.getChange_percent());
        }

        // Rows whose stock or source is null keep their source view as it was.
        if(stock != null && stock.getSource() != null){
            holder.txtSource.setText(stock.getSource());

            // A source longer than 20 characters is set to 10 sp and any other source to 14 sp,
            // which also restores a recycled row shrunk earlier. For example, a 21-character
            // source gets 10 and a 20-character one gets 14.
            if(stock.getSource().length() > 20)
                holder.txtSource.setTextSize(10f);
            else
                holder.txtSource.setTextSize(14f);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

}
