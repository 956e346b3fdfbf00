/*
 * Shows Stock entries as world index rows in the world indices layout, with code, last value,
 * change, date and an arrow image. addObjects appends entries and clearObjects empties the list,
 * and both notify the widget. getView reuses rows through a ViewHolder stored in each view's tag
 * and copies the stock's fields into it.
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

public class WorldIndexListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Public, so other code can change the rows directly; such changes appear only after
     * notifyDataSetChanged.
     */
    public List<Stock> objects = new ArrayList<Stock>();

    public WorldIndexListAdapter(final Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    static class ViewHolder {
        TextView txtCode;
        TextView txtLast;
        TextView txtChange;
        TextView txtDateTime;
        ImageView imgArrow;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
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
     * Adds after the existing rows and notifies; passing null throws NullPointerException from
     * addAll.
     */
    public void addObjects(List<Stock> objects){
        if(this.objects !=null){
            this.objects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the watchlist adapters, this adapter notifies when it clears, so the widget shows an
     * empty list at once.
     */
    public void clearObjects(){
        this.objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;

        // Only a newly inflated row gets a holder; reused rows read it back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_world_indices, null);
            v = new ViewHolder(convertView);
            convertView.setTag(v);
        } else {
            v = (ViewHolder)convertView.getTag();
        }

        Stock stock = getItem(position);
        if (stock != null) {
            v.txtCode.setText(stock.getCode());
            // Last value and change take getColor, while the date text keeps its layout colour.
            v.txtLast.setText(stock.getLast());
            v.txtChange.setText(stock.getChange());
            v.txtDateTime.setText(stock.getDate());
            v.txtLast.setTextColor(stock.getColor());
            v.txtChange.setTextColor(stock.getColor());
            // The arrow image is taken straight from the stock and passed as a resource id, so
            // this adapter does no colour matching.
            v.imgArrow.setImageResource(stock.getImgArrow());
        }
        return convertView;
    }

}
