/*
 * Supplies rows that show a stock's code and name. Stocks are appended with addObjects and dropped
 * with clearObjects, and each of these is followed by a refresh. getView recycles row views,
 * keeping their two TextViews in a ViewHolder stored as the view's tag.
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

public class StockDropDownListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Created here and never reassigned, so getCount and getItem always read this same list.
     */
    private List<Stock> objects = new ArrayList<>();

    public StockDropDownListAdapter(Context context) {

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
     * Appends after the existing stocks and keeps duplicates, then refreshes even when nothing was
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
     * Holds the code and name views, which are looked up once per inflated row.
     */
    static class ViewHolder {

        @Bind(R.id.txt_code)
        TextView txtCode;

        @Bind(R.id.txt_name)
        TextView txtName;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StockDropDownListAdapter.ViewHolder holder;
        // With no view to reuse, a row is inflated and a new holder attached as its tag; otherwise
        // the holder from the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_drop_down, null);
            holder = new StockDropDownListAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (StockDropDownListAdapter.ViewHolder) convertView.getTag();
        }

        Stock object = getItem(position);

        // A null entry leaves the row's previous code and name in place.
        if (object != null) {

            holder.txtCode.setText(object.getCode());
            holder.txtName.setText(object.getName());
        }

        return convertView;
    }
}
