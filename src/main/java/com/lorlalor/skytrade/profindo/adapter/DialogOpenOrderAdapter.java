/*
 * Feeds a list of Stock orders to an AdapterView, one recycled row per stock. Callers fill the
 * list with addObjects or addObbject. getView then reads each stock by position and writes its
 * code, price and volume into the row, plus a Buy or Sell label, all tinted with the stock's
 * color. The constructor creates the list once, and getObjects hands out that same list, so
 * changes made through it appear on the next redraw.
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

public class DialogOpenOrderAdapter extends BaseAdapter {
    private List<Stock> objects;
    private LayoutInflater mInflater;
    private Context context;

    public DialogOpenOrderAdapter(Context context) {
        this.context = context;
        objects = new ArrayList<>();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int i) {
        return objects.get(i);
    }

    public List<Stock> getObjects(){
        return objects;
    }

    public void addObbject(Stock stock){
        objects.add(stock);
    }

    /**
     * Appends every stock in obj and then redraws. addObbject and clearObjects change the list
     * without notifying, so their effect appears only after a later notifyDataSetChanged, for
     * example clearObjects followed by addObjects.
     */
    public void addObjects(List<Stock> obj) {
        if(objects != null) {
            objects.addAll(obj);
        }
        notifyDataSetChanged();
    }

    public void clearObjects(){
        objects.clear();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its holder is stored in the
        // view's tag, so recycled rows skip the id lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_open_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // getItem throws for a position outside 0..size-1. A null entry leaves the recycled row
        // showing its previous stock.
        Stock stock = getItem(i);
        if(stock != null) {
            holder.txtCode.setText(stock.getCode());
            holder.txtLast.setText(stock.getPrice());
            holder.txtAvg.setText(stock.getVolume());
            // The side label goes into txtAvlLot: isBuy true gives "Buy" and false gives "Sell".
            if(stock.isBuy()){
                holder.txtAvlLot.setText("Buy");
            }else {
                holder.txtAvlLot.setText("Sell");
            }
            // Every non-null stock sets all four colors, so a recycled row never keeps the
            // previous stock's tint.
            holder.txtAvg.setTextColor(stock.getColor());
            holder.txtAvlLot.setTextColor(stock.getColor());
            holder.txtLast.setTextColor(stock.getColor());
            holder.txtCode.setTextColor(stock.getColor());
        }
        return view;
    }

    class ViewHolder{
        TextView txtCode;

        TextView txtLast;

        TextView txtAvg;

        TextView txtAvlLot;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
