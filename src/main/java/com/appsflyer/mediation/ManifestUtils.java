/*
 * Reads facts about the running app from its package info: whether it is debuggable and the values
 * of its manifest meta-data.
 */
package com.appsflyer.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils
{
    public static boolean isDebuggable(Context context)
    {
        // Tests only the FLAG_DEBUGGABLE bit, so other application flags do not change the result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @return the manifest meta-data value of that name as text, null when absent
     */
    public static String getMetaData(Context context, String name)
    {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            // Any meta-data type is turned into text, so an integer value comes back as its
            // digits. A missing meta-data block or a missing name gives null.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
