package com.bravelin.client.model.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding, Base64 text) of the parameters the workbench hands to H5 pages
 * and of the local-page addresses the server sends, with the key the caller gives.
 */
public class Des3_g {

	private static final String IV = "01234567";

	public static String encode(String plainText, String secretKey) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE, secretKey).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decode(String encryptText, String secretKey) throws Exception {
		byte[] data = cipher(Cipher.DECRYPT_MODE, secretKey).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
		return new String(data, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String secretKey) throws Exception {
		SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key24(secretKey)));
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(mode, key, new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}

	/** DESede takes a 24-byte key: a shorter key is repeated, a longer one cut. */
	private static byte[] key24(String secretKey) {
		byte[] in = secretKey.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[24];
		for (int i = 0; i < out.length; i++) {
			out[i] = in.length == 0 ? 0 : in[i % in.length];
		}
		return out;
	}
}
