/*
 * Shows Stock entries in a ListView as list_item_stock_calculator rows, each with a price and a
 * change percent tinted in the entry's color. addObjects appends and clearObjects empties, and
 * both redraw the list. getView reuses or inflates a row, keeps a ButterKnife-filled ViewHolder in
 * its tag and copies one Stock into it.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * Extended adapter for {@link List<Stock>} data
 *
 * Note:
 * All child view are lazy-initialized
 */
public class CalculatorListAdapter extends BaseAdapter {

    /**
     * Starts empty and is never replaced; getCount is 0 until addObjects runs.
     */
    private List<Stock> objects = new ArrayList<>();

    private LayoutInflater mInflater;

    public CalculatorListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int position) {
        return objects.get(position);
    }

    public void addObjects(List<Stock> objects) {
        if (this.objects != null) this.objects.addAll(objects);
        this.notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across clearObjects and refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a new row gets a new holder; a reused row's tag must already be a ViewHolder for
        // the cast below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_calculator, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Stock item = getItem(position);
        // A null entry skips all four setters, so the reused row keeps its old text and color.
        if (item != null) {
            // txtValue shows the Stock's price, and both views take the same color, so the value
            // and the percent always share a tint.
            viewHolder.txtValue.setText(item.getPrice());
            viewHolder.txtChangePercent.setText(item.getChange_percent());
            viewHolder.txtValue.setTextColor(item.getColor());
            viewHolder.txtChangePercent.setTextColor(item.getColor());
        }

        return convertView;
    }

    /**
     * Not static, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {

        TextView txtValue;
        TextView txtChangePercent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
