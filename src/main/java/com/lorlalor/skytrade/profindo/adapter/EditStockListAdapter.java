/*
 * Backs an editable list of stock codes in which each row has up and down buttons to reorder the
 * stocks. getView fills a recycled row and attaches fresh click listeners. Each listener swaps the
 * row's stock with its neighbour in the shared list and then redraws. getObjects returns that same
 * list, so after reordering the caller reads the new order from it.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class EditStockListAdapter extends BaseAdapter {
    private List<Stock> objects;
    private LayoutInflater mInflater;

    public EditStockListAdapter(Context context) {
        objects = new ArrayList<>();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int i) {
        return objects.get(i);
    }

    public List<Stock> getObjects(){
        return objects;
    }

    public void addObjects(List<Stock> obj) {
        if(objects != null) {
            objects.addAll(obj);
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing here redraws at once, so the list empties on screen before any refill.
     */
    public void clearObjects(){
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_stock_code_1, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // The stock is final so the click listeners below can capture it together with position.
        final Stock stock = getItem(position);
        if(stock != null) {
            holder.txtCode.setText(stock.getCode());
            // Listeners are replaced on every getView, so each one holds the position and stock of
            // the row's current binding. After a swap, notifyDataSetChanged rebinds the rows and
            // refreshes those captured values.
            holder.btnDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last row cannot move down. For example, with five stocks, pressing down
                    // on position 2 puts the old item 3 at position 2 and this stock at position
                    // 3.
                    if (position == objects.size() - 1)
                        return;

                    Stock temp = getItem(position + 1);
                    objects.set(position, temp);
                    objects.set(position + 1, stock);
                    notifyDataSetChanged();
                }
            });
            holder.btnUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first row cannot move up. On position 3, pressing up puts the old item 2
                    // at position 3 and this stock at position 2.
                    if (position == 0)
                        return;

                    Stock temp = getItem(position - 1);
                    objects.set(position, temp);
                    objects.set(position - 1, stock);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        TextView txtCode;

        ImageView btnUp;

        ImageView btnDown;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
