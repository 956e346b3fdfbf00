/*
 * Ranks Stock entries in a ListView, each row showing its 1-based place, name, frequency, volume
 * and value. Entries come in one at a time through addObject or in bulk through addObjects, and
 * clearObjects empties the list. getView reuses or inflates a list_item_broker_ranking row, keeps
 * its ViewHolder in the view tag, and then copies one Stock into it.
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
public class BrokerRankingListAdapter extends BaseAdapter {

    /**
     * Public and non-final, so outside code can change or replace the list; getCount and getItem
     * read whatever list is here at call time.
     */
    public List<Stock> objects = new ArrayList<>();

    private LayoutInflater mInflater;

    public BrokerRankingListAdapter(Context context) {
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

    /**
     * Appends without calling notifyDataSetChanged, so the new entry shows only after a later
     * notify, such as the one addObjects or clearObjects makes.
     */
    public void addObject(Stock object) {
        this.objects.add(object);
    }

    public void clearObjects() {
        objects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only newly inflated rows get a new holder; reused rows bring the one set here earlier,
        // so the tag must stay a ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_broker_ranking, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Stock item = getItem(position);
        // A null entry keeps whatever the reused row last displayed.
        if (item != null) {
            // The rank comes from the position, not from the Stock: position 0 shows "1" and
            // position 9 shows "10".
            viewHolder.txtNum.setText(String.valueOf(position + 1));
            viewHolder.txtBk.setText(item.getName());
            viewHolder.txtFreq.setText(item.getFreq());
            viewHolder.txtVolume.setText(item.getVolume());
            viewHolder.txtValue.setText(item.getValue());
        }

        return convertView;
    }

    class ViewHolder {

        TextView txtNum;
        TextView txtBk;
        TextView txtFreq;
        TextView txtVolume;
        TextView txtValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
