package com.lorlalor.skytrade.profindo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Assigns the label, stock list and spinner from the inflated layout; each id is required, so a
 * layout without one fails at bind time.
 */
public class FragmentRightMenu$$ViewBinder<T extends FragmentRightMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_recent, "field 'fieldRecent'");
    target.fieldRecent = finder.castView(view, R.id.field_recent, "field 'fieldRecent'");
    view = finder.findRequiredView(source, R.id.lv_stock_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_stock_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner_1, "field 'spinner1'");
  }

  /**
   * adjustItem relies on fieldRecent being null here to skip view updates after the view is gone.
   */
  @Override public void unbind(T target) {
    target.fieldRecent = null;
    target.mListView = null;
    target.spinner1 = null;
  }
}
