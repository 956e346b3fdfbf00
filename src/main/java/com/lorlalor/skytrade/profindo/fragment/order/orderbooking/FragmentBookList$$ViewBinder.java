/*
 * Connects a FragmentBookList instance to the views of its inflated layout. bind looks up five
 * views by resource ID and writes them into the fragment's package-private fields, and unbind
 * clears those same fields. FragmentBookList calls bind after inflating its view and unbind when
 * that view is destroyed, so the fields hold views only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order.orderbooking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentBookList$$ViewBinder<T extends FragmentBookList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the ID, and the
    // quoted text names the field in that error. castView then casts the view to the field's
    // declared type.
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
    // Clearing every field set in bind drops the fragment's references to the destroyed view
    // hierarchy.
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
