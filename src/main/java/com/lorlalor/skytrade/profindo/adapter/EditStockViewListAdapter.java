/*
 * Shows a list of StockView groups, one row per group with its name and how many stocks it holds.
 * Groups are appended with addObjects, replaced in place with setObject or emptied with
 * clearObjects, and each of these redraws. getObjects exposes the live list.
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
import com.lorlalor.skytrade.profindo.model.StockView;

import java.util.ArrayList;
import java.util.List;

public class EditStockViewListAdapter extends BaseAdapter {
    private List<StockView> objects = new ArrayList<>();
    private LayoutInflater mInflater;

    public EditStockViewListAdapter(Context context) {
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

    /**
     * Replaces the group at position, which must be within 0..size-1 or the list throws. This lets
     * one edited group be shown without rebuilding the list.
     */
    public void setObject(int position, StockView stockView){
        objects.set(position, stockView);
        notifyDataSetChanged();
    }

    public List<StockView> getObjects(){
        return objects;
    }

    public void addObjects(List<StockView> obj) {
        if(objects != null) {
            objects.addAll(obj);
        }
        notifyDataSetChanged();
    }

    public void clearObjects(){
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only without a recycled view, and the holder is kept in the tag
        // for reuse.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_stockview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        StockView stockView = getItem(i);
        if(stockView != null) {
            holder.txtName.setText(stockView.getName());
            // The count comes from the size of getStocks(), which must not be null. A group
            // holding three stocks shows "3 Stock", and the label stays singular for any count.
            holder.txtCount.setText(String.valueOf(stockView.getStocks().size()) + " Stock");
        }
        return view;
    }

    class ViewHolder{
        TextView txtName;

        TextView txtCount;


        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
