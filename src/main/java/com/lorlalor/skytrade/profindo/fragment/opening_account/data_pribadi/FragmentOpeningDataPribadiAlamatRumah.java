/*
 * Collects a home address as one step of the account-opening flow. onCreate loads the full
 * province and city lists, and onCreateView inflates the layout and binds the fields. Every click
 * lands in onViewClicked, which either goes back, copies all ten field texts onto the host
 * ActOpeningAccount before replacing fl_content with the next step, or opens a single-choice
 * picker. The type field records which picker is open, so the shared dialog callback knows whether
 * to fill etKota or etPropinsi; it must be set before showCustomDialog runs. Opening the city
 * picker first narrows arrayCity by the province text already entered.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataPribadiAlamatRumah extends BaseFragment {

    /**
     * Values for type; the code only compares them against each other.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    AppCompatEditText etAlamat;
    AppCompatEditText etRt;
    AppCompatEditText etRw;
    AppCompatEditText etKelurahan;
    AppCompatEditText etKecamatan;
    AppCompatEditText etKota;
    AppCompatEditText etPropinsi;
    AppCompatEditText etKodePos;
    AppCompatEditText etFax;
    AppCompatEditText etTelepon;

    /**
     * At most one picker is kept at a time; showCustomDialog and onDestroyView dismiss it before
     * replacing or leaving.
     */
    private MaterialDialog dialog;
    /**
     * Set in onViewClicked just before a picker opens. The dialog callback reads it when an item
     * is tapped, not when the dialog is built.
     */
    private int type = PROVINCE;

    private String [] arrayProvince;
    /**
     * Holds the full city list from onCreate until initializeArrayCity replaces it each time the
     * city picker opens.
     */
    private String [] arrayCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists load before any view exists. Until a city picker opens, arrayCity holds every
        // city.
        arrayCity = getResources().getStringArray(R.array.city);
        arrayProvince = getResources().getStringArray(R.array.province);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_alamat_rumah, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replaces any open picker with a new single-choice list over list, preselecting index
     * position; both callers pass 0, so the first entry starts selected. When the fragment has no
     * context, nothing is shown and the old dialog stays dismissed.
     */
    private void showCustomDialog(int position, String[] list) {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(list)
                    .itemsCallbackSingleChoice(position, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // For example, a tap on etKota sets type to CITY, so a pick here
                            // writes both the host's kota and etKota's text.
                            if (type == CITY) {
                                if (getActivity() != null) {
                                    ((ActOpeningAccount) getActivity()).kota = text.toString();
                                }
                                // The host receives the text from the callback while the field
                                // gets list[which]. Both name the same entry of the list the
                                // dialog was built from.
                                etKota.setText(list[which]);
                            } else if (type == PROVINCE) {
                                if (getActivity() != null) {
                                    ((ActOpeningAccount) getActivity()).propinsi = text.toString();
                                }
                                etPropinsi.setText(list[which]);
                            }
                            return false;
                        }
                    }).build();
            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing before unbinding keeps a still-open picker from calling setText on fields
        // that unbind is about to null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        // Runs after super, clearing the fields bound in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Receives all four clicks the binder forwards and dispatches on view id. Any other id falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // A detached fragment has no activity to go back from, so the click is ignored.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // Every field's text is copied to the host as it stands, empty strings included,
                // with no validation. The host's kota and propinsi set by the pickers are
                // overwritten here by whatever the fields now show.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamat = etAlamat.getText().toString();
                    ((ActOpeningAccount) getActivity()).rt = etRt.getText().toString();
                    ((ActOpeningAccount) getActivity()).rw = etRw.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahan = etKelurahan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatan = etKecamatan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kota = etKota.getText().toString();
                    ((ActOpeningAccount) getActivity()).propinsi = etPropinsi.getText().toString();
                    ((ActOpeningAccount) getActivity()).kodePos = etKodePos.getText().toString();
                    ((ActOpeningAccount) getActivity()).noFax = etFax.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTelepon = etTelepon.getText().toString();
                }
                    // Runs even without an activity, so moving on does not depend on the copy
                    // above. The back stack entry lets back return to this step with its fields
                    // intact.
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPribadiNamaIbu()).addToBackStack(null).commit();
                break;
            case R.id.et_kota:

                if (getActivity() != null) {
                    // type must change before the dialog is built, because its callback decides
                    // the target field from this value.
                    type = CITY;
                    // The list is recomputed from the current province text on every open.
                    // Changing the province therefore changes the next city choices without
                    // touching any city already entered.
                    initializeArrayCity();
                    showCustomDialog(0, arrayCity);
                }

                break;
            case R.id.et_propinsi:
                if (getActivity() != null) {
                    type = PROVINCE;
                    // The province list is never filtered; it stays as loaded in onCreate.
                    showCustomDialog(0, arrayProvince);
                }
                break;
        }
    }

    // Picks the city list that belongs to the entered province, falling back to all cities
    private void initializeArrayCity(){
        try {
            // Trimming and lower-casing lets typed variants match. For example, " Jawa Barat "
            // becomes "jawa barat" and loads city_jabar.
            String prop = etPropinsi.getText().toString().trim().toLowerCase();
            if(prop.equals("aceh")){
                arrayCity = getResources().getStringArray(R.array.city_aceh);
            }else if(prop.equals("bali")){
                arrayCity = getResources().getStringArray(R.array.city_bali);
            }else if(prop.equals("bangka belitung")){
                arrayCity = getResources().getStringArray(R.array.city_bangka);
            }else if(prop.equals("banten")){
                arrayCity = getResources().getStringArray(R.array.city_banten);
            }else if(prop.equals("bengkulu")){
                arrayCity = getResources().getStringArray(R.array.city_bengkulu);
            } else if(prop.equals("gorontalo")){
                arrayCity = getResources().getStringArray(R.array.city_gorontalo);
            }else if(prop.equals("jakarta")){
                arrayCity = getResources().getStringArray(R.array.city_jakarta);
            }else if(prop.equals("jambi")){
                arrayCity = getResources().getStringArray(R.array.city_jambi);
            }else if(prop.equals("jawa barat")){
                arrayCity = getResources().getStringArray(R.array.city_jabar);
            }else if(prop.equals("jawa tengah")){
                arrayCity = getResources().getStringArray(R.array.city_jateng);
            }else if(prop.equals("jawa timur")){
                arrayCity = getResources().getStringArray(R.array.city_jatim);
            }else if(prop.equals("kalimantan barat")){
                arrayCity = getResources().getStringArray(R.array.city_kalbar);
            }else if(prop.equals("kalimantan selatan")){
                arrayCity = getResources().getStringArray(R.array.city_kalsel);
            }else if(prop.equals("kalimantan tengah")){
                arrayCity = getResources().getStringArray(R.array.city_kalteng);
            }else if(prop.equals("kalimantan timur")){
                arrayCity = getResources().getStringArray(R.array.city_kaltim);
            }else if(prop.equals("kalimantan utara")){
                arrayCity = getResources().getStringArray(R.array.city_kalut);
            }else if(prop.equals("kepulauan riau")){
                arrayCity = getResources().getStringArray(R.array.city_kepri);
            }else if(prop.equals("lampung")){
                arrayCity = getResources().getStringArray(R.array.city_lampung);
            }else if(prop.equals("maluku")){
                arrayCity = getResources().getStringArray(R.array.city_maluku);
            }else if(prop.equals("maluku utara")){
                arrayCity = getResources().getStringArray(R.array.city_malut);
            }else if(prop.equals("nusa tenggara barat")){
                arrayCity = getResources().getStringArray(R.array.city_ntb);
            }else if(prop.equals("nusa tenggara timur")){
                arrayCity = getResources().getStringArray(R.array.city_ntt);
            }else if(prop.equals("papua")){
                arrayCity = getResources().getStringArray(R.array.city_papua);
            }else if(prop.equals("papua barat")){
                arrayCity = getResources().getStringArray(R.array.city_papuabarat);
            }else if(prop.equals("riau")){
                arrayCity = getResources().getStringArray(R.array.city_riau);
            }else if(prop.equals("sulawesi barat")){
                arrayCity = getResources().getStringArray(R.array.city_sulbar);
            }else if(prop.equals("sulawesi selatan")){
                arrayCity = getResources().getStringArray(R.array.city_sulsel);
            }else if(prop.equals("sulawesi tengah")){
                arrayCity = getResources().getStringArray(R.array.city_sulteng);
            }else if(prop.equals("sulawesi tenggara")){
                arrayCity = getResources().getStringArray(R.array.city_sultang);
            }else if(prop.equals("sulawesi utara")){
                arrayCity = getResources().getStringArray(R.array.city_sulut);
            }else if(prop.equals("sumatera barat")){
                arrayCity = getResources().getStringArray(R.array.city_sumbar);
            }else if(prop.equals("sumatera selatan")){
                arrayCity = getResources().getStringArray(R.array.city_sumsel);
            }else if(prop.equals("sumatera utara")){
                arrayCity = getResources().getStringArray(R.array.city_sumut);
            }else if(prop.equals("yogyakarta")){
                arrayCity = getResources().getStringArray(R.array.city_yogya);
            }else{
                // Any unmatched text, including an empty province field, restores the full city
                // list.
                arrayCity = getResources().getStringArray(R.array.city);
            }
        } catch (Exception e) {
            // On a failure, arrayCity keeps what it held before: the previous province's cities or
            // the full list from onCreate.
            e.printStackTrace();
        }
    }
}
