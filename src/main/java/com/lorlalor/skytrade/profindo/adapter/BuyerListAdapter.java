/*
 * Lists Price entries in a ListView, each row showing a buyer code and a volume. It inflates
 * list_item_seller rows, so buyer data uses the seller row layout. getView reuses a row when given
 * one, keeps its ViewHolder in the tag and copies one Price into it. addObjects appends a batch
 * and redraws, while addOject and clearObjects change the list without redrawing.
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
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

/**
 * Extended adapter for {@link List<Price>} data
 *
 * Note:
 * All child view are lazy-initialized
 */
public class BuyerListAdapter extends BaseAdapter {

    private List<Price> objects = new ArrayList<>();

    private LayoutInflater mInflater;

    public BuyerListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Price getItem(int position) {
        return objects.get(position);
    }

    /**
     * Adds one entry without notifying, so several calls can share one notifyDataSetChanged.
     */
    public void addOject(Price object) {
        this.objects.add(object);
    }

    public void addObjects(List<Price> objects) {
        if (this.objects != null) this.objects.addAll(objects);
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify; call notifyDataSetChanged before the ListView reads the list again.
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

        if (convertView == null) {
            // Inflated only when no reusable row is offered; the holder is kept in the tag for
            // later reuse.
            convertView = mInflater.inflate(R.layout.list_item_seller, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Price item = getItem(position);
        if (item != null) {
            // txtCode shows the Price's buyer field; a null entry skips both setters and keeps the
            // old text.
            viewHolder.txtCode.setText(item.getBuyer());
            viewHolder.txtVolume.setText(item.getVolume());
        }

        return convertView;
    }

    /**
     * Static, so holders hold only the two TextViews and no adapter reference.
     */
    static class ViewHolder {

        TextView txtCode;
        TextView txtVolume;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
