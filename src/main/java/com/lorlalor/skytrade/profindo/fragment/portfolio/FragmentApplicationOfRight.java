/*
 * Portfolio screen with a header, two tabs and a table. The table is split into a code column
 * (rvCode) and a content list (rvContent) inside the horizontal scroller hsvContent. onCreate
 * creates both adapters and fills each with fifteen identical sample rows, and onCreateView
 * attaches them to the bound recycler views and passes the pair to RecyclerViewHelper. Clicks from
 * the header, the buttons and the tabs all go to onClick, which opens the account dialog or moves
 * the tab highlight. Views are released in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.ApplicationOfRightRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class FragmentApplicationOfRight extends BaseFragment implements View.OnClickListener {

    /**
     * Tab indexes are stored in currentTab, and an int field starts at 0, so TAB_TARGET counts as
     * selected before any tap.
     */
    private static final int TAB_TARGET = 0;
    private static final int TAB_HISTORY = 1;

    LinearLayout btnRefresh;
    TextView txtTitle;
    LinearLayout btnAccount;
    TextView btnDelete;
    TextView btnApply;
    TextView tabApplyTarget;
    TextView tabApplyHistory;
    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    /**
     * The adapters belong to the fragment rather than the view, so the rows added in onCreate are
     * reattached when the view is recreated.
     */
    private CodeRecyclerAdapter codeRecyclerAdapter;
    private ApplicationOfRightRecyclerAdapter applicationOfRightRecyclerAdapter;
    private DialogAccount dialogAccount;
    private int currentTab;

    public static FragmentApplicationOfRight newInstance(){
        return new FragmentApplicationOfRight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeRecyclerAdapter = new CodeRecyclerAdapter();
        applicationOfRightRecyclerAdapter = new ApplicationOfRightRecyclerAdapter();

        // Each adapter gets its own list from getDummy, 15 rows apiece, so both parts of the table
        // have the same row count.
        codeRecyclerAdapter.addObjects(getDummy());
        applicationOfRightRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_application_of_right, container, false);
        ButterKnife.bind(this, view);

        //header
        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Application Of Right");
        btnAccount.setOnClickListener(this);

        //button
        btnDelete.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        //tab
        tabApplyTarget.setOnClickListener(this);
        tabApplyHistory.setOnClickListener(this);

        //scroll
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // l is the horizontal scroll offset, and the right limit is the child's width
                // minus the visible width. Example: a 1200 px child in an 800 px view gives max
                // 400, so at l = 0 only the right arrow shows, at l = 400 only the left arrow
                // shows, and at l = 200 both show.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int max = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == max ? View.GONE: View.VISIBLE);
            }
        });

        //recycler view
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(applicationOfRightRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        return view;
    }

    private List<Stock> getDummy(){
        List<Stock> datas = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            datas.add(new Stock("ABCD", "test"));
        }
        return datas;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the account button and the two tabs have cases here; clicks from btnRefresh,
        // btnDelete and btnApply reach this switch but match nothing.
        switch (v.getId()){
            case R.id.btn_account:
                showAccountDialog();
                break;
            case R.id.tab_apply_target:
                adjustTab(TAB_TARGET);
                break;
            case R.id.tab_apply_history:
                adjustTab(TAB_HISTORY);
                break;
        }
    }

    private void showAccountDialog(){
        // A new dialog is built only when none is showing, so a tap while one is open does not
        // stack a second dialog.
        if(dialogAccount == null || !dialogAccount.isShowing()){
            dialogAccount = new DialogAccount(getContext());
            dialogAccount.show();
        }
    }



    private void adjustTab(int idx){
        // Repeated taps on the current tab do nothing, and because currentTab starts at
        // TAB_TARGET, a first tap on the target tab also changes nothing.
        if(currentTab != idx) {
            currentTab = idx;
            // Both tabs are reset to grey first, and then only the selected one is painted
            // color_3, so after a switch exactly one tab is highlighted.
            tabApplyTarget.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            tabApplyHistory.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));

            if(currentTab == TAB_TARGET){
                tabApplyTarget.setBackgroundColor(getResources().getColor(R.color.color_3));
            }else{
                tabApplyHistory.setBackgroundColor(getResources().getColor(R.color.color_3));
            }
        }
    }


}
