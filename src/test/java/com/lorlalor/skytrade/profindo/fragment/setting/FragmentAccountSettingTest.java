/*
 * Robolectric tests of the account setting screen, opened through row 34 of the left menu. The
 * outer fragment sits in frame_content; its tabs put the password or PIN page into
 * frame_account_setting. update types into one page, taps Update and returns the toast. Each test
 * ends by changing the value back, so later logins with the original credentials still work.
 */
package com.lorlalor.skytrade.profindo.fragment.setting;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.lorlalor.skytrade.profindo.fragment.setting.accountsetting.FragmentChangePIN;
import com.lorlalor.skytrade.profindo.fragment.setting.accountsetting.FragmentChangePassword;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the login password and the trading PIN (Menu › Change Pass &amp; PIN). */
@RunWith(RobolectricTestRunner.class)
public class FragmentAccountSettingTest {

    /**
     * Ends the logged-in session after every test, including failed ones.
     */
    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    private static FragmentAccountSetting open(ActMain main) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        FragmentLeftMenu menu = (FragmentLeftMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_left);
        ((ListView) menu.getView().findViewById(R.id.lv_menu)).performItemClick(null, 34, 0);
        // Waits for the inner page in frame_account_setting, not only the outer fragment, so the
        // fields exist before typing.
        StandIn.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_account_setting) != null, 5000);
        // Returns the outer fragment from frame_content, whose tab bar switches the inner page.
        return (FragmentAccountSetting) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Types old, new and confirm into the shown page and taps Update; returns the toast that follows. */
    private static String update(View page, int oldField, int confirmField, String old, String neu, String confirm) throws Exception {
        ((EditText) page.findViewById(oldField)).setText(old);
        ((EditText) page.findViewById(R.id.field_new_pin)).setText(neu);
        ((EditText) page.findViewById(confirmField)).setText(confirm);
        // Both pages use field_new_pin for the new value, so callers pass only the old and confirm
        // field ids.
        return AppFlow.toastAfter(page.findViewById(R.id.btn_update));
    }

    /** A differing confirmation is refused; the stand-in checks the old password and takes the new one. */
    @Test
    public void changePassword() throws Exception {
        ActMain main = AppFlow.loginToMain("andi", "andi2024");
        open(main);
        View page = ((FragmentChangePassword) main.getSupportFragmentManager()
                .findFragmentById(R.id.frame_account_setting)).getView();
        int cur = R.id.field_current_password, conf = R.id.field_confirm_password;
        // The confirmation differs from the new value (2025 against 2026), so the screen refuses
        // it.
        assertEquals("Confirm Password not Same.", update(page, cur, conf, "andi2024", "andi2025", "andi2026"));
        // The confirmation matches but the old password is wrong, so the server's refusal comes
        // back as the toast.
        assertEquals("Change password failed: the current password is wrong.", update(page, cur, conf, "nope99", "andi2025", "andi2025"));
        // The password changes to the new value here.
        assertEquals("Change password success.", update(page, cur, conf, "andi2024", "andi2025", "andi2025"));
        // Must run after the previous line: it uses the new value as the old one and restores the
        // original password.
        assertEquals("Change password success.", update(page, cur, conf, "andi2025", "andi2024", "andi2024"));
    }

    /** Tab 1 changes the PIN; a new PIN of five characters is refused before anything is sent. */
    @Test
    public void changePin() throws Exception {
        ActMain main = AppFlow.loginToMain("andi", "andi2024");
        FragmentAccountSetting setting = open(main);
        ((TabLayout) setting.getView().findViewById(R.id.tab_account_setting)).getTabAt(1).select();
        StandIn.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_account_setting)
                instanceof FragmentChangePIN, 5000);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.frame_account_setting).getView();
        int cur = R.id.field_current_pin, conf = R.id.field_confirm_pin;
        // A new PIN of 5 characters is below the minimum of 6.
        assertEquals("New PIN length must be at least 6.", update(page, cur, conf, "112233", "12345", "12345"));
        assertEquals("Confirm PIN not Same.", update(page, cur, conf, "112233", "445566", "445567"));
        // The PIN changes from 112233 to 445566.
        assertEquals("Change PIN success.", update(page, cur, conf, "112233", "445566", "445566"));
        // Must run after the previous line: it restores 112233 as the PIN.
        assertEquals("Change PIN success.", update(page, cur, conf, "445566", "112233", "112233"));
    }
}
