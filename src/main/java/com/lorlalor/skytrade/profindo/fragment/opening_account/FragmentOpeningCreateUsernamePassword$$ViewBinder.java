/*
 * Generated binding for FragmentOpeningCreateUsernamePassword. It assigns the three text fields
 * and two toggle icons to fields, and routes clicks on the two toggles, the back icon and the next
 * text to the single onViewClicked, which tells them apart by view id. unbind nulls only the five
 * fields. iv_left and tv_next get a listener but no field.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningCreateUsernamePassword$$ViewBinder<T extends FragmentOpeningCreateUsernamePassword>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        // The description names both the field and the method, so a missing id reports both uses.
        view = finder.findRequiredView(source, R.id.iv_password_toggle, "field 'ivPasswordToggle' and method 'onViewClicked'");
        target.ivPasswordToggle = finder.castView(view, R.id.iv_password_toggle, "field 'ivPasswordToggle'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while the previous
        // one is still being handled, then forwards the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.et_retype_password, "field 'etRetypePassword'");
        target.etRetypePassword = finder.castView(view, R.id.et_retype_password, "field 'etRetypePassword'");
        view = finder.findRequiredView(source, R.id.iv_retype_password_toggle, "field 'ivRetypePasswordToggle' and method 'onViewClicked'");
        target.ivRetypePasswordToggle = finder.castView(view, R.id.iv_retype_password_toggle, "field 'ivRetypePasswordToggle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // No field is set for the back icon. The view is fetched only to attach the listener.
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

    @Override
    public void unbind(T target) {
        target.etUsername = null;
        target.etPassword = null;
        target.ivPasswordToggle = null;
        target.etRetypePassword = null;
        target.ivRetypePasswordToggle = null;
    }
}
