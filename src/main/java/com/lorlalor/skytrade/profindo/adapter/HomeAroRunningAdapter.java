/*
 * Feeds a list of Stock signal rows to an Android list view, newest first, showing time, code and
 * a signal label. New rows go through addItem, which pushes onto the top and drops the bottom
 * entry so the count stays fixed. The list is filled at the start through addNewItem,
 * addRegularItem or addObjects. getView reuses row views through a ViewHolder and colors the code
 * and signal through the Information singleton. The holder keeps the label's original text colors,
 * so a reused row can be reset after a HOLD row turned it black.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class HomeAroRunningAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Public, so callers can read and change it directly. Of the methods here, only addItem and
     * addObjects refresh the view after changing it.
     */
    public List<Stock> objects;

    public HomeAroRunningAdapter(Context context) {
        this.context = context;
        this.objects = new ArrayList<>();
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addObject(Stock object) {
        addItem(object);
    }

    public void addItem(Stock object) {
        try {
            // Keeps a rolling window: with 10 rows, index 9 is removed and the new item is
            // inserted at index 0, leaving 10. On an empty list remove(-1) throws, the catch
            // prints it, and the new item is not added.
            int size = objects.size();
            objects.remove(size - 1);
            objects.add(0, object);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts at the top without notifyDataSetChanged, so items added this way show only after a
     * later refresh, such as the one addObjects does.
     */
    public void addNewItem(Stock object) {
        try {
            objects.add(0, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends at the bottom, also without notifying the list view.
     */
    public void addRegularItem(Stock object) {
        try {
            objects.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addObjects(List<Stock> object) {
        if (this.objects != null) {
            this.objects.addAll(object);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying, so the list view keeps its old rows until the next refresh.
     */
    public void clearObjects() {
        objects.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.list_item_home_aro_running, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        try {
            Stock sgx = getItem(position);
            if (sgx != null) {
                holder.txtTime.setText(sgx.getTime());
                holder.txtCode.setText(sgx.getCode());

                // The raw volume string acts as a signal key, and the label, text color and
                // background are all derived from it.
                holder.txtVolume.setText(Information.getInformation().getSignalLabel(sgx.getVolume()));
                // A HOLD signal sets the text color to black; other signals use the layout's color.
                if(sgx.getVolume().equals("HOLD")){
                    holder.txtVolume.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    // Restores the colors captured when the holder was created, because a recycled
                    // view may still carry the black set for an earlier HOLD row.
                    holder.txtVolume.setTextColor(holder.volumeColors);
                }

                holder.txtCode.setTextColor(Information.getInformation().getSectorColor(context.getResources(), sgx.getCode()));
                holder.txtVolume.setBackgroundColor(Information.getInformation().getSignalColor(context.getResources(), sgx.getVolume()));
            }
        } catch (Exception e) {
            // Any failure while filling a row is printed, and the row is returned as it stands,
            // possibly still showing the item it last displayed.
            e.printStackTrace();
        }
        return vi;
    }

    class ViewHolder {
        TextView txtTime;
        TextView txtCode;
        TextView txtVolume;
        ColorStateList volumeColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Captured right after binding, so it holds the layout's default color before any row
            // changes it.
            volumeColors = txtVolume.getTextColors();
        }
    }
}
