/*
 * Backs a ListView of StockView entries, each of which can be marked for deletion. getView draws
 * each entry's name, its stock count and a check image that follows the entry's own selected flag.
 * selectAll sets that flag on every entry at once. getItems and getObjects both return the list
 * the adapter draws from, so callers read the selection state straight from the entries.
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
import com.lorlalor.skytrade.profindo.model.StockView;

import java.util.ArrayList;
import java.util.List;

public class DeleteStockViewListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<StockView> objects = new ArrayList<>();

    public DeleteStockViewListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public StockView getItem(int position) {
        return objects.get(position);
    }

    /**
     * Sets every entry's flag to the given value and redraws; on an empty list only the redraw
     * happens.
     */
    public void selectAll(boolean selected){
        if(selected){
            for (StockView stockView : objects){
                stockView.setSelected(true);
            }
        } else {
            for (StockView stockView : objects){
                stockView.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    public List<StockView> getItems(){
        return objects;
    }

    public List<StockView> getObjects() {
        return objects;
    }

    public void addObjects(List<StockView> list) {
        if (objects != null) {
            objects.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The row is inflated once and its holder kept in the tag; later calls get the holder back
        // from the reused convertView.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_delete_stockview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StockView stockView = getItem(position);

        if(stockView != null){
            // Both branches set an image because a reused row still shows the previous entry's
            // check.
            if(stockView.isSelected()){
                holder.imgSelected.setImageResource(R.mipmap.ic_checked_orange36);
            } else {
                holder.imgSelected.setImageResource(R.mipmap.ic_checked_grey36);
            }

            holder.txtName.setText(stockView.getName());
            // The count is the size of the entry's stock list plus a fixed suffix; for example, 3
            // stocks give "3 Stock".
            holder.txtCount.setText(String.valueOf(stockView.getStocks().size())+" Stock");
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imgSelected;
        TextView txtName;
        TextView txtCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
