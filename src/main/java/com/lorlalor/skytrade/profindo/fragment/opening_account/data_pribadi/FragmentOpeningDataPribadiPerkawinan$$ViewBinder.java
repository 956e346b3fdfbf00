/*
 * Binds the marital-status step's layout to a FragmentOpeningDataPribadiPerkawinan instance,
 * storing four edit-text fields and routing clicks to the target's onViewClicked(View). Marital
 * status, housing status and education each get both a field and a debounced click listener; the
 * back icon, next button and religion label get a listener only. bind is run by ButterKnife.bind
 * in onCreateView and unbind by ButterKnife.unbind in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPribadiPerkawinan$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiPerkawinan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes bind fail immediately; the quoted text only names the member in that
    // failure message.
    view = finder.findRequiredView(source, R.id.et_status_perkawinan, "field 'etStatusPerkawinan' and method 'onViewClicked'");
    target.etStatusPerkawinan = finder.castView(view, R.id.et_status_perkawinan, "field 'etStatusPerkawinan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_status_rumah, "field 'etStatusRumah' and method 'onViewClicked'");
    target.etStatusRumah = finder.castView(view, R.id.et_status_rumah, "field 'etStatusRumah'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pendidikan, "field 'etPendidikan' and method 'onViewClicked'");
    target.etPendidikan = finder.castView(view, R.id.et_pendidikan, "field 'etPendidikan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The religion edit text gets a field but no click listener from this binder.
    view = finder.findRequiredView(source, R.id.et_agama, "field 'etAgama'");
    target.etAgama = finder.castView(view, R.id.et_agama, "field 'etAgama'");
    // These three views have no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agama, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the four view fields so the fragment holds no views from the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.etStatusPerkawinan = null;
    target.etStatusRumah = null;
    target.etPendidikan = null;
    target.etAgama = null;
  }
}
