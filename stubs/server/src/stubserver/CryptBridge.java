package stubserver;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the client's <encrypt _data='HEX' /> envelopes, with the key taken from its one home: the app's own class
 * com.lorlalor.skytrade.profindo.socket.CryptUtil (target/classes on the class path), whose static stringFromJNI()
 * returns it from the app's native library native-lib (-Djava.library.path=target/native). Called reflectively so
 * this program compiles without the app.
 * The decryption itself is done here because the client writes ciphertext as a signed BigInteger in hex, which
 * drops leading 00 bytes (and FF bytes before a byte >= 0x80); the app's CryptUtil.decrypt does not put them back.
 */
final class CryptBridge {
    private static final String CRYPT_UTIL = "com.lorlalor.skytrade.profindo.socket.CryptUtil";
    private final Cipher decrypt;

    CryptBridge() throws Exception {
        Class<?> cu = Class.forName(CRYPT_UTIL);                       // loads native-lib
        String hex = (String) cu.getMethod("stringFromJNI").invoke(null);
        Method parse = cu.getMethod("parseHexBinary", String.class);
        String key = (String) parse.invoke(null, hex);
        // as CryptUtil: DESKeySpec(key.getBytes()), SecretKeyFactory("DES"), Cipher "DES" = DES/ECB/PKCS5Padding
        decrypt = Cipher.getInstance("DES");
        decrypt.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
    }

    /** The plaintext of a client envelope's hex, re-padding the bytes the signed-BigInteger hex lost. */
    synchronized String decrypt(String hex) throws Exception {
        BigInteger n = new BigInteger(hex, 16);
        byte[] b = n.toByteArray();
        if (b.length % 8 != 0) {
            byte[] p = new byte[(b.length / 8 + 1) * 8];
            Arrays.fill(p, 0, p.length - b.length, (byte) (n.signum() < 0 ? 0xFF : 0x00));
            System.arraycopy(b, 0, p, p.length - b.length, b.length);
            b = p;
        }
        return new String(decrypt.doFinal(b), StandardCharsets.UTF_8);
    }
}
