/*
 * Looks up eleven views by resource ID in a root object and assigns them to the matching
 * package-private fields of a FragmentForeignTransaction, then clears those fields again on
 * unbind. The fragment calls bind with its inflated root in onCreateView and unbind in
 * onDestroyView, so the fields hold views only between those two calls. Every lookup is required,
 * so a layout lacking any of these IDs makes binding throw instead of leaving a field null.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stockforeign;

import android.view.View;

import com.lorlalor.skytrade.profindo.R;

public class FragmentForeignTransaction$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stockinfo.stockforeign.FragmentForeignTransaction> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * For each ID, findRequiredView fetches the view from source and castView converts it to the
     * field's declared type; the quoted text names the field in the error raised when a view is
     * missing or of the wrong type. The lookups do not depend on each other, so their order does
     * not matter.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
        target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
        view = finder.findRequiredView(source, R.id.field_type_2, "field 'fieldType2'");
        target.fieldType2 = finder.castView(view, R.id.field_type_2, "field 'fieldType2'");
        view = finder.findRequiredView(source, R.id.field_type_3, "field 'fieldType3'");
        target.fieldType3 = finder.castView(view, R.id.field_type_3, "field 'fieldType3'");
        view = finder.findRequiredView(source, R.id.rv_code, "field 'rvCode'");
        target.rvCode = finder.castView(view, R.id.rv_code, "field 'rvCode'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
        target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
        view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
        target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
        view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
        target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
        view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
        target.spinner1 = finder.castView(view, R.id.spinner_1, "field 'spinner1'");
        view = finder.findRequiredView(source, R.id.spinner_2, "field 'spinner2'");
        target.spinner2 = finder.castView(view, R.id.spinner_2, "field 'spinner2'");
        view = finder.findRequiredView(source, R.id.spinner_3, "field 'spinner3'");
        target.spinner3 = finder.castView(view, R.id.spinner_3, "field 'spinner3'");
    }

    /**
     * Nulls every field that bind assigned, so the fragment drops its references to the destroyed
     * view tree while the fragment object lives on; this list must stay in step with bind.
     */
    @Override public void unbind(T target) {
        target.fieldType1 = null;
        target.fieldType2 = null;
        target.fieldType3 = null;
        target.rvCode = null;
        target.rvContent = null;
        target.hsvContent = null;
        target.imgScrollLeft = null;
        target.imgScrollRight = null;
        target.spinner1 = null;
        target.spinner2 = null;
        target.spinner3 = null;
    }
}
