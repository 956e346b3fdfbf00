/*
 * Binds the views of ActSearchStock's layout into its package-visible fields, and clears them
 * again. ButterKnife.bind in the activity's onCreate drives it. bind looks up each id in the given
 * source, requires it to exist, casts it to the field's declared type and assigns it. unbind sets
 * the same six fields back to null, so the activity stops holding the views.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActSearchStock$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActSearchStock> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is absent or
        // the view has the wrong type, so a layout change breaks at bind time rather than later.
        view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
        target.fieldCode = finder.castView(view, R.id.field_code, "field 'fieldCode'");
        view = finder.findRequiredView(source, R.id.field_type, "field 'fieldType'");
        target.fieldType = finder.castView(view, R.id.field_type, "field 'fieldType'");
        view = finder.findRequiredView(source, R.id.lv_search_stock, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_search_stock, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_index, "field 'llIndex'");
        target.llIndex = finder.castView(view, R.id.ll_index, "field 'llIndex'");
        // btnClose receives the view whose id is btn_refresh, which is why the activity's onClick
        // closes the screen on that id.
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    }

    @Override public void unbind(T target) {
        target.fieldCode = null;
        target.fieldType = null;
        target.mListView = null;
        target.llIndex = null;
        target.btnClose = null;
        target.txtTitle = null;
    }
}
