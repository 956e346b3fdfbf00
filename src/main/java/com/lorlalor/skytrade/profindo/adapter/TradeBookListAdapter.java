/*
 * Lists Stock trades for a ListView-style widget, showing price, frequency, volume and value in
 * one color per row. Rows are reused through convertView, with a ButterKnife-bound ViewHolder
 * stored in each view's tag. addItem, addObjects and clearObjects edit the backing list. Only
 * addObjects calls notifyDataSetChanged, so after the other two the widget redraws only when a
 * notify call comes from elsewhere.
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

public class TradeBookListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Stock> objects;

    public TradeBookListAdapter(Context context) {
        objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return objects.size();
    }

    public Stock getItem(int position) {
        return objects.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds one row at the end without notifying, so several adds can be followed by a single
     * redraw.
     */
    public void addItem(Stock stock) {
        objects.add(stock);
    }

    public void addObjects(List<Stock> newObjects) {
        if (objects != null)
            objects.addAll(newObjects);

        notifyDataSetChanged();
    }

    /**
     * Any exception thrown by clear is caught and ignored, and no redraw is requested here.
     */
    public void clearObjects(){
        try{
            objects.clear();
        }catch (Exception ex){}

    }

    /**
     * Being static, the holder keeps no reference to the adapter instance.
     */
    static class ViewHolder {
        TextView txtPrice;
        TextView txtFreq;
        TextView txtVolume;
        TextView txtValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_trade_book, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Stock stock = getItem(position);
        // All four fields share getColor, so each row is tinted as a whole.
        if (stock != null) {
            holder.txtPrice.setText(stock.getPrice());
            holder.txtFreq.setText(stock.getFreq());
            holder.txtVolume.setText(stock.getVolume());
            holder.txtValue.setText(stock.getValue());

            holder.txtPrice.setTextColor(stock.getColor());
            holder.txtFreq.setTextColor(stock.getColor());
            holder.txtVolume.setTextColor(stock.getColor());
            holder.txtValue.setTextColor(stock.getColor());
        }

        return convertView;
    }
}
