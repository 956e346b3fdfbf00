/*
 * Shows one RecyclerView row per stock with its daily figures: close, change, change percent,
 * volume, value, open, high and low, plus an arrow image. onCreateViewHolder inflates the row
 * layout and binds its views once per holder. onBindViewHolder refills a holder from the stock at
 * its position. Of the methods that change the list, only addObjects refreshes the view.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockDailyRecyclerAdapter extends RecyclerView.Adapter<StockDailyRecyclerAdapter.DateRecyclerViewHolder> {

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_close)
        TextView txtClose;

        @Bind(R.id.img_arrow)
        ImageView imgArrow;

        @Bind(R.id.txt_change)
        TextView txtChange;

        @Bind(R.id.txt_change_percent)
        TextView txtChangePercent;

        @Bind(R.id.txt_volume)
        TextView txtVolume;

        @Bind(R.id.txt_value)
        TextView txtValue;

        @Bind(R.id.txt_open)
        TextView txtOpen;

        @Bind(R.id.txt_high)
        TextView txtHigh;

        @Bind(R.id.txt_low)
        TextView txtLow;


        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Created with the adapter and only changed in place, never reassigned.
     */
    private List<Stock> objects = new ArrayList<>();

    public void addObjects(List<Stock> newObjects) {

        objects.addAll(newObjects);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; the new row appears only after a later notify call.
     */
    public void addObject(Stock object) {

        objects.add(object);
    }

    /**
     * Does not notify either, so the view keeps its old rows until a later notify call.
     */
    public void clearObjects() {

        objects.clear();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params. Adding the row to the RecyclerView is left to the RecyclerView itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.recycler_item_stock_daily, viewGroup, false);

        return new DateRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder viewHolder, int position) {

        Stock object = objects.get(position);
        // A null entry leaves the holder showing whatever it displayed last.
        if (object != null) {
            viewHolder.txtClose.setText(object.getClose());
            viewHolder.txtChange.setText(object.getChange());
            viewHolder.txtChangePercent.setText(object.getChange_percent());
            viewHolder.txtVolume.setText(object.getVolume());
            viewHolder.txtValue.setText(object.getValue());
            viewHolder.txtOpen.setText(object.getOpen());
            viewHolder.txtHigh.setText(object.getHigh());
            viewHolder.txtLow.setText(object.getLow());

            // Close, change and change percent share the stock's overall colour, while open, high
            // and low each take their own colour.
            viewHolder.txtClose.setTextColor(object.getColor());
            viewHolder.txtChange.setTextColor(object.getColor());
            viewHolder.txtChangePercent.setTextColor(object.getColor());

            viewHolder.txtOpen.setTextColor(object.getOpenColor());
            viewHolder.txtHigh.setTextColor(object.getHighColor());
            viewHolder.txtLow.setTextColor(object.getLowColor());

            // -16726016 (0xFF00C800) marks a rise, -2031616 (0xFFE10000) a fall
            if (object.getColor() == -16726016) {
                viewHolder.imgArrow.setImageResource(R.drawable.ic_triangle_up);
            } else if (object.getColor() == -2031616) {
                viewHolder.imgArrow.setImageResource(R.drawable.ic_triangle_down);
            } else {
                // Any other colour shows the unchanged icon. Every branch sets an image, so a
                // recycled row never keeps the previous stock's arrow.
                viewHolder.imgArrow.setImageResource(R.drawable.ic_unchange);
            }
        }
    }

    @Override
    public int getItemCount() {

        return objects.size();
    }
}
