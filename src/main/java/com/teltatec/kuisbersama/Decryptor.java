/*
 * Turns an encoded string back into plain text: the first three characters are dropped, the rest
 * is Base64-decoded and then AES/CBC-decrypted with a key and IV read from string resources.
 */
package com.teltatec.kuisbersama;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {
	public static String decrypt(Context context, String data) {
		String decryptedData = "";
		if (data == null) return decryptedData;
		// Null input, or input under four characters, yields the empty string, because at least
		// one character must remain after the three-character prefix is cut.
		if (data.length() < 4) return decryptedData;
		
		String password= context.getResources().getString(R.string.random_data);
		String rand = context.getResources().getString(R.string.random);
		IvParameterSpec ivSpec = new IvParameterSpec(rand.getBytes());
		
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(),
				"AES");
		
		// Any exception from decoding or decryption is swallowed, so callers get the empty string
		// on failure.
		try {
			byte[] dataToDecrypt = Base64.decode(data.substring(3), Base64.DEFAULT);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			decryptedData = new String(cipher.doFinal(dataToDecrypt));
		} catch (Exception ignored) { }		
		
		return decryptedData;		
	}	
}
