/*
 * Shows stock orders in a RecyclerView, one row per Stock with its code, side, time and order
 * status. Callers fill the list through the add methods. The RecyclerView then calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to copy one entry's fields into it.
 * getItemCount and getItem read the same list.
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
import com.lorlalor.skytrade.profindo.socket.Information;

import java.util.ArrayList;
import java.util.List;

public class CodeOrderListRecyclerAdapter extends RecyclerView.Adapter<CodeOrderListRecyclerAdapter.CodeRecyclerViewHolder> {

    private List<Stock> objects = new ArrayList<>();

    /**
     * notifyDataSetChanged makes the RecyclerView rebind every visible row against the grown list.
     */
    public void addObjects(List<Stock> list) {
        objects.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike addObjects, this does not notify the RecyclerView; the caller must call
     * notifyDataSetChanged once done.
     */
    public void clearObjects(){
        objects.clear();
    }

    /**
     * This also leaves notifying to the caller, so several appends can share one
     * notifyDataSetChanged.
     */
    public void addObbject(Stock stock) {
        objects.add(stock);
    }

    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public CodeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_list_code, parent, false);
        return new CodeRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CodeRecyclerViewHolder holder, int position) {
        // A null entry is skipped, which leaves the recycled holder showing whatever an earlier
        // row bound into it.
        Stock stock = objects.get(position);
        if(stock!=null){
            holder.txtCode.setText(stock.getCode());
            holder.txtTime.setText(stock.getTime());

            // Only the first character of the status is looked up. A null or empty status throws
            // here and is swallowed, so the row shows no status text.
            holder.txtStatus.setText("");
            try {
                char s = stock.getStatus().charAt(0);
                holder.txtStatus.setText(Information.getInformation().getOrderStatusString(s));
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.txtCode.setTextColor(stock.getColor());
            holder.txtSide.setTextColor(stock.getColor());
            holder.txtTime.setTextColor(stock.getColor());
            holder.txtStatus.setTextColor(stock.getColor());

            // The side comes from isBuy alone: true shows BUY and false shows SELL.
            if(stock.isBuy()){
                holder.txtSide.setText("BUY");
            } else {
                holder.txtSide.setText("SELL");
            }
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * ButterKnife.bind fills the four fields through the matching $$ViewBinder class, which throws
     * if the row layout lacks any of their ids.
     */
    class CodeRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtCode;
        TextView txtSide;
        TextView txtTime;
        TextView txtStatus;

        public CodeRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
