/*
 * Encrypts a string with Triple DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * one unbroken Base64 string. The string key is first fitted to the 24 bytes that DESede needs.
 */
package com.baidu.newbridge.utils.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCrypto {

	public static String encryptString(String key, String str) {
		byte[] keyBytes2 = padKey(key);
		
		// The plaintext is encoded with the platform default charset before encryption.
		return encryptBytes(keyBytes2, str.getBytes());
	}

	public static String encryptBytes(byte[] key, byte[] src) {
		byte[] keyByte = key;
		byte[] result;
		try {
			DESedeKeySpec dks = new DESedeKeySpec(keyByte);

            SecretKeyFactory keyfactory = SecretKeyFactory
                    .getInstance("DESede");
            SecretKey deskey = keyfactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			result = cipher.doFinal(src);
			// Base642 inserts a space after every 60 characters, and removing them gives one
			// continuous string.
			return Base642.encode(result).replaceAll(" ", "");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure is printed, and null is returned.
		return null;
	}

	// truncates or zero-pads the key bytes to the 24 bytes DESede needs
	private static byte[] padKey(String key) {
		byte[] keyBytes = key.getBytes();
		int keyLen = keyBytes.length;
		byte[] keyBytes2 = new byte[24];
		// E.g. a 3-byte key keeps those 3 bytes followed by 21 zero bytes, and a 30-byte key keeps
		// its first 24.
		System.arraycopy(keyBytes, 0, keyBytes2, 0, keyLen > 24 ? 24 : keyLen);
		return keyBytes2;
	}

}
