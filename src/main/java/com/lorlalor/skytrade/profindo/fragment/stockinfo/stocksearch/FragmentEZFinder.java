/*
 * Shows eight text entries, each of which opens ActStockSearchDetail with a different int under
 * the "type" extra. onCreateView binds the views and registers the fragment as the click listener
 * for all eight. onClick maps the clicked id to a number from 1 to 8 and hands it to
 * navigateToDetail, which builds and starts the intent.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActStockSearchDetail;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentEZFinder extends BaseFragment implements View.OnClickListener {

    TextView txtMovingAnalysis;
    TextView txtChaseLimit;
    TextView txtTrendAnalysis;
    TextView txtBidOfferVolume;
    TextView txtVolatilityPrice;
    TextView txtVolatilityVolume;
    TextView txtTimePeriod;
    TextView txtForeignerDealer;

    public FragmentEZFinder() {
    }

    public static FragmentEZFinder newInstance() {
        return new FragmentEZFinder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ez_finder, container, false);
        ButterKnife.bind(this, view);

        txtMovingAnalysis.setOnClickListener(this);
        txtChaseLimit.setOnClickListener(this);
        txtTrendAnalysis.setOnClickListener(this);
        txtBidOfferVolume.setOnClickListener(this);
        txtVolatilityPrice.setOnClickListener(this);
        txtVolatilityVolume.setOnClickListener(this);
        txtTimePeriod.setOnClickListener(this);
        txtForeignerDealer.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // The numbers follow the entries, not the case order: moving analysis is 1, chase limit 2,
        // trend analysis 3, bid offer volume 4, volatility price 5, volatility volume 6, time
        // period 7 and foreigner dealer 8. Each id maps to a distinct value, and an id outside
        // these eight starts nothing.
        switch (view.getId()) {
            case R.id.txt_chase_limit:
                navigateToDetail(2);
                break;
            case R.id.txt_moving_analysis:
                navigateToDetail(1);
                break;
            case R.id.txt_trend_analysis:
                navigateToDetail(3);
                break;
            case R.id.txt_bid_offer_volume:
                navigateToDetail(4);
                break;
            case R.id.txt_volatility_price:
                navigateToDetail(5);
                break;
            case R.id.txt_volatility_volume:
                navigateToDetail(6);
                break;
            case R.id.txt_time_period:
                navigateToDetail(7);
                break;
            case R.id.txt_foreigner_dealer:
                navigateToDetail(8);
                break;
        }
    }

    /**
     * The int under the "type" key is the only data passed, so any change to the key or the 1-8
     * values must match what ActStockSearchDetail reads from the intent.
     */
    private void navigateToDetail(int id) {
        Intent intent = new Intent(getContext(), ActStockSearchDetail.class);
        intent.putExtra("type", id);
        startActivity(intent);
    }
}
