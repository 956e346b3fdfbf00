/*
 * Backs a ListView of Forum entries, where each row shows a code, title, comment count, date and
 * time. Rows are recycled: a new row is inflated only when the list offers none to reuse, and its
 * ViewHolder, stored in the tag, is reused after that. Entries are appended with addObjects or
 * emptied with clearObjects, and both are followed by a full refresh.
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
import com.lorlalor.skytrade.profindo.model.Forum;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends BaseAdapter {

    private List<Forum> objects;
    private LayoutInflater mInflater;

    public ForumListAdapter(Context context) {
        objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Forum getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a Forum. After clearObjects
        // and a new batch, the same id points at a different entry.
        return position;
    }

    public void addObjects(List<Forum> objs) {
        if(objects != null) {
            objects.addAll(objs);
        }

        notifyDataSetChanged();
    }

    public void clearObjects() {
        objects.clear();

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated without a parent, so the layout params declared on the row's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.list_item_forum, null);

            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Forum item = getItem(position);
        if (item != null) {
            vh.txtCode.setText(item.getCode());
            vh.txtTitle.setText(item.getTitle());
            // String.valueOf turns the count into text, because an int passed straight to setText
            // would be read as a string resource id.
            vh.txtCommentCount.setText(String.valueOf(item.getCount()));
            vh.txtDate.setText(item.getDate());
            vh.txtTime.setText(item.getTime());

        }

        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter instance.
     */
    static class ViewHolder {
        TextView txtCode;
        TextView txtTitle;
        TextView txtCommentCount;
        TextView txtDate;
        TextView txtTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
