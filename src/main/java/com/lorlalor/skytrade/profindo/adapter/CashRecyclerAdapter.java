/*
 * Lists Price entries as two-column rows, putting each entry's getValue text in the date view and
 * its getPrice text in the net amount view. Data arrives only through addObjects, which appends
 * and triggers a full rebind; getItem lets callers fetch the Price behind a position.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Price;

import java.util.ArrayList;
import java.util.List;

public class CashRecyclerAdapter extends RecyclerView.Adapter<CashRecyclerAdapter.DateRecyclerViewHolder> {

	private List<Price> objects;

	public CashRecyclerAdapter() {
		objects = new ArrayList<Price>();
	}


	/**
	 * Reads the same list the rows are bound from, so a RecyclerView position maps straight to its
	 * Price.
	 */
	public Price getItem(int position) {
		return objects.get(position);
	}

	public void addObjects(List<Price> data) {
		objects.addAll(data);
		notifyDataSetChanged();
	}



	@Override
	public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_cash, parent, false);

		DateRecyclerViewHolder viewHolder = new DateRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
		Price price = objects.get(position);
		// A null entry is skipped, leaving whatever text the recycled holder last showed.
		if (price != null) {
			holder.txtTanggal.setText(price.getValue());
			holder.txtNetAmount.setText(price.getPrice());
		}
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

		TextView txtTanggal;
		TextView txtNetAmount;

		public DateRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
