package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.model.Transfer;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for transfers. Each row is inflated once from list_item_transfer and keeps its
 * ViewHolder in its tag for reuse.
 */
public class TransferListAdapter extends BaseAdapter {
    private List<Transfer> objects = new ArrayList<>();
    private LayoutInflater mInflater;

    public TransferListAdapter(Context context) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Transfer getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * Appends to the current items, keeping duplicates, then refreshes the list.
     */
    public void addObjects(List<Transfer> items) {
        if (objects != null)
            objects.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the list shows the new item only after a caller
     * refreshes it.
     */
    public void addObject(Transfer object) {
        objects.add(object);
    }

    /**
     * Like addObject, this clears without refreshing, so the caller must trigger the redraw.
     */
    public void clearObjects() {
        objects.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_transfer, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);

            // The tag lets the else branch recover the holder. Reused rows only come from this
            // branch, so the cast there holds.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        Transfer object = getItem(position);

        // A null item skips binding, so a reused row keeps the texts it last showed.
        if(object != null) {
            holder.txtCw.setText(object.getId());
            holder.txtReqDate.setText(object.getRequestDate());
            holder.txtTDate.setText(object.getStatus());
            holder.txtAmountFee.setText(object.getAmount());
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife from the generated binder, matched by view id.
     */
    class ViewHolder {
        TextView txtCw;
        TextView txtReqDate;
        TextView txtTDate;
        TextView txtAmountFee;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
