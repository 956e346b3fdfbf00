/*
 * Shows a list of Forum posts in a RecyclerView. Callers append posts with addObjects, which
 * triggers a full rebind. onCreateViewHolder inflates recycler_item_forum, and the holder's
 * constructor has ButterKnife fill its view fields. onBindViewHolder then copies the title, date,
 * time, description and the like and comment counts of the post at that position into those
 * fields. No method here removes posts, so the list only grows.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Forum;

import java.util.ArrayList;
import java.util.List;

public class ForumRecyclerAdapter extends RecyclerView.Adapter<ForumRecyclerAdapter.ForumRecyclerViewHolder> {
    /**
     * The list starts empty and is the only data source: getItemCount returns its size and
     * onBindViewHolder indexes into it, so adapter positions are list indices.
     */
    private List<Forum> objects = new ArrayList<>();
    /**
     * New posts are appended after the existing ones rather than replacing them, so passing the
     * same list twice shows every post twice. notifyDataSetChanged makes the RecyclerView rebind
     * all visible rows. A null argument makes addAll throw.
     */
    public void addObjects(List<Forum> object){
        objects.addAll(object);
        notifyDataSetChanged();
    }

    @Override
    public ForumRecyclerAdapter.ForumRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params be read against the
        // RecyclerView, while leaving it to the RecyclerView to attach the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_forum, parent, false);
        return new ForumRecyclerAdapter.ForumRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ForumRecyclerViewHolder holder, final int position) {
        Forum object = objects.get(position);
        // A null entry is skipped, so a recycled row keeps showing whatever post it was last bound
        // to.
        if( object != null ){
            holder.txtTitle.setText(object.getTitle());
            holder.txtDate.setText(object.getDate());
            holder.txtTime.setText(object.getTime());
            holder.txtMessage.setText(object.getDesc());

            // Each bind installs a new listener, replacing the one set for the row's previous
            // position.
            holder.btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // String.valueOf makes sure setText receives text. An int passed directly to
            // TextView.setText would be taken as a string resource id.
            holder.txtLikeCount.setText(String.valueOf(object.getLike_count()));
            holder.txtCommentCount.setText(String.valueOf(object.getComment_count()));
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    /**
     * Keeps references to the row's views so that binding does not search the layout each time.
     * The fields are package-visible so that the ViewBinder in the same package can assign them.
     */
    class ForumRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        TextView txtDate;
        TextView txtTime;
        TextView txtMessage;
        ImageView btnLike;
        ImageView btnComment;
        TextView txtLikeCount;
        TextView txtCommentCount;

        public ForumRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
