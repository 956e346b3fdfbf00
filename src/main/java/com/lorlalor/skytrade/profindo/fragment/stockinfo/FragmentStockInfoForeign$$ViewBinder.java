/*
 * Copies eight views out of an inflated layout into the matching fields of a
 * FragmentStockInfoForeign, and clears them again. bind finds each view by resource id in source
 * and casts it to the field's type. unbind sets the same eight fields to null, so it should run
 * once the views are no longer needed.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentStockInfoForeign$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockInfoForeign> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView treats a missing view as an error and names the field in its message.
     * viewBg is stored without castView because its field is a plain View.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.tab_stock_foreign, "field 'tabStockForeign'");
        target.tabStockForeign = finder.castView(view, R.id.tab_stock_foreign, "field 'tabStockForeign'");
        view = finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'");
        target.fieldSearch = finder.castView(view, R.id.field_search, "field 'fieldSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
        target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
        view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.viewBg = view;
        view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
        target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
    }

    /**
     * Clears exactly the fields set in bind, so the target keeps no references to a discarded view
     * hierarchy.
     */
    @Override public void unbind(T target) {
        target.btnRefresh = null;
        target.txtTitle = null;
        target.tabStockForeign = null;
        target.fieldSearch = null;
        target.btnSearch = null;
        target.btnFavorite = null;
        target.viewBg = null;
        target.lvCode = null;
    }
}
