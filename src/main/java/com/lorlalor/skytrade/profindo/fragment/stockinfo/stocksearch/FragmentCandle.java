/*
 * Shows a three-column grid of 24 candle items and five checkboxes, each paired with an image
 * whose background turns green when checked and grey when cleared. The adapter and its items are
 * built once in onCreate and reattached on each onCreateView, where the views are bound and all
 * listeners set. Tapping a grid item applies that position in the adapter and checks one, two or
 * three of the last checkboxes depending on the position. Each checkbox change flows through
 * onCheckedChanged to repaint the matching image. The settings button opens one DialogCandle at a
 * time.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.CandleRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogCandle;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Candle;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentCandle extends BaseFragment implements View.OnClickListener, ItemClickSupport.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    ImageButton btnSetting;
    Button btnLoad;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    CheckBox cb5;
    RecyclerView rvCandle;

    /**
     * Created in onCreate rather than onCreateView, so the adapter and its items outlive the
     * fragment's view being destroyed and recreated.
     */
    private CandleRecyclerAdapter candleRecyclerAdapter;
    /**
     * Last tapped grid position, which is -1 until the first tap.
     */
    private int currentPosition;
    private DialogCandle dialogCandle;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;

    public FragmentCandle() {
    }

    public static FragmentCandle newInstance() {
        return new FragmentCandle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        candleRecyclerAdapter = new CandleRecyclerAdapter(getContext());
        // Fills the adapter with 24 default Candle objects, which gives eight rows in the
        // three-column grid.
        candleRecyclerAdapter.addObjects(getDummy());

        currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_candle, container, false);
        ButterKnife.bind(this, view);

        btnSetting.setOnClickListener(this);
        btnLoad.setOnClickListener(this);

        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        cb4.setOnCheckedChangeListener(this);
        cb5.setOnCheckedChangeListener(this);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);

        rvCandle.setHasFixedSize(true);
        rvCandle.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvCandle.setAdapter(candleRecyclerAdapter);
        rvCandle.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.space_x1));

        // Item taps reach onItemClicked through ItemClickSupport, which is attached to the
        // RecyclerView rather than to each item view.
        ItemClickSupport.addTo(rvCandle).setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null until the next onCreateView, so nothing may touch
        // them in between.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        currentPosition = position;

        if (candleRecyclerAdapter != null) {
            // resetAll runs before setItem so the adapter's earlier state is cleared before the
            // tapped position is applied.
            candleRecyclerAdapter.resetAll();
            candleRecyclerAdapter.setItem(position);

            // All five boxes are cleared first so the pattern below starts from a known state.
            // Each setChecked that actually changes a box calls onCheckedChanged, so cleared boxes
            // repaint their images grey before the chosen ones turn green.
            cb1.setChecked(false);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(false);
            cb5.setChecked(false);

            // Positions 0-6 check only cb5, positions 7-14 check cb4 and cb5, and positions 15 and
            // above check cb3 to cb5. For example, position 10 fails the first test, passes 10 > 6
            // and 10 < 15, and checks cb4 and cb5. cb1 and cb2 are never checked here.
            if (position < 7) {
                cb5.setChecked(true);
            } else if (position > 6 && position < 15) {
                cb4.setChecked(true);
                cb5.setChecked(true);
            } else {
                cb3.setChecked(true);
                cb4.setChecked(true);
                cb5.setChecked(true);
            }
        }
    }

    /**
     * Builds 24 default-constructed Candle objects as the grid's items.
     */
    private List<Candle> getDummy() {
        List<Candle> candles = new ArrayList<Candle>();
        for (int i = 0; i < 24; i++) {
            candles.add(new Candle());
        }
        return candles;
    }

    private void showDialog() {
        // Returns early while a dialog is already on screen, so repeated taps do not stack
        // dialogs. Otherwise a fresh DialogCandle replaces the old reference.
        if (dialogCandle != null && dialogCandle.isShowing()) {
            return;
        }
        dialogCandle = new DialogCandle(getContext());
        dialogCandle.show();
    }

    @Override
    public void onClick(View view) {
        // Only btn_setting has a case here. Clicks on btnLoad and on the five images, which are
        // also registered with this listener, match no case and do nothing.
        switch (view.getId()) {
            case R.id.btn_setting:
                showDialog();
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == cb1.getId()) {
            if (b) {
                img1.setBackgroundColor(getResources().getColor(R.color.green));
            } else {
                img1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            }
        } else if (compoundButton.getId() == cb2.getId()) {
            if (b) {
                img2.setBackgroundColor(getResources().getColor(R.color.green));
            } else {
                img2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            }
        } else if (compoundButton.getId() == cb3.getId()) {
            if (b) {
                img3.setBackgroundColor(getResources().getColor(R.color.green));
            } else {
                img3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            }
        } else if (compoundButton.getId() == cb4.getId()) {
            if (b) {
                img4.setBackgroundColor(getResources().getColor(R.color.green));
            } else {
                img4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            }
        } else if (compoundButton.getId() == cb5.getId()) {
            if (b) {
                img5.setBackgroundColor(getResources().getColor(R.color.green));
            } else {
                img5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            }
        }
    }
}
