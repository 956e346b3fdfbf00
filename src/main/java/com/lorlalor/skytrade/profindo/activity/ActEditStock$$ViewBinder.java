/*
 * Binds ActEditStock's six views by id and nulls them in unbind, following ButterKnife's
 * generated-binder contract. bind must run before the activity reads these fields.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActEditStock$$ViewBinder<T extends ActEditStock> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Required lookups fail at bind time if an id is missing or the view has another class.
        // btnClose is taken from the btn_refresh id, matching the activity's close case.
        target.btnClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'"), R.id.btn_refresh, "field 'btnClose'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.btnAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'"), R.id.btn_add, "field 'btnAdd'");
        target.btnDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'"), R.id.btn_delete, "field 'btnDelete'");
        target.btnMove = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_move, "field 'btnMove'"), R.id.btn_move, "field 'btnMove'");
        // The stock list field is named mListView but is bound from the lv_stock id.
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_stock, "field 'mListView'"), R.id.lv_stock, "field 'mListView'");
    }

    /**
     * Clears every field that bind set.
     */
    @Override
    public void unbind(T target) {
        target.btnClose = null;
        target.txtTitle = null;
        target.btnAdd = null;
        target.btnDelete = null;
        target.btnMove = null;
        target.mListView = null;
    }
}
