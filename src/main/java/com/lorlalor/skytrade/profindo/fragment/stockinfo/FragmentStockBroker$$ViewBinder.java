/*
 * Looks up each of the eight view fields that FragmentStockBroker uses in its inflated layout and
 * assigns them, then sets them back to null on unbind. bind has to run before the fragment touches
 * any of these fields, and unbind after its view is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentStockBroker$$ViewBinder<T extends FragmentStockBroker> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted field description when the id is
    // absent from the layout, so a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tab_broker, "field 'tabBroker'");
    target.tabBroker = (MyTabLayout) finder.castView(view, R.id.tab_broker, "field 'tabBroker'");
    view = finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'");
    target.fieldSearch = (EditText) finder.castView(view, R.id.field_search, "field 'fieldSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = (ImageView) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = (ImageView) finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // viewBg is declared as a plain View, so no cast is needed here.
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = (ListView) finder.castView(view, R.id.lv_code, "field 'lvCode'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the destroyed view hierarchy be released while the fragment
    // instance itself stays alive.
    target.btnRefresh = null;
    target.txtTitle = null;
    target.tabBroker = null;
    target.fieldSearch = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.viewBg = null;
    target.lvCode = null;
  }
}
