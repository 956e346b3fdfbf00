/*
 * Shows order rows in a RecyclerView, one Stock per row, with price, quantities, market, user,
 * order index and a trigger status text. The adapter owns its own list. addObjects appends and
 * redraws, but clearObjects and addObbject change the list without notifying, so a caller using
 * them must notify the adapter afterwards.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;

import java.util.ArrayList;
import java.util.List;

public class AdvancedOrderListRecyclerAdapter extends RecyclerView.Adapter<AdvancedOrderListRecyclerAdapter.OrderListRecyclerViewHolder>{

    /**
     * Created empty in the constructor and never null. getItem and onBindViewHolder index it
     * directly, so positions must be in range.
     */
    private List<Stock> objects;

    public AdvancedOrderListRecyclerAdapter(){
        objects = new ArrayList<>();
    }

    public void addObjects(List<Stock> objects){
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearObjects(){
        this.objects.clear();
    }

    public void addObbject(Stock object){
        objects.add(object);
    }

    public Stock getItem(int position){
        return objects.get(position);
    }

    @Override
    public OrderListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_advanced_order_list, parent,false);
        return new OrderListRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderListRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);
        if(stock != null){
            holder.txtPrice.setText(stock.getPrice());
            holder.txtQty.setText(stock.getVolume());
            holder.txtDonePrice.setText(stock.getAvg());
            holder.txtDoneQty.setText(stock.getVolume2());
            holder.txtMkt.setText(stock.getBoard());
            holder.txtInputUser.setText(stock.getUser());
            holder.txtIdx.setText(stock.getIdxOrder());
            // Passes the raw trigger status to the shared Information object to get its display
            // string.
            holder.txtTriggerStatus.setText(Information.getInformation().getOrderResponseString(stock.getTriggerStatus()));

            // All seven value columns take the stock's colour. The trigger status text is not
            // recoloured here, so it keeps the colour from the layout.
            holder.txtPrice.setTextColor(stock.getColor());
            holder.txtQty.setTextColor(stock.getColor());
            holder.txtDonePrice.setTextColor(stock.getColor());
            holder.txtDoneQty.setTextColor(stock.getColor());
            holder.txtMkt.setTextColor(stock.getColor());
            holder.txtInputUser.setTextColor(stock.getColor());
            holder.txtIdx.setTextColor(stock.getColor());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class OrderListRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_price)
        TextView txtPrice;
        @Bind(R.id.txt_qty)
        TextView txtQty;
        @Bind(R.id.txt_done_price)
        TextView txtDonePrice;
        @Bind(R.id.txt_done_qty)
        TextView txtDoneQty;
        @Bind(R.id.txt_mkt)
        TextView txtMkt;
        @Bind(R.id.txt_input_user)
        TextView txtInputUser;
        @Bind(R.id.txt_idx)
        TextView txtIdx;
        @Bind(R.id.txt_trigger_status)
        TextView txtTriggerStatus;
        public OrderListRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
