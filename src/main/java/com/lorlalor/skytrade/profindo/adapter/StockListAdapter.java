/*
 * Feeds a ListView with time-stamped rows showing value, change, change percent and volume. Data
 * enters through addObjects or directly through the public objects list, and clearObjects empties
 * it. getView recycles row views through a tagged ViewHolder. It also marks each row's change text
 * with an up, down or unchanged icon.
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
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockListAdapter extends BaseAdapter {

    /**
     * Public and mutable, so code that edits it directly must call notifyDataSetChanged for the
     * list to redraw.
     */
    public List<Stock> objects = new ArrayList<>();

    private LayoutInflater mInflater;

    public StockListAdapter(Context context) {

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

    /**
     * Appends after the existing rows and keeps duplicates, then refreshes even when nothing was
     * added.
     */
    public void addObjects(List<Stock> newObjects) {

        if (objects != null) {
            objects.addAll(newObjects);
        }
        notifyDataSetChanged();
    }


    public void clearObjects() {

        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {

        @Bind(R.id.txt_time)
        TextView txtTime;

        @Bind(R.id.txt_index)
        TextView txtIndex;

        @Bind(R.id.txt_change)
        TextView txtChange;

        @Bind(R.id.txt_change_percent)
        TextView txtChangePercent;

        @Bind(R.id.txt_volume)
        TextView txtVolume;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no view to reuse, a row is inflated and a new holder tagged onto it; otherwise the
        // tagged holder is reused.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_item_stock, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Stock object = getItem(position);
        if (object != null) {

            holder.txtTime.setText(object.getTime());
            // The index column shows the stock's value.
            holder.txtIndex.setText(object.getValue());
            holder.txtChange.setText(object.getChange());
            holder.txtChangePercent.setText(object.getChange_percent());
            holder.txtVolume.setText(object.getVolume());

            // The icon is chosen by the sign of getColor: positive gives the up icon, negative the
            // down icon and zero the unchanged icon. It sits to the left of txtChange; the zeros
            // for top, right and bottom mean no drawable there. Every branch sets an icon, so a
            // recycled row never keeps the previous one.
            if (object.getColor() > 0) {
                holder.txtChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_up36, 0, 0, 0);
            } else if (object.getColor() < 0) {
                holder.txtChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_down36, 0, 0, 0);
            } else {
                holder.txtChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unchange36, 0, 0, 0);
            }
        }

        return convertView;
    }
}
