/*
 * Shows Stock entries in the withdraw row layout, one row each, with the stock code, the price and
 * volume, and a Buy or Sell label. Entries arrive through addObjects, which notifies the widget,
 * or through addObject, which does not. getView reuses rows through a ViewHolder stored in each
 * view's tag.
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

public class WithdrawListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Stock> objects = new ArrayList<>();

	public WithdrawListAdapter(final Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Unlike the other holders, this is an inner class, so each holder keeps a reference to its
	 * adapter.
	 */
	class ViewHolder {
		TextView txtName;
		TextView txtPriceVolume;
		TextView txtSide;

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

	public void addObjects(List<Stock> objects) {
		if (this.objects != null) {
			this.objects.addAll(objects);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends one entry without notifying; after a batch, call notifyDataSetChanged so the widget
	 * shows the new rows.
	 */
	public void addObject(Stock object) {
		this.objects.add(object);
	}

	/**
	 * Does not notify, so the old rows stay visible until the next notification.
	 */
	public void clearObjects() {
		this.objects.clear();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row gets its holder as its tag; a reused row reads that holder back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_withdraw_all, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Stock item = getItem(position);
		if (item != null) {
			holder.txtName.setText(item.getCode());
			// Price and volume share one view on two lines; for example price 1500 and volume 200
			// show as 1500 above 200.
			holder.txtPriceVolume.setText(item.getPrice() + "\n" + item.getVolume());
			// Any entry where isBuy is false is labelled Sell, and only the side text takes the
			// stock's colour.
			if (item.isBuy()) {
				holder.txtSide.setText("Buy");
			} else {
				holder.txtSide.setText("Sell");
			}
			holder.txtSide.setTextColor(item.getColor());
		}
		return convertView;
	}
}
