/*
 * Attaches the views of FragmentOpeningDataPribadi1 and sends their clicks to it. bind looks up
 * each id in the source and casts it into the matching field on the target. For six ids it also
 * installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind later clears
 * the five view fields, so bind must run before the fragment reads any of them.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class FragmentOpeningDataPribadi1$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadi1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is absent from the source,
   * so a layout missing one of these ids stops binding there instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onViewClicked'");
    target.etCountry = finder.castView(view, R.id.et_country, "field 'etCountry'");
    // Country, city, date and nationality all share one handler, and onViewClicked tells them
    // apart by view id. DebouncingOnClickListener drops further clicks on any debounced view until
    // a re-enable posted to the main thread has run.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = finder.castView(view, R.id.et_dob, "field 'etDob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_nationality, "field 'etNationality' and method 'onViewClicked'");
    target.etNationality = finder.castView(view, R.id.et_nationality, "field 'etNationality'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The back arrow and the next button have no field in the fragment, so they get only a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCountry = null;
    target.etCity = null;
    target.etDob = null;
    target.etNationality = null;
  }
}
