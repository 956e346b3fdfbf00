/*
 * Binds a moving-average row holder's three text views (period, simple and exponential) to
 * txt_period, txt_simple and txt_exponential, and nulls them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class MovingAverageListAdapter$ViewHolder$$ViewBinder<T extends MovingAverageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes binding fail with an error naming the field, so the row layout must
        // contain all three views.
        target.txtPeriod = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_period, "field 'txtPeriod'"), R.id.txt_period, "field 'txtPeriod'");
        target.txtSimple = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_simple, "field 'txtSimple'"), R.id.txt_simple, "field 'txtSimple'");
        target.txtExponential = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_exponential, "field 'txtExponential'"), R.id.txt_exponential, "field 'txtExponential'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the row views held by the holder.
        target.txtPeriod = null;
        target.txtSimple = null;
        target.txtExponential = null;
    }
}
