/*
 * Reads values from key='value' packet text and converts payloads between text and a
 * zlib-compressed hex string. compress deflates the UTF-8 bytes and writes two lowercase hex
 * digits per byte. decompress reverses each step. getValue, compress and decompress return null
 * instead of throwing.
 */
package com.lorlalor.skytrade.profindo.socket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class PacketUtil {
	// packet string is: key11='value1' key2='value2' key3='value3' key4='value4'
	// to get value, use method below
	public static String getValue(String source, String key) {
		String ret = source;
		int pos = 0;
		int pos2 = 0;
		try {
			// indexOf matches the key anywhere, even inside a longer key or a value. The value
			// starts key.length()+1 past the match, so the key must include '='. On "a='x'", key
			// "a=" gives "x", but key "a" gives "" because the start lands on the opening quote.
			pos = ret.indexOf(key);
			if (pos >= 0) {
				// With no closing quote, indexOf returns -1 and substring throws, so the result
				// becomes null.
				pos2 = ret.indexOf('\'', pos + key.length() + 1);
				ret = ret.substring(pos + key.length() + 1, pos2);
			} else {
				ret = null;
			}
		} catch (Exception e) {
			ret = null;
		}
		
		return ret;
	}	

	public static String compress(String data) {
		String ret = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DeflaterOutputStream tout = new DeflaterOutputStream(out);
			tout.write(data.getBytes("UTF-8"));
			tout.close();
			ret = byteArrayToStringHex(out.toByteArray());
		} catch (Exception e) {
			ret = null;
		}
		
		return ret;
	}
	
	public static String decompress(String data) {
		String ret = null;
		
		try {
			byte buf[] = hexStringToByteArray(data);
			InputStream in = new InflaterInputStream(new ByteArrayInputStream(buf));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buffer[] = new byte[8192];
			int k = -1;
			
			// The loop stops at the first read returning 0 or less, and end of stream returns -1.
			while((k = in.read(buffer))>0)
			{
				out.write(buffer, 0, k);
			}
	
			byte[] _ret = out.toByteArray();
			ret = new String(_ret, "UTF-8");
		} catch (Exception e) {
			ret = null;
		}
		
		return ret;
	}

	private static String byteArrayToStringHex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		try
		{
			int len = b.length;
			for (int i=0; i<len; i++)
				sb.append(String.format("%02x", b[i] & 0xff));
		} catch (Exception e) {
		}
		return sb.toString();
	}

	/**
	 * Character.digit returns -1 for a non-hex character without throwing, and an odd-length
	 * string throws StringIndexOutOfBoundsException on the last pair.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i+1), 16));
		}
		return data;
	}
}
