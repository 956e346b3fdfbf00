/*
 * Holds a growing list of Stock entries and inflates a book result row with a code text view for
 * each position. addObjects is the only way in. It appends and calls notifyDataSetChanged, so the
 * item count follows the list size.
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

public class CodeBookResultRecyclerAdapter extends RecyclerView.Adapter<CodeBookResultRecyclerAdapter.HomeRecyclerViewHolder> {

	private List<Stock> objects;

	public CodeBookResultRecyclerAdapter() {
		objects = new ArrayList<Stock>();
	}


	public void addObjects(List<Stock> data) {
		objects.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public HomeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		// Inflating with attachToRoot false lets RecyclerView attach the row itself while the
		// parent still supplies the layout params.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_code_book_result, parent, false);

		HomeRecyclerViewHolder viewHolder = new HomeRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(HomeRecyclerViewHolder holder, int position) {
		Stock stock = objects.get(position);
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class HomeRecyclerViewHolder extends RecyclerView.ViewHolder {

		TextView txtCode;

		/**
		 * ButterKnife.bind fills txtCode through the matching ViewBinder.
		 */
		public HomeRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
