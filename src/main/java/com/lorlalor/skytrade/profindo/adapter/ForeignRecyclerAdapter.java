/*
 * Shows one RecyclerView row per Stock with its foreign buy, foreign sell, net buy and value
 * texts, and colours the net buy text with the stock's colour value. The list is public.
 * addObjects fills it in bulk and refreshes the view, while addObject and clearObjects change it
 * without notifying the RecyclerView themselves.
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

public class ForeignRecyclerAdapter
        extends RecyclerView.Adapter<ForeignRecyclerAdapter.DateRecyclerViewHolder> {

    public List<Stock> objects;

    public ForeignRecyclerAdapter() {
        objects = new ArrayList<>();
    }

    public void addObjects(List<Stock> objs) {
        objects.addAll(objs);

        notifyDataSetChanged();
    }

    /**
     * Appends one stock without notifying, so the row appears only on the adapter's next refresh.
     */
    public void addObject(Stock obj) {
        objects.add(obj);
    }

    public void clearObjects() {
        objects.clear();
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item_foreign, viewGroup, false);

        return new DateRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder dateRecyclerViewHolder, int position) {
        final Stock stock = objects.get(position);

        // A null entry leaves the texts and colour that the recycled holder showed before.
        if (stock != null) {
            dateRecyclerViewHolder.txtForeignBuy.setText(stock.getForeign_buy());
            dateRecyclerViewHolder.txtForeignSell.setText(stock.getForeign_sell());
            dateRecyclerViewHolder.txtNetBuy.setText(stock.getNet_buy());
            dateRecyclerViewHolder.txtTotal.setText(stock.getValue());
            // The value of getColor goes straight to setTextColor, so it is used as a packed
            // colour int, not as a resource id.
            dateRecyclerViewHolder.txtNetBuy.setTextColor(stock.getColor());

        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtForeignBuy;
        TextView txtForeignSell;
        TextView txtNetBuy;
        TextView txtTotal;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
