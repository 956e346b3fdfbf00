/*
 * Lists news items and opens a detail screen for the one tapped. The adapter is created in
 * onCreate and starts empty, because getDummy returns an empty list. onCreateView binds the
 * ListView to the adapter and registers this fragment as the item-click listener. That listener
 * puts the chosen News into an intent extra named "news" and starts ActNewsDetail.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActNewsDetail;
import com.lorlalor.skytrade.profindo.adapter.NewsListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.News;

import java.util.ArrayList;
import java.util.List;

public class FragmentNews extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind({R.id.lv_news})
    ListView mListView;

    private NewsListAdapter mAdapter;

    public static FragmentNews newInstance() {
        FragmentNews fragment = new FragmentNews();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext() returns the host context
        // here.
        mAdapter = new NewsListAdapter(getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        return view;
    }

    private List<News> getDummy() {
        List<News> data = new ArrayList<>();

        return data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News news = mAdapter.getItem(position);
        // Positions with no News item are ignored. Passing the object through putExtra requires
        // News to be Serializable or Parcelable.
        if (news != null) {
            Intent intent = new Intent(getContext(), ActNewsDetail.class);
            intent.putExtra("news", news);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
