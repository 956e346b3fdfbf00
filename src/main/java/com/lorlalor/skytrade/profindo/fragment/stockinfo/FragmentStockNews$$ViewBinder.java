/*
 * Binds the views of the FragmentStockNews layout to its package-visible fields and clears them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type. unbind nulls the same eight fields, so it has to change whenever bind does.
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

public class FragmentStockNews$$ViewBinder<T extends FragmentStockNews> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description if source
   * lacks the id, so the layout must contain all eight ids.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'");
    target.fieldSearch = finder.castView(view, R.id.field_search, "field 'fieldSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    // viewBg is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
  }

  /**
   * ButterKnife.unbind reaches this from the fragment's onDestroyView, so the fragment keeps no
   * references into a destroyed view hierarchy.
   */
  public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.tabLayout = null;
    target.fieldSearch = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.viewBg = null;
    target.lvCode = null;
  }
}
