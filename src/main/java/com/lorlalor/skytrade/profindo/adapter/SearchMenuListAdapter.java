/*
 * Lists Menu entries and narrows them by title. The adapter holds the full list it was built with
 * and a filtered list that getCount, getItem and getView read; both start as the same list object.
 * getFilter always hands out the one ItemFilter. Its performFiltering builds a new list of the
 * menus whose title contains the query, ignoring case, and publishResults makes that the filtered
 * list and notifies the view.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class SearchMenuListAdapter extends BaseAdapter implements Filterable {

    class ViewHolder {
        @Bind(R.id.txt_title) TextView txtTitle;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    private List<Menu> originalObjects;
    private List<Menu> filteredObjects;
    private ItemFilter mFilter;
    private LayoutInflater mInflater;

    public SearchMenuListAdapter(Context context, List<Menu> menus) {
        this.originalObjects = menus;
        this.filteredObjects = this.originalObjects;
        this.mFilter = new ItemFilter();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredObjects.size();
    }

    @Override
    public Menu getItem(int position) {
        return filteredObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_search_menu, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        Menu item = getItem(position);
        if(item != null) {
            vh.txtTitle.setText(item.getTitle());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {

        // Case-insensitive match on the menu title
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // Lowercasing both sides gives the case-insensitive match: query "Ord" becomes "ord"
            // and matches a title "Order Status". An empty query matches every title, so it brings
            // back the full list as a new copy.
            String filterString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Menu> resultList = new ArrayList<>();
            // originalObjects is only read here, so every query runs against the full list rather
            // than against the previous result.
            for (int i = 0; i < originalObjects.size(); i++) {
                if (originalObjects.get(i).getTitle().toLowerCase().contains(filterString)) {
                    resultList.add(originalObjects.get(i));
                }
            }

            results.values = resultList;
            results.count = resultList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList in values.
            filteredObjects = (ArrayList<Menu>) results.values;
            notifyDataSetChanged();
        }
    }
}
