/*
 * Shows Stock orders as rows of code, side, time and status, with all four drawn in the colour
 * each Stock carries. addObjects appends and redraws. clearObjects and addObbject change the list
 * without notifying, so a caller that uses them must trigger the redraw afterwards, for example
 * through notifyDataSetChanged. getItem returns the Stock at an adapter position.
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

public class CodeAdvancedOrderListRecyclerAdapter extends RecyclerView.Adapter<CodeAdvancedOrderListRecyclerAdapter.CodeRecyclerViewHolder> {

	private List<Stock> objects;

	public CodeAdvancedOrderListRecyclerAdapter() {
		objects = new ArrayList<Stock>();
	}


	public void addObjects(List<Stock> data) {
		objects.addAll(data);
		notifyDataSetChanged();
	}

	public void clearObjects() {
		objects.clear();
	}

	public void addObbject(Stock data) {
		objects.add(data);
	}

	public Stock getItem(int position) {
		return objects.get(position);
	}

	@Override
	public CodeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_list_code, parent, false);

		CodeRecyclerViewHolder viewHolder = new CodeRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(CodeRecyclerViewHolder holder, int position) {
		Stock stock = objects.get(position);
		// A null entry leaves the recycled row's old text and colours.
		if (stock != null) {
			holder.txtCode.setText(stock.getCode());
			holder.txtTime.setText(stock.getTime());
			holder.txtStatus.setText(stock.getStatus());

			// getColor is passed straight to setTextColor, so it must be a packed colour int
			// rather than a resource id.
			holder.txtCode.setTextColor(stock.getColor());
			holder.txtSide.setTextColor(stock.getColor());
			holder.txtTime.setTextColor(stock.getColor());
			holder.txtStatus.setTextColor(stock.getColor());

			// The side label is not taken from the Stock's text but chosen from isBuy: true shows
			// BUY, false shows SELL.
			if(stock.isBuy()) {
				holder.txtSide.setText("BUY");
			} else  {
				holder.txtSide.setText("SELL");
			}
		}
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class CodeRecyclerViewHolder extends RecyclerView.ViewHolder {

		TextView txtCode;
		TextView txtSide;
		TextView txtTime;
		TextView txtStatus;

		public CodeRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
