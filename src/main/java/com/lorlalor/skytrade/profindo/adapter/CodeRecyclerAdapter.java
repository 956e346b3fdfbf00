/*
 * Lists stock codes in a RecyclerView, with one text per Stock. Entries are added through the add
 * methods. onCreateViewHolder inflates the code row layout, and onBindViewHolder writes the
 * entry's code into it.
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

public class CodeRecyclerAdapter extends RecyclerView.Adapter<CodeRecyclerAdapter.DateRecyclerViewHolder> {

    /**
     * This list is public, so other code can change it directly; any such change must be followed
     * by a notify call before the rows update.
     */
    public List<Stock> objects = new ArrayList<>();

    public void addObjects(List<Stock> list) {
        objects.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Neither this nor addObject notifies the RecyclerView; only addObjects does, so callers must
     * notify after using them.
     */
    public void clearObjects(){
        objects.clear();
    }

    public void addObject(Stock stock) {
        objects.add(stock);
    }

    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_code, parent, false);
        return new DateRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        // Null entries are skipped, so the holder keeps its previous text.
        Stock stock = objects.get(position);
        if(stock!=null){
            holder.txtCode.setText(stock.getCode());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtCode;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
