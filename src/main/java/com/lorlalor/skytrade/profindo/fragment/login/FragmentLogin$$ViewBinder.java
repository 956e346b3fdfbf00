/*
 * Binds the login fragment's views. bind looks up each required view by its resource id in the
 * source, casts it to the type of the matching field and stores it in the target. unbind sets the
 * same seventeen fields back to null. ButterKnife.bind runs bind once the layout is inflated and
 * ButterKnife.unbind runs unbind when the view is torn down, so the fields hold views only between
 * those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The bound T extends FragmentLogin and this class sits in the same package, so the binder can
 * assign FragmentLogin's package-private view fields directly.
 */
public class FragmentLogin$$ViewBinder<T extends FragmentLogin> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an error naming the field from the third argument if the id is
   * missing. So a layout that drops any of these ids makes bind fail before the fragment attaches
   * a single click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_id, "field 'fieldId'");
    // castView casts to the declared field type, so fieldId must be an EditText in the layout.
    // Changing a widget's class in the XML without changing the field breaks binding at this step.
    target.fieldId = finder.castView(view, R.id.field_id, "field 'fieldId'");
    view = finder.findRequiredView(source, R.id.field_password, "field 'fieldPassword'");
    target.fieldPassword = finder.castView(view, R.id.field_password, "field 'fieldPassword'");
    view = finder.findRequiredView(source, R.id.cb_remember, "field 'cbRemember'");
    target.cbRemember = finder.castView(view, R.id.cb_remember, "field 'cbRemember'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_demo, "field 'btnDemo'");
    target.btnDemo = finder.castView(view, R.id.btn_demo, "field 'btnDemo'");
    view = finder.findRequiredView(source, R.id.btn_get_free_trial, "field 'btnGetFreeTrial'");
    target.btnGetFreeTrial = finder.castView(view, R.id.btn_get_free_trial, "field 'btnGetFreeTrial'");
    view = finder.findRequiredView(source, R.id.btn_open_account, "field 'btnOpenAccount'");
    target.btnOpenAccount = finder.castView(view, R.id.btn_open_account, "field 'btnOpenAccount'");
    view = finder.findRequiredView(source, R.id.btn_mts_guide, "field 'btnMtsGuide'");
    target.btnMtsGuide = finder.castView(view, R.id.btn_mts_guide, "field 'btnMtsGuide'");
    // The layout id spinner_left fills the field named spinner, and the description string uses
    // the field name rather than the id.
    view = finder.findRequiredView(source, R.id.spinner_left, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner_left, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.field_server, "field 'fieldServer'");
    target.fieldServer = finder.castView(view, R.id.field_server, "field 'fieldServer'");
    view = finder.findRequiredView(source, R.id.img_login_web, "field 'imgLoginWeb'");
    target.imgLoginWeb = finder.castView(view, R.id.img_login_web, "field 'imgLoginWeb'");
    view = finder.findRequiredView(source, R.id.img_login_fb, "field 'imgLoginFacebook'");
    target.imgLoginFacebook = finder.castView(view, R.id.img_login_fb, "field 'imgLoginFacebook'");
    view = finder.findRequiredView(source, R.id.img_login_twitter, "field 'imgLoginTwitter'");
    target.imgLoginTwitter = finder.castView(view, R.id.img_login_twitter, "field 'imgLoginTwitter'");
    view = finder.findRequiredView(source, R.id.img_login_instagram, "field 'imgLoginInstagram'");
    target.imgLoginInstagram = finder.castView(view, R.id.img_login_instagram, "field 'imgLoginInstagram'");
    view = finder.findRequiredView(source, R.id.img_login_email, "field 'imgLoginEmail'");
    target.imgLoginEmail = finder.castView(view, R.id.img_login_email, "field 'imgLoginEmail'");
    view = finder.findRequiredView(source, R.id.img_login_phone, "field 'imgLoginPhone'");
    target.imgLoginPhone = finder.castView(view, R.id.img_login_phone, "field 'imgLoginPhone'");
    // The id btn_manual_guide fills txtManualGuide, a TextView, and FragmentLogin.onClick
    // dispatches on that same id.
    view = finder.findRequiredView(source, R.id.btn_manual_guide, "field 'txtManualGuide'");
    target.txtManualGuide = finder.castView(view, R.id.btn_manual_guide, "field 'txtManualGuide'");
  }

  /**
   * After this runs, any code that touches these fields sees null, so nothing may use them once
   * the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.fieldId = null;
    target.fieldPassword = null;
    target.cbRemember = null;
    target.btnLogin = null;
    target.btnDemo = null;
    target.btnGetFreeTrial = null;
    target.btnOpenAccount = null;
    target.btnMtsGuide = null;
    target.spinner = null;
    target.fieldServer = null;
    target.imgLoginWeb = null;
    target.imgLoginFacebook = null;
    target.imgLoginTwitter = null;
    target.imgLoginInstagram = null;
    target.imgLoginEmail = null;
    target.imgLoginPhone = null;
    target.txtManualGuide = null;
  }
}
