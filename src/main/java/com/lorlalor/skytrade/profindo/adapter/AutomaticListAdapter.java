/*
 * Shows a list of Stock rows whose buttons open dialogs. getView inflates list_item_automatic when
 * there is no recycled view and keeps the bound ViewHolder as the view's tag. For a non-null stock
 * it attaches click listeners to the info image and to the edit, delete and detail buttons. Info
 * and detail open DialogAutomaticInfo and DialogAutomaticDetail, each tracked in a field shared by
 * all rows; delete builds a MaterialDialog from dialog_delete.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.DialogAutomaticDetail;
import com.lorlalor.skytrade.profindo.dialog.DialogAutomaticInfo;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class AutomaticListAdapter extends BaseAdapter {

    private Context context;
    private List<Stock> objects = new ArrayList<Stock>();
    private LayoutInflater mInflater;
    /**
     * Hold the last info and detail dialogs created. They are shared by every row, so repeated
     * taps on any row while one is showing don't stack further dialogs.
     */
    private DialogAutomaticInfo dialogAutomaticInfo;
    private DialogAutomaticDetail dialogAutomaticDetail;

    public AutomaticListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Stock getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The parameter shadows the field, so this.objects is the adapter's own list, which receives
     * the appended items.
     */
    public void addObjects(List<Stock> objects)
    {
        if(this.objects != null)
        {
            this.objects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies at once, so the list view shows the empty list immediately.
     */
    public void clearObjects()
    {
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_automatic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Stock stock = getItem(position);
        if(stock != null)
        {
            // Listeners are set again on every bind because a recycled holder still carries the
            // listeners from its earlier row. The handlers don't read the stock, so every row
            // opens the same dialogs.
            holder.imgInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInfoDialog();
                }
            });
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                }
            });
            holder.btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDetailDialog();
                }
            });

        }

        return convertView;
    }

    private void showDetailDialog()
    {
        // A new dialog is created only if none exists yet or the last one is no longer showing;
        // while one is showing, further taps do nothing.
        if(dialogAutomaticDetail == null || !dialogAutomaticDetail.isShowing())
        {
            dialogAutomaticDetail = new DialogAutomaticDetail(context);
            dialogAutomaticDetail.show();
        }
    }

    private void showInfoDialog()
    {
        if(dialogAutomaticInfo == null || !dialogAutomaticInfo.isShowing())
        {
            dialogAutomaticInfo = new DialogAutomaticInfo(context);
            dialogAutomaticInfo.show();
        }
    }

    private void showDeleteDialog()
    {
        // Unlike info and detail, a new delete dialog is built on every tap. Its buttons live in
        // the custom view dialog_delete, so they are looked up on the built dialog before it is
        // shown; cancel dismisses it.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_delete, true)
                .build();
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }


    class ViewHolder {

        TextView txtTitle;

        ImageView imgInfo;

        Button btnEdit;

        Button btnDelete;

        Button btnDetail;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


}
