/*
 * Wires the video step's back, next and record buttons to FragmentOpeningVideo.onViewClicked. Each
 * listener is debounced and no view fields are stored.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningVideo$$ViewBinder<T extends FragmentOpeningVideo> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.b_record, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nothing is cleared here because bind stores no fields on the target.
     */
    @Override public void unbind(T target) {
    }
}
