/*
 * Attaches the views of FragmentOpeningTidakMemilikiRekeningBCA. bind looks up four views in the
 * inflated layout and stores tv_next in the fragment's tvNext field. It gives all four views a
 * debouncing click listener that passes the clicked view to the fragment's onViewClicked, which
 * dispatches on the view id. unbind clears only tvNext, and the listeners stay on the views.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningTidakMemilikiRekeningBCA$$ViewBinder<T extends FragmentOpeningTidakMemilikiRekeningBCA> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent and puts the description string in the
        // message, so the layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        // The debouncing listener drops a second click that arrives before it re-enables itself,
        // so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pilihan_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pilihan_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvNext = null;
    }
}
