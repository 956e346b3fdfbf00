/*
 * Connects the six view fields of FragmentNewsStock to the views of its inflated layout, and
 * releases them afterwards. bind looks up each view by resource id in source through the
 * ButterKnife Finder and casts it to the field's declared type, in the order the fields are
 * declared. unbind sets the same six fields back to null. The quoted text passed with each lookup
 * names the field in the error raised when a required view is missing.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentNewsStock$$ViewBinder<T extends FragmentNewsStock> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
    target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
    view = finder.findRequiredView(source, R.id.field_type_2, "field 'fieldType2'");
    target.fieldType2 = finder.castView(view, R.id.field_type_2, "field 'fieldType2'");
    view = finder.findRequiredView(source, R.id.field_date, "field 'fieldDate'");
    target.fieldDate = finder.castView(view, R.id.field_date, "field 'fieldDate'");
    view = finder.findRequiredView(source, R.id.lv_news_stock, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_news_stock, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner_1, "field 'spinner1'");
    view = finder.findRequiredView(source, R.id.spinner_2, "field 'spinner2'");
    target.spinner2 = finder.castView(view, R.id.spinner_2, "field 'spinner2'");
  }

  @Override
  public void unbind(T target) {
    target.fieldType1 = null;
    target.fieldType2 = null;
    target.fieldDate = null;
    target.mListView = null;
    target.spinner1 = null;
    target.spinner2 = null;
  }
}
