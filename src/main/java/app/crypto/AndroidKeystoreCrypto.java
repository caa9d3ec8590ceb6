package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

/**
 * The `AndroidKeystoreCrypto` class provides methods for encrypting and decrypting data using an AEAD (Authenticated Encryption with Associated Data) keyset
 * protected by a master key in the Android Keystore.
 * <p>
 * Requires Android Marshmallow (API level 23) or newer.
 */

@RequiresApi(api = Build.VERSION_CODES.M)
public class AndroidKeystoreCrypto {
	private static final String keysetPrefsName = StringDecoder.decode(new byte[]{},
			"");
	private static final String masterKeyName = StringDecoder.decode(new byte[]{}, "");

	private static AndroidKeystoreCrypto instance = null;

	private final Aead aead;
	private final String packageName;

	/**
	 * Retrieves a singleton instance of this `AndroidKeystoreCrypto` class.
	 *
	 * @param context the context of the application.
	 * @return the singleton instance of `AndroidKeystoreCrypto`.
	 * @throws GeneralSecurityException if there is a security error related to encryption or key management.
	 * @throws IOException              if there is an I/O error during the process.
	 */
	public static synchronized AndroidKeystoreCrypto getInstance(Context context) throws GeneralSecurityException, IOException {
		if (instance == null) {
			instance = new AndroidKeystoreCrypto(context);
		}
		return instance;
	}

	private AndroidKeystoreCrypto(Context context) throws GeneralSecurityException, IOException {
		TinkConfig.register();
		packageName = context.getPackageName();
		String masterKeyUri = StringDecoder.decode(new byte[]{}, "") + KeystoreHelper.ensureKey(KeystoreHelper.keyGenSpec);

		// get or generate keys
		AndroidKeysetManager keysetManager = new AndroidKeysetManager.Builder()
				.withKeyTemplate(EncryptionSchemes.KeyScheme.scheme.toKeyTemplate())
				.withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
						StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
				.withMasterKeyUri(masterKeyUri)
				.build();

		aead = AeadFactory.getPrimitive(keysetManager.getKeysetHandle());
	}

	/**
	 * Encrypts the given plaintext with additional authenticated data (AAD).
	 *
	 * @param plaintext the data to be encrypted.
	 * @param aad       the additional authenticated data, or null if there is none.
	 * @return a Base64 encoded string of the encrypted data.
	 * @throws GeneralSecurityException if there is an error during encryption.
	 */
	public String encrypt(String plaintext, String aad)
			throws GeneralSecurityException {
		byte[] bPlaintext = plaintext.getBytes(StandardCharsets.UTF_8);
		byte[] bAad = (TextUtils.isEmpty(aad)) ? null : aad.getBytes(StandardCharsets.UTF_8);
		byte[] encrypted = aead.encrypt(bPlaintext, bAad);

		return Base64.encode(encrypted);
	}

	/**
	 * Decrypts the given encrypted data with additional authenticated data (AAD).
	 *
	 * @param encoded the Base64 encoded string of the encrypted data.
	 * @param aad     the additional authenticated data, or null if there is none.
	 * @return the decrypted plaintext.
	 * @throws GeneralSecurityException if there is an error during decryption.
	 */
	public String decrypt(String encoded, String aad) throws GeneralSecurityException {
		byte[] encrypted = Base64.decode(encoded, Base64.DEFAULT);
		byte[] bAad = (TextUtils.isEmpty(aad)) ? null : aad.getBytes(StandardCharsets.UTF_8);
		byte[] bPlaintext = aead.decrypt(encrypted, bAad);
		ByteBuffer plaintext = ByteBuffer.wrap(bPlaintext);

		return StandardCharsets.UTF_8.decode(plaintext).toString();
	}
}
