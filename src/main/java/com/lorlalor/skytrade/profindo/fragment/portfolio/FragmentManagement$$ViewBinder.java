/*
 * Binds ten FragmentManagement view fields to views in the inflated layout and clears them again
 * on unbind, using ButterKnife's Finder to look up and cast each view.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentManagement$$ViewBinder<T extends FragmentManagement> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: findRequiredView looks the id up in source, then
   * castView converts the view to the field's declared type. The quoted field name is only used in
   * the Finder's error message. A required view that is missing from the layout therefore fails
   * here at bind time instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.tab_my_portfolio, "field 'tabMyPortfolio'");
    target.tabMyPortfolio = finder.castView(view, R.id.tab_my_portfolio, "field 'tabMyPortfolio'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = finder.castView(view, R.id.txt_cash, "field 'txtCash'");
  }

  /**
   * Nulls the same ten fields that bind assigns, so the fragment stops holding views once its view
   * is torn down. FragmentManagement reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.btnAccount = null;
    target.tabMyPortfolio = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.hsv = null;
    target.btnSetting = null;
    target.txtAccount = null;
    target.txtCash = null;
  }
}
