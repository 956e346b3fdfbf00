/*
 * Binds the six view fields of a FragmentTransfer to views found by id in a supplied source, and
 * clears them again on unbind. bind looks up each id as a required view and then casts it to the
 * field's declared type, passing a field description string to the finder. unbind sets the same
 * six fields back to null, so the fragment holds no views after its view is torn down.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentTransfer$$ViewBinder<T extends FragmentTransfer> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is assigned only after both findRequiredView and castView return for its id, so a
   * lookup that throws leaves that field and the ones after it unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = (LinearLayout) finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.tab_transfer, "field 'tabTransfer'");
    target.tabTransfer = (MyTabLayout) finder.castView(view, R.id.tab_transfer, "field 'tabTransfer'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = (TextView) finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = (TextView) finder.castView(view, R.id.txt_cash, "field 'txtCash'");
  }

  /**
   * Reached through ButterKnife.unbind in FragmentTransfer.onDestroyView, and nulls exactly the
   * fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnAccount = null;
    target.tabTransfer = null;
    target.txtAccount = null;
    target.txtCash = null;
  }
}
