/*
 * Lists Stock codes for amending, with a single-choice selection drawn as a yellow marker on the
 * chosen row and green on the rest. The selected flag lives on each Stock: addObbject clears it on
 * entry, setItem clears every flag and sets one, and resetAll clears all of them. setItem and
 * resetAll then notify, so onBindViewHolder repaints the markers. clearObjects and addObbject do
 * not notify, so the caller redraws after rebuilding the list.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class CodeAmendRecyclerAdapter extends RecyclerView.Adapter<CodeAmendRecyclerAdapter.DateRecyclerViewHolder> {

	private List<Stock> objects;

	/**
	 * Needed to resolve the yellow and green colour resources when binding.
	 */
	private Context context;

	public CodeAmendRecyclerAdapter(Context mContext) {
		this.context = mContext;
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
		data.setSelected(false);
		objects.add(data);
	}

	/**
	 * Clearing first keeps at most one Stock selected: after setItem(2) on three items, only index
	 * 2 is true. A position outside the list throws, but only after the loop has already cleared
	 * every flag.
	 */
	public void setItem(int position) {
		for(int i= 0; i < objects.size(); i++) {
			objects.get(i).setSelected(false);
		}

		objects.get(position).setSelected(true);

		notifyDataSetChanged();
	}

	public void resetAll() {
		for(int i = 0; i < objects.size(); i++) {
			objects.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_code_amend, parent, false);

		DateRecyclerViewHolder viewHolder = new DateRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
		Stock stock = objects.get(position);
		if (stock != null) {
			holder.txtCode.setText(stock.getCode());
			if(stock.isSelected()) {
				holder.imgSelected.setBackgroundColor(context.getResources().getColor(R.color.yellow));
			} else  {
				holder.imgSelected.setBackgroundColor(context.getResources().getColor(R.color.green));
			}
			holder.txtCode.setTextColor(stock.getColor());
		}
	}

	public Stock getItem(int position) {
		return objects.get(position);
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

		ImageView imgSelected;
		TextView txtCode;

		public DateRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
