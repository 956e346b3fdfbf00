/*
 * Looks up ActSetting's close button, title and notification switch in the source by id, casts
 * each one to its field type and assigns it. A missing id makes ButterKnife throw an error
 * carrying the quoted field name. unbind nulls all three fields.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActSetting$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActSetting> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // btnClose is the view with id btn_refresh, the id ActSetting.onClick checks to close the
        // screen.
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_notification, "field 'btnNotification'");
        target.btnNotification = finder.castView(view, R.id.btn_notification, "field 'btnNotification'");
    }

    @Override public void unbind(T target) {
        target.btnClose = null;
        target.txtTitle = null;
        target.btnNotification = null;
    }
}
