/*
 * Reads fixed character positions of status and remark strings. Position 3 holds a digit for a
 * sector, and positions 4 and 5 hold a two-character code checked against the index lists in
 * Constants. Position 7 is compared with '1' and '2'. Each method uses charAt, so a string too
 * short for its position throws StringIndexOutOfBoundsException.
 */
package com.lorlalor.skytrade.profindo.socket;

public class IndicesUtil {
	public static String remarkToIndices(String remark) {
		// Any character other than '1' to '9' at position 3, including '0', gives null. For
		// example, a remark with '6' there gives "PROPERTY".
		if (remark.charAt(3) == '1') { return "AGRI"; }
		else if (remark.charAt(3) == '2') { return "MINING"; }
		else if (remark.charAt(3) == '3') { return "BASIC-IND"; }
		else if (remark.charAt(3) == '4') { return "MISC-IND"; }
		else if (remark.charAt(3) == '5') { return "CONSUMER"; }
		else if (remark.charAt(3) == '6') { return "PROPERTY"; }
		else if (remark.charAt(3) == '7') { return "INFRASTRUC"; }
		else if (remark.charAt(3) == '8') { return "FINANCE"; }
		else if (remark.charAt(3) == '9') { return "TRADE"; }
		else { return null; }
	}

	public static boolean isJii(String stockStatus) {
		// A match needs both characters to equal the first two characters of one list entry. Any
		// further characters in an entry are ignored, and the next three methods follow the same
		// pattern with their own lists.
		for (int i=0; i<Constants.JII_INDICES_LIST.length; i++) {
			if (stockStatus.charAt(4) == Constants.JII_INDICES_LIST[i].charAt(0) && stockStatus.charAt(5) == Constants.JII_INDICES_LIST[i].charAt(1))
				return true;
		}
		return false;
	}

	public static boolean isLq45(String stockStatus) {
		for (int i=0; i<Constants.LQ45_INDICES_LIST.length; i++) {
			if (stockStatus.charAt(4) == Constants.LQ45_INDICES_LIST[i].charAt(0) && stockStatus.charAt(5) == Constants.LQ45_INDICES_LIST[i].charAt(1))
				return true;
		}
		return false;
	}

	public static boolean isKompas100(String stockStatus) {
		for (int i=0; i<Constants.KOMPAS100_INDICES_LIST.length; i++) {
			if (stockStatus.charAt(4) == Constants.KOMPAS100_INDICES_LIST[i].charAt(0) && stockStatus.charAt(5) == Constants.KOMPAS100_INDICES_LIST[i].charAt(1))
				return true;
		}
		return false;
	}

	public static boolean isBisnis27(String stockStatus) {
		for (int i=0; i<Constants.BISNIS27_INDICES_LIST.length; i++) {
			if (stockStatus.charAt(4) == Constants.BISNIS27_INDICES_LIST[i].charAt(0) && stockStatus.charAt(5) == Constants.BISNIS27_INDICES_LIST[i].charAt(1))
				return true;
		}
		return false;
	}

	public static boolean isMBX(String stockStatus) {
		// isMBX and isDBX test the same position, so at most one of them is true for any string.
		return (stockStatus.charAt(7) == '1');
	}

	public static boolean isDBX(String stockStatus) {
		return (stockStatus.charAt(7) == '2');
	}

	public static boolean isManufactur(String stockStatus) {
		// True for the digits '3', '4' and '5', the same codes that remarkToIndices maps to
		// BASIC-IND, MISC-IND and CONSUMER.
		if (stockStatus.charAt(3) == '3' || stockStatus.charAt(3) == '4' || stockStatus.charAt(3) == '5')
			return true;
		else
			return false;
	}
}
