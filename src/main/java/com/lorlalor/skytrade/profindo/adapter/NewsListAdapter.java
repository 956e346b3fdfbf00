/*
 * Backs an AdapterView list of News rows that shows only each item's title. Callers add items with
 * addObject or addObjects and empty the list with clearObjects. getView turns a position into a
 * row and reuses recycled row views through a ViewHolder kept in each view's tag.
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
import com.lorlalor.skytrade.profindo.model.News;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private List<News> objects = new ArrayList<News>();
	private LayoutInflater mInflater;

	public NewsListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return objects.size();
	}

	public News getItem(int position) {
		return objects.get(position);
	}

	/**
	 * Ids equal positions, so they restart from zero after clearObjects.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Does not notify observers, so the change shows only after the next notifyDataSetChanged,
	 * such as the one in addObjects.
	 */
	public void addObject(News object) {
		objects.add(object);
	}
	
	public void addObjects(List<News> newsList) {
		if(objects!=null) {
			objects.addAll(newsList);		
		} 
		notifyDataSetChanged();
	}
	
	public void clearObjects() {
		objects.clear();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row view inflates it and stores its holder in the tag; recycled views
		// reuse that holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_news, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		News news = getItem(position);
		if (news != null) {
			holder.txtTitle.setText(news.getTitle());
		}

		return convertView;
	}

	static class ViewHolder {
		TextView txtTitle;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
