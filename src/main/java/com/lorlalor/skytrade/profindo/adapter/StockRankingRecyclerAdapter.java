/*
 * Renders stock-ranking rows in a RecyclerView. Stocks are held in a public list, and
 * onCreateViewHolder inflates the ranking row. onBindViewHolder copies price, change, volume,
 * close, high, low, open, frequency and value into the holder and colors last, change and percent
 * with the stock's color. That same color picks the arrow: one constant gives the up triangle,
 * another the down triangle, and any other value gives the unchanged icon or no icon.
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

public class StockRankingRecyclerAdapter extends RecyclerView.Adapter<StockRankingRecyclerAdapter.DateRecyclerViewHolder> {
    /**
     * Public, so callers can edit the list directly. Such edits, like clearObjects and addObject,
     * reach the view only after a notify call such as the one in addObjects.
     */
    public List<Stock> objects = new ArrayList<>();

    public void addObjects(List<Stock> stocks) {
        this.objects.addAll(stocks);
        notifyDataSetChanged();
    }


    @Override
    public StockRankingRecyclerAdapter.DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_stock_ranking, parent, false);
        DateRecyclerViewHolder holder = new DateRecyclerViewHolder(view);
        return holder;
    }

    public void clearObjects() {
        objects.clear();
    }

    public void addObject(Stock object) {
        objects.add(object);
    }

    @Override
    public void onBindViewHolder(StockRankingRecyclerAdapter.DateRecyclerViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException for a position past the list. A null entry skips every
        // set call, so a recycled holder keeps its previous content.
        Stock stock = objects.get(position);

        if (stock != null) {
            holder.txtLast.setText(stock.getLast());
            holder.txtChange.setText(stock.getChange());
            holder.txtChangePercent.setText(stock.getChange_percent());
            holder.txtVolume.setText(stock.getVolume());

            holder.txtClose.setText(stock.getClose());
            holder.txtHigh.setText(stock.getHigh());
            holder.txtLow.setText(stock.getLow());
            holder.txtOpen.setText(stock.getOpen());

            holder.txtFreq.setText(stock.getFreq());
            holder.txtValue.setText(stock.getValue());

            holder.txtLast.setTextColor(stock.getColor());
            holder.txtChange.setTextColor(stock.getColor());
            holder.txtChangePercent.setTextColor(stock.getColor());

            // The colors are compared with ==, so only an exact int match selects a triangle. For
            // example, color -2031616 misses the first test, matches the second, and shows the
            // down triangle.
            if (stock.getColor() == -16726016) {
                holder.imgArrow.setImageResource(R.mipmap.ic_triangle_up);
            } else if (stock.getColor() == -2031616) {
                holder.imgArrow.setImageResource(R.mipmap.ic_triangle_down);
            } else {
                // The unchanged icon is set only when price is non-null and non-empty. Otherwise
                // the arrow is cleared so a recycled row shows none.
                if (stock.getPrice() != null && stock.getPrice().length() > 0)
                    holder.imgArrow.setImageResource(R.mipmap.ic_unchange);
                else
                    holder.imgArrow.setImageDrawable(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtLast;
        ImageView imgArrow;
        TextView txtChange;
        TextView txtChangePercent;
        TextView txtVolume;
        TextView txtClose;
        TextView txtHigh;
        TextView txtLow;
        TextView txtOpen;
        TextView txtFreq;
        TextView txtValue;
        public DateRecyclerViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
