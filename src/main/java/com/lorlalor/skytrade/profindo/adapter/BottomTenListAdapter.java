/*
 * List adapter that keeps Stock entries for a ListView and inflates list_item_ten_bottom rows for
 * them. Data comes in through addObjects and leaves through clearObjects, and each asks the list
 * to redraw. getView reuses a row when the list hands one back, and otherwise inflates one and
 * stores a ButterKnife-filled ViewHolder in its tag.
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
public class BottomTenListAdapter extends BaseAdapter {

    /**
     * Starts empty and is never replaced, so getCount returns 0 until addObjects runs.
     */
    private List<Stock> objects = new ArrayList<>();

    private LayoutInflater mInflater;

    public BottomTenListAdapter(Context context) {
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

    public void clearObjects() {
        objects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when entries before it are cleared
        // or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row gets its holder stored as the tag; a recycled convertView already carries
        // one, which the cast below relies on.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_ten_bottom, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        Stock item = getItem(position);

        return convertView;
    }

    /**
     * Keeps the row's four TextViews so a reused row needs no new lookups.
     */
    class ViewHolder {

        TextView txtVolume1;
        TextView txtBuyer;
        TextView txtSeller;
        TextView txtVolume2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
