/*
 * Binds the views of FragmentIndexMain. bind looks up each of nine views by resource id in the
 * given source, casts it to the field's type and stores it on the target. unbind sets the same
 * nine fields back to null. Each lookup goes through findRequiredView with a field description, so
 * a layout without one of these ids fails during binding instead of leaving a null field.
 */
package com.lorlalor.skytrade.profindo.fragment;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentIndexMain$$ViewBinder<T extends FragmentIndexMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tabMain = finder.castView(finder.findRequiredView(source, R.id.tab_main, "field 'tabMain'"), R.id.tab_main, "field 'tabMain'");
    target.btnRefresh = finder.castView(finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    target.fieldSearch = finder.castView(finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'"), R.id.field_search, "field 'fieldSearch'");
    target.txtIndex = finder.castView(finder.findRequiredView(source, R.id.txt_index, "field 'txtIndex'"), R.id.txt_index, "field 'txtIndex'");
    target.txtIndexChg = finder.castView(finder.findRequiredView(source, R.id.txt_index_chg, "field 'txtIndexChg'"), R.id.txt_index_chg, "field 'txtIndexChg'");
    target.txtIndexChgPersen = finder.castView(finder.findRequiredView(source, R.id.txt_index_chg_persen, "field 'txtIndexChgPersen'"), R.id.txt_index_chg_persen, "field 'txtIndexChgPersen'");
    target.txtIndexPrev = finder.castView(finder.findRequiredView(source, R.id.txt_index_prev, "field 'txtIndexPrev'"), R.id.txt_index_prev, "field 'txtIndexPrev'");
    target.txtIndexVolume = finder.castView(finder.findRequiredView(source, R.id.txt_index_volume, "field 'txtIndexVolume'"), R.id.txt_index_volume, "field 'txtIndexVolume'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
  }

  /**
   * Reached from ButterKnife.unbind in FragmentIndexMain.onDestroyView; clearing every field drops
   * the fragment's references to the view hierarchy that is being torn down, and the fields stay
   * null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tabMain = null;
    target.btnRefresh = null;
    target.fieldSearch = null;
    target.txtIndex = null;
    target.txtIndexChg = null;
    target.txtIndexChgPersen = null;
    target.txtIndexPrev = null;
    target.txtIndexVolume = null;
    target.txtTitle = null;
  }
}
