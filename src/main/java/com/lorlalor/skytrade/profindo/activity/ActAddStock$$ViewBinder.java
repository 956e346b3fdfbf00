/*
 * Copies the nine views of an ActAddStock layout into its bound fields and clears them again. bind
 * looks each view up by resource id with findRequiredView, passing the quoted field name for the
 * error when the id is absent, and castView then casts it to the field's declared type. unbind
 * sets the same nine fields back to null, so the target must not use its views after that call.
 */
package com.lorlalor.skytrade.profindo.activity;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActAddStock$$ViewBinder<T extends ActAddStock> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns the fields in the order written, so a missing required id stops binding at that field
   * and the ones after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnRefresh = finder.castView(finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnEdit = finder.castView(finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'"), R.id.btn_edit, "field 'btnEdit'");
    target.tabAll = finder.castView(finder.findRequiredView(source, R.id.tab_all, "field 'tabAll'"), R.id.tab_all, "field 'tabAll'");
    target.tabLq45 = finder.castView(finder.findRequiredView(source, R.id.tab_lq45, "field 'tabLq45'"), R.id.tab_lq45, "field 'tabLq45'");
    target.tabKompas100 = finder.castView(finder.findRequiredView(source, R.id.tab_kompas100, "field 'tabKompas100'"), R.id.tab_kompas100, "field 'tabKompas100'");
    target.fieldSearch = finder.castView(finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'"), R.id.field_search, "field 'fieldSearch'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_code, "field 'mListView'"), R.id.lv_code, "field 'mListView'");
    target.txtCount = finder.castView(finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'"), R.id.txt_count, "field 'txtCount'");
  }

  /**
   * Drops every view reference bind set, so the activity no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnEdit = null;
    target.tabAll = null;
    target.tabLq45 = null;
    target.tabKompas100 = null;
    target.fieldSearch = null;
    target.mListView = null;
    target.txtCount = null;
  }
}
