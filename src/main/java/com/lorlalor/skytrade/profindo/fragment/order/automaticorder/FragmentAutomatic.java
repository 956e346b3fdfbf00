package com.lorlalor.skytrade.profindo.fragment.order.automaticorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActNewOrder;
import com.lorlalor.skytrade.profindo.adapter.AutomaticListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of FragmentAutomaticOrder: the automatic orders, one row each through
 * AutomaticListAdapter (info, edit, delete and detail per row), and a button that opens
 * ActNewOrder to set up a new one. The server protocol has no automatic-order list, so the rows
 * are placeholders, like the sibling FragmentOrderHistory's.
 */
public class FragmentAutomatic extends BaseFragment implements View.OnClickListener {

    // Bound by FragmentAutomatic$$ViewBinder
    ListView lvAutomatic;
    Button btnNewOrder;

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
        btnNewOrder.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_order:
                navigateTo(new ActNewOrder());
                break;
        }
    }

    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new Stock());
        }
        return list;
    }
}
