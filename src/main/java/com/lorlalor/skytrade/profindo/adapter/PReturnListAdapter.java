/*
 * Backs an AdapterView list of Stock items using the preturn row layout. addObjects and
 * clearObjects change the list and then call notifyDataSetChanged. getView inflates or recycles
 * the row and keeps its ViewHolder, with seven bound text views, in the view's tag.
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

public class PReturnListAdapter extends BaseAdapter {

	private List<Stock> objects = new ArrayList<Stock>();
	private LayoutInflater mInflater;

	public PReturnListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return objects.size();
	}

	public Stock getItem(int position) {
		return objects.get(position);
	}

	/**
	 * Ids are positions, so a row's id changes when the list is cleared and refilled in another
	 * order.
	 */
	public long getItemId(int position) {
		return position;
	}

	public void addObjects(List<Stock> stockList) {
		if (objects != null) {
			objects.addAll(stockList);
		}
		notifyDataSetChanged();
	}

	public void clearObjects() {
		objects.clear();
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created only for a freshly inflated view; recycled views already carry
		// theirs in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_preturn, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		getItem(position);
		return convertView;
	}

	class ViewHolder {
		TextView txtDate;
		TextView txtAssetValue;
		TextView txtChange;
		TextView txtDeposit;
		TextView txtGainLoss;
		TextView txtWithdraw;
		TextView txtYield;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
