/*
 * Displays a list of Data entries, each as title, value, second value and percent text. Callers
 * fill it with addObjects and empty it with clearObjects, and both tell the list view to redraw.
 * getView inflates a row once, stores its ViewHolder as the view's tag, and reuses both when the
 * list passes back a recycled view.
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
import com.lorlalor.skytrade.profindo.model.Data;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    private List<Data> objects;
    private LayoutInflater mInflater;

    public HomeListAdapter(Context context) {
        this.objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Data getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the end, so calling it again without clearObjects first duplicates the entries.
     */
    public void addObjects(List<Data> object) {
        if (this.objects != null) {
            this.objects.addAll(object);
        }
        notifyDataSetChanged();
    }

    public void clearObjects(){
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise the tag set here
        // earlier gives back the holder.
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.list_item_home, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        Data data = getItem(position);
        // A null entry leaves the recycled row's previous text in place.
        if (data != null) {
            holder.txtTitle.setText(data.getTitle());
            holder.txtValue.setText(data.getValue());
            holder.txtValue1.setText(data.getValue1());
            holder.txtValuePercent.setText(data.getPercent());
        }
        return vi;
    }

    static class ViewHolder {
        TextView txtTitle;
        TextView txtValue;
        TextView txtValue1;
        TextView txtValuePercent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
