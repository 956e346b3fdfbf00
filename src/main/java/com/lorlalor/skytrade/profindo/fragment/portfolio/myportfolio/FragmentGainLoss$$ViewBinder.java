/*
 * Binds the five views that the gain/loss fragment uses from its inflated layout to the fragment's
 * fields, and clears those fields again. ButterKnife.bind in the fragment's onCreateView reaches
 * bind, and ButterKnife.unbind in onDestroyView reaches unbind. The fields are therefore only
 * valid between those two calls. Both methods touch the same five fields, so a new bound view must
 * be added to both.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentGainLoss$$ViewBinder<T extends FragmentGainLoss> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks the id up under source and fails if it is absent. The quoted
        // field description is used in that failure's message.
        view = finder.findRequiredView(source, R.id.field_all, "field 'fieldAll'");
        // castView casts the found view to the type of the target field, for example TextView for
        // fieldAll.
        target.fieldAll = finder.castView(view, R.id.field_all, "field 'fieldAll'");
        view = finder.findRequiredView(source, R.id.field_calendar_start, "field 'fieldCalendarStart'");
        target.fieldCalendarStart = finder.castView(view, R.id.field_calendar_start, "field 'fieldCalendarStart'");
        view = finder.findRequiredView(source, R.id.field_calendar_end, "field 'fieldCalendarEnd'");
        target.fieldCalendarEnd = finder.castView(view, R.id.field_calendar_end, "field 'fieldCalendarEnd'");
        view = finder.findRequiredView(source, R.id.lv_gain_loss, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_gain_loss, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.spinner_all, "field 'spinnerAll'");
        target.spinnerAll = finder.castView(view, R.id.spinner_all, "field 'spinnerAll'");
    }

    @Override public void unbind(T target) {
        // Nulling drops the fragment's references to a view hierarchy that has been destroyed.
        target.fieldAll = null;
        target.fieldCalendarStart = null;
        target.fieldCalendarEnd = null;
        target.mListView = null;
        target.spinnerAll = null;
    }
}
