/*
 * Copies the seven views that FragmentAutomaticOrder declares with @Bind from an inflated layout
 * into its fields, and nulls them again on unbind. ButterKnife calls bind once the fragment's view
 * exists and unbind when that view is torn down, so the two methods must name the same fields.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentAutomaticOrder$$ViewBinder<T extends FragmentAutomaticOrder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by ID and then cast to the field's declared type;
        // findRequiredView fails rather than leaving a field null when the ID is absent, and the
        // quoted string names the field in that error.
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
        target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
        view = finder.findRequiredView(source, R.id.btn_port, "field 'btnPort'");
        target.btnPort = finder.castView(view, R.id.btn_port, "field 'btnPort'");
        view = finder.findRequiredView(source, R.id.btn_open_order, "field 'btnOpenOrder'");
        target.btnOpenOrder = finder.castView(view, R.id.btn_open_order, "field 'btnOpenOrder'");
        view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
        target.btnRightMenu = finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        target.btnRefresh = null;
        target.txtTitle = null;
        target.btnAccount = null;
        target.btnPort = null;
        target.btnOpenOrder = null;
        target.btnRightMenu = null;
        target.tabLayout = null;
    }
}
