/*
 * Supplies a RecyclerView with menu titles from an internal list that callers change one item or a
 * batch at a time. Every change calls notifyDataSetChanged, so the whole list redraws. getObjects
 * and getItem expose the live list, not a copy.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuRecyclerAdapter extends RecyclerView.Adapter<QuickMenuRecyclerAdapter.MyRecyclerViewHolder> {
    private List<Menu> objects = new ArrayList<>();

    public void addObjects(List<Menu> objects){
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearAll(){
        // Replaces the list with a new empty one, so a list returned earlier by getObjects no
        // longer tracks the adapter.
        objects = new ArrayList<>();
        objects.clear();
        notifyDataSetChanged();
    }

    public void addObject(Menu menu){
        objects.add(menu);
        notifyDataSetChanged();
    }

    public void removeObject(int position){
        // Later items shift down by one; a position outside the list makes remove throw.
        objects.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, as RecyclerView expects, so the row
        // keeps the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_quick_menu, parent, false);
        return new MyRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        Menu menu = objects.get(position);
        if(menu != null)
            holder.txtQuickMenu.setText(menu.getTitle());
    }

    public Menu getItem(int position){
        return objects.get(position);
    }

    public List<Menu> getObjects(){
        return objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView txtQuickMenu;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
