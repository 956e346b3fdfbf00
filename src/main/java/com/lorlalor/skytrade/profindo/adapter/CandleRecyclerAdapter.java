/*
 * Shows a list of Candle patterns in a RecyclerView, colouring each row red when its Candle is
 * marked selected and green otherwise. Callers append data with addObjects and change the marks
 * with setItem and resetAll. Each of these calls notifyDataSetChanged, so every visible row is
 * rebound through onBindViewHolder, which reads the selected flag kept on the Candle objects
 * themselves. The adapter owns the list, and the list only grows, since no method removes items.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Candle;
import com.lorlalor.skytrade.profindo.widget.PatternImageView;

import java.util.ArrayList;
import java.util.List;

public class CandleRecyclerAdapter extends RecyclerView.Adapter<CandleRecyclerAdapter.MyRecyclerViewHolder> {

	private List<Candle> objects;
	/**
	 * Used only to look up the red and green colour resources in onBindViewHolder.
	 */
	private Context context;

	public CandleRecyclerAdapter(Context mContext) {
		objects = new ArrayList<Candle>();
		context = mContext;
	}

	public void addObjects(List<Candle> data) {
		objects.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pattern, parent, false);

		MyRecyclerViewHolder viewHolder = new MyRecyclerViewHolder(view);
		return viewHolder;
	}

	public void resetAll() {
		for(int i = 0; i < objects.size(); i++) {
			objects.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Marks one more item without clearing the others, so several rows can show red until resetAll
	 * is called; a position outside the list throws from List.get.
	 */
	public void setItem(int position) {
		Candle candle = objects.get(position);
		if (candle != null) {
			candle.setSelected(true);
		}

		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
		Candle candle = objects.get(position);

		if (candle != null) {
			if(candle.isSelected()) {
				holder.imgPattern.setBackgroundColor(context.getResources().getColor(R.color.red));
				holder.txtTitle.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				holder.imgPattern.setBackgroundColor(context.getResources().getColor(R.color.green));
				holder.txtTitle.setTextColor(context.getResources().getColor(R.color.green));
			}
		}
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

		PatternImageView imgPattern;
		TextView txtTitle;

		public MyRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
	}
}
