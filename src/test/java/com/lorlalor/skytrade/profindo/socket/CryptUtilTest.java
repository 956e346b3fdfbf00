package com.lorlalor.skytrade.profindo.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs in Robolectric's sandbox like the job tests: the JVM lets native-lib load in one class
 * loader only, and the job tests load CryptUtil (and so native-lib) in the sandbox's.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptUtilTest {

    @Test
    public void desRoundTripWithTheNativeKey() throws Exception {
        String packet = "<req _type='login' _data='demo|secret|00:11:22:33:44:55' />";
        String cipher = CryptUtil.encrypt(packet);
        assertNotEquals(packet, cipher);
        assertEquals(packet, CryptUtil.decrypt(cipher));
    }

    @Test
    public void xorHexRoundTrip() {
        String hex = CryptUtil.encryptStringWithXORFromHex("TLKM|1000|3500");
        assertEquals("TLKM|1000|3500", CryptUtil.decryptStringWithXORFromHex(hex));
    }
}
