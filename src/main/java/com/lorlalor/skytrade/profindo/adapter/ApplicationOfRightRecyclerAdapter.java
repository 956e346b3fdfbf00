/*
 * Backs a RecyclerView of rights-application rows, one Stock per position. It inflates the row
 * layout and binds the six text fields through ButterKnife. addObjects appends to the adapter's
 * own list and redraws, and the item count follows that list.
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

import java.util.ArrayList;
import java.util.List;

public class ApplicationOfRightRecyclerAdapter extends RecyclerView.Adapter<ApplicationOfRightRecyclerAdapter.MyRecyclerViewHolder>{

    /**
     * Created empty and only grown by addObjects, which has no matching clear, so repeated calls
     * accumulate rows.
     */
    private List<Stock> objects;

    public ApplicationOfRightRecyclerAdapter(){
        objects = new ArrayList<>();
    }

    public void addObjects(List<Stock> objects){
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_application_of_right, parent,false);
        return new MyRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        Stock stock = objects.get(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_trading_qty)
        TextView txtTradingQty;
        @Bind(R.id.txt_settle_qty)
        TextView txtSettleQty;
        @Bind(R.id.txt_available_qty)
        TextView txtAvailableQty;
        @Bind(R.id.txt_price)
        TextView txtPrice;
        @Bind(R.id.txt_start_date)
        TextView txtStartDate;
        @Bind(R.id.txt_end_date)
        TextView txtEndDate;
        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the six @Bind fields from this row view by id. The holder is built once per
            // inflated row and reused across positions.
            ButterKnife.bind(this,itemView);
        }
    }
}
