/*
 * Covers the account-opening branches and refusals one job at a time. Each test reaches its first
 * screen either from the launcher through the Opening helpers or by starting ActOpeningAccount
 * directly on a fragment with openAt. A test presses Next with missing or wrong input and asserts
 * the toast and that the fragment did not change. It then corrects the input and asserts the next
 * fragment and the activity fields the step stored. Toasts that follow a servlet answer are waited
 * for with awaitToast or await, the others read with toast() right after the click. Three tests
 * start the servlet with StandIn.start() before their first step.
 */
package com.lorlalor.skytrade.profindo.opening;

import static com.lorlalor.skytrade.profindo.opening.Opening.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.opening_account.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.bca.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua.FragmentOpeningDataOrangTuaNama;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan.FragmentOpeningDataPasanganNama;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan.FragmentOpeningDataPasanganSumberPenghasilan;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.*;
import com.lorlalor.skytrade.profindo.fragment.opening_account.foto.FragmentOpeningFotoKTP;
import com.lorlalor.skytrade.profindo.fragment.opening_account.foto.FragmentOpeningVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account-opening jobs and the rules they rest on, against the stand-in KYC servlet. The whole
 * path to a stored registration (every step on one route) is OpeningFlowTest; these take the other branches and
 * the refusals, each starting on the step its job starts on.
 */
@RunWith(RobolectricTestRunner.class)
public class OpeningJobsTest {

    /** Only Indonesians may register, and an e-mail already registered is refused by the servlet. */
    @Test
    public void registrationRefusesForeignerAndRegisteredEmail() throws Exception {
        StandIn.start();
        ActOpeningAccount act = open();
        // Next on the launch screen leads to the registration form that fill() completes.
        click(act, R.id.tv_next);
        String[] c = newContact();
        // The foreign nationality is refused on the device before any e-mail confirmation dialog,
        // so the toast is read at once.
        fill(act, c[0], c[1], "Rudi Hartono", "Asing");
        assertEquals("Khusus WNI", toast());
        // Passes both when no dialog was ever created and when the latest one is no longer
        // showing.
        assertTrue("no retype dialog for a foreigner", ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing());

        // The same fresh phone number is used with an e-mail the servlet already holds, so the
        // refusal can only come from the e-mail.
        fill(act, c[0], "agus@example.com", "Rudi Hartono", "Indonesia");
        // The e-mail is typed again in the confirmation dialog before the servlet is asked.
        retype("agus@example.com");
        awaitToast("Email atau Handphone sudah terdaftar.");
        expect(act, FragmentOpeningRegistration.class);
        // sms returns an empty string for a phone that was never sent a code, so this proves that
        // the refusal came before any SMS.
        assertEquals("no SMS for a registered e-mail", "", sms(c[0]));
    }

    /** A wrong or short SMS code is refused; a resent code lets the user on. */
    @Test
    public void otpRefusesWrongCodeAndTakesResentOne() throws Exception {
        StandIn.start();
        ActOpeningAccount act = open();
        click(act, R.id.tv_next);
        String[] c = newContact();
        register(act, c[0], c[1], "Rudi Hartono");
        await(act, FragmentOpeningOTP.class);
        assertTrue(((TextView) view(act, R.id.tv_info)).getText().toString().contains(c[0]));

        // A two-digit code is refused on the device with the same message as an empty field, so no
        // server round trip is awaited.
        type(act, R.id.et_otp, "12");
        click(act, R.id.tv_next);
        assertEquals("Silahkan masukan Kode OTP", toast());
        String code = sms(c[0]);
        // The first digit is raised by one modulo 10 and the rest kept, so the code has the right
        // length and still differs. For example "4821" becomes "5821", and "9821" wraps to "0821".
        type(act, R.id.et_otp, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        click(act, R.id.tv_next);
        awaitToast("Kode OTP salah atau sudah tidak berlaku.");
        expect(act, FragmentOpeningOTP.class);

        // After the resend, sms(c[0]) returns the newly sent code, which the next step types.
        click(act, R.id.tv_resend);
        awaitToast("Kode OTP telah dikirim ulang.");
        type(act, R.id.et_otp, sms(c[0]));
        click(act, R.id.tv_next);
        // await, since the servlet verifies the code before the product page shows.
        await(act, FragmentOpeningPilihProduk.class);
    }

    /** BCA only for the regular product; an existing BCA account is kept; without one the user agrees to open one. */
    @Test
    public void productAndBcaBranches() throws Exception {
        // openAt starts the activity straight on this fragment, so the test needs no earlier
        // steps.
        ActOpeningAccount act = openAt(new FragmentOpeningPilihProduk());
        check(act, R.id.rb_ya);
        check(act, R.id.rb_bca);
        click(act, R.id.tv_next);
        // The yes answer combined with rb_bca is refused, and the screen stays so the answer can
        // be changed.
        assertEquals("Untuk syariah hanya CIMB", toast());

        // rb_bca stays checked, so switching only the yes/no answer now lets the choice through.
        check(act, R.id.rb_tidak);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPemilikRekeningBCA.class);
        assertEquals("BCA", act.rdnBank);
        type(act, R.id.et_nama_pemilik_rekening, "TONO WIJAYA");
        type(act, R.id.et_nomor_rekening, "123456789");
        click(act, R.id.tv_next);
        // Nine digits are refused; the check wants exactly ten digits, and the ten-digit number
        // next passes.
        assertEquals("Nomor Rekening BCA harus 10 digit angka.", toast());
        type(act, R.id.et_nomor_rekening, "1234567890");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataTambahan1.class);
        // bcaName and bcaAccount are filled only once Next is accepted.
        assertEquals("TONO WIJAYA", act.bcaName);
        assertEquals("1234567890", act.bcaAccount);

