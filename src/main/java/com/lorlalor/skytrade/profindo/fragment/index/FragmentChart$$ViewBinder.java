/*
 * Wires six views from FragmentChart's layout into its fields and clears them again. bind looks up
 * each id under source, and findRequiredView fails if the view is absent; castView then converts
 * it to the field's type. unbind nulls the same six fields, so the fragment drops its view
 * references once its view is torn down.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentChart$$ViewBinder<T extends FragmentChart> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field names appear only in error messages, so they must match the target's
        // field names for those messages to point at the right field.
        view = finder.findRequiredView(source, R.id.txt_ma, "field 'txtMa'");
        target.txtMa = finder.castView(view, R.id.txt_ma, "field 'txtMa'");
        view = finder.findRequiredView(source, R.id.txt_stock_index, "field 'txtStockIndex'");
        target.txtStockIndex = finder.castView(view, R.id.txt_stock_index, "field 'txtStockIndex'");
        view = finder.findRequiredView(source, R.id.layout_kline, "field 'layoutKline'");
        target.layoutKline = finder.castView(view, R.id.layout_kline, "field 'layoutKline'");
        view = finder.findRequiredView(source, R.id.tab_daily, "field 'tabDaily'");
        target.tabDaily = finder.castView(view, R.id.tab_daily, "field 'tabDaily'");
        view = finder.findRequiredView(source, R.id.tab_weekly, "field 'tabWeekly'");
        target.tabWeekly = finder.castView(view, R.id.tab_weekly, "field 'tabWeekly'");
        view = finder.findRequiredView(source, R.id.tab_monthly, "field 'tabMonthly'");
        target.tabMonthly = finder.castView(view, R.id.tab_monthly, "field 'tabMonthly'");
    }

    @Override
    public void unbind(T target) {
        // This must null every field that bind sets. A field left out here would keep a view alive
        // after unbind.
        target.txtMa = null;
        target.txtStockIndex = null;
        target.layoutKline = null;
        target.tabDaily = null;
        target.tabWeekly = null;
        target.tabMonthly = null;
    }
}
