/*
 * Fills the six text fields of the amend/withdraw row holder (command, price, quantity, rest
 * quantity, time, order) from the row view by id, and clears them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class AmendRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends AmendRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required. If the inflated row lacks it, binding fails and the error names the
        // quoted field, so layout ids and these lookups must change together.
        view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
        target.txtCmd = finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
        target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
        view = finder.findRequiredView(source, R.id.txt_rest_qty, "field 'txtRestQty'");
        target.txtRestQty = finder.castView(view, R.id.txt_rest_qty, "field 'txtRestQty'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.txt_order, "field 'txtOrder'");
        target.txtOrder = finder.castView(view, R.id.txt_order, "field 'txtOrder'");
    }

    /**
     * Nulling the fields lets the holder outlive its views without keeping them alive.
     */
    @Override public void unbind(T target) {
        target.txtCmd = null;
        target.txtPrice = null;
        target.txtQty = null;
        target.txtRestQty = null;
        target.txtTime = null;
        target.txtOrder = null;
    }
}
