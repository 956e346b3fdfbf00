/*
 * Backs an AdapterView list of Stock rows with price, frequency, volume and value columns. Items
 * arrive through addItem or addObjects and are removed by clearObjects. getView inflates or
 * recycles a row, then writes the four values and colours them from the item: price and frequency
 * take getColor, and volume and value take getLowColor.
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

public class OrderBookListAdapter extends BaseAdapter {

	private List<Stock> objects = new ArrayList<Stock>();
	private LayoutInflater mInflater;

	public OrderBookListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return objects.size();
	}

	public Stock getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Unlike addObjects, this does not call notifyDataSetChanged, so callers adding single items
	 * must refresh the list themselves.
	 */
	public void addItem(Stock stock) {
		objects.add(stock);
	}
	
	public void addObjects(List<Stock> stockList) {
		if(objects!=null) {
			objects.addAll(stockList);		
		} 
		notifyDataSetChanged();
	}
	
	public void clearObjects() {
		// Any exception from clear is discarded, and observers are not notified.
		try{objects.clear();}catch(Exception e){}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_order_book, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null stock leaves the recycled row's text and colours from its previous item.
		Stock stock = getItem(position);
		if (stock != null) {
			holder.txtPrice.setText(stock.getPrice());
			holder.txtFreq.setText(stock.getFreq());
			holder.txtVolume.setText(stock.getVolume());
			holder.txtValue.setText(stock.getValue());
			
			holder.txtPrice.setTextColor(stock.getColor());
			holder.txtFreq.setTextColor(stock.getColor());
			
			holder.txtVolume.setTextColor(stock.getLowColor());
			holder.txtValue.setTextColor(stock.getLowColor());
			
		}

		return convertView;
	}

	static class ViewHolder {
		TextView txtPrice;
		TextView txtFreq;
		TextView txtVolume;
		TextView txtValue;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
