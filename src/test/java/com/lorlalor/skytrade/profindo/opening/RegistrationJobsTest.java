package com.lorlalor.skytrade.profindo.opening;

import static com.lorlalor.skytrade.profindo.opening.Opening.*;
import static org.junit.Assert.assertEquals;

import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 92 and 93: register for account opening and verify the SMS code, against the stand-in KYC servlet. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    @Test
    public void registerAndVerifyOtp() throws Exception {
        String[] c = newContact();
        ActOpeningAccount act = toProductChoice(c[0], c[1], "Budi Santoso");
        assertEquals(c[1], act.email);
        assertEquals(c[0], act.handphone);
        assertEquals("Jakarta", act.dobCity);
    }
}
