/*
 * Backs a stock-search list with Stock entries that addObjects appends and clearObjects empties;
 * both notify the view. getView inflates a row from the stock search layout only when none is
 * given for reuse. Otherwise it takes the holder stored in the row's tag.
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

public class SearchStockListAdapter extends BaseAdapter {

    class ViewHolder {
        @Bind(R.id.txt_code) TextView txtCode;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    private List<Stock> objects;
    private LayoutInflater mInflater;

    public SearchStockListAdapter(Context context) {
        this.objects = new ArrayList<>();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int i) {
        return objects.get(i) ;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the existing entries and appends the given ones in order. The argument list must not
     * be null, since addAll on null throws. The view is notified even when nothing was added.
     */
    public void addObjects(List<Stock> objects) {
        if(this.objects != null) {
            this.objects.addAll(objects);
        }
        this.notifyDataSetChanged();
    }

    public void clearObjects() {
        this.objects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_stock_search_detail, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        Stock item = getItem(i);

        return view;
    }
}
