/*
 * Binds the twelve views of FragmentApplicationOfRight's layout to the fragment's package-visible
 * fields, and releases them again. ButterKnife.bind(this, view) in onCreateView runs bind with the
 * inflated root as source, and ButterKnife.unbind in onDestroyView runs unbind. Each field is set
 * by a lookup by id followed by a cast to the field's declared type, so bind must finish before
 * the fragment touches any of these fields.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentApplicationOfRight$$ViewBinder<T extends FragmentApplicationOfRight> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted text names
    // the field in the error message. castView throws in the same way if the view's class does not
    // match the field type, for example if btn_refresh were not a LinearLayout.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.tab_apply_target, "field 'tabApplyTarget'");
    target.tabApplyTarget = finder.castView(view, R.id.tab_apply_target, "field 'tabApplyTarget'");
    view = finder.findRequiredView(source, R.id.tab_apply_history, "field 'tabApplyHistory'");
    target.tabApplyHistory = finder.castView(view, R.id.tab_apply_history, "field 'tabApplyHistory'");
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
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references into the destroyed view tree. After
    // this, any access to these fields before the next bind sees null.
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnAccount = null;
    target.btnDelete = null;
    target.btnApply = null;
    target.tabApplyTarget = null;
    target.tabApplyHistory = null;
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
