/*
 * Backs a ListView of menu entries split by a title row, with setObject keeping selected entries
 * above the title and unselected ones below it. getItemViewType sorts each CustomMenu into a title
 * or an item view, and getView inflates the matching layout. setObject moves a tapped entry across
 * the title and redraws. getObjects returns the very list the adapter draws from.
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
import com.lorlalor.skytrade.profindo.model.CustomMenu;

import java.util.ArrayList;
import java.util.List;

public class CustomMenuListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<CustomMenu> objects = new ArrayList<>();

    /**
     * TYPE_TITLE is compared against CustomMenu.getType(); TYPE_COUNT must equal the number of
     * values getItemViewType can return.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_COUNT = 2;

    public CustomMenuListAdapter(Context context){
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Any type other than TYPE_TITLE is treated as an item, so only these two values reach the
     * ListView.
     */
    @Override
    public int getItemViewType(int position) {
        CustomMenu customMenu = getItem(position);
        if(customMenu.getType()==TYPE_TITLE){
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CustomMenu getItem(int position) {
        return objects.get(position);
    }

    /**
     * Returns the index of the first title entry, or 0 when there is none, so selecting then moves
     * the entry to the front.
     */
    public int getTitlePosition(){
        for(int i=0;i<objects.size();i++){
            CustomMenu customMenu = objects.get(i);
            if(customMenu.getType()==TYPE_TITLE){
                return i;
            }
        }

        return 0;
    }

    /**
     * Title entries are ignored. The entry is removed before getTitlePosition runs, so the insert
     * index reflects the shortened list. Example: from [A*, T, B, C], selecting C at 3 removes it
     * to give [A*, T, B], finds the title at 1 and yields [A*, C*, T, B]; unselecting A* at 0 then
     * yields [C*, T, B, A].
     */
    public void setObject(int position) {
        CustomMenu customMenu = getItem(position);
        if(customMenu!=null&&customMenu.getType()!=TYPE_TITLE){
            if(customMenu.isSelected()){
                customMenu.setSelected(false);
                objects.remove(position);
                objects.add(objects.size(), customMenu);
            } else {
                customMenu.setSelected(true);
                objects.remove(position);
                objects.add(getTitlePosition(), customMenu);
            }

            notifyDataSetChanged();
        }
    }

    public List<CustomMenu> getObjects() {
        return objects;
    }

    public void addObjects(List<CustomMenu> list) {
        if (objects != null) {
            objects.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void addObject(CustomMenu stockPriceMenu) {
        if (objects != null) {
            objects.add(objects.size(), stockPriceMenu);
        }

        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomMenu customMenu = getItem(position);

        if(customMenu != null){
            int type = getItemViewType(position);

            // Title rows are inflated afresh each time and keep the layout's own content. Item
            // rows reuse convertView, whose tag holds an ItemViewHolder because ListView only
            // passes back a view of the same type.
            if(type==TYPE_TITLE) {
                convertView = mInflater.inflate(R.layout.list_item_stock_price_title, null);
            } else if(type==TYPE_ITEM) {
                ItemViewHolder holder;

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_item_stock_price_menu, null);
                    holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }

                holder.txtTitle.setText(customMenu.getTitle());

                // Both colours are set explicitly because a reused row may still carry the other
                // one.
                if (customMenu.isSelected()) {
                    holder.txtTitle.setTextColor(context.getResources().getColor(R.color.azure));
                } else {
                    holder.txtTitle.setTextColor(context.getResources().getColor(R.color.color_text_2));
                }
            }
        }

        return convertView;
    }

    static class ItemViewHolder {
        TextView txtTitle;

        ItemViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    static class TitleViewHolder {
        TextView txtTitle;

        TitleViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
