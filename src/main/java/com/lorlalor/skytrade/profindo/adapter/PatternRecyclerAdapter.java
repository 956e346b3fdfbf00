/*
 * Shows Pattern items in a RecyclerView and tracks a single selection. addObjects appends and
 * redraws. setObject clears every item's selected flag, sets it on the chosen position and
 * redraws. onBindViewHolder then colours the selected item's image background and title red and
 * all others green, using the Context given to the constructor for resources.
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
import com.lorlalor.skytrade.profindo.model.Pattern;
import com.lorlalor.skytrade.profindo.widget.PatternImageView;

import java.util.ArrayList;
import java.util.List;

public class PatternRecyclerAdapter extends RecyclerView.Adapter<PatternRecyclerAdapter.MyRecyclerViewHolder> {

	private List<Pattern> objects = new ArrayList<Pattern>();

	/**
	 * Held only to resolve the red and green colours at bind time.
	 */
	private Context context;

	public PatternRecyclerAdapter(Context context) {
		this.context = context;
	}

	public void addObjects(List<Pattern> list) {
		objects.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * For example, with three patterns, setObject(1) leaves the flags as false, true, false. A
	 * position outside the list throws from get before anything changes; a null entry there skips
	 * the reset but still redraws.
	 */
	public void setObject(int position) {
		Pattern pattern = objects.get(position);
		if (pattern != null) {
			for (int index = 0; index < objects.size(); index++) {
				objects.get(index).setSelected(false);
			}
			objects.get(position).setSelected(true);
		}
		notifyDataSetChanged();
	}

	class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
		PatternImageView imgPattern;
		TextView txtTitle;

		public MyRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pattern, parent, false);
		return new MyRecyclerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
		Pattern pattern = objects.get(position);
		if (pattern != null) {
			if (pattern.isSelected()) {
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
}
