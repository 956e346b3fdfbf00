/*
 * Shows Stock entries in a ListView as list_item_broker_sum rows, each with two volumes around a
 * buyer and a seller. Entries come in one at a time through addObject or in bulk through
 * addObjects. Only addObjects asks the list to redraw, so after addObject or clearObjects a caller
 * has to notify for the change to show. getView reuses or inflates a row, keeps its ViewHolder in
 * the tag and fills it from one Stock.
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
public class BrokerSumListAdapter extends BaseAdapter {

    private List<Stock> objects = new ArrayList<>();

    private LayoutInflater mInflater;

    public BrokerSumListAdapter(Context context) {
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
     * No notifyDataSetChanged here, so a batch of addObject calls can be followed by a single
     * notify.
     */
    public void addObject(Stock object) {
        this.objects.add(object);
    }

    public void addObjects(List<Stock> objects) {
        if (this.objects != null) this.objects.addAll(objects);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; unlike addObjects, the caller has to call
     * notifyDataSetChanged before the ListView reads the list again.
     */
    public void clearObjects() {
        objects.clear();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets a holder in its tag; a reused row already has one, which the else branch
        // reads back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_broker_sum, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Stock item = getItem(position);
        // A null entry leaves the reused row's previous values in place.
        if (item != null) {
            viewHolder.txtVolume1.setText(item.getVolume1());
            viewHolder.txtBuyer.setText(item.getBuyer());
            viewHolder.txtSeller.setText(item.getSeller());
            viewHolder.txtVolume2.setText(item.getVolume2());
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; they hold only the row's four
     * TextViews.
     */
    static class ViewHolder {

        TextView txtVolume1;
        TextView txtBuyer;
        TextView txtSeller;
        TextView txtVolume2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