        // Two back presses undo the two forward steps: the extra-data page, then the
        // account-holder page.
        click(act, R.id.iv_left);
        click(act, R.id.iv_left);
        expect(act, FragmentOpeningPilihProduk.class);
        // rb_belum (no existing account) takes the route through the open-an-account offer, which
        // ends on the same extra-data page as the existing-account route.
        check(act, R.id.rb_belum);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningTidakMemilikiRekeningBCA.class);
        click(act, R.id.ll_pilihan_1);
        expect(act, FragmentOpeningPersetujuanLanjutBCA.class);
        click(act, R.id.b_continue);
        expect(act, FragmentOpeningDataTambahan1.class);
    }

    /** BCA extra data, then each BCA agreement needs "Setuju" before the KTP step. */
    @Test
    public void bcaDataAndAgreements() throws Exception {
        ActOpeningAccount act = openAt(new FragmentOpeningDataTambahan1());
        choose(act, R.id.et_status_perkawinan, "Menikah");
        choose(act, R.id.et_status_rumah, "Tidak");
        choose(act, R.id.et_pendidikan, "SMA");
        click(act, R.id.tv_next);
        // The education choice lands in latarBelakangPendidikan when Next is pressed.
        assertEquals("SMA", act.latarBelakangPendidikan);

        expect(act, FragmentOpeningPerjanjianBCA.class);
        // Next without "Setuju" is refused, and the page stays.
        click(act, R.id.tv_next);
        assertEquals("Silahkan Setuju untuk Perjanjian", toast());
        // The three pages are answered in this order, and only after the last one does the flow
        // reach the KTP page.
        for (Class<?> page : new Class<?>[]{FragmentOpeningPerjanjianBCA.class, FragmentOpeningRiplayBCA.class,
                FragmentOpeningPerjanjianTapresBCA.class}) {
            expect(act, page.asSubclass(android.support.v4.app.Fragment.class));
            check(act, R.id.rb_setuju);
            click(act, R.id.tv_next);
        }
        expect(act, FragmentOpeningDataPribadiKtpNpwp.class);
    }

    /**
     * The KTP number must have 16 digits and be known to the civil registry; a home address that differs
     * from the KTP's is asked for under the personal-data title (its city list follows the province, which shows
     * unmasked).
     */
    @Test
    public void ktpCheckedAgainstRegistryAndHomeAddress() throws Exception {
        String[] c = newContact();
        ActOpeningAccount act = toProductChoice(c[0], c[1], "Siti Rahmawati");
        // After a real registration up to the product choice, the test jumps straight to the KTP
        // page by replacing fl_content on the back stack. idle() then runs the main looper so the
        // committed transaction takes effect before any view is looked up.
        act.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new FragmentOpeningDataPribadiKtpNpwp()).addToBackStack(null).commit();
        idle();
        // The address fields are filled before the KTP number is tried, so each refusal below can
        // only come from the number. cb_alamat_ktp_beda sends the flow to the home-address page
        // afterwards.
        type(act, R.id.et_alamat_ktp, "Jl. Dago 10");
        choose(act, R.id.et_kota_propinsi, "Jawa Barat");
        type(act, R.id.et_kota_ktp, "Bandung");
        check(act, R.id.cb_alamat_ktp_beda);

        // Fifteen digits get the same message as an empty field, while seventeen get the length
        // message, so a short and a long number are refused differently.
        type(act, R.id.et_ktp, "327301550892000");
        click(act, R.id.tv_next);
        assertEquals("Silahkan masukan Nomor KTP", toast());
        type(act, R.id.et_ktp, "32730155089200021");
        click(act, R.id.tv_next);
        assertEquals("Nomor KTP harus 16 digit.", toast());
        // Sixteen digits pass the device checks, but the servlet finds this number unknown; the
        // page stays.
        type(act, R.id.et_ktp, "3273015508929999");
        click(act, R.id.tv_next);
        awaitToast("You entered Wrong Data.");
        expect(act, FragmentOpeningDataPribadiKtpNpwp.class);

        type(act, R.id.et_ktp, "3273015508920002");
        click(act, R.id.tv_next);
        await(act, FragmentOpeningDataPribadiAlamatRumah.class);
        assertEquals("DATA PRIBADI", ((TextView) view(act, R.id.tv_title)).getText().toString());
        type(act, R.id.et_alamat, "Jl. Pejanggik 3");
        choose(act, R.id.et_propinsi, "Nusa Tenggara Barat");
        // The province field must show its text plainly, not through a
        // PasswordTransformationMethod.
        assertTrue(!(((TextView) view(act, R.id.et_propinsi)).getTransformationMethod() instanceof PasswordTransformationMethod));
        // The city comes after the province, whose choice fills the city list.
        choose(act, R.id.et_kota, "Mataram");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPribadiNamaIbu.class);
        // The different-address flag and the home city and province are stored on the activity
        // only after Next.
        assertTrue(act.alamatRumahBerbeda);
        assertEquals("Mataram", act.kota);
        assertEquals("Nusa Tenggara Barat", act.propinsi);
    }

    /** An empty mother's name is refused; gender is kept. */
    @Test
    public void personalDataNeedsMothersName() throws Exception {
        ActOpeningAccount act = openAt(new FragmentOpeningDataPribadiNamaIbu());
        choose(act, R.id.et_agama, "Katolik");
        type(act, R.id.et_ahli_waris, "Rina Wijaya");
        check(act, R.id.rb_perempuan);
        click(act, R.id.tv_next);
        // The mother's name is checked even with religion, heir and gender already given.
        assertEquals("Silahkan masukan Nama Kandung Ibu", toast());
        expect(act, FragmentOpeningDataPribadiNamaIbu.class);

        type(act, R.id.et_nama_ibu, "Maria Wijaya");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanProfesi.class);
        // rb_perempuan is stored as the text "Perempuan".
        assertEquals("Perempuan", act.jenisKelamin);
        assertEquals("Katolik", act.agama);
    }

    /** An employee needs a company name; a student gives the university, then a parent's data. */
    @Test
    public void occupationBranchesEmployeeAndStudent() throws Exception {
        ActOpeningAccount act = openAt(new FragmentOpeningDataPekerjaanProfesi());
        check(act, R.id.rb_wiraswasta);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanNamaPerusahaan.class);
        // The occupation is stored as soon as the profession page is left, before the company page
        // is complete.
        assertEquals("Wiraswasta", act.selectedPekerjaan);
        type(act, R.id.et_bidang_usaha, "Kuliner");
        type(act, R.id.et_alamat, "Jl. Braga 2");
        click(act, R.id.tv_next);
        // With the company name empty, Next is refused although the business field and address are
        // filled.
        assertEquals("Silahkan masukan Nama Perusahaan", toast());
        expect(act, FragmentOpeningDataPekerjaanNamaPerusahaan.class);

        // Going back to the profession page and choosing rb_pelajar routes through the university
        // pages instead of the company page.
        click(act, R.id.iv_left);
        check(act, R.id.rb_pelajar);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanNamaUniversitas.class);
        type(act, R.id.et_nama_universitas, "Universitas Padjadjaran");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanAlamatUniversitas.class);
        assertEquals("DATA PEKERJAAN", ((TextView) view(act, R.id.tv_title)).getText().toString());
        type(act, R.id.et_alamat, "Jl. Dipati Ukur 35");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanJumlahPenghasilan.class);
        choose(act, R.id.et_penghasilan, "< Rp 10 juta");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanTujuanInvestasi.class);
        // Next is accepted here with no investment goal chosen, and the student branch then
        // continues to a parent's data.
        click(act, R.id.tv_next);

        expect(act, FragmentOpeningDataOrangTuaNama.class);
        type(act, R.id.et_nama_lengkap, "Hadi Wijaya");
        // Three Next presses pass the parent pages that need no input in this test, reaching the
        // city choice.
        for (int i = 0; i < 3; i++) click(act, R.id.tv_next);
        choose(act, R.id.et_kota, "Bandung");
        click(act, R.id.tv_next);
        choose(act, R.id.et_jumlah_penghasilan, "Rp 50 - 100 juta");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningInformasiLainnya1.class);
        // The parent's entries are read back from the same activity fields the spouse branch uses
        // (namaPasangan, kotaPerusahaanPasangan, penghasilanPerTahunPasangan).
        assertEquals("Bandung", act.kotaPerusahaanPasangan);
        assertEquals("Rp 50 - 100 juta", act.penghasilanPerTahunPasangan);
        assertEquals("Pelajar", act.selectedPekerjaan);
        assertEquals("Universitas Padjadjaran", act.namaUniversitas);
        assertEquals("Hadi Wijaya", act.namaPasangan);
    }

    /** A housewife gives her source of income, then her spouse's data, his income source from that list. */
    @Test
    public void housewifeGivesSpouseData() throws Exception {
        ActOpeningAccount act = openAt(new FragmentOpeningDataPekerjaanProfesi());
        check(act, R.id.rb_ibu_rumah_tangga);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPekerjaanSumberPenghasilan.class);
        check(act, R.id.rb_dari_suami_atau_istri);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPasanganNama.class);
        // The spouse option on the source-of-income page is stored as "Suami / Istri" and leads to
        // the spouse pages.
        assertEquals("Suami / Istri", act.sumberPenghasilan);
        type(act, R.id.et_nama_lengkap, "Joko Susilo");
        // Four Next presses pass the spouse pages before the income-source page, which needs a
        // choice from its list.
        for (int i = 0; i < 4; i++) click(act, R.id.tv_next);
        expect(act, FragmentOpeningDataPasanganSumberPenghasilan.class);
        choose(act, R.id.et_sumber_penghasilan, "Gaji");
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningInformasiLainnya1.class);
        assertEquals("Joko Susilo", act.namaPasangan);
        assertEquals("Gaji", act.sumberPenghasilanPasangan);
    }

    /** The electronic agreements need "Setuju"; the power of attorney leads to the online account. */
    @Test
    public void agreementsNeedConsent() throws Exception {
        ActOpeningAccount act = openAt(new FragmentOpeningPerjanjianElektronik1());
        click(act, R.id.tv_next);
        assertEquals("Silahkan Setuju untuk Perjanjian", toast());
        // The refusal leaves the first agreement page in place, so the loop below starts on it.
        expect(act, FragmentOpeningPerjanjianElektronik1.class);
        // Each pass ticks "Setuju" and goes on, covering the three electronic agreements; the page
        // after them goes on with b_continue.
        for (int i = 0; i < 3; i++) {
            check(act, R.id.rb_setuju);
            click(act, R.id.tv_next);
        }
        click(act, R.id.b_continue);
        expect(act, FragmentOpeningSuratPernyataanKuasa.class);
        click(act, R.id.tv_next);
        assertEquals("Silahkan Setuju untuk Surat Pernyataan Kuasa", toast());
        check(act, R.id.rb_setuju);
        click(act, R.id.tv_next);
        expect(act, FragmentOpeningCreateUsernamePassword.class);
    }

    /** A four-letter username is refused; the KTP photo and the video steps want their recording before Next. */
    @Test
    public void usernameLengthAndKtpPhotoRequired() throws Exception {
        ActOpeningAccount act = openAt(new FragmentOpeningCreateUsernamePassword());
        type(act, R.id.et_username, "tono");
        type(act, R.id.et_password, "rahasia1");
        type(act, R.id.et_retype_password, "rahasia1");
        click(act, R.id.tv_next);
        assertEquals("Username min length 5.", toast());
        expect(act, FragmentOpeningCreateUsernamePassword.class);
        // A refused username is not stored, and the field keeps its empty value.
        assertEquals("", act.username);

        // The test jumps to the KTP photo page as at the KTP-number step; idle() lets the
        // transaction commit.
        act.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new FragmentOpeningFotoKTP()).addToBackStack(null).commit();
        idle();
        click(act, R.id.tv_next);
        assertEquals("Silahkan foto KTP", toast());
        expect(act, FragmentOpeningFotoKTP.class);
        // Nothing was captured, so ktpBase64 is still null after the refusal.
        assertNull(act.ktpBase64);

        act.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new FragmentOpeningVideo()).addToBackStack(null).commit();
        idle();
        click(act, R.id.tv_next);
        // The video page stays without a recording; no toast is asserted for it.
        expect(act, FragmentOpeningVideo.class);
    }

    /** The last step's refusal: the servlet takes no registration for a phone that never passed the SMS check. */
    @Test
    public void submitRefusedForUnverifiedPhone() throws Exception {
        StandIn.start();
        ActOpeningAccount act = openAt(new FragmentOpeningSubmitRegistration());
        // The KTP number is set directly because no earlier step ran to fill it; the phone,
        // though, never went through the SMS check.
        act.noKtp = "3171012345670001";
        click(act, R.id.b_home);
        awaitToast("Failed on Submit Data.");
        expect(act, FragmentOpeningSubmitRegistration.class);
        // The refusal must also leave no record holding this activity's e-mail in the servlet's
        // store.
        assertTrue(!registrations().contains(act.email));
    }
}
