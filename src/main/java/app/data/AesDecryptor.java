/*
 * Decrypts Base64 text with AES in CBC mode using PKCS7 padding. The constructor turns a
 * passphrase into a 256-bit key by hashing it with SHA-256 and fixes the IV once. decrypt then
 * reinitialises the one shared Cipher, decodes the Base64 input and returns the plaintext as
 * UTF-8. Because the Cipher is a field, calls to decrypt on the same instance must not overlap.
 */
package app.data;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public final SecretKeySpec keySpec;
    public AlgorithmParameterSpec ivSpec;
    public final Cipher cipher;

    public AesDecryptor(String passphrase) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(passphrase.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];
        // SHA-256 output is exactly 32 bytes, so the whole hash becomes the key, which selects
        // AES-256.
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        keySpec = new SecretKeySpec(keyBytes, "AES");
        ivSpec = createIv();
    }

    /**
     * Sixteen zero bytes, the AES block size that CBC needs for its IV; every decrypt reuses this
     * same IV.
     */
    public AlgorithmParameterSpec createIv() {
        final byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        return new IvParameterSpec(iv);
    }

    public String decrypt(String cryptText) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and this
        // method does not catch it.
        byte[] encryptedText = Base64.decode(cryptText, Base64.DEFAULT);

        // Stays empty when doFinal fails, so a padding or block-size error yields an empty string
        // rather than null.
        byte[] plainText = new byte[0];
        try {
            plainText = cipher.doFinal(encryptedText);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String output = null;
        try {
            output = new String(plainText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }
}
