/*
 * Binds each view field of FragmentAdvancedOrder to the view with the matching resource id inside
 * the given source, and sets the same fields back to null on unbind. ButterKnife.bind(this, view)
 * in the fragment's onCreateView leads to bind, and ButterKnife.unbind in its onDestroyView leads
 * to unbind, so the fields can be used only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Writes the target's fields directly, so they cannot be private and must keep the names used
 * here; renaming a field in the fragment means changing it here as well.
 */
public class FragmentAdvancedOrder$$ViewBinder<T extends FragmentAdvancedOrder> implements ButterKnife.ViewBinder<T> {

    /**
     * Here source is the root view inflated in the fragment's onCreateView, and the finder looks
     * up every id inside that tree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: if the layout lacks the id, findRequiredView fails with an
        // error that names the field given in the quoted text. castView fails in the same way when
        // the view is not of the field's type, so the layout and the field types must agree.
        view = (View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = (View) finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
        target.fieldCode = (EditText) finder.castView(view, R.id.field_code, "field 'fieldCode'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = (LinearLayout) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view = (View) finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
        target.btnFavorite = (LinearLayout) finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
        view = (View) finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
        target.btnAccount = (LinearLayout) finder.castView(view, R.id.btn_account, "field 'btnAccount'");
        view = (View) finder.findRequiredView(source, R.id.btn_port, "field 'btnPort'");
        target.btnPort = (TextView) finder.castView(view, R.id.btn_port, "field 'btnPort'");
        view = (View) finder.findRequiredView(source, R.id.btn_open_order, "field 'btnOpenOrder'");
        target.btnOpenOrder = (TextView) finder.castView(view, R.id.btn_open_order, "field 'btnOpenOrder'");
        view = (View) finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
        target.tabOrder = (TabLayout) finder.castView(view, R.id.tab_order, "field 'tabOrder'");
        view = (View) finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
        target.btnRightMenu = (ImageView) finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
        view = (View) finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
        target.txtAccount = (TextView) finder.castView(view, R.id.txt_account, "field 'txtAccount'");
        view = (View) finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
        target.txtCash = (TextView) finder.castView(view, R.id.txt_cash, "field 'txtCash'");
        view = (View) finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
        target.txtStockMargin = (TextView) finder.castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
        view = (View) finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
        target.txtIndicatorS = (TextView) finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
        view = (View) finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
        target.txtIndicatorM = (TextView) finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
        view = (View) finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
        target.txtIndicatorD = (TextView) finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
        // viewBg is declared as a plain View, so the found view is stored without a cast and any
        // view type in the layout is accepted.
        view = (View) finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.viewBg = view;
        view = (View) finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
        target.lvCode = (ListView) finder.castView(view, R.id.lv_code, "field 'lvCode'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above so the fragment keeps no references to the destroyed view
        // hierarchy; a field added to bind needs a matching line here.
        target.btnRefresh = null;
        target.fieldCode = null;
        target.btnSearch = null;
        target.btnFavorite = null;
        target.btnAccount = null;
        target.btnPort = null;
        target.btnOpenOrder = null;
        target.tabOrder = null;
        target.btnRightMenu = null;
        target.txtAccount = null;
        target.txtCash = null;
        target.txtStockMargin = null;
        target.txtIndicatorS = null;
        target.txtIndicatorM = null;
        target.txtIndicatorD = null;
        target.viewBg = null;
        target.lvCode = null;
    }
}
