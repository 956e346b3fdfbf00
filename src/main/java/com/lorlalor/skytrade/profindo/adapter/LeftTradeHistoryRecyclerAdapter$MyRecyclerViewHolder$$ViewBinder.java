/*
 * Wires the two text views of a trade-history row holder to the views with ids txt_time and
 * txt_code, and clears them again on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class LeftTradeHistoryRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends LeftTradeHistoryRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent, so a row
        // layout missing either view breaks at bind time.
        target.txtTime = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'");
        target.txtCode = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'"), R.id.txt_code, "field 'txtCode'");
    }

    @Override
    public void unbind(T target) {
        target.txtTime = null;
        target.txtCode = null;
    }
}
