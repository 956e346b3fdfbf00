/*
 * Shows one step of an account-opening flow where the user picks a job position, and stores the
 * choice on the hosting ActOpeningAccount. On view creation the fields are bound, then
 * initializeJabatan reads the activity's selectedPekerjaan and shows only the radio buttons for
 * that occupation group. Once the activity exists, a listener on the radio group turns the checked
 * button into a position label in the activity's jabatan field. The next label swaps in the
 * company-name fragment on the back stack, and the back icon defers to the activity. The fragment
 * must be hosted by ActOpeningAccount, since every activity access casts to it.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

/**
 * Reads and writes state only through the host activity, so the selection survives only as long as
 * that activity keeps its jabatan value.
 */
public class FragmentOpeningDataPekerjaanJabatan extends BaseFragment {

  /**
   * All view fields are assigned by the generated binder during ButterKnife.bind and reset to null
   * by unbind in onDestroyView.
   */
  RadioGroup rgJabatan;
  RadioButton rbManager;
  RadioButton rbKomisaris;
  RadioButton rbPengawas;
  RadioButton rbDirektur;
  RadioButton rbPegawai;

  RadioButton rbPnsEselon1;
  RadioButton rbPnsEselon2;
  RadioButton rbPnsEselon3;
  RadioButton rbPnsEselon4;
  RadioButton rbPnsStaff;

  RadioButton rbPerwiraTinggi;
  RadioButton rbPerwiraMenengah;
  RadioButton rbPerwiraPertama;
  RadioButton rbPerwiraBintama;
  RadioButton rbPerwiraTantama;

  RadioButton rbPengusahaPedagang;
  RadioButton rbPengusahaJasa;
  RadioButton rbPengusahaPabrikan;

