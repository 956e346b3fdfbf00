/*
 * Displays technical indicators as a list, with one row per item showing its name, value and
 * action as plain text. addObjects appends items to the current list and clearObjects empties it,
 * and both tell the list to redraw. getView inflates list_item_technical_indicator only for new
 * rows and otherwise reuses the holder kept in the view's tag.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.TechnicalIndicator;

import java.util.ArrayList;
import java.util.List;

public class TechnicalIndicatorListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<TechnicalIndicator> objects = new ArrayList<TechnicalIndicator>();

    public TechnicalIndicatorListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public TechnicalIndicator getItem(int i) {
        // Throws for a position outside the list, as List.get does.
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    /**
     * Appends, so repeated calls keep adding rows until clearObjects is called.
     */
    public void addObjects(List<TechnicalIndicator> newObjects) {
        if (objects != null) {
            objects.addAll(newObjects);
        }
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
            view = mInflater.inflate(R.layout.list_item_technical_indicator, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TechnicalIndicator item = getItem(position);

        // No colors are set here, so the text keeps whatever colors the layout defines.
        if (item != null) {

            holder.txtName.setText(item.getName());
            holder.txtValue.setText(item.getValue());
            holder.txtAction.setText(item.getAction());
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.txt_name) TextView txtName;
        @Bind(R.id.txt_value) TextView txtValue;
        @Bind(R.id.txt_action) TextView txtAction;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
