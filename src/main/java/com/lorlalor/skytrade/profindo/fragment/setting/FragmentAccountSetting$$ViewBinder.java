/*
 * Binds the account-setting screen's tab strip, refresh button and title label from an inflated
 * view onto the fragment's fields, and clears them again on unbind. Each lookup is required, so a
 * layout missing any of the three ids fails inside bind instead of leaving a null field.
 */
package com.lorlalor.skytrade.profindo.fragment.setting;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentAccountSetting$$ViewBinder<T extends FragmentAccountSetting> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is the text ButterKnife puts in its error message when this id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tab_account_setting, "field 'tabAccountSetting'");
    target.tabAccountSetting = (TabLayout) finder.castView(view, R.id.tab_account_setting, "field 'tabAccountSetting'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all three fields lets the fragment drop its references to a destroyed view
    // hierarchy.
    target.tabAccountSetting = null;
    target.btnRefresh = null;
    target.txtTitle = null;
  }
}