  private final String KARYAWAN_TYPE[] = {"Manager", "Komisaris", "Pengawas (Supervisor)", "Direktur (Director)", "Pegawai (Staff)", "Lainnya (Others)"};
  private final String PEGAWAI_NEGERI_TYPE[] = {"PNS Eselon 1", "PNS Eselon 2", "PNS Eselon 3", "PNS Eselon 4", "Staff", "Lainnya"};
  private final String TNI_TYPE[] = {"Perwira Tinggi", "Perwira Menengah", "Perwira Pertama", "Bintara", "Tantama"};

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View v = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_jabatan, container, false);
    // Must run before initializeJabatan, which would otherwise touch null fields.
    ButterKnife.bind(this, v);

    initializeJabatan();

    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // getActivity() is read each time the selection changes, so the label goes to whichever
    // activity is attached at that moment. If the group is cleared, the checked id is -1, which
    // matches no branch and stores "Lainnya"; any other unmatched id does the same.
    rgJabatan.setOnCheckedChangeListener((group, checkedId) -> {
      // Maps the checked button to the stored label, which can differ from its caption. For
      // example, picking rb_manajer stores "Manajer", and rb_pns_staff stores "PNS Staff".
      if (group.getCheckedRadioButtonId() == R.id.rb_manajer) {
        ((ActOpeningAccount) getActivity()).jabatan = "Manajer";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_komisaris) {
        ((ActOpeningAccount) getActivity()).jabatan = "Komisaris";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pengawas) {
        ((ActOpeningAccount) getActivity()).jabatan = "Pengawas";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_direktur) {
        ((ActOpeningAccount) getActivity()).jabatan = "Direktur";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pegawai) {
        ((ActOpeningAccount) getActivity()).jabatan = "Pegawai";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pns_eselon_1) {
        ((ActOpeningAccount) getActivity()).jabatan = "PNS Eselon 1";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pns_eselon_2) {
        ((ActOpeningAccount) getActivity()).jabatan = "PNS Eselon 2";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pns_eselon_3) {
        ((ActOpeningAccount) getActivity()).jabatan = "PNS Eselon 3";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pns_eselon_4) {
        ((ActOpeningAccount) getActivity()).jabatan = "PNS Eselon 4";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pns_staff) {
        ((ActOpeningAccount) getActivity()).jabatan = "PNS Staff";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_perwira_tinggi) {
        ((ActOpeningAccount) getActivity()).jabatan = "Perwira Tinggi";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_perwira_menengah) {
        ((ActOpeningAccount) getActivity()).jabatan = "Perwira Menengah";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_perwira_pertama) {
        ((ActOpeningAccount) getActivity()).jabatan = "Perwira Pertama";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_perwira_bintama) {
        ((ActOpeningAccount) getActivity()).jabatan = "Bintama";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_perwira_tantama) {
        ((ActOpeningAccount) getActivity()).jabatan = "Tantama";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pengusaha_pedagang) {
        ((ActOpeningAccount) getActivity()).jabatan = "Pedagang";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pengusaha_jasa) {
        ((ActOpeningAccount) getActivity()).jabatan = "Pengusaha Jasa";
      } else if (group.getCheckedRadioButtonId() == R.id.rb_pengusaha_pabrikan) {
        ((ActOpeningAccount) getActivity()).jabatan = "Pengusaha Pabrikan";
      } else {
        ((ActOpeningAccount) getActivity()).jabatan = "Lainnya";
      }
    });
  }

  // Shows only the positions that belong to the selected occupation.
  private void initializeJabatan() {
    // A null selectedPekerjaan makes equals throw a NullPointerException, and a host that is not
    // an ActOpeningAccount throws ClassCastException. Both are caught here, and every button keeps
    // the visibility set in the layout.
    try {
      // The occupation string must match exactly, including case. For example, "TNI Polri" shows
      // the five rank buttons and hides the other thirteen.
      if (((ActOpeningAccount) getActivity()).selectedPekerjaan.equals("Pegawai Negeri")) {
        rbManager.setVisibility(View.GONE);
        rbKomisaris.setVisibility(View.GONE);
        rbPengawas.setVisibility(View.GONE);
        rbDirektur.setVisibility(View.GONE);
        rbPegawai.setVisibility(View.GONE);
        rbPnsEselon1.setVisibility(View.VISIBLE);
        rbPnsEselon2.setVisibility(View.VISIBLE);
        rbPnsEselon3.setVisibility(View.VISIBLE);
        rbPnsEselon4.setVisibility(View.VISIBLE);
        rbPnsStaff.setVisibility(View.VISIBLE);
        rbPerwiraTinggi.setVisibility(View.GONE);
        rbPerwiraMenengah.setVisibility(View.GONE);
        rbPerwiraPertama.setVisibility(View.GONE);
        rbPerwiraBintama.setVisibility(View.GONE);
        rbPerwiraTantama.setVisibility(View.GONE);
        rbPengusahaPedagang.setVisibility(View.GONE);
        rbPengusahaJasa.setVisibility(View.GONE);
        rbPengusahaPabrikan.setVisibility(View.GONE);
      } else if (((ActOpeningAccount) getActivity()).selectedPekerjaan.equals("TNI Polri")) {
        rbManager.setVisibility(View.GONE);
        rbKomisaris.setVisibility(View.GONE);
        rbPengawas.setVisibility(View.GONE);
        rbDirektur.setVisibility(View.GONE);
        rbPegawai.setVisibility(View.GONE);
        rbPnsEselon1.setVisibility(View.GONE);
        rbPnsEselon2.setVisibility(View.GONE);
        rbPnsEselon3.setVisibility(View.GONE);
        rbPnsEselon4.setVisibility(View.GONE);
        rbPnsStaff.setVisibility(View.GONE);
        rbPerwiraTinggi.setVisibility(View.VISIBLE);
        rbPerwiraMenengah.setVisibility(View.VISIBLE);
        rbPerwiraPertama.setVisibility(View.VISIBLE);
        rbPerwiraBintama.setVisibility(View.VISIBLE);
        rbPerwiraTantama.setVisibility(View.VISIBLE);
        rbPengusahaPedagang.setVisibility(View.GONE);
        rbPengusahaJasa.setVisibility(View.GONE);
        rbPengusahaPabrikan.setVisibility(View.GONE);
      } else if (((ActOpeningAccount) getActivity()).selectedPekerjaan.equals("Wiraswasta")) {
        rbManager.setVisibility(View.GONE);
        rbKomisaris.setVisibility(View.GONE);
        rbPengawas.setVisibility(View.GONE);
        rbDirektur.setVisibility(View.GONE);
        rbPegawai.setVisibility(View.GONE);
        rbPnsEselon1.setVisibility(View.GONE);
        rbPnsEselon2.setVisibility(View.GONE);
        rbPnsEselon3.setVisibility(View.GONE);
        rbPnsEselon4.setVisibility(View.GONE);
        rbPnsStaff.setVisibility(View.GONE);
        rbPerwiraTinggi.setVisibility(View.GONE);
        rbPerwiraMenengah.setVisibility(View.GONE);
        rbPerwiraPertama.setVisibility(View.GONE);
        rbPerwiraBintama.setVisibility(View.GONE);
        rbPerwiraTantama.setVisibility(View.GONE);
        rbPengusahaPedagang.setVisibility(View.VISIBLE);
        rbPengusahaJasa.setVisibility(View.VISIBLE);
        rbPengusahaPabrikan.setVisibility(View.VISIBLE);
      } else {
        // Any occupation other than the three matched above falls here and shows the five general
        // employee positions.
        rbManager.setVisibility(View.VISIBLE);
        rbKomisaris.setVisibility(View.VISIBLE);
        rbPengawas.setVisibility(View.VISIBLE);
        rbDirektur.setVisibility(View.VISIBLE);
        rbPegawai.setVisibility(View.VISIBLE);
        rbPnsEselon1.setVisibility(View.GONE);
        rbPnsEselon2.setVisibility(View.GONE);
        rbPnsEselon3.setVisibility(View.GONE);
        rbPnsEselon4.setVisibility(View.GONE);
        rbPnsStaff.setVisibility(View.GONE);
        rbPerwiraTinggi.setVisibility(View.GONE);
        rbPerwiraMenengah.setVisibility(View.GONE);
        rbPerwiraPertama.setVisibility(View.GONE);
        rbPerwiraBintama.setVisibility(View.GONE);
        rbPerwiraTantama.setVisibility(View.GONE);
        rbPengusahaPedagang.setVisibility(View.GONE);
        rbPengusahaJasa.setVisibility(View.GONE);
        rbPengusahaPabrikan.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // The failure is only logged, so the screen still opens with the layout's default button
      // set.
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields; a radio group listener firing after this would still only
    // write to the activity.
    ButterKnife.unbind(this);
  }

  /**
   * Called by both debounced click listeners; ids other than the two cases are ignored.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        // Guards against the fragment being detached when a queued click is delivered.
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
        break;

      case R.id.tv_next:
        // Replaces whatever is in fl_content and records the transaction on the back stack, so
        // going back from the next step restores this screen with a fresh view and a fresh
        // initializeJabatan pass.
        mFragmentManager.beginTransaction()
            .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanNamaPerusahaan())
            .addToBackStack(null)
            .commit();
        break;
    }
  }
}
