/*
 * Lists watchlists by name for one chosen stock, marking the watchlists that already hold it as
 * used and letting the user select one of the others. addObjects replaces the list and flags used
 * watchlists by comparing stock codes. setObject moves the selection among unused rows, and
 * getView colors each row from the two flags. The flags are set on the StockView objects
 * themselves, so the caller's objects carry them too.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;

import java.util.ArrayList;
import java.util.List;

public class StockViewItemListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<StockView> objects = new ArrayList<StockView>();
    /**
     * Stock whose code decides which watchlists count as used; it must be non-null when addObjects
     * runs.
     */
    private Stock currentStock;

    public StockViewItemListAdapter(Context context, Stock currentStock) {
        this.context = context;
        this.currentStock = currentStock;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public StockView getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<StockView> getObjects() {
        return objects;
    }

    /**
     * The incoming items are copied into a new ArrayList, so the earlier rows are dropped rather
     * than appended to. The StockView objects are shared, not copied.
     */
    public void addObjects(List<StockView> objects) {
        if (this.objects != null) {
            this.objects = new ArrayList<StockView>();
            this.objects.addAll(objects);
        }

        // Mark every watchlist that already contains the current stock as used
        for (StockView s1 : this.objects) {
            // Example: with a current stock code of ABC, a watchlist holding abc is marked used
            // because case is ignored. This adapter only ever sets the flag and never clears it.
            for (Stock s2 : s1.getStocks()) {
                if (s2.getCode().equalsIgnoreCase(currentStock.getCode())) {
                    Log.d("test", currentStock.getCode() + " used");
                    s1.setUsed(true);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Gives single selection among unused rows: every unused row is deselected first, and then the
     * row at position toggles. If the row at position is used, it keeps its state, but the other
     * rows are still deselected.
     */
    public void setObject(int position) {
        for (int i = 0; i < this.objects.size(); i++) {
            if (!this.objects.get(i).isUsed()) {
                this.objects.get(i).setSelected(false);
            }
        }

        StockView stockView = this.objects.get(position);
        if (!stockView.isUsed()) {
            if (stockView.isSelected()) {
                stockView.setSelected(false);
            } else {
                stockView.setSelected(true);
            }
            this.objects.set(position, stockView);
        }
        // Notifies even when the tapped row is used, because other rows may have just been
        // deselected.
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
            // A new row stores its holder as the view tag, so a recycled view can reuse that
            // holder without looking its views up again.
            view = mInflater.inflate(R.layout.list_item_watchlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        StockView stockView = getItem(position);

        if (stockView != null) {
            // Used rows and selected rows share the azure color, and only rows with neither flag
            // get color_text_1.
            if (stockView.isUsed()) {
                holder.txtName.setTextColor(context.getResources().getColor(R.color.azure));
            } else if (stockView.isSelected()) {
                holder.txtName.setTextColor(context.getResources().getColor(R.color.azure));
            } else {
                holder.txtName.setTextColor(context.getResources().getColor(R.color.color_text_1));
            }

            holder.txtName.setText(stockView.getName());
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.txt_name) TextView txtName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
