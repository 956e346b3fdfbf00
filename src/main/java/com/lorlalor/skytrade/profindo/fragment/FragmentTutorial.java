/*
 * Shows a tutorial screen whose type comes from the fragment arguments. Closing it with the
 * checkbox ticked stores true in Hawk under a key picked by that type, then calls closeActivity.
 * newInstance is the way to set the type, and onCreate reads it back before the view exists.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.orhanobut.hawk.Hawk;

public class FragmentTutorial extends BaseFragment implements View.OnClickListener {

    /**
     * The type travels in the arguments Bundle, so the framework restores it when it recreates the
     * fragment.
     */
    private static final String ARG_TYPE = "arg_type";

    private int type;

    ImageView imgTutorial;
    CheckBox cbDoNotShowAgain;
    Button btnClose;

    public static FragmentTutorial newInstance(int type) {
        FragmentTutorial fragment = new FragmentTutorial();

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type keeps its default 0, which getKey maps to
            // "hide_tutorial_menu".
            type = bundle.getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tutorial, container, false);
        ButterKnife.bind(this, v);

        initImage();

        btnClose.setOnClickListener(this);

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
            case R.id.btn_close:
                // The flag is written only when the box is ticked; closing with it unticked leaves
                // any stored value unchanged.
                if (cbDoNotShowAgain.isChecked()) {
                    Hawk.put(getKey(), true);
                }

                closeActivity();

                break;
        }
    }

    /**
     * Types 0 to 7 each map to their own key, e.g. type 2 gives "hide_tutorial_stock_price".
     */
    private String getKey() {
        if (type == 0) {
            return "hide_tutorial_menu";
        } else if (type == 1) {
            return "hide_tutorial_home";
        } else if (type == 2) {
            return "hide_tutorial_stock_price";
        } else if (type == 3) {
            return "hide_tutorial_watchlist";
        } else if (type == 4) {
            return "hide_tutorial_calculator";
        } else if (type == 5) {
            return "hide_tutorial_stock_order";
        } else if (type == 6) {
            return "hide_tutorial_fast_order";
        } else if (type == 7) {
            return "hide_tutorial_quick_menu";
        }
        return "";
    }

    private void initImage() {
    }
}
