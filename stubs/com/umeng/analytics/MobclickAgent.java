/* Umeng analytics stand-in (Umeng is not served): keeps the events and error reports that
 * would be sent, and whether a page is resumed. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static final List<String> events = new ArrayList<>();
    public static final List<Map<String, Object>> eventAttributes = new ArrayList<>();
    public static final List<String> errors = new ArrayList<>();
    public static boolean resumed;

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void reportError(Context context, String error) {
        errors.add(error);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        events.add(eventId);
        eventAttributes.add(attributes);
    }
}
