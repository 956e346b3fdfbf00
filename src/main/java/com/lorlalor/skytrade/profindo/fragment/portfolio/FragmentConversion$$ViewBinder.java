/*
 * Binds FragmentConversion's header views, its tab layout and the account and cash text views by
 * id, and nulls them again on unbind. bind runs from ButterKnife.bind in onCreateView, and unbind
 * runs from ButterKnife.unbind in onDestroyView. A missing id, or a view of the wrong class, makes
 * bind throw.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentConversion$$ViewBinder<T extends FragmentConversion> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.tab_transfer, "field 'tabTransfer'");
    target.tabTransfer = finder.castView(view, R.id.tab_transfer, "field 'tabTransfer'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = finder.castView(view, R.id.txt_cash, "field 'txtCash'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the six fields leaves the fragment with no references into the destroyed view tree.
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnAccount = null;
    target.tabTransfer = null;
    target.txtAccount = null;
    target.txtCash = null;
  }
}
