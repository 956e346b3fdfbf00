/*
 * Finds five views by id in the given source, casts each to the type of its target field and
 * assigns it; unbind resets all five fields to null so the fragment keeps no destroyed views.
 */
package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentMessageBox$$ViewBinder<T extends FragmentMessageBox> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the bound layout must contain every id
    // used here.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll'");
    target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    // The list view id lv_message_box is stored in the field mListView, not in a field named after
    // the id.
    view = finder.findRequiredView(source, R.id.lv_message_box, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_message_box, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind is cleared here, in the same set.
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnSelectAll = null;
    target.btnDelete = null;
    target.mListView = null;
  }
}
