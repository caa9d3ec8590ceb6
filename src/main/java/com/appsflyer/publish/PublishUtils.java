/*
 * Keeps integers in one private preferences file, which both helpers open by name on every call.
 * Also computes a hex digest of the app's signing certificate.
 */
package com.appsflyer.publish;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class PublishUtils
{
    private static final String PREFS_NAME = "appsflyer_publish";

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue)
    {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value)
    {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * @return the SHA-256 digest of the app's signing certificate in hex, empty where there is none
     */
    public static String getAppSignature(Context context)
    {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed. SHA-256 gives 32 bytes, so the result is 64
            // lowercase hex digits.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so -1
                // becomes ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown package or a missing algorithm, gives the same empty
            // text as having no certificate.
            return "";
        }
    }
}
