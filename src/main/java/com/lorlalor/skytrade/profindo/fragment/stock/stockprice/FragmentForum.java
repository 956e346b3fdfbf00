/*
 * Shows a list of forum posts and opens a posting dialog when the input field is tapped. The
 * adapter is built in onCreate and filled with ten identical sample Forum entries from getDummy,
 * so it survives view recreation. onCreateView binds the views, registers the field's click
 * listener and attaches the adapter to a vertical list with dividers.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.ForumRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Forum;

import java.util.ArrayList;
import java.util.List;

public class FragmentForum extends BaseFragment implements View.OnClickListener {
    @Bind({R.id.field_type})
    EditText fieldType;
    @Bind({R.id.rv_forum})
    RecyclerView rvForum;

    /**
     * Replaced on every showPostDialog call. The cancel listener reads this field at click time
     * and dismisses whichever dialog is stored here.
     */
    private MaterialDialog mDialog;
    private ForumRecyclerAdapter mAdapter;

    public static FragmentForum newInstance() {
        FragmentForum fragment = new FragmentForum();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new ForumRecyclerAdapter();
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum, container, false);
        ButterKnife.bind(this, view);

        // A tap on the text field opens the post dialog through onClick.
        fieldType.setOnClickListener(this);

        rvForum.setHasFixedSize(true);
        rvForum.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvForum.setAdapter(mAdapter);
        rvForum.addItemDecoration(new DividerItemDecoration(rvForum.getContext(),
                DividerItemDecoration.VERTICAL));

        return view;
    }

    private List<Forum> getDummy() {
        List<Forum> data = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            data.add(new Forum("King Baldwin IV", "2016/12/20", "14:23", "wtf.", 1, 5));
        return data;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.field_type: showPostDialog(); break;
        }
    }

    /**
     * Builds a new dialog from dialog_post_message on each call. The buttons are looked up inside
     * that custom view, so the layout must contain btn_cancel and btn_post, or setting their
     * listeners throws.
     */
    private void showPostDialog() {
        mDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_post_message, true)
                .build();

        Button btnCancel = (Button) mDialog.findViewById(R.id.btn_cancel);
        Button btnPost = (Button) mDialog.findViewById(R.id.btn_post);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A freshly built dialog is not yet showing, so this check passes on every call.
        if (!mDialog.isShowing())
            mDialog.show();
    }

    /**
     * Releases the bound views. mAdapter and its entries remain for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
