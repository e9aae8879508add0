/*
 * Decrypts byte blobs with AES in CBC mode using static key material and returns the UTF-8 text. A
 * missing blob, missing key material or any decryption error gives an empty string.
 */
package ir.tapsell.plus;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the AES/CBC text blobs of the deck databases. The key and IV are set once by
 * PicodicApp from the native key; until then (or when the native library refuses) nothing can be
 * decrypted.
 */
public final class BlobDecoder {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static byte[] key;
    public static byte[] iv;
    public static IvParameterSpec ivSpec;
    public static SecretKeySpec keySpec;

    private BlobDecoder() {
    }

    /**
     * The decrypted text, or "" when the blob is empty or can't be decrypted.
     */
    public static String decode(byte[] blob) {
        if (blob == null || blob.length == 0 || keySpec == null || ivSpec == null) {
            return "";
        }
        try {
            // A new Cipher is made on each call, because Cipher instances are not thread-safe and
            // each call needs its own init.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keySpec.getEncoded(), "AES"), ivSpec);
            // doFinal strips the PKCS5 padding; a wrong key usually surfaces as
            // BadPaddingException and so comes back as "".
            return new String(cipher.doFinal(blob), charset);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
