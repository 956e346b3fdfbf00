/*
 * Lists Stock index entries as rows of name, price and change, with the change area colored by the
 * stock's color. addObjects appends a batch and refreshes the view, while addObject and
 * clearObjects change the list silently and rely on a later refresh. getView inflates the indices
 * row layout only when no recycled view is passed in, and keeps its ViewHolder in the view's tag.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class LandingListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Public and changed directly by callers. Only addObjects notifies the list view afterwards.
     */
    public List<Stock> objects;

    public LandingListAdapter(Context context) {
        this.objects = new ArrayList<>();
        this.context = context;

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

    public void addObjects(List<Stock> object) {
        if (this.objects != null) {
            this.objects.addAll(object);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without notifyDataSetChanged, so the new row shows only after addObjects or an
     * explicit notify.
     */
    public void addObject(Stock object) {
        this.objects.add(object);
    }

    /**
     * Empties the list silently, and the list view keeps drawing stale rows until it is refreshed.
     */
    public void clearObjects() {
        objects.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.list_item_indices, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        Stock stock = getItem(position);
        if (stock != null) {
            holder.txtTitle.setText(stock.getName());
            holder.txtPrice.setText(stock.getPrice());
            holder.txtChange.setText(stock.getChange());
            // Only the background is tinted here, and the change text keeps the color set in the
            // layout.
            holder.llChange.setBackgroundColor(stock.getColor());
        }
        return vi;
    }

    static class ViewHolder {
        TextView txtTitle;
        TextView txtPrice;
        TextView txtChange;
        LinearLayout llChange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
