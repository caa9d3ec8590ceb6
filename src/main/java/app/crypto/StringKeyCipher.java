package app.crypto;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

/**
 * This class provides encryption and decryption with a key specified as input.<br>
 * public static String encrypt(String plaintext, String key)<br>
 * public static String decrypt(String ciphertext, String key)<br>
 */

public class StringKeyCipher {
	/**
	 * Encrypts a plaintext with the key provided<br>
	 * Takes only the first 16 characters of the key, a longer key will be trimmed, and a shorter keyStr will be padded<br>
	 * Returns a Base64-Encoded Cipher text
	 */
	public static String encrypt(String plaintext, String keyStr) {
		try {
			if (TextUtils.isEmpty(keyStr)) {
				System.out.print(StringDecoder.decode(new byte[]{}, ""));
				return null;
			}
			int len = keyStr.length();
			String s = keyStr;
			if (len != 16) {
				if (len > 16) {
					// truncate to 16 characters
					s = keyStr.substring(0, 16);
				} else if (len < 16) {
					// pad to 16 characters
					for (int i = 0; i < 16 - len; i++) {
						s += StringDecoder.decode(new byte[]{}, "");
					}
				}
			}
			byte[] key = s.getBytes(StringDecoder.decode(new byte[]{}, ""));

			SecretKeySpec skeySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, ""));

			// Instantiate the cipher
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] encrypted = cipher.doFinal(plaintext.getBytes(StringDecoder.decode(new byte[]{}, "")));

			return Base64.encode(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decrypts a Base64-Encoded Cipher text with the key provided<br>
	 * Takes only the first 16 characters of the key, a longer key will be trimmed, and a shorter keyStr will be padded<br>
	 * Returns a plaintext
	 */
	public static String decrypt(String ciphertext, String keyStr) {
		try {
			int len = keyStr.length();
			String s = keyStr;
			if (len != 16) {
				if (len > 16) {
					// truncate to 16 characters
					s = keyStr.substring(0, 16);
				} else if (len < 16) {
					// pad to 16 characters
					for (int i = 0; i < 16 - len; i++) {
						s += StringDecoder.decode(new byte[]{}, "");
					}
				}
			}
			byte[] key = s.getBytes(StringDecoder.decode(new byte[]{}, ""));

			SecretKeySpec skeySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, ""));

			// Instantiate the cipher
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);

			byte[] encrypted = Base64.decode(ciphertext);

			try {
				byte[] original = cipher.doFinal(encrypted);
				return new String(original, StringDecoder.decode(new byte[]{}, ""));
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
