/*
 * Shows a technical-indicator table as three vertical recycler lists: a name column and two value
 * tables. Each value table sits inside a horizontal scroll view whose left and right arrow images
 * follow the scroll position. onCreate binds the views, wires the close control and both scroll
 * listeners, and fills the three adapters from lists built in memory. It then attaches a layout
 * manager and an adapter to each list. onClick only closes the activity.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.NameRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.Value1RecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.Value2RecyclerAdapter;
import com.lorlalor.skytrade.profindo.model.TechnicalIndicator;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ActTechnicalIndicator extends BaseCompatActivity implements View.OnClickListener {


    RecyclerView rvName;
    RecyclerView rv1;
    RecyclerView rv2;
    /**
     * The custom scroll view type supplies setOnScrollChangedListener, which reports the new
     * horizontal offset as l.
     */
    MyHorizontalScrollView hsv1;
    ImageView imgScrollLeft1;
    ImageView imgScrollRight1;
    MyHorizontalScrollView hsv2;
    ImageView imgScrollLeft2;
    ImageView imgScrollRight2;
    /**
     * Bound from R.id.btn_refresh, which is why onClick matches that id.
     */
    LinearLayout btnClose;
    TextView txtTitle;
    private NameRecyclerAdapter nameRecyclerAdapter;
    private Value1RecyclerAdapter value1RecyclerAdapter;
    private Value2RecyclerAdapter value2RecyclerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_indicator);
        ButterKnife.bind(this);
        btnClose.setOnClickListener(this);
        txtTitle.setText("Technical Indicator");
        // Scroll arrows are shown only while more content lies in that direction.
        hsv1.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // An offset of 0 means the view is at its leftmost position, so the left arrow is
                // hidden there.
                if (l == 0) {
                    imgScrollLeft1.setVisibility(View.GONE);
                } else {
                    imgScrollLeft1.setVisibility(View.VISIBLE);
                }

                // The largest possible offset is the content child's width minus the viewport
                // width. For example, a 1200 px child in a 400 px view gives 800, and the right
                // arrow hides at l == 800.
                int lastAmount = hsv1.getChildAt(0).getMeasuredWidth() - hsv1.getMeasuredWidth();
                // Exact equality is used, so the right arrow hides only when the offset lands
                // exactly on that maximum.
                if (l == lastAmount) {
                    imgScrollRight1.setVisibility(View.GONE);
                } else {
                    imgScrollRight1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same arrow logic as for hsv1, applied to the second table and its own arrow images.
        hsv2.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                if (l == 0) {
                    imgScrollLeft2.setVisibility(View.GONE);
                } else {
                    imgScrollLeft2.setVisibility(View.VISIBLE);
                }

                int lastAmount = hsv2.getChildAt(0).getMeasuredWidth() - hsv2.getMeasuredWidth();
                if (l == lastAmount) {
                    imgScrollRight2.setVisibility(View.GONE);
                } else {
                    imgScrollRight2.setVisibility(View.VISIBLE);
                }
            }
        });
        nameRecyclerAdapter = new NameRecyclerAdapter();
        value1RecyclerAdapter = new Value1RecyclerAdapter();
        value2RecyclerAdapter = new Value2RecyclerAdapter();


        // The name column and the first value table each get a fresh five-row list, so their row
        // counts line up; the second table gets a separate one-row list.
        nameRecyclerAdapter.addObjects(getDummy());
        value1RecyclerAdapter.addObjects(getDummy());
        value2RecyclerAdapter.addObjects(getDummy1());


        // setHasFixedSize tells RecyclerView that adapter content changes do not change the list's
        // own size, so it can skip re-measuring itself on those changes.
        rvName.setHasFixedSize(true);
        rvName.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvName.setAdapter(nameRecyclerAdapter);

        rv1.setHasFixedSize(true);
        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv1.setAdapter(value1RecyclerAdapter);
        // Dividers are added between the rows of rv1 and rv2 only; rvName gets none.
        rv1.addItemDecoration(new DividerItemDecoration(rv1.getContext(), DividerItemDecoration.VERTICAL));

        rv2.setHasFixedSize(true);
        rv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv2.setAdapter(value2RecyclerAdapter);
        rv2.addItemDecoration(new DividerItemDecoration(rv2.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Builds five identical TechnicalIndicator rows from the same six strings, in a new list on
     * each call, so every adapter that uses it gets its own list.
     */
    private List<TechnicalIndicator> getDummy() {

        List<TechnicalIndicator> names = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            names.add(new TechnicalIndicator("Ultimate OSC", "STRONG BUY", "BUY", "Neutral", "SELL", "STRONG SELL"));
        }

        return names;
    }

    /**
     * Builds a one-element list with the four-argument TechnicalIndicator constructor.
     */
    private List<TechnicalIndicator> getDummy1() {
        List<TechnicalIndicator> names = new ArrayList<>();

        names.add(new TechnicalIndicator("Sideway", "Strong Trend", "Very Strong Trend", "Extremely Strong Trend"));

        return names;
    }

    @Override
    public void onClick(View v) {
        // Only the control with id btn_refresh (the btnClose field) is handled, and it closes the
        // screen.
        switch (v.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
        }
    }
}
