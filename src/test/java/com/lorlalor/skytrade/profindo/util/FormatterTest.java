package com.lorlalor.skytrade.profindo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The picked date's display text must parse back as the advanced and GTC order screens parse it. */
public class FormatterTest {

    @Test
    public void displayTextParsesBackAndPacketTextIsCompact() throws Exception {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("in", "ID"));
            String shown = Formatter.getFormattedDateString("2024-05-07");
            assertEquals("07 May 2024", shown);
            Locale.setDefault(new Locale("en", "US")); // as ActMain.onResume and FragmentGtcBuy do
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            assertEquals(input.parse("2024-05-07"), new SimpleDateFormat("dd MMM yyyy").parse(shown));
            assertEquals("20240507", Formatter.getPacketFormattedDateString("2024-05-07"));
            assertEquals("not a date", Formatter.getFormattedDateString("not a date"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
