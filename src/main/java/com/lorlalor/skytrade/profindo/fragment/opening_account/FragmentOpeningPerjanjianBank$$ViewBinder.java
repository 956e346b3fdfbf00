/*
 * Binds the bank-agreement step's bank label, its choice group rgPilihan and the agree button
 * rbSetuju for ButterKnife 7. It also sends clicks on the back arrow and the next button to the
 * fragment's onViewClicked. Both listeners are debounced and feed the same method, which must tell
 * the two apart by id.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). Clicks on the
 * listed views go to onViewClicked.
 */
public class FragmentOpeningPerjanjianBank$$ViewBinder<T extends FragmentOpeningPerjanjianBank> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.rg_pilihan, "field 'rgPilihan'");
    target.rgPilihan = finder.castView(view, R.id.rg_pilihan, "field 'rgPilihan'");
    view = finder.findRequiredView(source, R.id.rb_setuju, "field 'rbSetuju'");
    target.rbSetuju = finder.castView(view, R.id.rb_setuju, "field 'rbSetuju'");
    // iv_left and tv_next are wired only to clicks and are not stored in fields.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the three fields are cleared; the back and next listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvBank = null;
    target.rgPilihan = null;
    target.rbSetuju = null;
  }
}
