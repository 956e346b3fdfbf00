/*
 * Copies views from an inflated return layout into the fields of a FragmentPReturn, and clears
 * them again later. bind runs when the fragment calls ButterKnife.bind on its root view, and
 * unbind runs from ButterKnife.unbind in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentPReturn$$ViewBinder<T extends FragmentPReturn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when an id is missing from the layout,
    // so every id here must exist in the inflated view. castView then casts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.tab_daily, "field 'tabDaily'");
    target.tabDaily = finder.castView(view, R.id.tab_daily, "field 'tabDaily'");
    view = finder.findRequiredView(source, R.id.tab_monthly, "field 'tabMonthly'");
    target.tabMonthly = finder.castView(view, R.id.tab_monthly, "field 'tabMonthly'");
    view = finder.findRequiredView(source, R.id.lv_preturn, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_preturn, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed view hierarchy, so the fragment
    // must not use them until the next bind.
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.tabDaily = null;
    target.tabMonthly = null;
    target.mListView = null;
  }
}
