/*
 * Shows the home screen: a horizontal strip of index cards, a list of rates and a forum list, each
 * filled with ten fixed sample rows. onCreate builds the three adapters once, and onCreateView
 * binds the views, attaches those adapters and sets the click handlers. Tapping the index name, a
 * strip card or a rate row replaces frame_content with FragmentIndexMain. A forum tap opens
 * FragmentStockPrice instead. The views are unbound in onDestroyView, while the adapters live as
 * long as the fragment.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.ForumListAdapter;
import com.lorlalor.skytrade.profindo.adapter.HomeListAdapter;
import com.lorlalor.skytrade.profindo.adapter.HomeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Data;
import com.lorlalor.skytrade.profindo.model.Forum;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends BaseFragment implements View.OnClickListener, ItemClickSupport.OnItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Package-private so FragmentHome$$ViewBinder in the same package can assign them; they are
     * null before ButterKnife.bind in onCreateView and again after onDestroyView.
     */
    TextView txtIndexName;
    RecyclerView rvHome;
    ListView lvHome;
    ListView lvForum;
    LinearLayout btnRefresh;
    TextView txtTitle;

    private HomeRecyclerAdapter homeRecyclerAdapter;
    private HomeListAdapter homeListAdapter;
    private ForumListAdapter forumListAdapter;

    public static FragmentHome newInstance(){
        FragmentHome fragment = new FragmentHome();
        return fragment;
    }

    /**
     * The adapters are built here rather than in onCreateView, so they and their ten sample rows
     * each survive when the view is destroyed and rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeRecyclerAdapter = new HomeRecyclerAdapter();
        homeRecyclerAdapter.addObjects(getDummy());

        homeListAdapter = new HomeListAdapter(getContext());
        homeListAdapter.addObjects(getDummy1());

        forumListAdapter = new ForumListAdapter(getContext());
        forumListAdapter.addObjects(getDummy2());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container,false);
        ButterKnife.bind(this, view);

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Home");
        txtIndexName.setOnClickListener(this);

        rvHome.setHasFixedSize(true);

        // A horizontal LinearLayoutManager makes rvHome scroll sideways; the divider below uses
        // the matching HORIZONTAL orientation.
        RecyclerView.LayoutManager VLM = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvHome.setLayoutManager(VLM);

        rvHome.setAdapter(homeRecyclerAdapter);
        ItemClickSupport.addTo(rvHome).setOnItemClickListener(this);

        DividerItemDecoration vItemDecoration = new DividerItemDecoration(rvHome.getContext(),
                DividerItemDecoration.HORIZONTAL);
        rvHome.addItemDecoration(vItemDecoration);

        lvHome.setAdapter(homeListAdapter);
        lvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stopping the parent from intercepting lets this nested list keep its own scroll
                // gestures instead of an enclosing scroller taking them; returning false leaves
                // normal list handling, item clicks included, in place.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        lvHome.setOnItemClickListener(this);

        lvForum.setAdapter(forumListAdapter);
        lvForum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same treatment as lvHome, so the forum list scrolls on its own inside the
                // parent.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        lvForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Every forum row opens the same FragmentStockPrice with true, whatever position
                // was tapped.
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockPrice.newInstance(true)).commit();
            }
        });

        return view;
    }

    private List<Data> getDummy(){
        List<Data> vList = new ArrayList<>();
        for (int i=0; i < 10; i++){
            vList.add(new Data("DOW JONES" ,"19,911.210", "114.780", "0.58%"));
        }
        return vList;
    }

    private List<Data> getDummy1(){
        List<Data> vList = new ArrayList<>();
        for (int i=0; i < 10; i++){
            vList.add(new Data("USD-IDR" ,"19,911.210", "114.780", "0.58%"));
        }
        return vList;
    }

    private List<Forum> getDummy2(){
        List<Forum> vList = new ArrayList<>();
        for (int i=0; i < 10; i++){
            vList.add(new Forum("BEKS","Up... Up... and away",2,"2016/12/15","14:04:30"));
        }
        return vList;
    }

    @Override
    public void onClick(View v) {
        // Only txt_index_name is handled here; clicks from btnRefresh, which also uses this
        // listener, match no case and do nothing.
        switch (v.getId()){
            case R.id.txt_index_name:
                navigateToIndexMain(false);
                break;
        }
    }

    private void navigateToIndexMain(boolean isList){
        // replace swaps out whatever fragment sits in frame_content, and no back-stack entry is
        // added.
        mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentIndexMain.newInstance(isList)).commit();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Strip cards and rate rows both ignore the position and open the index screen with true,
        // while tapping the index name passes false.
        navigateToIndexMain(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        navigateToIndexMain(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields once the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
