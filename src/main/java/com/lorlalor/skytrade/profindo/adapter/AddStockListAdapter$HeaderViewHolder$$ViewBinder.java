/*
 * Fills the header holder's letter field from the inflated header view by id, and clears it again
 * on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class AddStockListAdapter$HeaderViewHolder$$ViewBinder<T extends AddStockListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without this id fails here, and the error names the quoted field.
        view = finder.findRequiredView(source, R.id.txt_abjad, "field 'txtAbjad'");
        target.txtAbjad = finder.castView(view, R.id.txt_abjad, "field 'txtAbjad'");
    }

    @Override public void unbind(T target) {
        target.txtAbjad = null;
    }
}
