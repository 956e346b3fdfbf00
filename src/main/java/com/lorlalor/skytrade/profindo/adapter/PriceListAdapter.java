/*
 * Feeds a ListView with price rows held in an internal list. Each row shows a value, a volume, a
 * change progress bar and one of three alternative detail views. Callers fill the list through
 * addObjects, empty it with clearObjects and choose the detail view with adjustView; each of these
 * calls notifyDataSetChanged so the list redraws. getView reuses recycled rows through a holder
 * bound by ButterKnife, colors backgrounds by row position and tints text by the price's own
 * color.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

public class PriceListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Mode set by adjustView: 0 shows llBg, 1 shows txtAdd, 2 shows txtChangePercent. As an int
     * field it starts at 0.
     */
    private int pos;

    /**
     * Only ever appended to or cleared, never reassigned, so getCount is 0 until the first
     * addObjects call.
     */
    private List<Price> objects = new ArrayList<>();

    public PriceListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Price getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A value other than 0, 1 or 2 leaves each recycled row's visibilities as they were last set.
     */
    public void adjustView(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items; to replace the list, call clearObjects first.
     */
    public void addObjects(List<Price> objects){
        if(this.objects != null)
            this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearObjects(){
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_price, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Price price = getItem(position);
        // Rows at positions 0 to 9 get green_alpha on all three detail views and rows from
        // position 10 on get red_alpha; for example, position 9 is green and position 10 is red.
        if(position > 9){
            viewHolder.llBg.setBackgroundColor(context.getResources().getColor(R.color.red_alpha));
            viewHolder.txtAdd.setBackgroundColor(context.getResources().getColor(R.color.red_alpha));
            viewHolder.txtChangePercent.setBackgroundColor(context.getResources().getColor(R.color.red_alpha));
        }
        else{
            viewHolder.llBg.setBackgroundColor(context.getResources().getColor(R.color.green_alpha));
            viewHolder.txtAdd.setBackgroundColor(context.getResources().getColor(R.color.green_alpha));
            viewHolder.txtChangePercent.setBackgroundColor(context.getResources().getColor(R.color.green_alpha));
        }

        if(pos == 0){
            viewHolder.llBg.setVisibility(View.VISIBLE);
            viewHolder.txtAdd.setVisibility(View.GONE);
            viewHolder.txtChangePercent.setVisibility(View.GONE);
        }
        else if(pos == 1){
            viewHolder.llBg.setVisibility(View.GONE);
            viewHolder.txtAdd.setVisibility(View.VISIBLE);
            viewHolder.txtChangePercent.setVisibility(View.GONE);
        }
        else if(pos == 2){
            viewHolder.llBg.setVisibility(View.GONE);
            viewHolder.txtAdd.setVisibility(View.GONE);
            viewHolder.txtChangePercent.setVisibility(View.VISIBLE);
        }

        if (price != null) {
            viewHolder.txtValue.setText(price.getPrice());
            viewHolder.txtVolume.setText(price.getVolume());
            // getChange goes straight to setProgress, which clamps the value to the bar's range.
            viewHolder.progressBar.setProgress(price.getChange());

            // If the recycled txtAdd already shows this price's add text, it is set to empty
            // instead, so an unchanged add value appears blank and a changed one is shown.
            if(viewHolder.txtAdd.getText().toString().equals(price.getAdd()))
                viewHolder.txtAdd.setText("");
            else
                viewHolder.txtAdd.setText(price.getAdd());

            viewHolder.txtChangePercent.setText(price.getChange_percent());

            // Volume text is always white, while value and change percent take the price's color
            // int. That same int picks the progress drawable below by exact equality, so any other
            // color gets the yellow drawable.
            viewHolder.txtVolume.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtValue.setTextColor(price.getColor());
            viewHolder.txtChangePercent.setTextColor(price.getColor());

            // Progress drawable follows the price color: green, red, otherwise yellow
            if(price.getColor() == 0xFF00C800)
                viewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_green));
            else if(price.getColor() == 0xFFE10000)
                viewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_red));
            else
                viewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progress_bar_yellow));

        }
        return convertView;
    }

    /**
     * Stored in the row's tag so a recycled row skips the id lookups.
     */
    class ViewHolder {
        TextView txtValue;
        TextView txtVolume;
        ProgressBar progressBar;
        LinearLayout llBg;
        TextView txtAdd;
        TextView txtChangePercent;

        ViewHolder(View view) {
            ButterKnife.bind( this, view);
        }
    }
}
