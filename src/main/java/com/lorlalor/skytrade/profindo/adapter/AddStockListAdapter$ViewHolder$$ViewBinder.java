/*
 * Fills the row holder's three fields (check icon, code, name) from the row view by id. Unbind
 * nulls them, so the holder stops referring to those views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class AddStockListAdapter$ViewHolder$$ViewBinder<T extends AddStockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a layout without this id fails at bind time and names the
        // field. castView then types the view to match the field.
        view = finder.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
        target.imgSelected = finder.castView(view, R.id.img_selected, "field 'imgSelected'");
        view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
        target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    }

    @Override public void unbind(T target) {
        target.imgSelected = null;
        target.txtCode = null;
        target.txtName = null;
    }
}
