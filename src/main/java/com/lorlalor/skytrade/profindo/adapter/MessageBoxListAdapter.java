/*
 * Lists Message items in rows with a selection marker, and opens a detail screen when a row's
 * content is tapped. Selection lives on each Message, not in the adapter. Tapping the check image
 * flips it and redraws, and selectAll sets it on every item. getView reuses rows through a
 * ViewHolder kept as the view tag, and rebinds both click listeners on every call so they point at
 * the item currently shown.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMessageBoxDetail;
import com.lorlalor.skytrade.profindo.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxListAdapter extends BaseAdapter {

    /**
     * Used both to read colour resources and to start the detail activity.
     */
    private Context context;
    private LayoutInflater mInflater;

    private List<Message> objects = new ArrayList<>();

    public MessageBoxListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Message getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends after the existing messages and redraws; a null argument throws from addAll.
     */
    public void addObjects(List<Message> objects) {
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
     * Marks every current item selected, then redraws once so each marker takes the selected
     * colour.
     */
    public void selectAll(){
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates list_item_message_box only when no row is offered for reuse; otherwise it takes
        // the holder stored in the tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_message_box, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        final Message item = getItem(position);
        if(item != null){
            // A new listener is set on every bind, because the row may be recycled from another
            // position and an old listener would toggle the wrong Message.
            holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.isSelected()){
                        item.setSelected(false);
                    } else{
                        item.setSelected(true);
                    }
                    // The redraw makes getView recolour the marker from the new selection state.
                    notifyDataSetChanged();
                }
            });
            // Selected items show yellow_orange and others green; both branches set a colour, so a
            // recycled row never keeps the previous item's state.
            if(item.isSelected()){
                holder.imgCheck.setBackgroundColor(context.getResources().getColor(R.color.yellow_orange));
            } else{
                holder.imgCheck.setBackgroundColor(context.getResources().getColor(R.color.green));
            }
            // Tapping the content area, not the check image, opens the detail screen for this
            // item.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToDetail(item);
                }
            });
        }

        return convertView;
    }

    private void navigateToDetail(Message item){
        Intent myIntent = new Intent(context, ActMessageBoxDetail.class);
        // The whole Message is sent under the key message. This putExtra overload accepts only
        // Serializable or Parcelable values, and the detail screen must read the same key.
        myIntent.putExtra("message", item);
        context.startActivity(myIntent);
    }

    class ViewHolder {
        ImageView imgCheck;
        TextView txtDate;
        TextView txtTime;
        TextView txtStock;
        LinearLayout llContent;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
