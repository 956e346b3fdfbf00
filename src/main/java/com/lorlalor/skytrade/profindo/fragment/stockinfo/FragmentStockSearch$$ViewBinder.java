/*
 * Connects FragmentStockSearch's three view fields to its inflated layout. bind finds btn_refresh,
 * txt_title and tab_layout in the source view, casts each to the field's type and assigns it.
 * unbind nulls the same three fields. bind must run before the fragment touches those fields, and
 * unbind releases the view references once the view is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentStockSearch$$ViewBinder<T extends FragmentStockSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (MyTabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.tabLayout = null;
  }
}
