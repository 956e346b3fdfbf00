/*
 * Backs a stock picker list: rows are grouped under sticky first-letter headers, each row toggles
 * a selection tick, and a code search narrows the rows. originalObjects holds every stock and
 * feeds the selection counts and the filter, while filteredObjects is what the rows and headers
 * display. The filter copies the original list under a lock, keeps the stocks whose codes match,
 * and swaps the result in on publish. Both lists share the same Stock objects, so a tick made on a
 * filtered row counts in getSelectedStocks.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AddStockListAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, Filterable {

    private Context context;
    private List<Stock> originalObjects;
    private List<Stock> filteredObjects;
    private ItemFilter mFilter;
    private LayoutInflater mInflater;

    public AddStockListAdapter(Context context, List<Stock> objects) {
        this.context = context;
        this.originalObjects = objects;
        // Both fields start as the same list instance, so until the first filter publishes,
        // changes to originalObjects show in the rows directly.
        this.filteredObjects = objects;
        mFilter = new ItemFilter();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clearObjects() {
        // Locks on the list that performFiltering copies, so a filter running on its worker thread
        // never copies a half-cleared list.
        synchronized (originalObjects) {
            originalObjects.clear();
        }
    }

    /**
     * Appends rather than replaces, so call clearObjects first to reload.
     */
    public void setObjects(List<Stock> objects){
        synchronized (originalObjects) {
            originalObjects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredObjects.size();
    }

    @Override
    public Stock getItem(int i) {
        return filteredObjects.get(i);
    }

    /**
     * Toggles the stock at a displayed (filtered) position. The same Stock object sits in
     * originalObjects, so getSelectedCount sees the change.
     */
    public void setObject(int i){
        Stock stock =  filteredObjects.get(i);
        if(stock.isSelected()){
            stock.setSelected(false);
        }else {
            stock.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount(){
        int count = 0;
        for (Stock stock : originalObjects) {
            if (stock.isSelected()){
                count++;
            }
        }
        return count;
    }

    public List<Stock> getSelectedStocks(){
        List<Stock> stocks = new ArrayList<>();
        for (Stock stock : originalObjects) {
            if(stock.isSelected()){
                stocks.add(stock);
            }
        }
        return  stocks;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a row only when no recycled view is given. A recycled view carries its holder
        // in its tag, so its bound views are reused without another lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_add, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Stock item = getItem(position);
        if (item != null) {
            if (item.isSelected()) {
                holder.imgSelected.setImageResource(R.mipmap.ic_checked_orange36);
            } else {
                holder.imgSelected.setImageResource(R.mipmap.ic_checked_grey36);
            }

            holder.txtCode.setText(item.getCode());
            holder.txtName.setText(item.getName());
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final HeaderViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_add_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        Stock item = getItem(position);
        // The header shows the first character of the code, which matches the id from getHeaderId,
        // so code "BBCA" shows "B".
        holder.txtAbjad.setText(item.getCode().substring(0,1));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The first code character, widened to long, is the group id, so the code must be
        // non-empty. Adjacent rows with equal ids share one sticky header: "BBCA" and "BBNI" both
        // give 66 and sit under one "B".
        char c = filteredObjects.get(position).getCode().subSequence(0,1).charAt(0);
        return c;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.txt_code)
        TextView txtCode;
        @Bind(R.id.txt_name)
        TextView txtName;
        @Bind(R.id.img_selected)
        ImageView imgSelected;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    static class HeaderViewHolder {
        @Bind(R.id.txt_abjad)
        TextView txtAbjad;
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is case-insensitive because both the search text and each code are
            // lowercased, so "bb" keeps "BBCA". An empty search keeps every stock.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<Stock> list = new ArrayList<>();
            final List<Stock> source;
            synchronized (originalObjects) {
                // Takes the snapshot under the same lock as clearObjects and setObjects, so the
                // scan below works on a stable copy.
                source = new ArrayList<>(originalObjects);
            }
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getCode().toLowerCase().contains(filterString)) {
                    list.add(source.get(i));
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Replacing the list reference, not its contents, leaves
            // originalObjects whole for the next search.
            filteredObjects = (ArrayList<Stock>) results.values;
            notifyDataSetChanged();
        }
    }
}
