/*
 * Supplies portfolio rows to a list widget. Stocks are collected in a list, and getView reuses or
 * inflates a row, fills its eight TextViews from the stock at that position, and colors the code,
 * points and percent. Sector color and notation text come from the Information singleton keyed by
 * the stock code. The context kept from the constructor supplies the resources for the color
 * lookup.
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
import com.lorlalor.skytrade.profindo.socket.Information;

import java.util.ArrayList;
import java.util.List;

public class StockPortfolioListAdapter extends BaseAdapter {
    private Context context;
    private List<Stock> objects;
    private LayoutInflater mInflater;

    public StockPortfolioListAdapter(Context context) {
        this.context = context;
        this.objects = new ArrayList<>();
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int position) {
        return objects.get(position);
    }

    /**
     * Adds without calling notifyDataSetChanged, as does clearObjects, so the widget shows these
     * changes only after a later notify, such as the one addObjects makes.
     */
    public void addObject(Stock object){
        objects.add(object);
    }

    public void addObjects(List<Stock> objects) {
        if(this.objects != null){
            this.objects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    public void clearObjects(){
        this.objects.clear();
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an id follows the slot, not the stock, once items are
        // inserted or cleared.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the layout is inflated and its holder
        // stored as the tag. A recycled view brings its holder back through getTag and skips the
        // id lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_stock_portfolio, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Stock object = getItem(position);
        // For a null item the row is returned untouched, so a recycled view keeps the text it
        // showed before.
        if(object != null){
            holder.txtCode.setText(object.getCode());
            holder.txtAvg.setText(object.getAvg());
            holder.txtValue.setText(object.getValue());
            holder.txtLast.setText(object.getLast());
            holder.txtPts.setText(object.getChange());
            holder.txtLot.setText(object.getVolume1());
            holder.txtPercent.setText(object.getChange_percent());
            holder.txtCode.setTextColor(Information.getInformation().getSectorColor(context.getResources(), object.getCode()));
            // Points and percent share the stock's own color, while the code's color depends only
            // on its sector.
            holder.txtPts.setTextColor(object.getColor());
            holder.txtPercent.setTextColor(object.getColor());
            holder.txtSignal.setText(Information.getInformation().getStockNotationCode(object.getCode()));
        }
        return view;
    }

    class ViewHolder {
        TextView txtCode;
        TextView txtSignal;
        TextView txtAvg;
        TextView txtValue;
        TextView txtLast;
        TextView txtPts;
        TextView txtLot;
        TextView txtPercent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
