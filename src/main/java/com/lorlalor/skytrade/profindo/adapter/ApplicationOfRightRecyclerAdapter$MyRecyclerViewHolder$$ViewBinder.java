/*
 * Fills the six text fields of the rights-application row holder (trading, settled and available
 * quantity, price, start date, end date) from the row view by id. Unbind sets them back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ApplicationOfRightRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends ApplicationOfRightRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout has no such id, and the error includes the quoted
        // field name. castView then types the view to the holder's TextView field.
        view = finder.findRequiredView(source, R.id.txt_trading_qty, "field 'txtTradingQty'");
        target.txtTradingQty = finder.castView(view, R.id.txt_trading_qty, "field 'txtTradingQty'");
        view = finder.findRequiredView(source, R.id.txt_settle_qty, "field 'txtSettleQty'");
        target.txtSettleQty = finder.castView(view, R.id.txt_settle_qty, "field 'txtSettleQty'");
        view = finder.findRequiredView(source, R.id.txt_available_qty, "field 'txtAvailableQty'");
        target.txtAvailableQty = finder.castView(view, R.id.txt_available_qty, "field 'txtAvailableQty'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_start_date, "field 'txtStartDate'");
        target.txtStartDate = finder.castView(view, R.id.txt_start_date, "field 'txtStartDate'");
        view = finder.findRequiredView(source, R.id.txt_end_date, "field 'txtEndDate'");
        target.txtEndDate = finder.castView(view, R.id.txt_end_date, "field 'txtEndDate'");
    }

    /**
     * Releasing these references after unbind lets the row views be collected even if the holder
     * is still held.
     */
    @Override public void unbind(T target) {
        target.txtTradingQty = null;
        target.txtSettleQty = null;
        target.txtAvailableQty = null;
        target.txtPrice = null;
        target.txtStartDate = null;
        target.txtEndDate = null;
    }
}
