/*
 * Shows a checkable list of stock codes. The checked state lives in each Stock's selected flag
 * rather than in the adapter: setobject flips one entry, selectAll sets every entry, and getView
 * reads the flag to choose an orange or grey check icon and azure or white code text. getObjects
 * returns the adapter's own list, so callers can read which stocks are checked. Changes made
 * through that list are not notified.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class SectorialStockListAdapter extends BaseAdapter {

    static class ViewHolder {
        @Bind(R.id.txt_code) TextView txtCode;
        @Bind(R.id.img_check) ImageView imgCheck;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    /**
     * Kept so getView can look up the text colors.
     */
    private Context context;
    private List<Stock> objects;
    private LayoutInflater mInflater;

    public SectorialStockListAdapter(Context context) {
        this.context = context;
        this.objects = new ArrayList<>();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int i) {
        return objects.get(i);
    }

    public List<Stock> getObjects() {
        return this.objects;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Appends without removing old entries. Each added Stock keeps whatever selected flag it
     * already carries.
     */
    public void addObjects(List<Stock> objects) {
        if(this.objects != null) {
            this.objects.addAll(objects);
        }
        this.notifyDataSetChanged();
    }

    // Toggles the selection of the item at the given position
    public void setobject(int position) {
        // An out-of-range position throws from the list before the null check, which only covers a
        // null entry.
        Stock item = getItem(position);
        if(item != null)  {
            if(item.isSelected()) {
                item.setSelected(Boolean.FALSE);
            } else {
                item.setSelected(Boolean.TRUE);
            }
            this.notifyDataSetChanged();
        }
    }

    public void selectAll(boolean select) {
        // Sets the flag on every entry and notifies once, after the loop.
        for (int i = 0; i < objects.size(); i++) {
            Stock item = objects.get(i);
            if(select) {
                item.setSelected(Boolean.TRUE);
            } else {
                item.setSelected(Boolean.FALSE);
            }
        }
        this.notifyDataSetChanged();
    }

    public void clearObjects() {
        this.objects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_code, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Stock item = getItem(position);
        if(item != null) {
            vh.txtCode.setText(item.getCode());
            // Both branches set the icon and the text color, since a reused row keeps whatever the
            // previous item left there.
            if(item.isSelected()) {
                vh.imgCheck.setImageResource(R.mipmap.ic_checked_orange36);
                vh.txtCode.setTextColor(context.getResources().getColor(R.color.azure));
            } else {
                vh.imgCheck.setImageResource(R.mipmap.ic_checked_grey36);
                vh.txtCode.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }
        return convertView;
    }
}
