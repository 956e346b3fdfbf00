/*
 * Hosts the account-opening flow: onCreate puts FragmentOpeningLanding into R.id.fl_content. The
 * public fields hold the whole form state on the activity instance. Nothing here writes them to a
 * Bundle, so if the activity is recreated they go back to their defaults. Activity results are
 * passed on to whichever fragment is in fl_content, and the back key is routed to closePage.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningLanding;

import java.io.File;
import java.util.Calendar;

public class ActOpeningAccount extends BaseCompatActivity {

    /**
     * Read once when the instance is built. The dob* and ktpExpired* year, month and day below
     * therefore default to the creation date. The month is zero-based, so March gives 2.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Most text fields start as "", so an untouched one reads as empty rather than null. dobCity
     * is an exception and starts null.
     */
    public String email = "";
    public String handphone = "";
    public String namaSesuaiKtp = "";
    public String dobCity;
    public String dobDate = "";
    public int dobYear = calendar.get(Calendar.YEAR);
    public int dobMonth = calendar.get(Calendar.MONTH);
    public int dobDay = calendar.get(Calendar.DATE);
    /**
     * dobCountry and nationality are ints with no initializer, so they start at 0.
     */
    public int dobCountry;
    public int nationality;
    public String noKtp = "";
    public String ktpExpiredDate = "";
    public int ktpExpiredYear = calendar.get(Calendar.YEAR);
    public int ktpExpiredMonth = calendar.get(Calendar.MONTH);
    public int ktpExpiredDay = calendar.get(Calendar.DATE);
    public boolean ktpLifetime = false;
    public String nomorNpwp = "";
    public boolean npwpNotAvailable = false;

    public String alamatKtp = "";
    public String rtKtp = "";
    public String rwKtp = "";
    public String kelurahanKtp = "";
    public String kecamatanKtp = "";
    public String kotaKtp = "";
    public String propinsiKtp = "";
    public String kodePosKtp = "";
    public String noFaxKtp = "";
    public String noTeleponKtp = "";
    public boolean alamatRumahBerbeda = false;
    public String alamat = "";
    public String rt = "";
    public String rw = "";
    public String kelurahan = "";
    public String kecamatan = "";
    public String kota = "";
    public String propinsi = "";
    public String kodePos = "";
    public String noFax = "";
    public String noTelepon = "";
    public String kenalProfindo = "";
    public String referensiProfindo = "";
    public String namaIbuKandung = "";
    public String agama = "";
    /**
     * One of only two text fields with a non-empty default; the other is syariah, which starts as
     * "N".
     */
    public String jenisKelamin = "Laki-laki";
    public String statusPerkawinan = "";
    public String statusRumahTinggal = "";
    public String latarBelakangPendidikan = "";

    public String ahliWaris = "";
    public String noTeleponAhliWaris = "";
    public String hubunganAhliWaris = "";
    public String alamatAhliWaris = "";
    public String rtAhliWaris = "";
    public String rwAhliWaris = "";
    public String kelurahanAhliWaris = "";
    public String kecamatanAhliWaris = "";
    public String kotaAhliWaris = "";
    public String selectedPekerjaan = "";
    public String jabatan = "";
    public String pengalamanInvestasi = "";
    public String namaPerusahaan = "";
    public String bidangUsahaPerusahaan = "";
    public String noTelpPerusahaan = "";
    public String noFaxPerusahaan = "";
    public String alamatPerusahaan = "";
    public String rtPerusahaan = "";
    public String rwPerusahaan = "";
    public String kelurahanPerusahaan = "";
    public String kecamatanPerusahaan = "";
    public String kotaPerusahaan = "";
    public String kodePosPerusahaan = "";
    public String namaUniversitas = "";
    public String jurusan = "";
    public String noTeleponUniversitas = "";
    public String noFaxUniversitas = "";
    public String alamatUniversitas = "";
    public String rtUniversitas = "";
    public String rwUniversitas = "";
    public String kelurahanUniversitas = "";
    public String kecamatanUniversitas = "";
    public String kotaUniversitas = "";
    public String kodePosUniversitas = "";
    public String penghasilanPertahunPelajar = "";

    public String namaPasangan = "";
    public String hubunganPasangan = "";
    public String noNpwpPasangan = "";
    public String alamatPasangan = "";
    public String rtPasangan = "";
    public String rwPasangan = "";
    public String kelurahanPasangan = "";
    public String kecamatanPasangan = "";
    public String kotaPasangan = "";
    public String kodePosPasangan = "";
    public String noFaxPasangan = "";
    public String noTeleponPasangan = "";
    public String profesiPasangan = "";
    public String perusahaanPasangan = "";
    public String bidangUsahaPasangan = "";
    public String jabatanPasangan = "";
    public String noTeleponKantorPasangan = "";
    public String alamatPerusahaanPasangan = "";
    public String rtPerusahaanPasangan = "";
    public String rwPerusahaanPasangan = "";
    public String kelurahanPerusahaanPasangan = "";
    public String kecamatanPerusahaanPasangan = "";
    public String kotaPerusahaanPasangan = "";
    public String kodePosPerusahaanPasangan = "";
    public String penghasilanPerTahunPasangan = "";
    public String sumberPenghasilanPasangan = "";
    public String totalPengeluaranPerBulanPasangan = "";

    public String namaPemilikRekening = "";
    public String nomorRekening = "";
    public String jenisRekening = "";
    public String rdnBank = "";
    public String bcaName = "";
    public String bcaAccount = "";
    public String pajak = "";
    public String username = "";
    public String password = "";
    public String sumberPenghasilan = "";
    public String investmentObjective = "";
    public String saudaraBekerjaSekuritas = "";
    public String saudaraBekerjaSekuritasNama = "";
    public String syariah = "N";
    /**
     * The file-name fields start as "", while the matching Base64 fields further down start as
     * null.
     */
    public String ktpFileName = "";
    public String npwpFileName = "";
    public String bukuTabunganFileName = "";
    public String tandaTanganFileName = "";
    public String selfieKtpFileName = "";
    /**
     * Both stay null until something assigns them.
     */
    public File videoMediaFile;
    public Uri videoUri;

    /**
     * Unlike the file-name fields, these start as null, so testing for "" does not detect an image
     * that has not been set.
     */
    public String ktpBase64 = null;
    public String npwpBase64 = null;
    public String tabunganBase64 = null;
    public String tandaTanganBase64 = null;
    public String selfieBase64 = null;
    public String videoBase64 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_account);
        ButterKnife.bind(this);
        // replace removes whatever is in fl_content, including fragments restored after
        // recreation. The flow therefore restarts at the landing fragment on every onCreate.
        mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningLanding()).commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for startActivityForResult called on this activity is delivered only to the
        // activity, so it is passed on by hand. The null check skips the case where the container
        // is empty.
        if (mFragmentManager.findFragmentById(R.id.fl_content) != null) {
            mFragmentManager
                    .findFragmentById(R.id.fl_content)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling, including popping the
        // fragment back stack, is left to closePage.
        closePage();
    }
}
