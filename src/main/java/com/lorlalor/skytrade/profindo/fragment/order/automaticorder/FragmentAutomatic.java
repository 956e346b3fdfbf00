package com.lorlalor.skytrade.profindo.fragment.order.automaticorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.AutomaticListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of FragmentAutomaticOrder: the automatic orders, one row each through
 * AutomaticListAdapter (info, edit, delete and detail per row). The server protocol has no
 * automatic-order list, so the rows are placeholders, like the sibling FragmentOrderHistory's.
 */
public class FragmentAutomatic extends BaseFragment {

    // Bound by FragmentAutomatic$$ViewBinder
    ListView lvAutomatic;

    private AutomaticListAdapter automaticListAdapter;

    public static FragmentAutomatic newInstance() {
        return new FragmentAutomatic();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FragmentAutomaticOrder keeps this instance across tab switches, so the rows are added
        // once here and not again with each new view.
        automaticListAdapter = new AutomaticListAdapter(getContext());
        automaticListAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_automatic, container, false);
        ButterKnife.bind(this, v);

        lvAutomatic.setAdapter(automaticListAdapter);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new Stock());
        }
        return list;
    }
}
