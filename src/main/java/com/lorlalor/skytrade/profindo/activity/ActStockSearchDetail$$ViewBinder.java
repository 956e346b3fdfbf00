/*
 * Binds the fourteen views of ActStockSearchDetail's layout to the activity's fields. bind finds
 * each id in the source and fails with the quoted field name when the id is absent or the view has
 * the wrong type. Otherwise it casts the view and assigns it. unbind nulls the same fourteen
 * fields so the activity no longer holds its views.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActStockSearchDetail$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActStockSearchDetail> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // On this screen btnClose comes from btn_close and btnRefresh from btn_refresh, unlike the
        // other two screens, where btnClose uses btn_refresh. The activity's onClick depends on
        // this mapping.
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        // fieldType1 and fieldDisparity are text views that the activity makes open spinner1 and
        // spinnerDisparity, which are bound further down.
        view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
        target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
        view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
        target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
        view = finder.findRequiredView(source, R.id.lv_search_stock, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_search_stock, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.field_disparity, "field 'fieldDisparity'");
        target.fieldDisparity = finder.castView(view, R.id.field_disparity, "field 'fieldDisparity'");
        // The activity uses cbDisparity to switch whether fieldMin and fieldMax accept input.
        view = finder.findRequiredView(source, R.id.cb_disparity, "field 'cbDisparity'");
        target.cbDisparity = finder.castView(view, R.id.cb_disparity, "field 'cbDisparity'");
        view = finder.findRequiredView(source, R.id.field_min, "field 'fieldMin'");
        target.fieldMin = finder.castView(view, R.id.field_min, "field 'fieldMin'");
        view = finder.findRequiredView(source, R.id.field_max, "field 'fieldMax'");
        target.fieldMax = finder.castView(view, R.id.field_max, "field 'fieldMax'");
        // Both disparity rows are made visible by the activity only for certain type values.
        view = finder.findRequiredView(source, R.id.ll_disparity, "field 'llDisparity'");
        target.llDisparity = finder.castView(view, R.id.ll_disparity, "field 'llDisparity'");
        view = finder.findRequiredView(source, R.id.ll_disparity_percent, "field 'llDisparityPercent'");
        target.llDisparityPercent = finder.castView(view, R.id.ll_disparity_percent, "field 'llDisparityPercent'");
        view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
        target.spinner1 = finder.castView(view, R.id.spinner_1, "field 'spinner1'");
        view = finder.findRequiredView(source, R.id.spinner_disparity, "field 'spinnerDisparity'");
        target.spinnerDisparity = finder.castView(view, R.id.spinner_disparity, "field 'spinnerDisparity'");
    }

    @Override public void unbind(T target) {
        target.btnClose = null;
        target.txtTitle = null;
        target.btnRefresh = null;
        target.fieldType1 = null;
        target.btnSetting = null;
        target.mListView = null;
        target.fieldDisparity = null;
        target.cbDisparity = null;
        target.fieldMin = null;
        target.fieldMax = null;
        target.llDisparity = null;
        target.llDisparityPercent = null;
        target.spinner1 = null;
        target.spinnerDisparity = null;
    }
}
