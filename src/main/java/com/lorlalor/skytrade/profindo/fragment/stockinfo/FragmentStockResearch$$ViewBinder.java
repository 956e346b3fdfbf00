/*
 * Binds the research screen's widgets to the fragment's fields and releases them again. For each
 * id, bind looks the view up in source and, except for viewBg, casts it to the field's type before
 * storing it. A layout that lacks any of these ids fails the bind. unbind nulls the same eight
 * fields so the fragment keeps no views after its layout is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentStockResearch$$ViewBinder<T extends FragmentStockResearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field, so a failed lookup or cast can report which one went
    // wrong.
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
    // viewBg is declared as a plain View, so the found view is stored as it is, with no cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
  }

  /**
   * Must run before the views are discarded; FragmentStockResearch calls it from onDestroyView.
   */
  @Override public void unbind(T target) {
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
