/*
 * Supplies a list-style menu made of three row kinds: section titles, entries and dividers, chosen
 * from each Menu item's type number. getItemViewType maps the type. getViewTypeCount tells the
 * list there are three recycling pools, so a reused row only comes back for a row of the same
 * kind. getView then inflates or reuses the matching layout. Title and entry rows cache their
 * TextView in a holder stored as the view tag, while divider rows carry no data.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_COUNT = 3;

    private Context context;

    private LayoutInflater mInflater;
    private List<Menu> objects = new ArrayList<>();

    public MenuListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Type 0 gives a title and 1 an entry; any other value, for example 2 or -1, gives a divider.
     */
    @Override
    public int getItemViewType(int position) {
        Menu item = getItem(position);
        if (item.getType() == 0) {
            return TYPE_TITLE;
        } else if (item.getType() == 1) {
            return TYPE_ITEM;
        } else {
            return TYPE_DIVIDER;
        }
    }

    /**
     * Must equal the number of distinct values getItemViewType can return, here three, so
     * convertView always matches the requested kind.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Menu getItem(int position) {
        return objects.get(position);
    }

    /**
     * Ids are just positions, so they are not stable across addObjects or clearObjects.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends after the existing items and redraws the list.
     */
    public void addObjects(List<Menu> objects) {
        if (this.objects != null) {
            this.objects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    public void clearObjects() {
        this.objects.clear();
        notifyDataSetChanged();
    }

    /**
     * For titles and entries, a non-null convertView is of the same kind thanks to the view-type
     * pools, so its tag can be cast to the matching holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Menu item = getItem(position);
        if (item != null) {
            final int type = getItemViewType(position);
            switch (type) {
                case TYPE_ITEM:
                case TYPE_TITLE:
                    // Titles and entries share a case but use separate layouts and holder classes.
                    if(type == TYPE_TITLE) {
                        TitleViewHolder holder;
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.list_item_menu_title, null);
                            holder = new TitleViewHolder(convertView);
                            convertView.setTag(holder);
                        } else {
                            holder = (TitleViewHolder) convertView.getTag();
                        }

                        holder.txtTitle.setText(item.getTitle());
                    } else{
                        ItemViewHolder holder;
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.list_item_menu, null);
                            holder = new ItemViewHolder(convertView);
                            convertView.setTag(holder);
                        } else {
                            holder = (ItemViewHolder) convertView.getTag();
                        }

                        holder.txtTitle.setText(item.getTitle());
                    }
                    break;
                case TYPE_DIVIDER:
                    // Divider rows are inflated anew on each call, ignoring convertView, as they
                    // have no data to rebind.
                    convertView = mInflater.inflate(R.layout.list_item_divider, null);
                    break;
            }

        }
        // If the item is null, convertView is returned exactly as received.
        return convertView;
    }

    /**
     * Holder for title rows; ButterKnife fills txtTitle from the list_item_menu_title row.
     */
    static class TitleViewHolder {
        TextView txtTitle;

        TitleViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for entry rows, filled the same way from the list_item_menu row.
     */
    static class ItemViewHolder {
        TextView txtTitle;

        ItemViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
