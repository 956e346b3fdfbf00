/*
 * Connects each view field of FragmentGtcWithdraw to the view with the matching ID in its layout,
 * and later clears those fields. bind looks up each ID in source through the ButterKnife Finder
 * and then casts the view into the field's type. unbind sets the same eighteen fields back to
 * null. bind must run before the fragment touches any of these fields. unbind lets go of them once
 * the view hierarchy is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.order.gtcorder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class FragmentGtcWithdraw$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.gtcorder.FragmentGtcWithdraw> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_code, "field 'rvCode'");
    target.rvCode = finder.castView(view, R.id.rv_code, "field 'rvCode'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.lv_price, "field 'lvPrice'");
    target.lvPrice = finder.castView(view, R.id.lv_price, "field 'lvPrice'");
    view = finder.findRequiredView(source, R.id.field_price, "field 'fieldPrice'");
    target.fieldPrice = finder.castView(view, R.id.field_price, "field 'fieldPrice'");
    view = finder.findRequiredView(source, R.id.field_volume, "field 'fieldVolume'");
    target.fieldVolume = finder.castView(view, R.id.field_volume, "field 'fieldVolume'");
    view = finder.findRequiredView(source, R.id.field_rest_volume, "field 'fieldRestVolume'");
    target.fieldRestVolume = finder.castView(view, R.id.field_rest_volume, "field 'fieldRestVolume'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.cb_do_not_change_vol, "field 'cbDoNotChangeVol'");
    target.cbDoNotChangeVol = finder.castView(view, R.id.cb_do_not_change_vol, "field 'cbDoNotChangeVol'");
    view = finder.findRequiredView(source, R.id.btn_amend, "field 'btnAmend'");
    target.btnAmend = finder.castView(view, R.id.btn_amend, "field 'btnAmend'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.txt_title_notif, "field 'txtTitleNotif'");
    target.txtTitleNotif = finder.castView(view, R.id.txt_title_notif, "field 'txtTitleNotif'");
    view = finder.findRequiredView(source, R.id.txt_code_name, "field 'txtCodeName'");
    target.txtCodeName = finder.castView(view, R.id.txt_code_name, "field 'txtCodeName'");
    view = finder.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList'");
    target.btnOrderList = finder.castView(view, R.id.btn_order_list, "field 'btnOrderList'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
  }

  @Override
  public void unbind(T target) {
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.lvPrice = null;
    target.fieldPrice = null;
    target.fieldVolume = null;
    target.fieldRestVolume = null;
    target.txtMessage = null;
    target.cbDoNotChangeVol = null;
    target.btnAmend = null;
    target.btnWithdraw = null;
    target.llBottom = null;
    target.txtTitleNotif = null;
    target.txtCodeName = null;
    target.btnOrderList = null;
    target.rlBottom = null;
  }
}
