/*
 * Drives the ad facade through the rewarded, interstitial and banner paths and through the
 * mediation setup, with the ad library classes on the test classpath. Setup initializes mediation
 * with three unit ids and attaches a real activity's content view through init2, so callbacks
 * reach World.recorder() and banners land in that view. The recorded callbacks and the Umeng event
 * lists are cleared after setup, so each test sees only the calls it makes itself.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import billing.store.StoreConfig;
import com.applovin.mediation.ads.MaxFullscreenAd;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.plugin.SdkLifecycle;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.RemoteConfig;
import settings.SdkSettings;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FrameLayout content;

    @Before
    public void attachTheGame() {
        // A numeric Facebook application id in the manifest metadata leads mediation to create the
        // events logger that rewardedVideoReachesTheGameAndIsReported reads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.facebook.sdk.ApplicationId", "1234567");
        MediationSdk.init(app, "reward-unit", "interstitial-unit", "banner-unit", null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // The activity, the recorder callback and the content view all come from this setup; the
        // banner test looks for views in this same content.
        SdkLifecycle.getInstance().init2(activity, World.recorder(), content);
        World.heard.clear();
        MobclickAgent.events.clear();
        MobclickAgent.eventAttributes.clear();
    }

    @Test
    public void rewardedVideoReachesTheGameAndIsReported() {
        // All three callbacks are recorded by the time showRewardedVideo returns, in the order
        // shown, rewarded, closed, each carrying the placement name.
        assertTrue(AdFacade.getInstance().hasRewardedVideo("coins"));
        AdFacade.getInstance().showRewardedVideo("coins");
        assertEquals(Arrays.asList("onRewardedVideoAdShown [\"coins\"]", "onRewardedVideoAdRewarded [\"coins\"]",
                "onRewardedVideoAdClosed [\"coins\"]"), World.heard);
        // One impression is reported twice: Umeng gets "impression" with the unit id as
        // ad_unit_id, and the Facebook logger gets "AdImpression" with ad_type rewarded_video.
        assertEquals("impression", MobclickAgent.events.get(0));
        assertEquals("reward-unit", MobclickAgent.eventAttributes.get(0).get("ad_unit_id"));
        AppEventsLogger logger = AppContextHolder.getEventsLogger();
        assertEquals("AdImpression", logger.eventNames.get(0));
        assertEquals("rewarded_video", logger.eventParams.get(0).getString("ad_type"));
        // any other event goes to Umeng alone
        com.anythink.AdEventReporter.logAdEvent("click", "banner", () -> "banner-unit");
        assertEquals("click", MobclickAgent.events.get(1));
        assertEquals(1, logger.eventNames.size());
    }

    @Test
    public void interstitialShowsBehindItsGates() {
        // Threshold is the chance in percent that an interstitial shows; at 0 nothing is shown and
        // nothing is heard.
        SdkSettings.getInstance().settings.threshold = 0;
        AdFacade.getInstance().showInterstitialAd("level");
        assertTrue(World.heard.isEmpty());

        // At 100 the chance gate lets the ad through.
        SdkSettings.getInstance().settings.threshold = 100;
        // personClicks makes the shown ad report a click; it is reset right after the call so no
        // later show reports one.
        MaxFullscreenAd.personClicks = true;
        AdFacade.getInstance().showInterstitialAd("level");
        MaxFullscreenAd.personClicks = false;
        assertEquals(Arrays.asList("onInterstitialAdShown [\"level\"]", "onInterstitialAdClicked [\"level\"]",
                "onInterstitialAdClosed [\"level\"]"), World.heard);

        // not again inside the interval
        RemoteConfig.getInstance().getConfig().data.scale = new StoreConfig.ScaleInfo();
        // A 60-second interval counted from the show just made blocks this call, so the heard list
        // stays at 3.
        RemoteConfig.getInstance().getConfig().data.scale.ratio = 60;
        AdFacade.getInstance().showInterstitialAd("level");
        assertEquals(3, World.heard.size());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        AdFacade.getInstance().showBannerAd(Gravity.BOTTOM);
        // The banner is the last child added to the content view, and its layout params carry the
        // requested gravity.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.performClick();
        AdFacade.getInstance().hideBannerAd();
        assertNull(banner.getParent());
        // The click between show and hide is reported as clicked, and hiding detaches the view and
        // reports closed, all with an empty placement argument.
        assertEquals(Arrays.asList("onBannerAdShown [\"\"]", "onBannerAdClicked [\"\"]", "onBannerAdClosed [\"\"]"), World.heard);
        // hiding loads a new banner, and that one is shown next
        AdFacade.getInstance().showBannerAd(Gravity.BOTTOM);
        View next = content.getChildAt(content.getChildCount() - 1);
        assertNotSame(banner, next);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) next.getLayoutParams()).gravity);
        // The second show reports shown again, at index 3, after the three callbacks of the first
        // banner.
        assertEquals("onBannerAdShown [\"\"]", World.heard.get(3));
    }

    @Test
    public void mediationSetsUpTheAdSdk() {
        // Verbose logging stays off for a non-debuggable app; setting FLAG_DEBUGGABLE before the
        // second init turns it on.
        assertFalse(AppLovinSdk.getInstance(app).getSettings().isVerboseLoggingEnabled());
        assertNotNull(AppContextHolder.getEventsLogger());
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The logger is cleared first, so the null afterwards shows that init created none for the
        // bracketed "[APP_ID]" value.
        AppContextHolder.setEventsLogger(null);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.facebook.sdk.ApplicationId", "[APP_ID]");
        MediationSdk.init(app, "reward-unit", "interstitial-unit", "banner-unit", null, null);
        assertTrue(AppLovinSdk.getInstance(app).getSettings().isVerboseLoggingEnabled());
        assertNull(AppContextHolder.getEventsLogger());

        // initSdk takes the activity that init2 stored in setup; afterwards the ad SDK is
        // initialized with "max" as its mediation provider.
        MediationSdk.initSdk((Activity) SdkLifecycle.getInstance().activity);
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        assertEquals("max", AppLovinSdk.getInstance(app).getMediationProvider());
    }
}
