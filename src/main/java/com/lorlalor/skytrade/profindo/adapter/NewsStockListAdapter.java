/*
 * Backs an AdapterView list of News items shown by date, time and stock. addObjects appends and
 * clearObjects empties, and each is followed by notifyDataSetChanged so the list redraws. getView
 * builds or recycles a row view and copies the three fields into it through the holder cached in
 * the view's tag.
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

public class NewsStockListAdapter extends BaseAdapter {

	private List<News> objects = new ArrayList<News>();
	private LayoutInflater mInflater;

	public NewsStockListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return objects.size();
	}

	public News getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null newsList makes addAll throw NullPointerException before the notify runs.
	 */
	public void addObjects(List<News> newsList) {
		if(objects!=null) {
			objects.addAll(newsList);		
		} 
		notifyDataSetChanged();
	}

	public void clearObjects() {
		objects.clear();
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh view needs the inflate and binding; recycled views already carry their
		// holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_news_stock, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null item leaves a recycled row showing whatever the previous item put there.
		News news = getItem(position);
		if (news != null) {
			holder.txtDate.setText(news.getDate());
			holder.txtTime.setText(news.getTime());
			holder.txtStock.setText(news.getStock());
		}
		return convertView;
	}

	static class ViewHolder {

		TextView txtDate;
		TextView txtTime;
		TextView txtStock;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
