/*
 * Backs a ListView of StockView entries, where each row shows a name, the size of the entry's
 * stock list and a check mark. Rows are recycled through a holder kept in the row's tag. The
 * selected flag lives on the StockView objects themselves, so setobject and selectAll change the
 * shared models and then redraw. getObjects hands out the live list, which lets callers read which
 * entries are selected.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.StockView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStockListAdapter extends BaseAdapter {

    private List<StockView> objects;
    private LayoutInflater mInflater;
    /**
     * Kept to resolve colour resources in getView.
     */
    private Context context;

    public FavoriteStockListAdapter(Context context) {
        this.context = context;
        objects = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public StockView getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's edits change what is shown without
     * triggering a notify.
     */
    public List<StockView> getObjects() {
        return objects;
    }

    public void addObjects(List<StockView> objs) {
        if(objects != null) {
            objects.addAll(objs);
        }

        notifyDataSetChanged();
    }

    /**
     * Flips the selected flag of the entry at pos, so a selected entry becomes unselected and the
     * reverse, then redraws so its check image and colours change. pos must lie in
     * 0..getCount()-1, because getItem reads the list directly.
     */
    public void setobject(int pos) {
        StockView obj = getItem(pos);
        if (obj != null) {
            if (obj.isSelected()) {
                obj.setSelected(false);
            } else {
                obj.setSelected(true);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Sets every entry to the given flag in one pass and redraws once after the loop, rather than
     * once per entry.
     */
    public void selectAll(boolean  isSelected) {
        for(int i = 0; i < objects.size(); i++){
            StockView obj = objects.get(i);
            if(isSelected) {
                obj.setSelected(true);
            } else {
                obj.setSelected(false);
            }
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
            convertView = mInflater.inflate(R.layout.list_item_favorite_stock, null);

            vh = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        StockView item = getItem(position);
        if (item != null) {
            vh.txtCode.setText(item.getName());
            // With a null stock list the count text is cleared.
            if(item.getStocks() != null) {
                vh.txtNumOfStock.setText(String.valueOf(item.getStocks().size()));
            } else {
                vh.txtNumOfStock.setText("");
            }

            // Both branches set the image and both text colours, so a recycled row never keeps the
            // look of the entry it showed before.
            if (item.isSelected()) {
                vh.imgCheck.setImageResource(R.mipmap.ic_checked_orange36);
                vh.txtCode.setTextColor(context.getResources().getColor(R.color.azure));
                vh.txtNumOfStock.setTextColor(context.getResources().getColor(R.color.azure));
            } else {
                vh.imgCheck.setImageResource(R.mipmap.ic_checked_grey36);
                vh.txtCode.setTextColor(context.getResources().getColor(android.R.color.white));
                vh.txtNumOfStock.setTextColor(context.getResources().getColor(android.R.color.white));
            }

        }

        return convertView;
    }

    class ViewHolder {
        ImageView imgCheck;
        TextView txtCode;
        TextView txtNumOfStock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
