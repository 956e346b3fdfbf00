/*
 * Formats text for display by zero-padding small numbers to two digits and bolding chosen parts of
 * a string.
 */
package com.lorlalor.skytrade.profindo.helper;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.Locale;

public class StringHelper {

    public static String getMonthAndDateString(int number) {
        // Any value below 10 gets a leading zero, so 7 gives "07" and 12 gives "12".
        return number < 10 ? "0" + String.valueOf(number) : String.valueOf(number);
    }

	public static SpannableStringBuilder makeSectionOfTextBold(String text, String ... textToBold) {
		SpannableStringBuilder span = new SpannableStringBuilder(text);

		for (String textItem : textToBold) {
			// Blank and whitespace-only items are skipped.
			if (textItem.length() > 0 && !textItem.trim().equals("")) {
				String modifiedText = text.toLowerCase(Locale.US);
				String modifiedTextItem = textItem.toLowerCase(Locale.US);

				// Both strings are lowercased with Locale.US, so matching ignores case, and only
				// the first occurrence is bolded. For example, text "Buy ABC now" with item "abc"
				// bolds indices 4 to 7.
				int startingIndex = modifiedText.indexOf(modifiedTextItem);
				int endingIndex = startingIndex + modifiedTextItem.length();

				if (startingIndex >= 0 && endingIndex >= 0) {
					span.setSpan(new StyleSpan(Typeface.BOLD), startingIndex, endingIndex, 0);
				}
			}
		}

		return span;
	}

}
