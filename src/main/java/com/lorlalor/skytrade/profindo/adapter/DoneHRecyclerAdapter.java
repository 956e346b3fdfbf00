/*
 * Supplies a RecyclerView with one row per Stock. Each row shows close, change, change percent,
 * volume and four further values, plus a direction arrow. addObjects appends stocks and redraws.
 * onCreateViewHolder inflates a row and wraps it in a DateRecyclerViewHolder, and onBindViewHolder
 * copies a stock's fields into that holder by position.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class DoneHRecyclerAdapter extends RecyclerView.Adapter<DoneHRecyclerAdapter.DateRecyclerViewHolder>{
    private List<Stock> objects = new ArrayList<>();

    public void addObjects(List<Stock> stocks){
        objects.addAll(stocks);
        notifyDataSetChanged();
    }

    /**
     * clearObjects and addObject change the list without a notify call. Following them with
     * addObjects, as in clear then addObjects, redraws everything at once.
     */
    public void clearObjects(){
        objects.clear();
    }

    public void addObject(Stock stock){
        objects.add(stock);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView attaches the row itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_done_h, parent, false);
        return new DateRecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        // A null stock leaves the recycled holder showing whatever row it displayed last.
        Stock stock = objects.get(position);
        if(stock != null) {
            holder.txtClose.setText(stock.getClose());
            holder.txtChange.setText(stock.getChange());
            holder.txtChangePercent.setText(stock.getChange_percent());
            holder.txtVolume.setText(stock.getVolume());
            holder.txtValue1.setText(stock.getValue1());
            holder.txtValue2.setText(stock.getValue2());
            holder.txtValue3.setText(stock.getValue3());
            holder.txtValue4.setText(stock.getValue4());
            holder.txtClose.setTextColor(stock.getColor());
            holder.txtChange.setTextColor(stock.getColor());
            holder.txtChangePercent.setTextColor(stock.getColor());
            // getImgArrow is used as a drawable resource id. The close and change columns share
            // the stock's color, while volume and the four values keep the layout's color.
            holder.imgArrow.setImageResource(stock.getImgArrow());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView txtClose;

        ImageView imgArrow;

        TextView txtChange;

        TextView txtChangePercent;

        TextView txtVolume;

        TextView txtValue1;

        TextView txtValue2;

        TextView txtValue3;

        TextView txtValue4;
        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
