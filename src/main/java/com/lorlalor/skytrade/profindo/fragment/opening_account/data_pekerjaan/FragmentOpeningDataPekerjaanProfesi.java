/*
 * Step of the account-opening flow where the applicant picks a profession and, through a list
 * dialog, a source of income. onCreate loads the income-source strings, onCreateView inflates and
 * binds the layout, and onViewClicked either opens the dialog or writes the chosen job to the
 * hosting ActOpeningAccount and moves to the next screen. The chosen job decides that screen:
 * students, housewives and everyone else each follow a different route. onDestroyView dismisses
 * any open dialog before unbinding the views.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataPekerjaanProfesi extends BaseFragment {

    RadioGroup rgPekerjaan;
    AppCompatEditText etSumberPenghasilan;

    /**
     * Filled in onCreate, which runs before any view exists, so the strings are ready whenever the
     * income-source field is tapped.
     */
    private String[] arraySumberPenghasilan;
    private MaterialDialog dialog;
    private static final int SUMBER_PENGHASILAN = 1;
    /**
     * Holds which list the dialog is showing; SUMBER_PENGHASILAN is the only kind, and the dialog
     * callback checks it before writing a result.
     */
    private int type = SUMBER_PENGHASILAN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_profesi, container, false);
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arraySumberPenghasilan = getResources().getStringArray(R.array.sumber_penghasilan);
    }

    @Override
    public void onDestroyView() {
        // Dismisses a still-open dialog so it is not left attached to a view that is being
        // destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Shows items as a single-choice list with index preselected. A pick stores the chosen text on
     * the activity and shows items[which] in etSumberPenghasilan.
     */
    private void showCustomDialog(int index, String[] items) {
        // Closes any earlier dialog first, so repeated taps leave at most one on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // getContext() is null once the fragment is detached; in that case no dialog is built.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(index, (dialog, view, which, text) -> {

                        // The lambda's own dialog parameter hides the field, so this check reads
                        // the outer type field, set just before the dialog is shown.
                        if (type == SUMBER_PENGHASILAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).sumberPenghasilan = text.toString();
                            }
                            etSumberPenghasilan.setText(items[which]);
                        }
                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                String selectedPekerjaan;

                // Students go to the university-name screen and housewives to the income-source
                // screen, and both return early. Every other choice falls through to the
                // company-name screen.
                if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_pelajar) {
                    if (getActivity() != null) {
                        ((ActOpeningAccount) getActivity()).selectedPekerjaan = "Pelajar";
                    }

                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanNamaUniversitas())
                            .addToBackStack(null)
                            .commit();
                    // Returning here skips the shared assignment and navigation below, which would
                    // otherwise overwrite "Pelajar" and open a second screen.
                    return;
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_ibu_rumah_tangga) {
                    if (getActivity() != null) {
                        ((ActOpeningAccount) getActivity()).selectedPekerjaan = "Ibu Rumah Tangga";
                    }
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanSumberPenghasilan())
                            .addToBackStack(null)
                            .commit();
                    return;
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_karyawan_swasta) {
                    selectedPekerjaan = "Karyawan";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_wiraswasta) {
                    selectedPekerjaan = "Wiraswasta";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_pegawai_negeri) {
                    selectedPekerjaan = "Pegawai Negeri";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_tni_polri) {
                    selectedPekerjaan = "TNI Polri";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_karyawan_bumn) {
                    selectedPekerjaan = "Karyawan BUMN";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_pensiun) {
                    selectedPekerjaan = "Pensiun";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_guru) {
                    selectedPekerjaan = "Guru";
                } else if (rgPekerjaan.getCheckedRadioButtonId() == R.id.rb_lainnya) {
                    selectedPekerjaan = "Lainnya";
                } else {
                    selectedPekerjaan = "Karyawan";
                }
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).selectedPekerjaan = selectedPekerjaan;
                }
                // Added to the back stack, so back from the company-name screen returns to this
                // choice.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanNamaPerusahaan())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.et_sumber_penghasilan:
                // Sets the dialog kind before showing it, so the callback writes the pick into
                // sumberPenghasilan; the list opens with the first entry preselected.
                type = SUMBER_PENGHASILAN;
                if (getActivity() != null) {
                    showCustomDialog(0, arraySumberPenghasilan);
                }
                break;
        }
    }
}
