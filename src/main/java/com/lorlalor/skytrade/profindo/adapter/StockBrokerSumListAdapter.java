/*
 * Shows a broker summary from Stock objects. Each row puts the name in the broker column, volume1
 * as buy, volume2 as sell and volume as net, with the net text colored by the stock's color int.
 * addObjects and clearObjects notify the view, while addObject appends without notifying.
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
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockBrokerSumListAdapter extends BaseAdapter {

    class ViewHolder {
        @Bind(R.id.txt_broker) TextView txtBroker;
        @Bind(R.id.txt_volume_buy) TextView txtVolumeBuy;
        @Bind(R.id.txt_volume_sell) TextView txtVolumeSell;
        @Bind(R.id.txt_net_vol) TextView txtNetVol;

        ViewHolder(View view) { ButterKnife.bind(this, view); }

    }

    /**
     * The list is public, so other code can change it directly; such changes show only after the
     * next notify.
     */
    public List<Stock> objects;
    private LayoutInflater mInflater;

    public StockBrokerSumListAdapter(Context context) {
        this.objects = new ArrayList<>();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addObjects(List<Stock> objects) {
        if(this.objects != null) {
            this.objects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end without notifying. The row appears after a later notifyDataSetChanged.
     */
    public void addObject(Stock object) {
        this.objects.add(object);
    }

    public void clearObjects() {
        this.objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when none is given for reuse. The holder stored in the tag lets
        // reused rows skip the view lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_broker_sum, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Stock item = getItem(position);
        if(item != null) {
            vh.txtBroker.setText(item.getName());
            vh.txtVolumeBuy.setText(item.getVolume1());
            vh.txtVolumeSell.setText(item.getVolume2());
            vh.txtNetVol.setText(item.getVolume());
            // Only the net column is tinted here; buy and sell keep the color the layout gives
            // them.
            vh.txtNetVol.setTextColor(item.getColor());
        }
        return convertView;
    }
}
