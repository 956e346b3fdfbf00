/*
 * Shows News items in a RecyclerView, one row per item with three texts. Items arrive through the
 * add methods. onBindViewHolder copies an item's link, title and stock into the row, and getObject
 * returns the item at a given position.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.News;

import java.util.ArrayList;
import java.util.List;

public class CorporateNewsRecyclerAdapter extends RecyclerView.Adapter<CorporateNewsRecyclerAdapter.DateRecyclerViewHolder> {

    private List<News> objects = new ArrayList<>();

    public void addObjects(List<News> list) {
        objects.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * clearObjects and addObject do not notify the RecyclerView; only addObjects does, so callers
     * must notify after the other two.
     */
    public void clearObjects(){
        objects.clear();
    }

    public void addObject(News order) {
        objects.add(order);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_corporate_news, parent, false);
        return new DateRecyclerViewHolder(v);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public News getObject(int position) {
        return objects.get(position);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        News news = objects.get(position);
        if(news!=null){
            // The view named for the stock name gets the item's link, while the stock value goes
            // into txtCode below.
            holder.txtStockName.setText(news.getLink());

            holder.txtCorName.setText(news.getTitle());
            holder.txtCode.setText(news.getStock());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Holds the three texts that the matching $$ViewBinder fills.
     */
    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtStockName;
        TextView txtCorName;
        TextView txtCode;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
