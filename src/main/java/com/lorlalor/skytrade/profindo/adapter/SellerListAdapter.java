/*
 * Lists Price entries as rows that show the seller in the code column and the volume beside it.
 * addObjects appends a batch and notifies. addObject and clearObjects change the list without
 * notifying, so the view shows their changes at the next notify. Rows are recycled through the
 * holder kept in each row's tag.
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
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

public class SellerListAdapter extends BaseAdapter {

    static class ViewHolder {
        @Bind(R.id.txt_code) TextView txtCode;
        @Bind(R.id.txt_volume) TextView txtVolume;
        ViewHolder(View view) { ButterKnife.bind(this, view); } }

    private List<Price> objects;
    private LayoutInflater mInflater;

    public SellerListAdapter(Context context) {
        this.objects = new ArrayList<>();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Price getItem(int i) {
        return objects.get(i);
    }

    /**
     * Appends at the end. The row appears only after a later notify.
     */
    public void addObject(Price object) {
        this.objects.add(object);
    }

    public void addObjects(List<Price> objects) {
        if(this.objects != null) {
            this.objects.addAll(objects);
        }
        this.notifyDataSetChanged();
    }

    public void clearObjects() {
        this.objects.clear();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates with no parent, and only when the list view gives no row to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_seller, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Price item = getItem(position);
        // A null entry leaves the reused row's previous seller and volume showing.
        if(item != null) {
            vh.txtCode.setText(item.getSeller());
            vh.txtVolume.setText(item.getVolume());
        }
        return convertView;
    }
}
