/*
 * Starts Umeng analytics when an app key is given and offers deduplicated error reporting. init
 * records the app context and configures UMConfigure with the device locale as channel, encryption
 * on, and logging tied to the debuggable flag. It then starts analytics events and resets the
 * stored last-report hash to 0. reportError sends a report only when the hash of the app signature
 * plus the message differs from the stored hash, then stores the new hash.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.mediation.ManifestUtils;
import com.appsflyer.publish.PublishUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class PublishSdk
{
    private static final String TAG = "appsflyer_PublishSdk";

    public static void init(Application context, String sdkAppKey)
    {
        boolean isDebug = ManifestUtils.isDebuggable(context);

        AppContextHolder.setAppContext(context);//PublishSdk

        // A null key skips all Umeng setup, but Events.init and the hash reset below still run.
        if (sdkAppKey != null){
            String channelName = null;
            if (context.getResources() != null &&
                    context.getResources().getConfiguration() != null &&
                    context.getResources().getConfiguration().locale != null) {
                // The locale string, such as en_US, becomes the channel name. If any link in the
                // resources chain is null, or the string is empty, null is passed instead.
                channelName = context.getResources().getConfiguration().locale.toString();
            }

            UMConfigure.init(
                    context,
                    sdkAppKey,
                    TextUtils.isEmpty(channelName) ? null : channelName,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    null);
            UMConfigure.setEncryptEnabled(true);//设置加密传输
            UMConfigure.setLogEnabled(isDebug);
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }

        Events.init(context);//AnalyticsEvents

        // With the stored value reset to 0, the first report after each start is sent unless its
        // hash happens to equal 0.
        PublishUtils.putInt(context, "KEY_REPORT_ERROR", 0);
        Log.v(TAG, "publish_version: 2.0.0" );
    }

    /**
     * 统计数据
     * @param info 信息
     */
    public static void reportError(String info)
    {
        // skip a report identical to the last one sent
        int hashCode = (PublishUtils.getAppSignature(AppContextHolder.getAppContext()) + info).hashCode();
        // Only the last report's hash is kept. Sending messages A, B, A reports all three, while
        // A, A reports once.
        if (hashCode == PublishUtils.getInt(AppContextHolder.getAppContext(), "KEY_REPORT_ERROR", 0))
        {
            return;
        }
        MobclickAgent.reportError(AppContextHolder.getAppContext(), info);
        // The hash is stored only after sending, so the next identical call returns early.
        PublishUtils.putInt(AppContextHolder.getAppContext(), "KEY_REPORT_ERROR", hashCode);
    }
}
