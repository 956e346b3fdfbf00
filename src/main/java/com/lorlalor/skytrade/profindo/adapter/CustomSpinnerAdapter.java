/*
 * A Spinner adapter over a fixed String array that marks one chosen position with a check image.
 * Both the closed view and each dropdown row come from getCustomView. It inflates
 * list_item_custom_spinner, sets the item text and shows the check only on the row equal to
 * selectedPos. setSelectedPos changes that position and redraws.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private String[] objects;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Defaults to 0, so the first item is checked until setSelectedPos is called.
     */
    private int selectedPos;

    /**
     * The array is not passed to super; getCount and getItem are overridden to read it instead.
     */
    public CustomSpinnerAdapter(Context context, int textViewResourceId, String[] objects){
        super(context, textViewResourceId);
        this.objects = objects;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public int getCount() {
        return objects.length;
    }

    @Override
    public String getItem(int position) {
        return objects[position];
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * A new row is inflated on every call, and convertView is not used.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = mInflater.inflate(R.layout.list_item_custom_spinner, parent, false);
        TextView txtItem = (TextView) row.findViewById(R.id.txt_item);
        ImageView imgCheck = (ImageView) row.findViewById(R.id.img_check);

        String item = objects[position];
        txtItem.setText(item);

        if(getSelectedPos()==position) {
            imgCheck.setImageResource(R.mipmap.ic_centang);
        } else {
            imgCheck.setImageBitmap(null);
        }

        return row;
    }
}
