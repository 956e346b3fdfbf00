/*
 * Shows MovingAverage items in a list, one row per item with its period and its simple and
 * exponential values as text. addObjects appends items and clearObjects removes them all at once,
 * and both redraw the list. getView reuses rows through a ViewHolder kept as the view tag.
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
import com.lorlalor.skytrade.profindo.model.MovingAverage;

import java.util.ArrayList;
import java.util.List;

public class MovingAverageListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MovingAverage> objects = new ArrayList<>();

    public MovingAverageListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MovingAverage getItem(int position) {
        return objects.get(position);
    }

    /**
     * Position doubles as id, so ids shift when the list is cleared and refilled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends in the given order after the existing items; a null argument throws from addAll.
     */
    public void addObjects(List<MovingAverage> objects) {
        if (this.objects != null) {
            this.objects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    public void clearObjects() {
        this.objects.clear();
        notifyDataSetChanged();
    }

    /**
     * Inflates list_item_moving_average only when no row is offered for reuse; otherwise it takes
     * the holder from the tag, so every reused row must have come from this method.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_moving_average, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        MovingAverage item = getItem(position);
        if(item != null){
            // All three fields are set on every call, so a reused row shows nothing from its
            // previous item.
            holder.txtPeriod.setText(item.getPeriod());
            holder.txtSimple.setText(item.getSimple());
            holder.txtExponential.setText(item.getExponential());
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife fills the three fields from
     * the row.
     */
    static class ViewHolder {
        TextView txtPeriod;
        TextView txtSimple;
        TextView txtExponential;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
