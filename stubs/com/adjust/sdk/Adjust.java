/* Adjust attribution stand-in (the SDK is served only as an AAR): keeps the token it was
 * started with and whether the app is resumed. */
package com.adjust.sdk;

public class Adjust {
    public static String appToken;
    public static boolean resumed;

    public static void onCreate(AdjustConfig config) {
        appToken = config.appToken;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
