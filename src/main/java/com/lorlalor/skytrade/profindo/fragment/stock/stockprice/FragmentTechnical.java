/*
 * Shows a row of three period tabs above two lists, each filled in onCreate with six placeholder
 * rows. Clicks on the three tabs and on the indicator button all go to onClick. A tab click calls
 * adjustTab, which repaints the tabs so only the selected one is highlighted. The button starts
 * ActTechnicalIndicator. currentTab records which tab is highlighted.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActTechnicalIndicator;
import com.lorlalor.skytrade.profindo.adapter.MovingAverageListAdapter;
import com.lorlalor.skytrade.profindo.adapter.TechnicalIndicatorListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.MovingAverage;
import com.lorlalor.skytrade.profindo.model.TechnicalIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentTechnical extends BaseFragment implements View.OnClickListener{

    /**
     * Ids compared in adjustTab; TAB_DAILY - 1 serves as a "none highlighted yet" value that
     * matches no tab.
     */
    private static final int TAB_DAILY   = 0;
    private static final int TAB_WEEKLY  = 1;
    private static final int TAB_MONTHLY = 2;

    private int currentTab;
    private MovingAverageListAdapter movingAverageListAdapter;
    private TechnicalIndicatorListAdapter technicalIndicatorListAdapter;

    TextView tabDaily;
    TextView tabWeekly;
    TextView tabMonthly;
    ListView lvMovingAverage;
    ImageView btnTechnicalIndicator;
    ListView lvTechnicalIndicators;

    public static FragmentTechnical newInstance() {
        return new FragmentTechnical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts below every tab id so the first adjustTab call is never skipped as a repeat.
        currentTab = TAB_DAILY - 1;
        movingAverageListAdapter = new MovingAverageListAdapter(getContext());
        technicalIndicatorListAdapter = new TechnicalIndicatorListAdapter(getContext());
        movingAverageListAdapter.addObjects(getDummy());
        technicalIndicatorListAdapter.addObjects(getDummy1());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_technical, container, false);

        ButterKnife.bind(this, v);
        // Reset again for each new view: the freshly inflated tabs show only their layout colours,
        // while currentTab may still hold the last selection, which would make adjustTab return
        // early and leave every tab unhighlighted.
        currentTab = TAB_DAILY - 1;
        adjustTab(TAB_DAILY);
        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);
        btnTechnicalIndicator.setOnClickListener(this);
        // The adapters from onCreate are reused, so a recreated view shows the same rows.
        lvMovingAverage.setAdapter(movingAverageListAdapter);
        lvTechnicalIndicators.setAdapter(technicalIndicatorListAdapter);

        return v;
    }

    /**
     * Six identical moving-average rows used to fill the list.
     */
    private List<MovingAverage> getDummy() {
        List<MovingAverage> movingAverageList = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            movingAverageList.add(new MovingAverage("MA 200", "346.20", "346.50"));

        return movingAverageList;
    }

    /**
     * Six identical indicator rows used to fill the second list.
     */
    private List<TechnicalIndicator> getDummy1() {
        List<TechnicalIndicator> technicalIndicatorList = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            technicalIndicatorList.add(new TechnicalIndicator("WILLIAMS%R(14)", "-96.15", "STRONG BUY"));
        return technicalIndicatorList;
    }

    /**
     * Gives all three tabs a transparent background and color_text_2 text; adjustTab then
     * highlights just one.
     */
    private void resetTabBg() {
        tabDaily.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabDaily.setTextColor(getResources().getColor(R.color.color_text_2));

        tabWeekly.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabWeekly.setTextColor(getResources().getColor(R.color.color_text_2));

        tabMonthly.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabMonthly.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Returns early when tId is already current. Otherwise it records tId, resets all tabs, and
     * paints the matching tab with a color_3 background and white text. An id outside 0 to 2
     * leaves every tab reset.
     */
    private void adjustTab(int tId) {
        if (currentTab == tId) return;

        currentTab = tId;
        resetTabBg();

        if (currentTab == TAB_DAILY) {
            tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
            tabDaily.setTextColor(getResources().getColor(android.R.color.white));
        } else if (currentTab == TAB_WEEKLY) {
            tabWeekly.setBackgroundColor(getResources().getColor(R.color.color_3));
            tabWeekly.setTextColor(getResources().getColor(android.R.color.white));
        } else if (currentTab == TAB_MONTHLY) {
            tabMonthly.setBackgroundColor(getResources().getColor(R.color.color_3));
            tabMonthly.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; each tab id maps to its own constant, so the order of the cases
        // does not matter.
        switch (view.getId()) {
            case R.id.btn_technical_indicator:
                // Starts a new activity on every click, including repeated ones.
                startActivity(new Intent(getContext(), ActTechnicalIndicator.class));
                break;
            case R.id.tab_daily:
                adjustTab(TAB_DAILY);
                break;
            case R.id.tab_monthly:
                adjustTab(TAB_MONTHLY);
                break;
            case R.id.tab_weekly:
                adjustTab(TAB_WEEKLY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the adapters and currentTab remain for the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
