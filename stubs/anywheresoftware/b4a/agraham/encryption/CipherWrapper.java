// Stand-in for agraham's Encryption library (CipherWrapper and its KeyGenerator and
// MessageDigest wrappers): the members the app calls, on javax.crypto and java.security.
package anywheresoftware.b4a.agraham.encryption;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
    private Cipher cipher;

    public void Initialize(String transformation) throws Exception {
        cipher = Cipher.getInstance(transformation);
    }

    /** With useIV the cipher's generated IV is put before the encrypted data. */
    public byte[] Encrypt(byte[] data, Key key, boolean useIV) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] out = cipher.doFinal(data);
        if (!useIV)
            return out;
        byte[] iv = cipher.getIV();
        byte[] all = Arrays.copyOf(iv, iv.length + out.length);
        System.arraycopy(out, 0, all, iv.length, out.length);
        return all;
    }

    /** With useIV the IV is read from the start of data, as Encrypt puts it. */
    public byte[] Decrypt(byte[] data, Key key, boolean useIV) throws Exception {
        if (!useIV) {
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        }
        int n = cipher.getBlockSize();
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, n));
        return cipher.doFinal(data, n, data.length - n);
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
