/*
 * Generated binding that assigns the disclaimer screen's two checkboxes, login button, close
 * container and title to FragmentDisclaimer's fields, and nulls them all on unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentDisclaimer$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.login.FragmentDisclaimer>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its description text if the inflated view lacks the id, so every
        // id here must exist in the layout the fragment inflates.
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
        target.cbDoNotShowAgain = finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        // The close field is bound to the btn_refresh id, which is why FragmentDisclaimer.onClick
        // closes the fragment on that id. The view is cast to the field's LinearLayout type.
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    }

    @Override
    public void unbind(T target) {
        target.cbAgree = null;
        target.cbDoNotShowAgain = null;
        target.btnLogin = null;
        target.btnClose = null;
        target.txtTitle = null;
    }
}
