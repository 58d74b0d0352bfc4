/*
 * Encrypts and decrypts byte arrays with single DES, using a string key and the standard JCE key
 * factory and Cipher.
 */
package com.baidu.newbridge.utils.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCrypto extends BaseCrypto {
    public static String defaultKey = "YOUR_DES_KEY";


    /**
     * DESKeySpec takes the first 8 bytes of the key's default-charset encoding and rejects shorter
     * keys. Any failure in this method is printed, and null is returned.
     */
    public static byte[] encrypt(byte[] dataSource, String key) {
        try {
            SecureRandom sr = new SecureRandom();

            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // The transformation names only the algorithm, so the mode and padding are the
            // provider's defaults.
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

            return cipher.doFinal(dataSource);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the key the same way encrypt does, but every failure is passed on to the caller
     * instead of yielding null.
     */
    public static byte[] decrypt(byte[] dataSource, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecureRandom sr = new SecureRandom();

        DESKeySpec dks = new DESKeySpec(key.getBytes());

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        return cipher.doFinal(dataSource);
    }


}
