package com.lorlalor.skytrade.profindo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date texts for the date pickers. Callers build the input as "yyyy-MM-dd" from a picked date.
 * Not java.util.Formatter.
 */
public class Formatter {

    private static final String INPUT_FORMAT = "yyyy-MM-dd";
    /**
     * Shown on screen. The advanced and GTC order screens parse it back with
     * SimpleDateFormat("dd MMM yyyy") after setting the default locale to en-US, so the month name
     * must be English whatever the device locale is.
     */
    private static final String DISPLAY_FORMAT = "dd MMM yyyy";
    /** Sent as FROM and TO of the historical trade list request. */
    private static final String PACKET_FORMAT = "yyyyMMdd";

    /**
     * "2017-03-05" gives "05 Mar 2017". Text that is not a valid "yyyy-MM-dd" date is returned
     * unchanged.
     */
    public static String getFormattedDateString(String dateString) {
        return convert(dateString, DISPLAY_FORMAT);
    }

    /**
     * "2017-03-05" gives "20170305". Text that is not a valid "yyyy-MM-dd" date is returned
     * unchanged.
     */
    public static String getPacketFormattedDateString(String dateString) {
        return convert(dateString, PACKET_FORMAT);
    }

    // SimpleDateFormat is not thread-safe, so each call builds its own.
    private static String convert(String dateString, String outputFormat) {
        if (dateString == null) {
            return null;
        }
        try {
            SimpleDateFormat input = new SimpleDateFormat(INPUT_FORMAT, Locale.US);
            input.setLenient(false);
            return new SimpleDateFormat(outputFormat, Locale.US).format(input.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }
    }
}
