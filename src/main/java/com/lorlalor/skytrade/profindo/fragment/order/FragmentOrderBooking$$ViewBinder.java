/*
 * Connects the order-booking fragment's nine view fields to views in its layout and clears them
 * again. bind looks up each id as a required view and casts it to the field's type, while unbind
 * sets the same nine fields to null. FragmentOrderBooking reaches these methods through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOrderBooking$$ViewBinder<T extends FragmentOrderBooking> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing view fails right away. The quoted field name
   * labels Finder's error when the id is absent or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
    target.fieldCode = (EditText) finder.castView(view, R.id.field_code, "field 'fieldCode'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = (LinearLayout) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = (LinearLayout) finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = (LinearLayout) finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.btn_port, "field 'btnPort'");
    target.btnPort = (TextView) finder.castView(view, R.id.btn_port, "field 'btnPort'");
    view = finder.findRequiredView(source, R.id.btn_open_order, "field 'btnOpenOrder'");
    target.btnOpenOrder = (TextView) finder.castView(view, R.id.btn_open_order, "field 'btnOpenOrder'");
    // tab_order must be a design-library TabLayout, because the fragment adds its tabs to it at
    // runtime.
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabOrder = (TabLayout) finder.castView(view, R.id.tab_order, "field 'tabOrder'");
    view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
    target.btnRightMenu = (ImageView) finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
  }

  /**
   * Sets every bound field to null, so the fragment holds no views after its view is destroyed and
   * must not use them until the next bind.
   */
  @Override public void unbind(T target) {
    target.btnRefresh = null;
    target.fieldCode = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.btnAccount = null;
    target.btnPort = null;
    target.btnOpenOrder = null;
    target.tabOrder = null;
    target.btnRightMenu = null;
  }
}
