/*
 * Walks through the SDK as an app would use it. It points the SDK at a server through manifest
 * metadata, loads a banner with a real LVDOAdRequest, then loads, shows and dismisses an
 * interstitial, printing every callback. The server's root is src/test/resources/sdk-example, so
 * the example-banner and example-interstitial placements are expected to be found there. Each step
 * waits through runUntil for a printed line with a given prefix, because the interstitial can be
 * shown only once it is loaded, and dismissed only once shown.
 */
package com.elmelia.ads.lw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import ads.mediation.core.InterstitialMediator;
import ads.mediation.standin.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's example (README), not part of the test run: mvn -B -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Every printed line; runUntil scans it for the prefix it waits on.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // The root is a path relative to the working directory, so the example is run from the
        // project root.
        AdServer server = new AdServer(new File("src/test/resources/sdk-example"), 0).start();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString(LVDOConstants.SERVER_URL_KEY, server.getUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

        LVDOBannerAd banner = new LVDOBannerAd(activity, LVDOAdSize.BANNER, "example-banner",
                new LVDOBannerAdListener() {
                    public void onBannerAdLoaded(View view) { print("banner loaded: " + view.getClass().getSimpleName()); }
                    public void onBannerAdFailed(View view, LVDOConstants.LVDOErrorCode error) { print("banner failed: " + error); }
                    public void onBannerAdClicked(View view) { print("banner clicked"); }
                    public void onBannerAdClosed(View view) { print("banner closed"); }
                });
        banner.loadAd(new LVDOAdRequest(activity));
        // The prefix banner matches loaded or failed alike, so the example goes on either way.
        runUntil("banner");
        print("banner winner: " + banner.getWinningPartnerName());

        InterstitialMediator interstitial = new InterstitialMediator(activity, new LVDOInterstitialAd());
        interstitial.loadAd(activity, null, "example-interstitial", new LVDOInterstitialListener() {
            public void onInterstitialLoaded(LVDOInterstitialAd ad) { print("interstitial loaded"); }
            public void onInterstitialFailed(LVDOInterstitialAd ad, LVDOConstants.LVDOErrorCode error) { print("interstitial failed: " + error); }
            public void onInterstitialShown(LVDOInterstitialAd ad) { print("interstitial shown"); }
            public void onInterstitialClicked(LVDOInterstitialAd ad) { print("interstitial clicked"); }
            public void onInterstitialDismissed(LVDOInterstitialAd ad) { print("interstitial dismissed"); }
        });
        // Only loaded ends this wait; a failure runs into the no-answer error after 15 s.
        runUntil("interstitial loaded");
        print("interstitial winner: " + interstitial.getWinnerName());
        interstitial.show();
        runUntil("interstitial shown");
        // Closing the dialog plays the part of the user dismissing the interstitial.
        ShadowDialog.getLatestDialog().dismiss();
        runUntil("interstitial dismissed");
        server.stop();
    }

    private void print(String line) {
        heard.add(line);
        System.out.println("SdkExample: " + line);
    }

    private void runUntil(String prefix) throws InterruptedException {
        // The prefix is looked for before each 100 ms step of looper time; the loop gives up after
        // 15 s of real time and puts the prefix in the error.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            for (String line : heard) {
                if (line.startsWith(prefix)) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        throw new AssertionError("no answer: " + prefix);
    }
}
