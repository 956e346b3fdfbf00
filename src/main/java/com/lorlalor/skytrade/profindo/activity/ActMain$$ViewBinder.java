/*
 * Connects fourteen of ActMain's view fields, twelve clickable controls and two horizontal scroll
 * strips, to views found by id in the bound source, and nulls them all on unbind. The three index
 * text views are not handled here; ActMain looks them up itself with findViewById. Binding has to
 * happen after the layout is set, which ActMain does in onCreate before it attaches listeners.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActMain$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActMain> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view by id, throwing if the id is absent with the field named in the
        // message. castView then casts it to the field's declared type, so a field type that does
        // not match the layout's view fails here.
        view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
        target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
        view = finder.findRequiredView(source, R.id.btn_fast_order, "field 'btnFastOrder'");
        target.btnFastOrder = finder.castView(view, R.id.btn_fast_order, "field 'btnFastOrder'");
        view = finder.findRequiredView(source, R.id.btn_stock_order, "field 'btnStockOrder'");
        target.btnStockOrder = finder.castView(view, R.id.btn_stock_order, "field 'btnStockOrder'");
        view = finder.findRequiredView(source, R.id.btn_stock_price, "field 'btnStockPrice'");
        target.btnStockPrice = finder.castView(view, R.id.btn_stock_price, "field 'btnStockPrice'");
        view = finder.findRequiredView(source, R.id.btn_chart, "field 'btnChart'");
        target.btnChart = finder.castView(view, R.id.btn_chart, "field 'btnChart'");
        view = finder.findRequiredView(source, R.id.btn_running_trade, "field 'btnRunningTrade'");
        target.btnRunningTrade = finder.castView(view, R.id.btn_running_trade, "field 'btnRunningTrade'");
        view = finder.findRequiredView(source, R.id.btn_watch_list, "field 'btnWatchList'");
        target.btnWatchList = finder.castView(view, R.id.btn_watch_list, "field 'btnWatchList'");
        view = finder.findRequiredView(source, R.id.btn_news, "field 'btnNews'");
        target.btnNews = finder.castView(view, R.id.btn_news, "field 'btnNews'");
        view = finder.findRequiredView(source, R.id.btn_portfolio, "field 'btnPortfolio'");
        target.btnPortfolio = finder.castView(view, R.id.btn_portfolio, "field 'btnPortfolio'");
        view = finder.findRequiredView(source, R.id.btn_stock_recommend, "field 'btnStockRecommend'");
        target.btnStockRecommend = finder.castView(view, R.id.btn_stock_recommend, "field 'btnStockRecommend'");
        view = finder.findRequiredView(source, R.id.btn_aro_library, "field 'btnAroLibrary'");
        target.btnAroLibrary = finder.castView(view, R.id.btn_aro_library, "field 'btnAroLibrary'");
        view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
        target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
        // These two strips are the views ActMain.adjustBottomView switches between, showing one
        // and hiding the other.
        view = finder.findRequiredView(source, R.id.hsv_bottom_menu, "field 'hsvBottomMenu'");
        target.hsvBottomMenu = finder.castView(view, R.id.hsv_bottom_menu, "field 'hsvBottomMenu'");
        view = finder.findRequiredView(source, R.id.hsv_info, "field 'hsvInfo'");
        target.hsvInfo = finder.castView(view, R.id.hsv_info, "field 'hsvInfo'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fourteen fields bind assigns. A field added to bind needs a matching
        // line here, or the target keeps holding that view after unbind.
        target.btnMenu = null;
        target.btnFastOrder = null;
        target.btnStockOrder = null;
        target.btnStockPrice = null;
        target.btnChart = null;
        target.btnRunningTrade = null;
        target.btnWatchList = null;
        target.btnNews = null;
        target.btnPortfolio = null;
        target.btnStockRecommend = null;
        target.btnAroLibrary = null;
        target.btnChange = null;
        target.hsvBottomMenu = null;
        target.hsvInfo = null;
    }
}
