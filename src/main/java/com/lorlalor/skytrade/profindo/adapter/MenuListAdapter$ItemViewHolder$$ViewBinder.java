/*
 * Binds the single title text view of a menu entry row holder to the txt_title view, and nulls the
 * reference on unbind so the holder no longer holds the view.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class MenuListAdapter$ItemViewHolder$$ViewBinder<T extends MenuListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Throws with an error naming txtTitle if the inflated row lacks txt_title.
        target.txtTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
    }
}
