/*
 * Connects ActEditWatchlist's view fields to views found by id in the bound source, and nulls them
 * again on unbind. bind has to run after the layout is set, so that every id resolves to a view.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActEditWatchlist$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActEditWatchlist> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The close control is the view with id btn_refresh, which is why ActEditWatchlist.onClick
        // closes on that id. findRequiredView throws if the id is absent, and castView casts the
        // view to the field's declared type.
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
        target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view = finder.findRequiredView(source, R.id.btn_change_name, "field 'btnChangeName'");
        target.btnChangeName = finder.castView(view, R.id.btn_change_name, "field 'btnChangeName'");
        view = finder.findRequiredView(source, R.id.lv_watchlist, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_watchlist, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same six fields that bind sets, so a new field has to be added to both
        // methods.
        target.btnClose = null;
        target.txtTitle = null;
        target.btnAdd = null;
        target.btnDelete = null;
        target.btnChangeName = null;
        target.mListView = null;
    }
}
