/*
 * Binds FragmentListTransfer's only view field, mListView, to R.id.lv_transfer on bind and nulls
 * it on unbind; the fragment calls these from onCreateView and onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentListTransfer$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentListTransfer>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout has no lv_transfer view, naming field mListView in the error.
    view = finder.findRequiredView(source, R.id.lv_transfer, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_transfer, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
