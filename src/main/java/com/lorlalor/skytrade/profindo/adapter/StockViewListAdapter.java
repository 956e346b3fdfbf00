/*
 * Shows a list of stocks. Each row gives the code, last price, change, change percent and volume,
 * colors the price figures with the stock's color, and shows an up, down or flat arrow chosen from
 * the change. addObjects appends and refreshes, and clearObjects empties and refreshes. getView
 * reuses the holder kept in a recycled row's tag and parses the change text to pick the arrow.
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

public class StockViewListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Stock> objects = new ArrayList<Stock>();

    public StockViewListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Appends to the existing rows instead of replacing them, so call clearObjects first to get a
     * fresh list.
     */
    public void addObjects(List<Stock> newObjects) {
        if (objects != null) {
            objects.addAll(newObjects);
        }
        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            // A new row keeps its holder in the view tag, and the else branch reads that holder
            // back for a recycled row.
            view = mInflater.inflate(R.layout.list_item_stock_view, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Stock item = getItem(position);

        if (item != null) {

            holder.txtCode.setText(item.getCode());
            holder.txtLast.setText(item.getLast());
            holder.txtChg.setText(item.getChange());
            holder.txtChgPersen.setText(item.getChange_percent());
            holder.txtVolume.setText(item.getVolume());
            // Last, change and change percent share the stock's single color, while code and
            // volume keep the layout's color.
            holder.txtLast.setTextColor(item.getColor());
            holder.txtChg.setTextColor(item.getColor());
            holder.txtChgPersen.setTextColor(item.getColor());

            try {
                // Commas are removed before parsing, so text like 1,250 reads as 1250 and gives
                // the up arrow. Text like -5 gives the down arrow, and 0 gives the flat one.
                double change = Double.parseDouble(item.getChange().replaceAll(",", ""));

                if (change > 0) {
                    holder.imgArrow.setImageResource(R.mipmap.ic_triangle_up);
                } else if (change < 0) {
                    holder.imgArrow.setImageResource(R.mipmap.ic_triangle_down);
                } else {
                    holder.imgArrow.setImageResource(R.mipmap.ic_unchange);
                }
            } catch (Exception e) {
                // change is missing or not numeric; clear the arrow so a recycled row shows none
                holder.imgArrow.setImageDrawable(null);
            }
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.txt_code) TextView txtCode;
        @Bind(R.id.txt_last) TextView txtLast;
        @Bind(R.id.txt_chg) TextView txtChg;
        @Bind(R.id.txt_chg_persen) TextView txtChgPersen;
        @Bind(R.id.txt_volume) TextView txtVolume;
        @Bind(R.id.img_arrow) ImageView imgArrow;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
