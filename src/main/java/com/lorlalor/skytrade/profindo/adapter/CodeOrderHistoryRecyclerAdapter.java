/*
 * Keeps an append-only list of Stock entries behind an order history RecyclerView, creating one
 * code row holder per inflated item. addObjects appends and redraws, and getItem maps an adapter
 * position back to its Stock.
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

public class CodeOrderHistoryRecyclerAdapter extends RecyclerView.Adapter<CodeOrderHistoryRecyclerAdapter.DateRecyclerViewHolder> {

	private List<Stock> objects;

	public CodeOrderHistoryRecyclerAdapter() {
		objects = new ArrayList<Stock>();
	}


	/**
	 * Items are kept in arrival order and duplicates are not filtered, so adding the same batch
	 * twice shows it twice.
	 */
	public void addObjects(List<Stock> data) {
		objects.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one.
	 */
	public Stock getItem(int position) {
		return objects.get(position);
	}

	@Override
	public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_code_order_history, parent, false);

		DateRecyclerViewHolder viewHolder = new DateRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
		Stock stock = objects.get(position);
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

		TextView txtCode;

		public DateRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
