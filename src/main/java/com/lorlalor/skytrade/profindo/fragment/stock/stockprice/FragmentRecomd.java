/*
 * Shows a two-part table: a vertical list of codes in rvCode beside the row contents in rvContent,
 * which sits inside a horizontal scroller. RecyclerViewHelper.syncScrollEvent keeps the two lists
 * scrolled together. Both adapters are created and filled in onCreate with fifteen placeholder
 * Stock rows, so they outlive view recreation. Left and right arrow images appear or disappear as
 * the horizontal scroll position reaches either end.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.RecomdRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecomd extends BaseFragment {

    /**
     * Package-private so the ViewBinder can assign them; all five are null outside the bound
     * view's lifetime.
     */
    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    private CodeRecyclerAdapter codeRecyclerAdapter;
    private RecomdRecyclerAdapter recomdRecyclerAdapter;

    public static FragmentRecomd newInstance() {
        return new FragmentRecomd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeRecyclerAdapter = new CodeRecyclerAdapter();
        recomdRecyclerAdapter = new RecomdRecyclerAdapter();
        codeRecyclerAdapter.addObjects(getDummy());
        recomdRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recomd, container, false);
        ButterKnife.bind(this, v);
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // At the far left (x is 0) the left arrow is hidden.
                imgScrollLeft.setVisibility(x == 0 ? View.GONE : View.VISIBLE);
                // diff is the largest reachable scroll x, the child's width minus the scroller's
                // width. E.g. child 900 and scroller 360 give 540, and only x == 540 hides the
                // right arrow. Both arrows keep their layout visibility until the first scroll
                // change.
                int diff = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(x == diff ? View.GONE : View.VISIBLE);
            }
        });
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        // Each list gets its own divider decoration, built from that list's own context.
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(recomdRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Called after both lists have their layout managers and adapters, so it links the fully
        // configured lists.
        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);
        return v;
    }

    /**
     * Builds fifteen separate Stock instances that all carry the same literal values.
     */
    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        for (int i = 0; i < 15; i++)
            stocks.add(new Stock(true, "GIAA", "trading buy", "400", "2016/20/12", "388", "2", "0.58%", "Samuel Sekuritas Indonesia"));
        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
