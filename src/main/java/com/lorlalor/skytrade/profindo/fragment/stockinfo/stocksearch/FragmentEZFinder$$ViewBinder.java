/*
 * Connects the eight text views of an inflated FragmentEZFinder layout to the fragment's fields
 * and clears them again. bind finds each required id in the source view, casts it and assigns it,
 * and unbind nulls the same eight fields. FragmentEZFinder binds in onCreateView before
 * registering its click listeners and unbinds in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentEZFinder$$ViewBinder<T extends FragmentEZFinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_moving_analysis, "field 'txtMovingAnalysis'");
    target.txtMovingAnalysis = finder.castView(view, R.id.txt_moving_analysis, "field 'txtMovingAnalysis'");
    view = finder.findRequiredView(source, R.id.txt_chase_limit, "field 'txtChaseLimit'");
    target.txtChaseLimit = finder.castView(view, R.id.txt_chase_limit, "field 'txtChaseLimit'");
    view = finder.findRequiredView(source, R.id.txt_trend_analysis, "field 'txtTrendAnalysis'");
    target.txtTrendAnalysis = finder.castView(view, R.id.txt_trend_analysis, "field 'txtTrendAnalysis'");
    view = finder.findRequiredView(source, R.id.txt_bid_offer_volume, "field 'txtBidOfferVolume'");
    target.txtBidOfferVolume = finder.castView(view, R.id.txt_bid_offer_volume, "field 'txtBidOfferVolume'");
    view = finder.findRequiredView(source, R.id.txt_volatility_price, "field 'txtVolatilityPrice'");
    target.txtVolatilityPrice = finder.castView(view, R.id.txt_volatility_price, "field 'txtVolatilityPrice'");
    view = finder.findRequiredView(source, R.id.txt_volatility_volume, "field 'txtVolatilityVolume'");
    target.txtVolatilityVolume = finder.castView(view, R.id.txt_volatility_volume, "field 'txtVolatilityVolume'");
    view = finder.findRequiredView(source, R.id.txt_time_period, "field 'txtTimePeriod'");
    target.txtTimePeriod = finder.castView(view, R.id.txt_time_period, "field 'txtTimePeriod'");
    view = finder.findRequiredView(source, R.id.txt_foreigner_dealer, "field 'txtForeignerDealer'");
    target.txtForeignerDealer = finder.castView(view, R.id.txt_foreigner_dealer, "field 'txtForeignerDealer'");
  }

  @Override
  public void unbind(T target) {
    target.txtMovingAnalysis = null;
    target.txtChaseLimit = null;
    target.txtTrendAnalysis = null;
    target.txtBidOfferVolume = null;
    target.txtVolatilityPrice = null;
    target.txtVolatilityVolume = null;
    target.txtTimePeriod = null;
    target.txtForeignerDealer = null;
  }
}
