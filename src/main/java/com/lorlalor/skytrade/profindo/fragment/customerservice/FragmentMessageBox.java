/*
 * Lists messages through MessageBoxListAdapter. The adapter is built and filled in onCreate, so it
 * outlives each view and is attached to every new ListView in onCreateView. The select-all button
 * hands off to the adapter.
 */
package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.MessageBoxListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Message;

import java.util.ArrayList;
import java.util.List;

public class FragmentMessageBox extends BaseFragment implements View.OnClickListener {

	private MessageBoxListAdapter    mAdapter;

	LinearLayout  btnRefresh;
	TextView      txtTitle;
	TextView      btnSelectAll;
	Button        btnDelete;
	ListView      mListView;


    public FragmentMessageBox() {
    }

    public static FragmentMessageBox newInstance() {
        FragmentMessageBox fragment = new FragmentMessageBox();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // Created here rather than in onCreateView, so a re-created view reuses the same adapter
	    // and its selection.
	    mAdapter = new MessageBoxListAdapter(getContext());
	    mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_box, container, false);
	    ButterKnife.bind(this, view);
	    btnRefresh.setOnClickListener(this);
	    txtTitle.setText("Message Box");
	    btnSelectAll.setOnClickListener(this);
	    btnDelete.setOnClickListener(this);

	    mListView.setAdapter(mAdapter);

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.btn_refresh: break;
			case R.id.btn_select_all:
				// Set in onCreate, so it is non-null once the fragment has been created.
				if (mAdapter != null) {
					mAdapter.selectAll();
				}
				break;
		}
	}

	private List<Message> getDummy(){
		List<Message> data = new ArrayList<Message>();
		// Fills the list with seven Message objects built by the no-argument constructor.
		for (int i = 0; i < 7; i++) {
			data.add(new Message());
		}
		return data;
	}
}
