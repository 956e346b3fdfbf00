/*
 * Drives one complete account opening through ActOpeningAccount on Robolectric, in the order the
 * screens appear. After the Opening helpers bring a new contact to the product choice, each block
 * fills one screen's fields, presses Next and asserts which fragment comes up. The same activity
 * instance carries the entries forward, so the check-data screen and the stored registration line
 * must show values typed many screens earlier. The submit runs with System.out captured, so the
 * test can also prove that the KTP number is never printed.
 */
package com.lorlalor.skytrade.profindo.opening;

import static com.lorlalor.skytrade.profindo.opening.Opening.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.opening_account.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.foto.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.niaga.FragmentOpeningDataPemilikRekeningNiaga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The whole account opening as a user goes through it, from the launcher to a registration the
 * stand-in KYC servlet has stored (CIMB Niaga as RDN bank, an employee, KTP address = home address).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class OpeningFlowTest {

    @Test
    public void wholeFlowToStoredRegistration() throws Exception {
        // c[0] is used as the phone number and c[1] as the e-mail, as the order of the two in the
        // stored-line check at the end shows.
        String[] c = newContact();
        c[1] = c[1].replace("@", "+saham@"); // a '+' reaches the servlet only URL-encoded
        // The name is typed here in mixed case and must come back upper-cased on the
        // account-holder and check-data screens, and with an underscore for the space in the
        // stored record.
        ActOpeningAccount act = toProductChoice(c[0], c[1], "Budi Santoso");

        // This is the no answer of the yes/no pair on the product screen; OpeningJobsTest shows
        // that the yes answer together with rb_bca is refused, so this answer is what lets rb_cimb
        // go through.
        check(act, R.id.rb_tidak);
        check(act, R.id.rb_cimb);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPemilikRekeningNiaga.class);
        // The account-holder name is not typed on this screen; it is prefilled from the name given
        // at registration.
        assertEquals("BUDI SANTOSO", ((TextView) view(act, R.id.et_nama_pemilik_rekening)).getText().toString());
        type(act, R.id.et_nomor_rekening, "7060012345");
        choose(act, R.id.et_jenis_rekening, "Tabungan");
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningDataPribadi1.class);
        type(act, R.id.et_city, "Jakarta");
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningDataPribadiKtpNpwp.class);
        type(act, R.id.et_ktp, "3171012345670001");
        check(act, R.id.cb_lifetime);
        type(act, R.id.et_npwp, "123456789012345");
        type(act, R.id.et_alamat_ktp, "Jl. Merdeka 1");
        type(act, R.id.et_rt_ktp, "001");
        type(act, R.id.et_rw_ktp, "002");
        type(act, R.id.et_kelurahan_ktp, "Gambir");
        type(act, R.id.et_kecamatan_ktp, "Gambir");
        // The province is chosen before the city because the city list follows the chosen
        // province; picking the city first would find no "Jakarta Pusat" entry.
        choose(act, R.id.et_kota_propinsi, "Jakarta");
        choose(act, R.id.et_kota_ktp, "Jakarta Pusat");
        type(act, R.id.et_kode_pos_ktp, "10110");
        click(act, R.id.tv_next);
        // await rather than expect, because this Next sends the KTP number to the servlet to be
        // checked before the next page shows.
        await(act, FragmentOpeningDataPribadiNamaIbu.class);

        type(act, R.id.et_nama_ibu, "Siti Aminah");
        choose(act, R.id.et_agama, "Islam");
        choose(act, R.id.et_status_perkawinan, "Belum Menikah");
        choose(act, R.id.et_status_rumah, "Milik Keluarga");
        choose(act, R.id.et_pendidikan, "S1");
        type(act, R.id.et_ahli_waris, "Ani Santoso");
        type(act, R.id.et_telepon_ahli_waris, "0811111111");
        choose(act, R.id.et_hubungan, "Saudara Kandung");
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningDataPekerjaanProfesi.class);
        // The rb_karyawan_swasta choice routes to the company-name page; other occupations branch
        // to other pages, as OpeningJobsTest shows.
        check(act, R.id.rb_karyawan_swasta);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanNamaPerusahaan.class);
        type(act, R.id.et_nama_perusahaan, "PT Maju Jaya");
        type(act, R.id.et_bidang_usaha, "Perdagangan");
        type(act, R.id.et_alamat, "Jl. Sudirman 5");
        choose(act, R.id.et_jabatan, "Staf");
        choose(act, R.id.et_penghasilan, "Rp 10 - 50 juta");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanTujuanInvestasi.class);
        // rb_pendapatan is what the check-data screen later renders as "Income".
        check(act, R.id.rb_pendapatan);
        check(act, R.id.rb_saham);
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningInformasiLainnya1.class);
        check(act, R.id.rb_tidak);
        check(act, R.id.rb_tidak2);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningCekData.class);
        assertEquals("BUDI SANTOSO", ((TextView) view(act, R.id.tv_nama_lengkap)).getText().toString());
        assertEquals("3171012345670001", ((TextView) view(act, R.id.tv_no_ktp)).getText().toString());
        assertEquals("Milik Keluarga", ((TextView) view(act, R.id.tv_status_rumah_tinggal)).getText().toString());
        assertEquals("PT Maju Jaya", ((TextView) view(act, R.id.tv_nama_perusahaan)).getText().toString());
        assertEquals("Income", ((TextView) view(act, R.id.tv_tujuan_investasi)).getText().toString());
        click(act, R.id.tv_next);

        for (Class<?> page : new Class<?>[]{FragmentOpeningPerjanjianElektronik1.class,
                FragmentOpeningPerjanjianElektronik2.class, FragmentOpeningPerjanjianElektronik3.class}) {
            // The array holds Class<?>, so asSubclass narrows each entry to a Fragment type for
            // expect; a listed class that was not a Fragment would fail here with
            // ClassCastException.
            expect(act, page.asSubclass(android.support.v4.app.Fragment.class));
            // Each of the three pages refuses Next until rb_setuju is checked, so the box is
            // ticked on every page before clicking.
            check(act, R.id.rb_setuju);
            click(act, R.id.tv_next);
        }
        expect(act, FragmentOpeningPersetujuanLanjutEfek.class);
        // This screen goes on with b_continue, not tv_next.
        click(act, R.id.b_continue);
        expect(act, FragmentOpeningSuratPernyataanKuasa.class);
        check(act, R.id.rb_setuju);
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningCreateUsernamePassword.class);
        // The permissions are granted through the Robolectric application shadow before Next is
        // pressed, so they are in place when the photo steps that follow open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // Seven letters clears the five-letter minimum that OpeningJobsTest shows being enforced.
        type(act, R.id.et_username, "budisan");
        type(act, R.id.et_password, "rahasia1");
        type(act, R.id.et_retype_password, "rahasia1");
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningFotoKTP.class);
        // Each of the five capture screens advances by itself once shoot has run; no Next is
        // pressed between them.
        shoot(act);
        expect(act, FragmentOpeningFotoNPWP.class);
        shoot(act);
        expect(act, FragmentOpeningFotoTandaTangan.class);
        shoot(act);
        expect(act, FragmentOpeningFotoSelfieKTP.class);
        shoot(act);
        expect(act, FragmentOpeningFotoBukuTabungan.class);
        shoot(act);

        expect(act, FragmentOpeningSubmitRegistration.class);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The PrintStream is built with autoflush true, so every println made during the submit
        // reaches the buffer before the assertion reads it.
        System.setOut(new PrintStream(log, true));
        try {
            click(act, R.id.b_home);
            await(act, FragmentOpeningFinishRegistration.class);
        } finally {
            // System.out is restored in finally, so a failed await does not leave later tests
            // writing into the buffer.
            System.setOut(out);
        }
        // The captured log doubles as the failure message, so a leak shows exactly what was
        // printed.
        assertFalse(log.toString(), log.toString().contains("3171012345670001"));
        assertEquals("Data Submit.", toast());
        String stored = registrations();
        // The match ends at "png:", so the photo data that follows in the record is never
        // compared. The e-mail must appear with its '+' intact. The birth date in the record is
        // never typed in this test, so it comes from the steps run by toProductChoice.
        assertTrue(stored, stored.contains(c[1] + " " + c[0] + " 3171012345670001 BUDI_SANTOSO 17-8-1990 CIMB budisan png:"));
    }
}
