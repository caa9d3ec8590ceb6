package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import strings.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.M)
final public class KeystoreHelper {
	private static String keystoreProvider = StringDecoder.decode(new byte[]{}, "");
	final static String keystoreTag = StringDecoder.decode(new byte[]{}, "");
	static String defaultAlias = StringDecoder.decode(new byte[]{}, "");

	@NonNull
	public static final KeyGenParameterSpec keyGenSpec = buildKeyGenSpec(StringDecoder.decode(new byte[]{},
			""));

	private static final int KEY_SIZE_BITS = 256;

	/**
	 * Builds an encrypt/decrypt key spec for the given Keystore alias.
	 *
	 * @param alias the Keystore alias of the key.
	 * @return the key generation spec.
	 */
	@NonNull
	private static KeyGenParameterSpec buildKeyGenSpec(@NonNull String alias) {
		return new KeyGenParameterSpec.Builder(alias,
				KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(StringDecoder.decode(new byte[]{}, ""))
				.setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
				.setKeySize(KEY_SIZE_BITS)
				.build();
	}

	@NonNull
	private static KeyGenParameterSpec defaultKeyGenSpec() {
		return buildKeyGenSpec(KeystoreHelper.defaultAlias);
	}

	/**
	 * Ensures that a Keystore key exists for the provided `KeyGenParameterSpec`.
	 * <p>
	 * The spec is validated first; if no key with its alias exists in the Keystore,
	 * a new one is generated from the spec.
	 *
	 * @param spec A `KeyGenParameterSpec` that defines the key's properties, such as algorithm and key size.
	 * @return The alias of the generated or existing key.
	 * @throws GeneralSecurityException If there is a security-related error during key management.
	 * @throws IOException              If there is an I/O error.
	 */
	@NonNull
	public static String ensureKey(@NonNull KeyGenParameterSpec spec)
			throws GeneralSecurityException, IOException {
		validateSpec(spec);
		if (!keyExists(spec.getKeystoreAlias())) {
			KeystoreHelper.generateKey(spec);
		}
		return spec.getKeystoreAlias();
	}

	private static void validateSpec(KeyGenParameterSpec spec) {
		if (spec.getKeySize() != KEY_SIZE_BITS) {
			throw new IllegalArgumentException(
					StringDecoder.decode(new byte[]{}, "") + spec.getKeySize()
							+ StringDecoder.decode(new byte[]{}, ""));
		}
		if (spec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
			throw new IllegalArgumentException(
					StringDecoder.decode(new byte[]{}, "") +
							Arrays.toString(spec.getBlockModes()));
		}
		if (spec.getPurposes() !=
				(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
			throw new IllegalArgumentException(
					StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
		}
		if (spec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
			throw new IllegalArgumentException(
					StringDecoder.decode(new byte[]{}, "") +
							Arrays.toString(spec.getEncryptionPaddings()));
		}
	}

	private static void generateKey(@NonNull KeyGenParameterSpec spec)
			throws GeneralSecurityException {
		KeyGenerator generator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
		generator.init(spec);
		generator.generateKey();
	}

	private static boolean keyExists(@NonNull String keystoreAlias)
			throws GeneralSecurityException, IOException {
		KeyStore keystore = KeyStore.getInstance(keystoreProvider);
		keystore.load(null);
		return keystore.containsAlias(keystoreAlias);
	}
}
