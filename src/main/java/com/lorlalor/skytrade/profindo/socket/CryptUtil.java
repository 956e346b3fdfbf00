/*
 * Sets up a shared DES cipher pair once, in the static initializer, from a key string supplied by
 * the native library. It offers string encryption and decryption with those ciphers, plus a
 * separate XOR scheme that uses the same key. Ciphertext travels as hex: encrypt and decrypt go
 * through a signed BigInteger, while the XOR methods write two hex digits per byte. If key or
 * cipher setup fails, the exception is kept and rethrown by encrypt and decrypt on every call
 * rather than at class load.
 */
package com.lorlalor.skytrade.profindo.socket;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptUtil {
    /**
     * Stays null if the native string cannot be read or parsed, and both XOR methods then throw
     * NullPointerException.
     */
    private static String encryptionKey;
    private static Cipher encryptCipher, decryptCipher;
    private static Exception initError;

    public native static String stringFromJNI();

    static {
        // Loaded outside the try, so a missing library fails class initialization itself instead
        // of being stored in initError.
        System.loadLibrary("native-lib");

        try {
            CryptUtil.encryptionKey = parseHexBinary(stringFromJNI());
            // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if there
            // are fewer. That exception lands in initError.
            DESKeySpec keySpec = new DESKeySpec(encryptionKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            encryptCipher = Cipher.getInstance(key.getAlgorithm());
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance(key.getAlgorithm());
            decryptCipher.init(Cipher.DECRYPT_MODE, key);

        } catch (Exception e) {
            initError = e;
        }
    }

    public static String encrypt(String str) throws Exception {
        if (encryptCipher == null) throw initError;
        // BigInteger reads the ciphertext as a signed two's-complement number. The hex can
        // therefore start with '-' and loses leading 00 bytes, or redundant FF bytes for
        // negatives, and decrypt has to restore them.
        return new BigInteger(encryptCipher.doFinal(str.getBytes())).toString(16);
    }

    public static String decrypt(String str) throws Exception {
        if (decryptCipher == null) throw initError;
        BigInteger bi = new BigInteger(str, 16);
        byte[] raw = bi.toByteArray();
        int block = decryptCipher.getBlockSize();
        // Rounds up to whole cipher blocks. With 8-byte blocks, a 14-byte raw array gives len 16,
        // so two fill bytes are put in front.
        int len = (raw.length + block - 1) / block * block;
        byte[] data = new byte[len];
        // The fill byte is 0xFF for a negative value and 0 otherwise, matching sign extension, so
        // the original ciphertext bytes reappear.
        Arrays.fill(data, 0, len - raw.length, (byte) (bi.signum() < 0 ? 0xFF : 0));
        System.arraycopy(raw, 0, data, len - raw.length, raw.length);
        return new String(decryptCipher.doFinal(data));
    }

    /**
     * Turns each pair of hex digits into one byte and decodes the bytes with the platform default
     * charset. An odd-length input throws on the last pair.
     */
    public static String parseHexBinary(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return new String(data);
    }

    /**
     * Prints the input, its lowest two hex digits in base 10 and 16, its decimal form and its byte
     * form to standard output. It then decrypts the BigInteger's bytes as they stand.
     */
    public static String testing_decrypt(String str) throws Exception {
		System.out.println("Decrypt : "+str.length()+" "+str);
		BigInteger bi = new BigInteger(str, 16);
		BigInteger sixteen = new BigInteger("16");
		BigInteger lowDigit = bi.mod(sixteen);
		System.out.println("Mod 1 : "+lowDigit.toString(10));
		System.out.println("Mod 2 : "+lowDigit.toString(16));
		BigInteger secondDigit = bi.divide(sixteen).mod(sixteen);
		System.out.println("Mod 3 : "+secondDigit.toString(10));
		System.out.println("Mod 4 : "+secondDigit.toString(16));
		System.out.println("Big Int : "+bi.toString().length()+" "+bi.toString());
		System.out.println("Byte : "+bytesToHex(bi.toByteArray()));
		String ret = new String (decryptCipher.doFinal(bi.toByteArray()));
		System.out.println("Return : "+ret);
		return ret;
	}

	/**
	 * A byte argument to "%02x" is formatted as unsigned, so (byte)-1 gives "ff".
	 */
	public static String bytesToHex(byte[] in) {
		final StringBuilder builder = new StringBuilder();
		for (byte b : in) {
			builder.append(String.format("%02x", b));
		}
		return builder.toString();
	}

    /**
     * The output has two lowercase hex digits per UTF-8 byte, so a 5-byte input gives 10
     * characters.
     */
    public static String encryptStringWithXORFromHex(String plainText) {
        String key = encryptionKey;
        byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

        byte[] cipherTextBytes = xor2(plainTextBytes, keyBytes);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cipherTextBytes.length; i++)
            builder.append(String.format("%02x", cipherTextBytes[i]));

        String encoded = builder.toString();

        return encoded;
    }

    public static String decryptStringWithXORFromHex(String hexInText) {
        String key = encryptionKey;

        byte[] cipherTextBytes = fromHex(hexInText);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

        // XOR with the same key is its own inverse, so running xor2 again on the hex-decoded bytes
        // restores the original bytes.
        byte[] decryptedTextBytes = xor2(cipherTextBytes, keyBytes);

        return new String(decryptedTextBytes);

    }

    private static byte[] xor2(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        // The key index wraps with i % b.length, so a short key repeats, and an empty key throws
        // ArithmeticException. For example, key byte 0x37 keeps only 0x02, which turns 0x41 into
        // 0x43.
        for (int i = 0; i < a.length; i++) {
            // only the key bits in 0xA take part in the XOR
            out[i] = (byte) (a[i] ^ b[i%b.length] & 0xA);
        }
        return out;
    }

    /**
     * Returns the lowercase hex digit for 0 to 15 and an empty string for anything else.
     */
    private static String theHex( byte ch) {
        if (ch == 0) return "0";
        if (ch == 1) return "1";
        if (ch == 2) return "2";
        if (ch == 3) return "3";
        if (ch == 4) return "4";
        if (ch == 5) return "5";
        if (ch == 6) return "6";
        if (ch == 7) return "7";
        if (ch == 8) return "8";
        if (ch == 9) return "9";
        if (ch == 10) return "a";
        if (ch == 11) return "b";
        if (ch == 12) return "c";
        if (ch == 13) return "d";
        if (ch == 14) return "e";
        if (ch ==15) return "f";
        return "";
    }

    /**
     * For example, (byte)0xAB gives "ab". Masking with 0xF after the shift removes the sign bits
     * that a negative byte carries.
     */
    private static String toHex(byte b) {
        String nib = "";
        byte   tmp = '\0';
        // getting the hi nibble
        tmp= (byte) ((b >> 4) & 0xF);
        nib += theHex(tmp);
        // pulling out the low nibble
        tmp=  (byte) (b & 0xF);
        nib += theHex(tmp);
        return nib;
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair parses to 0..255, and the cast maps values above 127 to negative bytes, so
            // "ff" becomes -1. A trailing odd character is ignored, and a non-hex pair throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

}
