/*
 * Feeds a RecyclerView with order rows built from Stock items. addObjects appends a batch and
 * notifies, while addObbject and clearObjects change the list without notifying.
 * onCreateViewHolder inflates a row and binds its eight text views. onBindViewHolder copies the
 * item's fields into those views and paints every one in the item's single colour.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class OrderListRecyclerAdapter extends
		RecyclerView.Adapter<OrderListRecyclerAdapter.OrderListRecyclerViewHolder> {
	
	private List<Stock> objects = new ArrayList<Stock>();

	public void addObjects(List<Stock> stockList) {
		objects.addAll(stockList);
		notifyDataSetChanged();
	}

	/**
	 * No notification is sent here, so the RecyclerView learns of the removal only at the next
	 * notifying call, such as addObjects.
	 */
	public void clearObjects() {
		objects.clear();
	}

	public void addObbject(Stock stock) {
		objects.add(stock);
	}

	public Stock getItem(int position) {
		return objects.get(position);
	}
	
	class OrderListRecyclerViewHolder extends RecyclerView.ViewHolder {
		TextView txtPrice;
		TextView txtQty;
		TextView txtDonePrice;
		TextView txtDoneQty;
		TextView txtRestQty;
		TextView txtMkt;
		TextView txtInputUser;
		TextView txtIdx;

		public OrderListRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public OrderListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false gives the row the parent's layout
		// params and leaves attaching the row to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_list, parent, false);
		return new OrderListRecyclerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(OrderListRecyclerViewHolder holder, int position) {
		Stock stock = objects.get(position);
		if (stock != null) {
			// Quantity comes from getVolume, done price from getAvg, done and rest quantities from
			// getVolume1 and getVolume2, and market from getBoard.
			holder.txtPrice.setText(stock.getPrice());
			holder.txtQty.setText(stock.getVolume());
			holder.txtDonePrice.setText(stock.getAvg());
			holder.txtDoneQty.setText(stock.getVolume1());
			holder.txtRestQty.setText(stock.getVolume2());
			holder.txtMkt.setText(stock.getBoard());
			holder.txtInputUser.setText(stock.getUser());
			holder.txtIdx.setText(stock.getIdxOrder());
			
			holder.txtPrice.setTextColor(stock.getColor());
			holder.txtQty.setTextColor(stock.getColor());
			holder.txtDonePrice.setTextColor(stock.getColor());
			holder.txtDoneQty.setTextColor(stock.getColor());
			holder.txtRestQty.setTextColor(stock.getColor());
			holder.txtMkt.setTextColor(stock.getColor());
			holder.txtInputUser.setTextColor(stock.getColor());
			holder.txtIdx.setTextColor(stock.getColor());
			
		}
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

}
