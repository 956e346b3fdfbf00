/*
 * Binds the date text view of NewsDateRecyclerAdapter's row holder to txt_date, failing with an
 * error naming the field if the id is absent, and nulls it on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class NewsDateRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends NewsDateRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.txtDate = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'"), R.id.txt_date, "field 'txtDate'");
    }

    @Override
    public void unbind(T target) {
        target.txtDate = null;
    }
}
