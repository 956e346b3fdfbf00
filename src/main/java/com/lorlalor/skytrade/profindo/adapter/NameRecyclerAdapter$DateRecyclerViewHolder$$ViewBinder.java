/*
 * Binds the name text view of NameRecyclerAdapter's row holder to txt_name, failing with an error
 * naming the field if the id is absent, and nulls it on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class NameRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends NameRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.txtName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'");
    }

    @Override
    public void unbind(T target) {
        target.txtName = null;
    }
}
