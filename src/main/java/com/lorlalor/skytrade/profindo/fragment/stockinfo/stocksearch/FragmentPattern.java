/*
 * Shows a three-column grid of 24 pattern items with a period picker and a settings button.
 * onCreate builds the seven period strings, the grid adapter and the spinner adapter once, and
 * onCreateView binds and wires the views. Choosing a spinner entry records the index in the
 * spinner adapter and copies the text to fieldPeriod, and tapping fieldPeriod opens the spinner.
 * Grid taps pass the position to the adapter, and the settings button opens one DialogPattern at a
 * time.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.PatternRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogPattern;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Pattern;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentPattern extends BaseFragment implements View.OnClickListener, ItemClickSupport.OnItemClickListener {
    TextView fieldPeriod;
    ImageButton btnSetting;
    Button btnLoad;
    RecyclerView rvPattern;
    Spinner spinnerPeriod;

    private PatternRecyclerAdapter patternRecyclerAdapter;
    private CustomSpinnerAdapter adapter1;
    /**
     * Holds seven period choices, "20" to "80" in steps of 10, filled in onCreate. Spinner indexes
     * 0-6 read this array directly.
     */
    private String[] periods = new String[7];
    private DialogPattern dialogPattern;

    public FragmentPattern() {
    }

    public static FragmentPattern newInstance() {
        return new FragmentPattern();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        periods[0] = "20";
        periods[1] = "30";
        periods[2] = "40";
        periods[3] = "50";
        periods[4] = "60";
        periods[5] = "70";
        periods[6] = "80";

        this.patternRecyclerAdapter = new PatternRecyclerAdapter(this.getContext());
        this.patternRecyclerAdapter.addObjects(this.getDummy());

        // The spinner adapter receives this same array, so the index it reports in onItemSelected
        // is always valid for periods.
        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, periods);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern, container, false);
        ButterKnife.bind(this, view);

        spinnerPeriod.setAdapter(adapter1);
        spinnerPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the adapter's selected index and the visible text in step. For example,
                // choosing index 3 stores 3 and shows "50".
                adapter1.setSelectedPos(i);
                fieldPeriod.setText(periods[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fieldPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text field opens the spinner's choice list through performClick, so
                // the field acts as the visible face of the spinner.
                spinnerPeriod.performClick();
            }
        });
        btnSetting.setOnClickListener(this);
        btnLoad.setOnClickListener(this);

        rvPattern.setHasFixedSize(true);
        rvPattern.setLayoutManager(new GridLayoutManager(this.getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvPattern.setAdapter(this.patternRecyclerAdapter);
        rvPattern.addItemDecoration(new ItemOffsetDecoration(this.getContext(), R.dimen.space_x1));

        ItemClickSupport.addTo(rvPattern).setOnItemClickListener(this);

        return view;
    }

    /**
     * Builds 24 default Pattern objects, which fill eight rows of the three-column grid.
     */
    private List<Pattern> getDummy() {
        List<Pattern> list = new ArrayList<Pattern>();
        for (int i = 0; i < 24; i++) {
            Pattern pattern = new Pattern();
            list.add(pattern);
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only btn_setting has a case here, so clicks on btnLoad match nothing.
        switch (view.getId()) {
            case R.id.btn_setting:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // Returns while a dialog is showing, so repeated taps open only one. Otherwise a new
        // DialogPattern replaces the old reference.
        if (dialogPattern != null && dialogPattern.isShowing()) {
            return;
        }
        dialogPattern = new DialogPattern(getContext());
        dialogPattern.show();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // No null check on the adapter is needed here, because it is set in onCreate, which runs
        // before the grid exists to be tapped.
        patternRecyclerAdapter.setObject(position);
    }
}
