/*
 * Binds each view field of a FragmentLeftMenu to the widget with the matching resource id inside a
 * given source, and later clears those fields. bind looks up every id through the Finder, which
 * throws when a required view is absent, then casts the view to the field's declared type. unbind
 * sets the same fields back to null so the fragment stops holding views. ButterKnife.bind in the
 * fragment's onCreateView runs bind and ButterKnife.unbind in onDestroyView runs unbind, so the
 * fields are usable only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The bound type only needs to be a FragmentLeftMenu or a subclass, because every write goes to
 * fields declared on FragmentLeftMenu itself.
 */
public class FragmentLeftMenu$$ViewBinder<T extends FragmentLeftMenu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the untyped View between the required lookup
    // and the typed cast.
    View view;
    // The quoted text names the target field and is only used in the error message when the id is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    view = finder.findRequiredView(source, R.id.btn_menu_search, "field 'btnMenuSearch'");
    target.btnMenuSearch = finder.castView(view, R.id.btn_menu_search, "field 'btnMenuSearch'");
    view = finder.findRequiredView(source, R.id.tab_stock, "field 'tabStock'");
    target.tabStock = finder.castView(view, R.id.tab_stock, "field 'tabStock'");
    view = finder.findRequiredView(source, R.id.tab_stock_info, "field 'tabStockInfo'");
    target.tabStockInfo = finder.castView(view, R.id.tab_stock_info, "field 'tabStockInfo'");
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabOrder = finder.castView(view, R.id.tab_order, "field 'tabOrder'");
    view = finder.findRequiredView(source, R.id.tab_portfolio, "field 'tabPortfolio'");
    target.tabPortfolio = finder.castView(view, R.id.tab_portfolio, "field 'tabPortfolio'");
    view = finder.findRequiredView(source, R.id.tab_customer_service, "field 'tabCustomerService'");
    target.tabCustomerService = finder.castView(view, R.id.tab_customer_service, "field 'tabCustomerService'");
    view = finder.findRequiredView(source, R.id.tab_setting, "field 'tabSetting'");
    target.tabSetting = finder.castView(view, R.id.tab_setting, "field 'tabSetting'");
    view = finder.findRequiredView(source, R.id.tab_recent, "field 'tabRecent'");
    target.tabRecent = finder.castView(view, R.id.tab_recent, "field 'tabRecent'");
    // The id and field names differ here, so the description names the field, which is what a
    // maintainer searches for when the error appears.
    view = finder.findRequiredView(source, R.id.lv_menu, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_menu, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_main_menu, "field 'llMainMenu'");
    target.llMainMenu = finder.castView(view, R.id.ll_main_menu, "field 'llMainMenu'");
    view = finder.findRequiredView(source, R.id.field_search_menu, "field 'fieldSearchMenu'");
    target.fieldSearchMenu = finder.castView(view, R.id.field_search_menu, "field 'fieldSearchMenu'");
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'btnPrev'");
    target.btnPrev = finder.castView(view, R.id.btn_prev, "field 'btnPrev'");
    view = finder.findRequiredView(source, R.id.lv_search_menu, "field 'lvSearchMenu'");
    target.lvSearchMenu = finder.castView(view, R.id.lv_search_menu, "field 'lvSearchMenu'");
    view = finder.findRequiredView(source, R.id.ll_search_menu, "field 'llSearchMenu'");
    target.llSearchMenu = finder.castView(view, R.id.ll_search_menu, "field 'llSearchMenu'");
    view = finder.findRequiredView(source, R.id.ll_full_menu, "field 'llFullMenu'");
    target.llFullMenu = finder.castView(view, R.id.ll_full_menu, "field 'llFullMenu'");
    // castView infers its return type from the assigned field, so the same call yields a
    // RecyclerView here and a TextView or Button elsewhere.
    view = finder.findRequiredView(source, R.id.rv_quick_menu, "field 'rvQuickMenu'");
    target.rvQuickMenu = finder.castView(view, R.id.rv_quick_menu, "field 'rvQuickMenu'");
    view = finder.findRequiredView(source, R.id.btn_full_menu, "field 'btnFullMenu'");
    target.btnFullMenu = finder.castView(view, R.id.btn_full_menu, "field 'btnFullMenu'");
    view = finder.findRequiredView(source, R.id.btn_edit_quick_menu, "field 'btnEditQuickMenu'");
    target.btnEditQuickMenu = finder.castView(view, R.id.btn_edit_quick_menu, "field 'btnEditQuickMenu'");
    view = finder.findRequiredView(source, R.id.ll_quick_menu, "field 'llQuickMenu'");
    target.llQuickMenu = finder.castView(view, R.id.ll_quick_menu, "field 'llQuickMenu'");
    view = finder.findRequiredView(source, R.id.txt_welcome, "field 'txtWelcome'");
    target.txtWelcome = finder.castView(view, R.id.txt_welcome, "field 'txtWelcome'");
  }

  /**
   * Must null exactly the fields that bind set; any field left out would keep a reference to the
   * destroyed view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.btnHome = null;
    target.btnSetting = null;
    target.btnExit = null;
    target.btnMenuSearch = null;
    target.tabStock = null;
    target.tabStockInfo = null;
    target.tabOrder = null;
    target.tabPortfolio = null;
    target.tabCustomerService = null;
    target.tabSetting = null;
    target.tabRecent = null;
    target.mListView = null;
    target.llMainMenu = null;
    target.fieldSearchMenu = null;
    target.btnPrev = null;
    target.lvSearchMenu = null;
    target.llSearchMenu = null;
    target.llFullMenu = null;
    target.rvQuickMenu = null;
    target.btnFullMenu = null;
    target.btnEditQuickMenu = null;
    target.llQuickMenu = null;
    target.txtWelcome = null;
  }
}
