/*
 * Binds the signature-photo fragment's views and click handlers to a layout that has already been
 * inflated. Five views are stored in fields on the target, and three clickable ids forward to the
 * single onViewClicked method, which then switches on the view id.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningFotoTandaTangan$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.foto.FragmentOpeningFotoTandaTangan> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView lookup uses its description string in the error that ButterKnife
     * raises when the id is absent. Fields must therefore exist in the inflated layout before bind
     * is called.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_camera_preview, "field 'viewCameraPreview'");
        target.viewCameraPreview = finder.castView(view, R.id.view_camera_preview, "field 'viewCameraPreview'");
        view = finder.findRequiredView(source, R.id.iv_frame, "field 'ivFrame'");
        target.ivFrame = finder.castView(view, R.id.iv_frame, "field 'ivFrame'");
        // The capture button is stored as a field and also gets a click handler.
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one.
        view = finder.findRequiredView(source, R.id.b_capture, "field 'bCapture' and method 'onViewClicked'");
        target.bCapture = finder.castView(view, R.id.b_capture, "field 'bCapture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
        target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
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
    }

    /**
     * Only the stored fields are cleared here. The listeners set in bind stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.viewCameraPreview = null;
        target.ivFrame = null;
        target.bCapture = null;
        target.rlContainer = null;
        target.tvInfo = null;
    }
}
