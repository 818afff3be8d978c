// Stand-in for agraham's Encryption library (CipherWrapper and its KeyGenerator and
// MessageDigest wrappers): the members the app calls, on javax.crypto and java.security.
package anywheresoftware.b4a.agraham.encryption;

import java.security.Key;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
    private Cipher cipher;

    public void Initialize(String transformation) throws Exception {
        cipher = Cipher.getInstance(transformation);
    }

    /** The app passes useIV False: ECB needs no IV. */
    public byte[] Encrypt(byte[] data, Key key, boolean useIV) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public byte[] Decrypt(byte[] data, Key key, boolean useIV) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static class KeyGeneratorWrapper {
        private String algorithm;
        private Key key;

        public void Initialize(String algorithm) {
            this.algorithm = algorithm;
        }

        public void KeyFromBytes(byte[] keyBytes) {
            key = new SecretKeySpec(keyBytes, algorithm);
        }

        public Key getKey() {
            return key;
        }
    }

    public static class MessageDigestWrapper {
        public byte[] GetMessageDigest(byte[] data, String algorithm) throws Exception {
            return MessageDigest.getInstance(algorithm).digest(data);
        }
    }
}
