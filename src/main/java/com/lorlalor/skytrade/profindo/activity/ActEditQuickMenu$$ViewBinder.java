/*
 * Binds the edit-favorites screen's views into an ActEditQuickMenu and later releases them,
 * following ButterKnife's generated-binder contract. bind looks up each view by resource id in the
 * source, casts it to the field's type and stores it on the target, and unbind sets the same
 * seventeen fields back to null. bind must run before the activity touches any of these fields,
 * which is why ActEditQuickMenu calls ButterKnife.bind right after setContentView.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type bound T lets this binder fill the package-private fields of ActEditQuickMenu or of any
 * subclass.
 */
public class ActEditQuickMenu$$ViewBinder<T extends ActEditQuickMenu> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required. findRequiredView fails with an error naming the field if
        // the id is absent, and castView fails if the view is not the expected class. A layout
        // change that drops or retypes one of these views therefore breaks binding at startup.
        // btnClose is taken from the btn_refresh id, so the activity's close case switches on
        // btn_refresh.
        target.btnClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'"), R.id.btn_refresh, "field 'btnClose'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.rvQuickMenu = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_quick_menu, "field 'rvQuickMenu'"), R.id.rv_quick_menu, "field 'rvQuickMenu'");
        target.btnDone = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'"), R.id.btn_done, "field 'btnDone'");
        target.btnClearAll = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_clear_all, "field 'btnClearAll'"), R.id.btn_clear_all, "field 'btnClearAll'");
        target.btnExpand = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_expand, "field 'btnExpand'"), R.id.btn_expand, "field 'btnExpand'");
        target.btnSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'"), R.id.btn_search, "field 'btnSearch'");
        target.tabStock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_stock, "field 'tabStock'"), R.id.tab_stock, "field 'tabStock'");
        target.tabStockInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_stock_info, "field 'tabStockInfo'"), R.id.tab_stock_info, "field 'tabStockInfo'");
        target.tabOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'"), R.id.tab_order, "field 'tabOrder'");
        target.tabPortfolio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_portfolio, "field 'tabPortfolio'"), R.id.tab_portfolio, "field 'tabPortfolio'");
        target.tabCustomerService = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_customer_service, "field 'tabCustomerService'"), R.id.tab_customer_service, "field 'tabCustomerService'");
        target.tabSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_setting, "field 'tabSetting'"), R.id.tab_setting, "field 'tabSetting'");
        target.tabRecent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_recent, "field 'tabRecent'"), R.id.tab_recent, "field 'tabRecent'");
        target.fieldSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'"), R.id.field_search, "field 'fieldSearch'");
        target.txtTitleItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title_item, "field 'txtTitleItem'"), R.id.txt_title_item, "field 'txtTitleItem'");
        // lvItem is the list that the activity's item-click handler reads tapped entries from.
        target.lvItem = (ListView)finder.castView((View) finder.findRequiredView(source, R.id.lv_item, "field 'lvItem'"), R.id.lv_item, "field 'lvItem'");
    }

    /**
     * Mirrors bind field for field. After it runs, any access to these views from the activity
     * dereferences null.
     */
    @Override
    public void unbind(T target) {
        target.btnClose = null;
        target.txtTitle = null;
        target.rvQuickMenu = null;
        target.btnDone = null;
        target.btnClearAll = null;
        target.btnExpand = null;
        target.btnSearch = null;
        target.tabStock = null;
        target.tabStockInfo = null;
        target.tabOrder = null;
        target.tabPortfolio = null;
        target.tabCustomerService = null;
        target.tabSetting = null;
        target.tabRecent = null;
        target.fieldSearch = null;
        target.txtTitleItem = null;
        target.lvItem = null;
    }
}
