/*
 * Presents IndexCode entries as a single-choice list, showing each name with a check marker whose
 * background is green when the entry is selected. setItem clears the selected flag on every entry
 * and sets it on one position, and getView reads that flag when drawing each row. getObjects hands
 * out the live list, so selection state set here is visible to callers holding it.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.IndexCode;

import java.util.ArrayList;
import java.util.List;

public class IndexCodeListAdapter extends BaseAdapter {

    private List<IndexCode> objects;
    private LayoutInflater mInflater;
    private Context context;

    public IndexCodeListAdapter(Context context) {
        this.context = context;
        this.objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public IndexCode getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it appear in the list view
     * only after a notify call.
     */
    public List<IndexCode> getObjects() {
        return objects;
    }

    public void addObjects(List<IndexCode> object) {
        if (this.objects != null) {
            this.objects.addAll(object);
        }
        notifyDataSetChanged();
    }

    public void setItem(int position){
        if (this.objects != null) {
            // Clears every flag first so at most one entry stays selected. For example, with three
            // entries and position 1, the flags become false, true, false.
            for(int i = 0; i < this.objects.size(); i++){
                this.objects.get(i).setSelected(false);
            }
            // An out-of-range position throws IndexOutOfBoundsException after the flags were
            // already cleared, leaving no entry selected.
            this.objects.get(position).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.list_item_index_code, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        IndexCode indexCode = getItem(position);
        if (indexCode != null) {
            holder.txtName.setText(indexCode.getName());
            // Both branches set the color, so a recycled row never keeps the green of the entry it
            // showed before.
            if(indexCode.isSelected()){
                holder.imgCheck.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else{
                holder.imgCheck.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }
        return vi;
    }

    static class ViewHolder {
        TextView txtName;
        ImageView imgCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
