/*
 * Feeds pipe-split rows into Information through addStock, addAccount and addBroker, and checks
 * which rows each method keeps and in which of its lists and maps they end up. A stock row that is
 * short, or has x where a number stands, is dropped. So is an account row of two fields and a
 * broker row with an empty status.
 */
package com.lorlalor.skytrade.profindo.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InformationTest {

    @Test
    public void stockRowNeedsItsTwelveFields() {
        Information info = new Information();
        info.addStock("TLKM|Telkom Indonesia|A|ORDI|INFRA|0|3500|99062216600|99062216600|100|-|3500".split("\\|"));
        // BBCA stops after seven fields. ASII has all twelve fields but x as its seventh. Neither
        // is kept, so only TLKM has a name.
        info.addStock("BBCA|Bank Central Asia|A|ORDI|FIN|0|9000".split("\\|"));
        info.addStock("ASII|Astra|A|ORDI|MISC|0|x|1|1|100|-|5000".split("\\|"));

        assertEquals("Telkom Indonesia", info.getStockName("TLKM"));
        assertNull(info.getStockName("BBCA"));
        assertNull(info.getStockName("ASII"));
    }

    @Test
    public void accountKeepsRequiredFieldsWhenOptionalOnesStop() {
        Information info = new Information();
        // AC01 has nine fields, with x in the third and ninth. It is still kept: sellFee comes
        // from the fifth field (0.0025) and type from the sixth (R). Yet R must not enter
        // accountTypeList.
        info.addAccount("AC01|Demo User|x|0.0015|0.0025|R|1|1|x".split("\\|"));
        // With only a code and a name, AC02 is not put in accountMap.
        info.addAccount("AC02|No Fees".split("\\|"));

        Account acc = info.accountMap.get("AC01");
        assertEquals(0.0025, acc.sellFee, 1e-9);
        assertEquals("R", acc.type);
        assertFalse(info.accountTypeList.contains("R"));
        assertFalse(info.accountMap.containsKey("AC02"));
        assertTrue(info.accountAltMap.containsKey("AC01"));
    }

    @Test
    public void brokerWithEmptyStatusIsDropped() {
        Information info = new Information();
        info.addBroker("YP|Broker Satu|A".split("\\|"), 1);
        // The third field is empty. That drops ZZ entirely, so brokerList holds only YP.
        info.addBroker(new String[]{"ZZ", "Broker Dua", ""}, 1);

        assertEquals("Broker Satu", info.getBrokerName("YP"));
        assertNull(info.getBrokerName("ZZ"));
        assertEquals(1, info.brokerList.size());
    }
}
