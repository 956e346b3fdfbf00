/*
 * Backs a list of stock rows, with index 0 shown first, from an in-memory List<Stock> that callers
 * fill with addObjects, addItem and addNewItem and empty with clearObjects. getView inflates
 * list_item_aro_running only when no recycled row is given, keeps the bound ViewHolder as the
 * view's tag, and fills it from the Stock at that position. Price, change and percent take the
 * stock's own colour, while the code and volume take colours looked up through the Information
 * singleton. The same stock colour also picks the arrow image.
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
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;

import java.util.ArrayList;
import java.util.List;

public class AroRunningAdapter extends BaseAdapter {

    private Context context;
    /**
     * getItemId returns the position, so an item's id changes whenever rows are inserted above it.
     */
    private List<Stock> objects;
    private LayoutInflater mInflater;


    public AroRunningAdapter(Context context) {
        this.context = context;
        objects = new ArrayList<Stock>();
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    /**
     * Adds a row at the top while keeping the count fixed, because the last row is dropped first.
     * Example: with 20 rows, index 19 is removed and item becomes index 0, leaving 20 rows. On an
     * empty list remove(-1) throws IndexOutOfBoundsException, which is caught and printed, so
     * nothing is added.
     */
    public void addItem(Stock item)
    {
        try{
            int pos = objects.size()-1;
            objects.remove(pos);
            objects.add(0, item);
            notifyDataSetChanged();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts at the top without dropping a row and without calling notifyDataSetChanged, so the
     * list view shows the new row only after a later notifying call such as addObjects or addItem.
     */
    public void addNewItem(Stock item)
    {
        try{
            objects.add(0, item);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Appends after the existing rows; a null list argument throws from addAll.
     */
    public void addObjects(List<Stock> list)
    {
        if(objects != null)
        {
            objects.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the view keeps showing the old rows until a later
     * notifying call.
     */
    public void clearObjects()
    {
        objects.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and bound once;
        // recycled rows reuse the holder stored in their tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_aro_running, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Stock item = getItem(position);
        if(item != null)
        {
            holder.txtTime.setText(item.getTime());
            holder.txtCode.setText(item.getCode());
            // The volume cell shows the label that Information.getSignalLabel returns for the
            // volume, and its text colour comes from getSignalColor for the same value further
            // down.
            holder.txtVolume.setText(Information.getInformation().getSignalLabel(item.getVolume()));
            holder.txtPrice.setText(item.getPrice());
            holder.txtChg.setText(item.getChange());
            holder.txtChgPersen.setText(item.getChange_percent());
            holder.txtPrice.setTextColor(item.getColor());
            holder.txtChg.setTextColor(item.getColor());
            holder.txtChgPersen.setTextColor(item.getColor());
            // These are the exact colour values BottomPriceBarRecyclerAdapter marks GREEN and RED.
            // Any other colour gets the unchanged icon when a price exists. When the price is null
            // or empty the image is cleared, so a recycled row doesn't keep its old arrow.
            if(item.getColor() == 0xFF00C800){
                holder.imgArrow.setImageResource(R.mipmap.ic_triangle_up);
            } else if(item.getColor() == 0xFFE10000) {
                holder.imgArrow.setImageResource(R.mipmap.ic_triangle_down);
            } else {
                if(item.getPrice() != null && item.getPrice().length() > 0) {
                    holder.imgArrow.setImageResource(R.mipmap.ic_unchange);
                } else {
                    holder.imgArrow.setImageDrawable(null);
                }
            }
            holder.txtCode.setTextColor(Information.getInformation().getSectorColor(context.getResources(), item.getCode()));
            holder.txtVolume.setTextColor(Information.getInformation().getSignalColor(context.getResources(), item.getVolume()));

        }
        return convertView;
    }


    class ViewHolder{

        TextView txtTime;

        TextView txtCode;

        TextView txtPrice;

        TextView txtVolume;

        TextView txtChg;

        TextView txtChgPersen;

        ImageView imgArrow;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
