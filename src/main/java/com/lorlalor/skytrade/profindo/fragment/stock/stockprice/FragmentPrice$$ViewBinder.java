/*
 * Connects the FragmentPrice fields to the views of an inflated layout, and later lets go of them.
 * bind looks up each of sixteen views by resource id in source and stores it in the matching field
 * of target. unbind sets the same sixteen fields back to null. bind must run before the fragment
 * touches any of those fields, and after unbind the fields can only be used again once bind has
 * run again.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter is FragmentPrice or a subclass, so the assignments below compile against the
 * package-visible fields declared in FragmentPrice.
 */
public class FragmentPrice$$ViewBinder<T extends FragmentPrice>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup carries a description string so that ButterKnife can name the field in its error
     * when no view with that id exists in source. A missing id throws, and binding stops at that
     * point.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        /**
         * View yang digunakan
         */
        view = finder.findRequiredView(source, R.id.lv_seller,
                "field 'lvSeller'");
        // castView casts the found view to the declared type of the field, so a layout element of
        // the wrong type fails here rather than later inside the fragment.
        target.lvSeller = finder.castView(view, R.id.lv_seller,
                "field 'lvSeller'");

        view = finder.findRequiredView(source, R.id.lv_buyer,
                "field 'lvBuyer'");
        target.lvBuyer = finder.castView(view, R.id.lv_buyer,
                "field 'lvBuyer'");

        view = finder.findRequiredView(source, R.id.rv_top,
                "field 'rvTop'");
        target.rvTop = finder.castView(view, R.id.rv_top,
                "field 'rvTop'");

        view = finder.findRequiredView(source, R.id.rv_bottom,
                "field 'rvBottom'");
        target.rvBottom = finder.castView(view, R.id.rv_bottom,
                "field 'rvBottom'");

        view = finder.findRequiredView(source, R.id.btn_ten_order,
                "field 'btnTenOrder'");
        target.btnTenOrder = finder.castView(view, R.id.btn_ten_order,
                "field 'btnTenOrder'");

        view = finder.findRequiredView(source, R.id.rv_bar_top,
                "field 'rvBarTop'");
        target.rvBarTop = finder.castView(view, R.id.rv_bar_top,
                "field 'rvBarTop'");

        view = finder.findRequiredView(source, R.id.rv_bar_bottom,
                "field 'rvBarBottom'");
        target.rvBarBottom = finder.castView(view, R.id.rv_bar_bottom,
                "field 'rvBarBottom'");

        view = finder.findRequiredView(source, R.id.txt_limit_high,
                "field 'txtLimitHigh'");
        target.txtLimitHigh = finder.castView(view, R.id.txt_limit_high,
                "field 'txtLimitHigh'");

        view = finder.findRequiredView(source, R.id.txt_limit_low,
                "field 'txtLimitLow'");
        target.txtLimitLow = finder.castView(view, R.id.txt_limit_low,
                "field 'txtLimitLow'");

        view = finder.findRequiredView(source, R.id.txt_high,
                "field 'txtHigh'");
        target.txtHigh = finder.castView(view, R.id.txt_high,
                "field 'txtHigh'");

        view = finder.findRequiredView(source, R.id.txt_low,
                "field 'txtLow'");
        target.txtLow = finder.castView(view, R.id.txt_low,
                "field 'txtLow'");

        view = finder.findRequiredView(source, R.id.txt_open,
                "field 'txtOpen'");
        target.txtOpen = finder.castView(view, R.id.txt_open,
                "field 'txtOpen'");

        view = finder.findRequiredView(source, R.id.txt_sum_bid,
                "field 'txtSumBid'");
        target.txtSumBid = finder.castView(view, R.id.txt_sum_bid,
                "field 'txtSumBid'");

        view = finder.findRequiredView(source, R.id.txt_sum_offer,
                "field 'txtSumOffer'");
        target.txtSumOffer = finder.castView(view, R.id.txt_sum_offer,
                "field 'txtSumOffer'");

        view = finder.findRequiredView(source, R.id.view_middle,
                "field 'viewMiddle'");
        // No cast is needed because the field is declared as plain View.
        target.viewMiddle = view;

        view = finder.findRequiredView(source, R.id.sv_main,
                "field 'svMain'");
        target.svMain = finder.castView(view, R.id.sv_main,
                "field 'svMain'");
    }

    /**
     * Clearing the fields drops the fragment's references to the old view tree. FragmentPrice
     * calls this through ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.lvSeller = null;
        target.lvBuyer = null;
        target.rvTop = null;
        target.rvBottom = null;
        target.btnTenOrder = null;
        target.rvBarTop = null;
        target.rvBarBottom = null;
        target.txtLimitHigh = null;
        target.txtLimitLow = null;
        target.txtHigh = null;
        target.txtLow = null;
        target.txtOpen = null;
        target.txtSumBid = null;
        target.txtSumOffer = null;
        target.viewMiddle = null;
        target.svMain = null;
    }
}
