/*
 * Binds the five views of a message-box row holder to their layout ids: the check image, the date,
 * time and stock texts, and the content container. Each reference is nulled on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class MessageBoxListAdapter$ViewHolder$$ViewBinder<T extends MessageBoxListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with an error naming the field if its id is missing, so the row layout
        // must contain all five views.
        target.imgCheck = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'"), R.id.img_check, "field 'imgCheck'");
        target.txtDate = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'"), R.id.txt_date, "field 'txtDate'");
        target.txtTime = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'");
        target.txtStock = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'"), R.id.txt_stock, "field 'txtStock'");
        // llContent is cast as a LinearLayout, so the view with id ll_content must be one, or a
        // subclass of it.
        target.llContent = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row views.
        target.imgCheck = null;
        target.txtDate = null;
        target.txtTime = null;
        target.txtStock = null;
        target.llContent = null;
    }
}
