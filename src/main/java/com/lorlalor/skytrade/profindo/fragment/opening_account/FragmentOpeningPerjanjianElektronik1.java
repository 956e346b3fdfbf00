/*
 * An agreement page whose layout, next page and refusal message come from three overridable
 * methods, so a subclass reuses the binding and click handling and changes only those three.
 * onCreateView inflates getLayout() and binds the views. On tv_next, the page pushes nextStep()
 * into fl_content with a back-stack entry when rb_setuju is the checked button, and otherwise
 * shows refusal() as a toast.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

/**
 * First page of the electronic agreement, after FragmentOpeningCekData. Like pages 2 and 3 it
 * moves on only when the agreeing radio button is checked. FragmentOpeningSuratPernyataanKuasa
 * asks for its consent the same way.
 */
public class FragmentOpeningPerjanjianElektronik1 extends BaseFragment {

    RadioGroup rgPilihan;
    RadioButton rbSetuju;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * An overriding layout must contain rg_pilihan, rb_setuju, iv_left and tv_next, because the
     * shared binder requires all four.
     */
    protected int getLayout() {
        return R.layout.fragment_opening_persetujuan_perjanjian_elektronik_1;
    }

    /**
     * This is called on each accepted next press, so every press builds a new page instance rather
     * than reusing one.
     */
    protected Fragment nextStep() {
        return new FragmentOpeningPerjanjianElektronik2();
    }

    protected String refusal() {
        return "Silahkan Setuju untuk Perjanjian";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // An empty group returns -1 here, so it gets the refusal toast just like choosing
                // the other button does.
                if (rgPilihan.getCheckedRadioButtonId() == R.id.rb_setuju) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, nextStep())
                            .addToBackStack(null).commit();
                } else {
                    longToast(refusal());
                }
                break;
        }
    }
}
