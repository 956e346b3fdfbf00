/*
 * Fills the eight text fields of the advanced-order row holder from the row view by id. Unbind
 * nulls them all, so a dropped holder no longer refers to its views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class AdvancedOrderListRecyclerAdapter$OrderListRecyclerViewHolder$$ViewBinder<T extends AdvancedOrderListRecyclerAdapter.OrderListRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: a row layout missing one of these ids fails at bind time with
        // the quoted field name. Renaming an id in the layout therefore means changing it here and
        // in the holder's @Bind annotation.
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
        target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
        view = finder.findRequiredView(source, R.id.txt_done_price, "field 'txtDonePrice'");
        target.txtDonePrice = finder.castView(view, R.id.txt_done_price, "field 'txtDonePrice'");
        view = finder.findRequiredView(source, R.id.txt_done_qty, "field 'txtDoneQty'");
        target.txtDoneQty = finder.castView(view, R.id.txt_done_qty, "field 'txtDoneQty'");
        view = finder.findRequiredView(source, R.id.txt_mkt, "field 'txtMkt'");
        target.txtMkt = finder.castView(view, R.id.txt_mkt, "field 'txtMkt'");
        view = finder.findRequiredView(source, R.id.txt_input_user, "field 'txtInputUser'");
        target.txtInputUser = finder.castView(view, R.id.txt_input_user, "field 'txtInputUser'");
        view = finder.findRequiredView(source, R.id.txt_idx, "field 'txtIdx'");
        target.txtIdx = finder.castView(view, R.id.txt_idx, "field 'txtIdx'");
        view = finder.findRequiredView(source, R.id.txt_trigger_status, "field 'txtTriggerStatus'");
        target.txtTriggerStatus = finder.castView(view, R.id.txt_trigger_status, "field 'txtTriggerStatus'");
    }

    /**
     * Clears the same set of fields that bind filled, so a field added to bind needs a matching
     * null here.
     */
    @Override public void unbind(T target) {
        target.txtPrice = null;
        target.txtQty = null;
        target.txtDonePrice = null;
        target.txtDoneQty = null;
        target.txtMkt = null;
        target.txtInputUser = null;
        target.txtIdx = null;
        target.txtTriggerStatus = null;
    }
}
