/*
 * Lists stocks by code and name and narrows them by code as a query changes. The constructor takes
 * the full list as originalObjects and shows it unfiltered. getFilter returns one ItemFilter whose
 * results replace filteredObjects, and getCount, getItem and getView all read that list. Each
 * filter run scans originalObjects, so a new query starts from the full list rather than from the
 * last result.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockIndexListAdapter extends BaseAdapter implements Filterable {

    /**
     * This is the caller's list itself, not a copy, so later changes to it are seen by the next
     * filter run.
     */
    private List<Stock> originalObjects;
    /**
     * Starts as the same list as originalObjects and is swapped for a new list each time results
     * are published.
     */
    private List<Stock> filteredObjects;
    private ItemFilter mFilter;
    private LayoutInflater mInflater;
    private AlphabetIndexer mIndexer;

    static class ViewHolder {

        @Bind(R.id.txt_code)
        TextView txtCode;

        @Bind(R.id.txt_name)
        TextView txtName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public StockIndexListAdapter(Context context, List<Stock> objects) {

        this.originalObjects = objects;

        this.filteredObjects = objects;
        mFilter = new ItemFilter();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return filteredObjects.size();
    }

    @Override
    public Stock getItem(int position) {

        return filteredObjects.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no view to reuse, a row is inflated and a new holder tagged onto it; otherwise the
        // tagged holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_index, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Stock object = getItem(position);
        // A null entry leaves the row's previous text in place.
        if (object != null) {
            holder.txtCode.setText(object.getCode());
            holder.txtName.setText(object.getName());
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    // Case-insensitive filter on the stock code
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint must be non-null. Lower-casing both sides makes the match
            // case-insensitive: "bb" matches a code such as "BBCA". An empty query matches every
            // code and so restores the full list.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            List<Stock> filterObjects = new ArrayList<>();
            for (int i = 0; i < originalObjects.size(); i++) {

                String filterableCode = originalObjects.get(i).getCode();
                // Every stock's code must be non-null for this check.
                if (filterableCode.toLowerCase().contains(filterString)) {

                    Stock object = originalObjects.get(i);
                    filterObjects.add(object);
                }
            }

            results.values = filterObjects;
            results.count = filterObjects.size();

            return results;
        }

        /**
         * This step runs on the UI thread, so swapping the list here stays in step with getView.
         * The cast holds because performFiltering always stores an ArrayList.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            filteredObjects = ((ArrayList<Stock>) results.values);
            notifyDataSetChanged();
        }
    }
}
