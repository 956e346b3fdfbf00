/*
 * Lists menu entries in a ListView, each with a selection color and its title, and narrows them
 * through a Filter by section or by title text. It keeps two lists: originalObjects holds
 * everything given to the constructor, and filteredObjects is what getCount, getItem and getView
 * read. Both start as the same list and diverge once a filter result is published. Selection is
 * stored on the Menu objects themselves, toggled by setItem and reset by clearAll, so it stays in
 * place when the list is filtered again.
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

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuListAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<Menu> originalObjects;
    private List<Menu> filteredObjects;
    private LayoutInflater mInflater;
    private ItemFilter mFilter;
    /**
     * Filter key read in performFiltering: -1 filters by title text, and any other value keeps
     * only menus in that section. It is 0 until setSection is called, and setting it does not
     * refilter by itself.
     */
    private int section;

    public QuickMenuListAdapter(Context context, List<Menu> objects) {
        this.context = context;
        this.originalObjects = objects;
        this.filteredObjects = objects;
        mFilter = new ItemFilter();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the full list, not the filtered rows on screen.
     */
    public List<Menu> getObjects(){
        return originalObjects;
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

    /**
     * The position counts within the filtered list as displayed. The toggled Menu is the same
     * object held in the full list, so it shows as selected there too.
     */
    public void setItem(int position){
        Menu menu = filteredObjects.get(position);
        if(menu != null){
            if(menu.isSelected()) menu.setSelected(false);
            else menu.setSelected(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Resets selection on every menu in the full list and in the filtered list, then redraws.
     */
    public void clearAll(){
        if(originalObjects != null){
            for(int i = 0; i < originalObjects.size(); i++){
                Menu menu = originalObjects.get(i);
                menu.setSelected(false);
            }
        }

        if(filteredObjects != null){
            for(int i = 0; i < filteredObjects.size(); i++){
                Menu menu = filteredObjects.get(i);
                menu.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setSection(int section){
        this.section = section;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_quick_menu, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Menu menu = getItem(position);
        if (menu != null) {
            // Both branches set both colors, so a recycled row never keeps the previous entry's
            // colors: yellow marker and title when selected, green marker and color_text_2 title
            // otherwise.
            if(menu.isSelected()) {
                viewHolder.imgSelected.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                viewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            else {
                viewHolder.imgSelected.setBackgroundColor(context.getResources().getColor(R.color.green));
                viewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.color_text_2));
            }
            viewHolder.txtTitle.setText(menu.getTitle());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imgSelected;
        TextView txtTitle;

        ViewHolder(View view) {
            ButterKnife.bind( this, view);
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercased so title matching ignores case; for example, "Buy" matches the title
            // "Quick buy". The text is not used when section is not -1.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            List<Menu> list = new ArrayList<>();
            if(section != -1){
                for(int i=0; i<originalObjects.size(); i++){
                    if(originalObjects.get(i).getSection() == section)
                        list.add(originalObjects.get(i));
                }
            }
            else{
                for(int i=0; i<originalObjects.size(); i++){
                    if(originalObjects.get(i).getTitle().toLowerCase().contains(filterString))
                        list.add(originalObjects.get(i));
                }
            }
            results.values = list;
            results.count = list.size();

            return results;
        }

        /**
         * The cast holds because performFiltering always stores an ArrayList. Filter delivers this
         * on the UI thread, so swapping filteredObjects here is in step with getView.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredObjects = (ArrayList<Menu>) results.values;
            notifyDataSetChanged();
        }
    }
}
