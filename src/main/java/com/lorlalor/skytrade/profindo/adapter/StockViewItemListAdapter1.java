/*
 * Lists watchlists by name and highlights the one that matches a watchlist given at construction.
 * addObjects replaces the list and flags as selected each row whose id equals that watchlist's id.
 * getView then colors selected rows azure and the others color_text_1. No method in this class
 * changes the selection after loading, and it has no used flag.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.StockView;

import java.util.ArrayList;
import java.util.List;

public class StockViewItemListAdapter1 extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<StockView> objects = new ArrayList<StockView>();
    /**
     * Watchlist whose id picks the highlighted row; it must be non-null when addObjects runs.
     */
    private StockView selectedStockView;

    public StockViewItemListAdapter1(Context context, StockView selectedStockView) {
        this.context = context;
        this.selectedStockView = selectedStockView;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public StockView getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<StockView> getObjects() {
        return objects;
    }

    /**
     * Replaces rather than appends: the old list is discarded and the new items are copied in by
     * reference, so the selected flag lands on the caller's objects.
     */
    public void addObjects(List<StockView> objects) {
        if (this.objects != null) {
            this.objects = new ArrayList<StockView>();
            this.objects.addAll(objects);
        }

        // Example: if selectedStockView has id 3, the row with id 3 is flagged selected, and other
        // rows keep whatever selected flag they already carried.
        for (StockView stock : this.objects) {
            if (stock.getId() == selectedStockView.getId()) {
                stock.setSelected(true);
            }
        }

        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Only new rows are inflated from list_item_watchlist; a recycled view brings back the
        // holder stored in its tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_watchlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        StockView stockView = getItem(position);

        if (stockView != null) {
            if (stockView.isSelected()) {
                holder.txtName.setTextColor(context.getResources().getColor(R.color.azure));
            } else {
                holder.txtName.setTextColor(context.getResources().getColor(R.color.color_text_1));
            }

            holder.txtName.setText(stockView.getName());
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.txt_name) TextView txtName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
