/*
 * Feeds a ListView with stocks shown by their code. Each stock carries its own selected flag, and
 * the row colour reflects it. Callers add stocks through addObjects and change selection on the
 * Stock objects or through selectAll. They read the selection back through isItemSelected,
 * getSelectedObjects and getUnSelectedObjects. getView recycles rows: it inflates a row once,
 * caches its TextView in a ViewHolder kept as the view's tag, and rebinds text and colour for each
 * position.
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

public class StockCodeListAdapter extends BaseAdapter {

    /**
     * Used only to read the colour resources in getView.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Created empty in the constructor and never reassigned, so getObjects hands out the live
     * list. Edits made through it appear only after the next notifyDataSetChanged.
     */
    private List<Stock> objects;

    public StockCodeListAdapter(Context context) {

        this.context = context;
        objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int position) {
        return objects.get(position);
    }

    public List<Stock> getObjects() {

        return objects;
    }

    /**
     * Appends after the stocks already present and keeps duplicates. The list view is refreshed
     * even when newObjects is empty.
     */
    public void addObjects(List<Stock> newObjects) {

        if (objects != null) {
            objects.addAll(newObjects);
        }
        notifyDataSetChanged();
    }


    /**
     * Stops at the first selected stock. An empty list gives false.
     */
    public boolean isItemSelected() {
        boolean result = false;
        if (objects != null) {
            for (Stock object : objects) {
                if (object.isSelected()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Builds a new list in display order, so removing from it leaves the adapter's list unchanged.
     * The Stock objects themselves are shared.
     */
    public List<Stock> getSelectedObjects() {

        List<Stock> selectedObjects = new ArrayList<>();

        if (objects != null) {
            for (Stock object : objects) {
                if (object.isSelected()) {
                    selectedObjects.add(object);
                }
            }
        }

        return selectedObjects;
    }


    /**
     * Uses the opposite test to getSelectedObjects. Called with the same selection state, the two
     * results together hold each stock exactly once.
     */
    public List<Stock> getUnSelectedObjects() {

        List<Stock> unSelectedObjects = new ArrayList<>();

        if (objects != null) {
            for (Stock object : objects) {
                if (!object.isSelected()) {
                    unSelectedObjects.add(object);
                }
            }
        }

        return unSelectedObjects;
    }


    /**
     * Removes the first element equal to stock as judged by Stock's equals. If nothing matches,
     * the list is unchanged but still refreshed.
     */
    public void removeObject(Stock stock) {

        if (objects != null) {
            objects.remove(stock);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every stock selected, so every row turns azure on the next redraw.
     */
    public void selectAll() {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void clearObjects() {

        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's code TextView so that a recycled row needs no second view lookup.
     */
    static class ViewHolder {

        @Bind(R.id.txt_code)
        TextView txtCode;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StockCodeListAdapter.ViewHolder holder;
        // A null convertView means there is no row to reuse. In that case a row is inflated and a
        // new holder is attached as its tag; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_stock_code, null);
            holder = new StockCodeListAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (StockCodeListAdapter.ViewHolder) convertView.getTag();
        }
        Stock object = getItem(position);

        if (object != null) {

            holder.txtCode.setText(object.getCode());

            // Both branches set a colour so that a recycled row that last showed a selected stock
            // does not stay azure for an unselected one.
            if (object.isSelected()) {
                holder.txtCode.setTextColor(context.getResources().getColor(R.color.azure));
            } else {
                holder.txtCode.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }

        return convertView;
    }
}
