/*
 * Binds each view field of a FragmentStockRecommendation to the view with the matching id inside a
 * source, and clears those fields again. bind must run before the fragment reads any of these
 * fields; FragmentStockRecommendation.onCreateView triggers it through ButterKnife.bind, and
 * onDestroyView triggers unbind through ButterKnife.unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

/**
 * T is bounded to FragmentStockRecommendation, so the binder writes the fragment's package-private
 * fields directly, without reflection.
 */
public class FragmentStockRecommendation$$ViewBinder<T extends FragmentStockRecommendation> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails when the id is absent from source, so every
     * id listed here must exist in the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView converts it to the type of the field
        // being assigned.
        View view;
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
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
        view = finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'");
        target.fieldSearch = finder.castView(view, R.id.field_search, "field 'fieldSearch'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        // viewBg is declared as a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.viewBg = view;
        view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
        target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
    }

    /**
     * Nulls exactly the ten fields that bind sets, so the fragment holds no view references after
     * its view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.btnRefresh = null;
        target.rvCode = null;
        target.rvContent = null;
        target.hsvContent = null;
        target.imgScrollLeft = null;
        target.imgScrollRight = null;
        target.fieldSearch = null;
        target.btnSearch = null;
        target.viewBg = null;
        target.lvCode = null;
    }
}
