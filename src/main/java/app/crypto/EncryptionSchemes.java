package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/**
 * The encryption schemes of the keystore-backed keyset.
 */
public final class EncryptionSchemes {

	/**
	 * The AEAD scheme of the keyset.
	 */
	public enum KeyScheme {
		scheme;

		public KeyTemplate toKeyTemplate() {
			return AesGcmKeyManager.aes256GcmTemplate();
		}
	}
}
