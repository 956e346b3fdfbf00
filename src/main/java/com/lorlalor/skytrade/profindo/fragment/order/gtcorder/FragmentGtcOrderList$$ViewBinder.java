/*
 * Copies the views of a FragmentGtcOrderList layout into the fragment's package-visible fields,
 * and clears them again. bind looks up each id in the source view with findRequiredView, then
 * castView casts it to the declared field type. unbind sets the same eleven fields back to null.
 * The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so
 * the fields only point at live views between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order.gtcorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentGtcOrderList$$ViewBinder<T extends FragmentGtcOrderList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds a view by id and
        // then casts it into its field; the quoted text names the field in the error raised when a
        // required id is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.field_1, "field 'field1'");
        target.field1 = finder.castView(view, R.id.field_1, "field 'field1'");
        view = finder.findRequiredView(source, R.id.field_2, "field 'field2'");
        target.field2 = finder.castView(view, R.id.field_2, "field 'field2'");
        view = finder.findRequiredView(source, R.id.field_3, "field 'field3'");
        target.field3 = finder.castView(view, R.id.field_3, "field 'field3'");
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

    @Override
    public void unbind(T target) {
        // Nulling every field drops references to the destroyed view hierarchy. This list must
        // name the same fields that bind assigns.
        target.field1 = null;
        target.field2 = null;
        target.field3 = null;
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
