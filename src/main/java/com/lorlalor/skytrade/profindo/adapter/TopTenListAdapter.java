/*
 * Supplies rows to a ListView-style widget from a list of Price entries, each row showing four
 * values in two color groups. getView reuses convertView when one is offered. It keeps the
 * ButterKnife-bound ViewHolder in the view's tag, so the lookups run once per inflated row.
 * addObjects and clearObjects change the list and ask for a redraw. A listener set through
 * setItemListener is told which Price was tapped in the second or third column. The listener is
 * read at click time, so it may be set before or after rows exist.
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
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

public class TopTenListAdapter extends BaseAdapter {

    private List<Price> objects;
    private LayoutInflater mInflater;
    private ItemListener itemListener;

    public TopTenListAdapter(Context context) {
        objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return objects.size();
    }

    public Price getItem(int position) {
        return objects.get(position);
    }

    /**
     * The id is the position itself, so it changes whenever entries are cleared or shift.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends the batch after the current rows. A null newObjects throws from addAll.
     */
    public void addObjects(List<Price> newObjects) {
        if (objects != null)
            objects.addAll(newObjects);
        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView txtValue1;
        TextView txtValue2;
        TextView txtValue3;
        TextView txtValue4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The tag set at inflation is the only link between a recycled row and its holder. The cast
     * below relies on that tag holding a ViewHolder.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout params of the XML root are not applied to the row.
            convertView = mInflater.inflate(R.layout.list_item_ten_top, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Price item;
        item = getItem(position);

        // The first two columns take getColor and the last two take getColorType, so each half of
        // the row can be tinted separately.
        if (item != null) {
            holder.txtValue1.setText(item.getVolume());
            holder.txtValue2.setText(item.getSeller());
            holder.txtValue1.setTextColor(item.getColor());
            holder.txtValue2.setTextColor(item.getColor());

            holder.txtValue3.setText(item.getBuyer());
            holder.txtValue4.setText(item.getAdd());
            holder.txtValue3.setTextColor(item.getColorType());
            holder.txtValue4.setTextColor(item.getColorType());

            // New listeners are attached on every bind, so a recycled row reports the item it
            // currently shows. item is final so the anonymous class can capture it.
            holder.txtValue2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.onSelected(item);
                }
            });

            holder.txtValue3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.onSelected(item);
                }
            });
        }

        return convertView;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void onSelected(Price price);
    }
}
