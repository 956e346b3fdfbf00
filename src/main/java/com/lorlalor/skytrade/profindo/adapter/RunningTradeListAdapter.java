/*
 * Supplies rows for a running-trade list from an in-memory list of Stock entries. getView fills
 * each row with time, code, price, volume, change and change percent, tints the price and both
 * change columns with the stock's color int, and picks an arrow icon from that color. addItem and
 * addNewItem put a trade at the front, while addObjects appends a batch. addItem also drops the
 * last entry, so the count stays the same. Only addItem and addObjects call notifyDataSetChanged.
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

public class RunningTradeListAdapter extends BaseAdapter {

    private List<Stock> objects;
    private LayoutInflater mInflater;

    public RunningTradeListAdapter(Context context) {
        objects = new ArrayList<>();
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Drops the last entry and puts the new one on top, keeping the list size fixed
    public void addItem(Stock object) {
        // Example: with 20 entries, index 19 is removed and the new trade goes to index 0, leaving
        // 20. On an empty list remove(-1) throws, the catch prints the trace, and nothing is added
        // or notified.
        try {
            int idx = objects.size();
            objects.remove(idx -1);
            objects.add(0, object);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows the list by one at the front, without dropping an entry and without notifying, so the
     * row shows up at the next notify.
     */
    public void addNewItem(Stock object) {
        try {
            objects.add(0, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addObjects(List<Stock> objects) {
        if(this.objects != null) {
            this.objects.addAll(objects);
        }
        this.notifyDataSetChanged();
    }

    public void clearObjects() {
        this.objects.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when the list view has none to reuse. The holder is kept in the
        // view's tag, so reused rows skip the view lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_running_trade, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Stock item = getItem(position);
        if(item != null) {
            vh.txtTime.setText(item.getTime());
            vh.txtCode.setText(item.getCode());
            vh.txtPrice.setText(item.getPrice());
            vh.txtVolume.setText(item.getVolume());
            vh.txtChg.setText(item.getChange());
            vh.txtChgPersen.setText(item.getChange_percent());

            vh.txtPrice.setTextColor(item.getColor());
            vh.txtChg.setTextColor(item.getColor());
            vh.txtChgPersen.setTextColor(item.getColor());

            // The icon depends on an exact match of the color int. One fixed value gives the up
            // triangle and another the down triangle. Any other color shows the unchanged icon if
            // a price is set. Otherwise the image is cleared, so a reused row loses its old icon.
            if(item.getColor() == -16726016) {
                vh.imgArrow.setImageResource(R.mipmap.ic_triangle_up);
            } else if(item.getColor() == -2031616) {
                vh.imgArrow.setImageResource(R.mipmap.ic_triangle_down);
            } else if (item.getPrice() != null && item.getPrice().length() > 0) {
                vh.imgArrow.setImageResource(R.mipmap.ic_unchange);
            } else {
                vh.imgArrow.setImageDrawable(null);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.txt_time) TextView txtTime;
        @Bind(R.id.txt_code) TextView txtCode;
        @Bind(R.id.txt_price) TextView txtPrice;
        @Bind(R.id.txt_volume) TextView txtVolume;
        @Bind(R.id.txt_chg) TextView txtChg;
        @Bind(R.id.txt_chg_persen) TextView txtChgPersen;
        @Bind(R.id.img_arrow) ImageView imgArrow;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
