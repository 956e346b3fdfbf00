/*
 * Lists portfolio holdings as Stock rows in an AdapterView. Stocks are appended through addObjects
 * or addObbject into a list made in the constructor. getView maps each stock into a recycled row
 * showing code, last, average and volume. getObjects returns the live list, and clearObjects
 * empties it without a redraw until the next notify.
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

public class DialogPortfolioListAdapter extends BaseAdapter {
    private List<Stock> objects;
    private LayoutInflater mInflater;
    private Context context;

    public DialogPortfolioListAdapter(Context context) {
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
     * Appends all of obj and redraws at once. addObbject adds one stock with no notify, so it
     * shows only after a later notifyDataSetChanged.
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
        // A new row is inflated only when no recycled view arrives, and its holder rides in the
        // tag so later reuse skips the lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_portfolio, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // An out-of-range position throws from getItem. A null stock leaves the reused row's old
        // text in place.
        Stock stock = getItem(i);
        if(stock != null) {
            holder.txtCode.setText(stock.getCode());
            holder.txtLast.setText(stock.getLast());
            holder.txtAvg.setText(stock.getAvg());
            holder.txtAvlLot.setText(stock.getVolume());
            // Only the average column takes the stock's color. Every non-null stock sets it, so a
            // reused row never keeps an earlier tint there, while the other three columns keep the
            // layout's color.
            holder.txtAvg.setTextColor(stock.getColor());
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
