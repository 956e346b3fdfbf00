/*
 * Connects the four view fields of FragmentResearchAll to views in its inflated layout, and
 * releases them later. bind looks up each view by resource id through the Finder and casts it to
 * the field's type. unbind sets the same four fields back to null. The quoted text names the field
 * in the error raised when a required view is missing.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentResearchAll$$ViewBinder<T extends FragmentResearchAll> implements ButterKnife.ViewBinder<T> {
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

  @Override
  public void unbind(T target) {
    target.fieldType = null;
    target.fieldDate = null;
    target.mListView = null;
    target.spinnerType = null;
  }
}
