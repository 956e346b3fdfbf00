/*
 * Backs a RecyclerView of GTC order rows with an append-only list of Stock entries, inflating
 * recycler_item_code_gtc_order_list for each holder. addObjects appends the whole batch and calls
 * notifyDataSetChanged, so getItemCount reports the new size on the redraw that follows.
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

public class CodeGTCOrderListRecyclerAdapter extends RecyclerView.Adapter<CodeGTCOrderListRecyclerAdapter.CodeRecyclerViewHolder> {

	private List<Stock> objects;

	public CodeGTCOrderListRecyclerAdapter() {
		objects = new ArrayList<Stock>();
	}


	/**
	 * An empty list still triggers a full redraw; a null list throws from addAll.
	 */
	public void addObjects(List<Stock> data) {
		objects.addAll(data);
		notifyDataSetChanged();
	}



	@Override
	public CodeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_code_gtc_order_list, parent, false);

		CodeRecyclerViewHolder viewHolder = new CodeRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(CodeRecyclerViewHolder holder, int position) {
		Stock stock = objects.get(position);
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class CodeRecyclerViewHolder extends RecyclerView.ViewHolder {

		TextView txtCode;

		/**
		 * The holder constructor calls ButterKnife.bind, so txtCode is set once per inflated row,
		 * not on every bind.
		 */
		public CodeRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
