/*
 * Feeds a RecyclerView with News rows that show only each item's date. addObjects appends and
 * redraws. addObject and clearObjects change the backing list without notifying, so the shown rows
 * catch up only on a later refresh, such as the next addObjects.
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

public class NewsDateRecyclerAdapter extends RecyclerView.Adapter<NewsDateRecyclerAdapter.DateRecyclerViewHolder> {

    private List<News> objects = new ArrayList<>();

    public void addObjects(List<News> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * No notification here; clearing and then calling addObjects gives one redraw with the new
     * list.
     */
    public void clearObjects() {
        this.objects.clear();
    }

    /**
     * Appends one item without notifying, so it appears only after a later refresh.
     */
    public void addObject(News object) {
        this.objects.add(object);
    }

    @Override
    public DateRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_date, parent, false);
        return new DateRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewHolder holder, int position) {
        News item = objects.get(position);
        // A null entry skips the update, so the recycled row keeps showing its previous date.
        if (item != null) {
            holder.txtDate.setText(item.getDate());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class DateRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate;

        public DateRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
