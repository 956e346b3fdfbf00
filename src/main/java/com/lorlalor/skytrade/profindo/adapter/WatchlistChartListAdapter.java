/*
 * Fills an AdapterView with one row per Stock in the chart watchlist layout, showing code, price,
 * change, change percent and value, plus a direction icon. addObjects appends stocks and notifies
 * the widget. getView then reuses row views, keeping each row's child views in a ViewHolder stored
 * as the view's tag. It colours the numbers and picks the icon from the stock's colour value.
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

import java.util.ArrayList;
import java.util.List;

public class WatchlistChartListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Backing list; positions passed to getItem, getItemId and getView index straight into it, and
	 * a position outside its size throws IndexOutOfBoundsException.
	 */
	private List<Stock> objects = new ArrayList<>();

	public WatchlistChartListAdapter(final Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	static class ViewHolder {
		TextView txtCode;
		TextView txtPrice;
		ImageView imgChange;
		TextView txtChange;
		TextView txtChangePercent;
		TextView txtValue;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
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
	 * Adds the stocks after the existing rows, then notifies the widget so it redraws; a null
	 * argument makes addAll throw NullPointerException.
	 */
	public void addObjects(List<Stock> objects) {
		if (this.objects != null) {
			this.objects.addAll(objects);
		}
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without notifying, so the visible rows only change at the next addObjects
	 * or notifyDataSetChanged.
	 */
	public void clearObjects() {
		this.objects.clear();
	}

	/**
	 * Ids are just positions, so an id moves to another stock after a clear or a reordering.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means there is no row to reuse; the new row keeps its holder as its
		// tag, so a later reuse reads the holder instead of searching the views again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_chart_watchlist, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A reused row still shows its previous stock until it is overwritten here, so every view
		// is set again, including the icon in each branch below.
		Stock item = getItem(position);
		if (item != null) {
				holder.txtCode.setText(item.getCode());
				holder.txtPrice.setText(item.getPrice());
				holder.txtChange.setText(item.getChange());
				holder.txtChangePercent.setText(item.getChange_percent());
				holder.txtValue.setText(item.getValue());
				holder.txtPrice.setTextColor(item.getColor());
				holder.txtChange.setTextColor(item.getColor());
				holder.txtChangePercent.setTextColor(item.getColor());

				// The icon depends on an exact match of getColor against the two fixed ints: one
				// gives the up triangle, the other the down triangle, and any other value gives
				// the unchanged icon.
				if(item.getColor() == -16726016){ //up
					holder.imgChange.setImageResource(R.mipmap.ic_triangle_up);
				}else if(item.getColor() == -2031616){ //down
					holder.imgChange.setImageResource(R.mipmap.ic_triangle_down);
				}else{ //unchanged
					holder.imgChange.setImageResource(R.mipmap.ic_unchange);
				}

		}
		return convertView;
	}
}
