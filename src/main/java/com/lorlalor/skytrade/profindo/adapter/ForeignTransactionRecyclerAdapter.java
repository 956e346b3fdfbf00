/*
 * Shows one RecyclerView row per Stock, with three volume texts and three value texts taken from
 * the Stock's getters. Entries come in through the public list, through addObjects, which
 * refreshes the view, or through addObject and clearObjects, which do not notify. Each row is
 * inflated from the recycler_item_foreign_transaction layout into a holder that is bound once,
 * when it is created.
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

public class ForeignTransactionRecyclerAdapter
        extends RecyclerView.Adapter<ForeignTransactionRecyclerAdapter.MyRecyclerViewHolder> {

    public List<Stock> objects;

    public ForeignTransactionRecyclerAdapter() {
        objects = new ArrayList<>();
    }

    public void addObjects(List<Stock> objs) {
        objects.addAll(objs);

        notifyDataSetChanged();
    }

    public void addObject(Stock obj) {
        objects.add(obj);
    }

    /**
     * Like addObject, this leaves the refresh of the RecyclerView to the caller.
     */
    public void clearObjects() {
        objects.clear();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item_foreign_transaction, viewGroup, false);

        return new MyRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder myRecyclerViewHolder, int position) {
        final Stock stock = objects.get(position);

        // The volume fields take getVolume1, getVolume2 and getVolume, and the value fields follow
        // the same order with getValue1, getValue2 and getValue. A null entry leaves the recycled
        // row's old texts in place.
        if (stock != null) {
            myRecyclerViewHolder.txtBvol.setText(stock.getVolume1());
            myRecyclerViewHolder.txtSvol.setText(stock.getVolume2());
            myRecyclerViewHolder.txtNvol.setText(stock.getVolume());
            myRecyclerViewHolder.txtBval.setText(stock.getValue1());
            myRecyclerViewHolder.txtSval.setText(stock.getValue2());
            myRecyclerViewHolder.txtNval.setText(stock.getValue());


        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtBvol;
        TextView txtSvol;
        TextView txtNvol;
        TextView txtBval;
        TextView txtSval;
        TextView txtNval;

        /**
         * Views are looked up once here, and onBindViewHolder only sets their texts.
         */
        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
