/*
 * Generated binding that looks up FragmentWorldIndex's two list views in an inflated view and
 * assigns them to its fields, then clears them on unbind. findRequiredView fails with the given
 * description if an id is absent, and castView converts the view to the field's ListView type.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentWorldIndex$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.index.FragmentWorldIndex>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_world_indices, "field 'lvWorldIndices'");
        target.lvWorldIndices = finder.castView(view, R.id.lv_world_indices, "field 'lvWorldIndices'");
        view = finder.findRequiredView(source, R.id.lv_currencies, "field 'lvCurrencies'");
        target.lvCurrencies = finder.castView(view, R.id.lv_currencies, "field 'lvCurrencies'");
    }

    @Override
    public void unbind(T target) {
        target.lvWorldIndices = null;
        target.lvCurrencies = null;
    }
}
