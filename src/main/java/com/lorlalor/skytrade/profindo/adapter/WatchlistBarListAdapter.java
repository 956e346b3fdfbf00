package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.graphics.Color;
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

/**
 * ListView adapter for watchlist rows from list_item_bar_watchlist. Price, change and percent
 * share the stock's color, and the arrow icon is picked from that same color.
 */
public class WatchlistBarListAdapter extends BaseAdapter {
    private List<Stock> objects = new ArrayList<>();
    private LayoutInflater mInflater;

    public WatchlistBarListAdapter(Context context) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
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
        // The position serves as the id, so ids do not follow a stock when the list changes.
        return position;
    }

    /**
     * Appends to the current stocks, duplicates included, then refreshes.
     */
    public void addObjects(List<Stock> items) {
        if (objects != null)
            objects.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying, so the list keeps its old rows until a caller refreshes it.
     */
    public void clearObjects() {
        objects.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_bar_watchlist, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);

            // Storing the holder in the tag is what lets the else branch reuse it without new
            // lookups.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }

        Stock object = getItem(position);

        // A null stock skips all binding, so a reused row keeps the previous stock's texts, colors
        // and icon.
        if(object != null) {
            holder.txtCode.setText(object.getCode());
            holder.txtPrice.setText(object.getPrice());
            holder.txtChange.setText(object.getChange());
            holder.txtChangePercent.setText(object.getChange_percent());
            holder.txtValue.setText(object.getValue());

            // All three colors are set on every bind, so a reused row never keeps an earlier
            // stock's color.
            holder.txtPrice.setTextColor(object.getColor());
            holder.txtChange.setTextColor(object.getColor());
            holder.txtChangePercent.setTextColor(object.getColor());

            // The stock's color tells whether its price went up, down or stayed.
            if(object.getColor() == Color.rgb(0, 200, 0)){
                // Only the exact value Color.rgb(0, 200, 0) reaches here; a slightly different
                // green falls through to ic_unchange.
                holder.imgChange.setImageResource(R.mipmap.ic_triangle_up);
            }else if(object.getColor() == Color.rgb(225, 0, 0)){
                // Likewise, only exactly Color.rgb(225, 0, 0) gives the down icon.
                holder.imgChange.setImageResource(R.mipmap.ic_triangle_down);
            }else{
                // Every other color, including any unmatched shade, shows the unchanged icon. Each
                // branch sets an image, so no reused row keeps its old arrow.
                holder.imgChange.setImageResource(R.mipmap.ic_unchange);
            }
        }

        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its fields are filled by the
     * generated binder.
     */
    static class ViewHolder {
        TextView txtCode;
        TextView txtPrice;
        ImageView imgChange;
        TextView txtChange;
        TextView txtChangePercent;
        TextView txtValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
