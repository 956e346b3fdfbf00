/*
 * Shows a disclaimer that the user must accept before the login is recorded. onCreateView wires
 * the close and login views to onClick and hides the do-not-show-again box. onClick either closes
 * the fragment or, once the agree box is checked, writes the login flags to Hawk storage, reports
 * RESULT_OK and closes the activity.
 */
package com.lorlalor.skytrade.profindo.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.orhanobut.hawk.Hawk;

public class FragmentDisclaimer extends BaseFragment implements View.OnClickListener {
    CheckBox cbAgree;
    CheckBox cbDoNotShowAgain;
    Button btnLogin;
    LinearLayout btnClose;
    TextView txtTitle;

    public static FragmentDisclaimer newInstance() {
        FragmentDisclaimer fragment = new FragmentDisclaimer();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        ButterKnife.bind(this, view);
        btnClose.setOnClickListener(this);
        txtTitle.setText("Disclaimer");
        btnLogin.setOnClickListener(this);
        // INVISIBLE keeps the box's space in the layout, and its checked state is still read on
        // login.
        cbDoNotShowAgain.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                closeFragment();
                break;

            case R.id.btn_login:

                if (!cbAgree.isChecked()) {
                    longToast("Please Agree");
                    return;
                }

                if (cbDoNotShowAgain.isChecked()) {
                    // Stored as false only when the box is checked. Otherwise the key is left as
                    // it was.
                    Hawk.put("is_disclaimer", false);
                }

                Hawk.put("is_login", true);
                // When the activity is embedded in a parent, the result goes on the parent, since
                // that is the activity whose caller receives it.
                if (getActivity().getParent() != null) {
                    getActivity().getParent().setResult(Activity.RESULT_OK);
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                }

                closeActivity();
                break;
        }
    }
}
