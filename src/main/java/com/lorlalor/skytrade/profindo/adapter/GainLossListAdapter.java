/*
 * Feeds a list of Stock entries to an AdapterView through BaseAdapter, using the convertView
 * holder pattern. The constructor takes a LayoutInflater from the context's system service.
 * getView inflates list_item_gain_loss only when no recycled view is offered; it binds a
 * ViewHolder to that view through ButterKnife and stores it as the view's tag. For a recycled
 * view, it reads the holder back from the tag. addObjects and clearObjects change the list and
 * call notifyDataSetChanged so the list redraws.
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
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class GainLossListAdapter extends BaseAdapter {
    /**
     * This list is created here and never reassigned; clearObjects empties it in place.
     */
    private List<Stock> objects = new ArrayList<>();
    private LayoutInflater mInflater;

    public GainLossListAdapter(Context context){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.objects.size();
    }

    @Override
    public Stock getItem(int position) {
        return objects.get(position);
    }

    /**
     * The position doubles as the id, so ids change meaning after clearObjects or whenever entries
     * shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addObjects(List<Stock> object){
        if( objects != null ){
            objects.addAll(object);
        }
        notifyDataSetChanged();
    }

    /**
     * After clearing, getCount returns 0 and the attached view redraws empty.
     */
    public void clearObjects(){
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // With a null root, the layout's top-level layout_ attributes have no parent to be
            // resolved against and are not applied; the AdapterView supplies its own params.
            convertView = mInflater.inflate(R.layout.list_item_gain_loss, null);
            holder = new ViewHolder(convertView);
            // The else branch relies on this tag, so every view this adapter returns must carry
            // its ViewHolder, or a recycled view would give a null holder.
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        Stock stock = getItem(position);
        return convertView;
    }

    /**
     * Caches the row's eight TextViews so a recycled row does not repeat view lookups. The fields
     * are package-visible so the ViewBinder can set them.
     */
    class ViewHolder{
        TextView txtDate;
        TextView txtAvgSell;
        TextView txtLot;
        TextView txtGross;
        TextView txtCode;
        TextView txtAvgBuy;
        TextView txtPercent;
        TextView txtNet;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
