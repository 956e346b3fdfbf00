/*
 * Looks up the four views that FragmentNewsAll uses in its inflated layout and assigns them to its
 * fields, then nulls them on unbind. ButterKnife calls bind with the fragment and its root view. A
 * missing id makes findRequiredView fail, naming the quoted field, and castView converts each view
 * to its field's type.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.news;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentNewsAll$$ViewBinder<T extends FragmentNewsAll> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_type, "field 'fieldType'");
    target.fieldType = finder.castView(view, R.id.field_type, "field 'fieldType'");
    view = finder.findRequiredView(source, R.id.field_date, "field 'fieldDate'");
    target.fieldDate = finder.castView(view, R.id.field_date, "field 'fieldDate'");
    view = finder.findRequiredView(source, R.id.lv_news_all, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_news_all, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.spinner_type, "field 'spinnerType'");
    target.spinnerType = finder.castView(view, R.id.spinner_type, "field 'spinnerType'");
  }

  /**
   * Clears the references set by bind; the fragment's onDestroyView reaches this through
   * ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.fieldType = null;
    target.fieldDate = null;
    target.mListView = null;
    target.spinnerType = null;
  }
}
