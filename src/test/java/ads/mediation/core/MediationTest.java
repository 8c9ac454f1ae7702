/*
 * Runs whole mediation auctions for banners and interstitials against a local AdServer that serves
 * placement configs, house ads and a tracking route. InMobi's fill is switched through
 * InMobiSdk.setNoFill. setUp writes the server URL into the app's metadata and fixes the device
 * id. It also writes two configs that most tests share: both, where an unpriced house ad meets
 * InMobi, and rich, where the house ad carries a price. Tests load through LVDOBannerAd,
 * BannerMediationManager or InterstitialMediator, drive the looper with await, and check heard,
 * the winner name and the collected beacons.
 */
package ads.mediation.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.mediation.standin.AdServer;

import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOBannerAd;
import com.elmelia.ads.lw.LVDOBannerAdListener;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;
import com.elmelia.ads.lw.LVDOConstants.PARTNER;
import com.elmelia.ads.lw.LVDOInterstitialAd;
import com.elmelia.ads.lw.LVDOInterstitialListener;
import com.elmelia.ads.lw.inmobi.R;
import com.inmobi.sdk.InMobiSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AdServer server;
    private Activity activity;
    /** The beacons the tracker got, e.g. "INMOBI WON". */
    private final List<String> beacons = Collections.synchronizedList(new ArrayList<String>());
    /** What the app's listeners heard, e.g. "failed NO_FILL". */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set by the banner listener; tests check the type and content of the view an app would place.
     */
    private View loadedView;

    /**
     * Every callback appends a short word to heard, so tests compare whole sequences, not single
     * flags.
     */
    private final LVDOBannerAdListener bannerListener = new LVDOBannerAdListener() {
        public void onBannerAdLoaded(View view) { loadedView = view; heard.add("loaded"); }
        public void onBannerAdFailed(View view, LVDOErrorCode error) { heard.add("failed " + error); }
        public void onBannerAdClicked(View view) { heard.add("clicked"); }
        public void onBannerAdClosed(View view) { heard.add("closed"); }
    };

    private final LVDOInterstitialListener interstitialListener = new LVDOInterstitialListener() {
        public void onInterstitialLoaded(LVDOInterstitialAd ad) { heard.add("loaded"); }
        public void onInterstitialFailed(LVDOInterstitialAd ad, LVDOErrorCode error) { heard.add("failed " + error); }
        public void onInterstitialShown(LVDOInterstitialAd ad) { heard.add("shown"); }
        public void onInterstitialClicked(LVDOInterstitialAd ad) { heard.add("clicked"); }
        public void onInterstitialDismissed(LVDOInterstitialAd ad) { heard.add("dismissed"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServer(folder.getRoot(), 0).start();
        // Beacons arrive as /track/<partner>/<event>; a request to /track/INMOBI/WON is recorded
        // as "INMOBI WON", and the reply body is empty.
        server.route("/track/(\\w+)/(\\w+)", m -> { beacons.add(m.group(1) + " " + m.group(2)); return ""; });
        // The server URL goes into the app's metadata under SERVER_URL_KEY, and this happens
        // before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString(LVDOConstants.SERVER_URL_KEY, server.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fixed ANDROID_ID, which the house ad query is later checked to carry as di=device-1.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // setNoFill is a static switch, so it is reset for each test to keep a no-fill test from
        // leaking into the next.
        InMobiSdk.setNoFill(false);
        write("ads/home.html", "<div>house</div>");
        write("ads/rich.html", "<div>rich house</div>");
        write("ads/rich.properties", "price=3\n");
        // Partner specs are name:adUnitId:yield; the house partner's adUnitId is home or rich,
        // matching the ad files written just above.
        config("both", "CHOCOLATE:home:1", "INMOBI:1500:2");
        config("rich", "CHOCOLATE:rich:1", "INMOBI:1500:2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerGoesToTheHighestBidOfBothPartners() throws Exception {
        LVDOBannerAd ad = new LVDOBannerAd(activity, LVDOAdSize.BANNER, "both", bannerListener);
        assertFalse(ad.isReady());
        ad.loadAd(null);
        // true lets the looper clock move, so both partners can answer.
        await(() -> !heard.isEmpty(), true);

        assertEquals(asList("loaded"), heard);
        assertTrue(ad.isReady());
        // In both, the house yield is 1 and InMobi's is 2, and InMobi is expected to win.
        assertEquals("INMOBI", ad.getWinningPartnerName());
        assertEquals("InMobi placeholder ad", ((TextView) loadedView.findViewById(R.id.adTitle)).getText());
        // Beacons travel over HTTP and may arrive after the load callback, so a second wait
        // collects them.
        await(() -> beacons.containsAll(asList("CHOCOLATE AD_AVAILABLE", "INMOBI AD_AVAILABLE", "INMOBI WON")), true);

        // The house partner's ad URL has every placeholder filled from the size, request and device.
        assertFalse(server.lastAdQuery.contains("[vdo_"));
        assertTrue(server.lastAdQuery.contains("size=320x50"));
        assertTrue(server.lastAdQuery.contains("di=device-1"));

        // The price that the house ad carries outbids InMobi's yield.
        assertEquals("CHOCOLATE", winner("rich", null, null, true));
        // When the house partner wins, the app receives an ElmeliaBanner, unlike the InMobi layout
        // above.
        assertTrue(loadedView instanceof ElmeliaBanner);
    }

    @Test
    public void bannerFailsWithNoFillWithoutAUsablePartnerOrWhenAllFail() throws Exception {
        // ACME is the only partner listed, and the load is expected to end with no winner.
        config("nobody", "ACME:1:5");
        assertEquals("", winner("nobody", null, null, true));
        assertEquals(asList("failed NO_FILL"), heard);

        InMobiSdk.setNoFill(true);
        // none has no ad file and InMobi is set to no fill, so both partners fail.
        config("dry", "CHOCOLATE:none:1", "INMOBI:1500:2");
        assertEquals("", winner("dry", null, null, true));
        assertEquals(asList("failed NO_FILL"), heard);
    }

    @Test
    public void partnerFilterAndExcludedPartnerShapeTheAuction() throws Exception {
        LVDOAdRequest request = new LVDOAdRequest(activity);
        // Filtered down to InMobi, which then wins on rich, where the priced house ad would
        // otherwise win.
        request.setPartnerNames(asList(PARTNER.INMOBI));
        assertEquals("INMOBI", winner("rich", request, null, true));

        // Excluding InMobi leaves the house ad as the winner on both.
        assertEquals("CHOCOLATE", winner("both", null, "INMOBI", true));

        // The house partner is never excluded: alone in the filter, it still wins.
        request.setPartnerNames(asList(PARTNER.CHOCOLATE));
        assertEquals("CHOCOLATE", winner("both", request, "CHOCOLATE", true));
    }

    @Test
    public void auctionTimeoutShowsTheBestAnswerSoFar() throws Exception {
        // InMobi's answer is held back (the clock stands still), so only the timeout ends the auction.
        String winner = winner("both", null, null, false);
        assertEquals(asList("loaded"), heard);
        assertEquals("CHOCOLATE", winner);
        assertTrue(loadedView instanceof ElmeliaBanner);
    }

    @Test
    public void prefetchFillsTheCacheThatALaterLoadTakesFrom() throws Exception {
        config("pre", "CHOCOLATE:home:1");
        // A null listener; the test watches the cache count instead.
        LVDOBannerAd.prefetch(activity, LVDOAdSize.BANNER, "pre", null);
        // A count of three is taken as the sign that prefetching has finished.
        await(() -> LVDOBannerAd.getNumPrefetchedAds() == 3, true);

        LVDOBannerAd ad = new LVDOBannerAd(activity, LVDOAdSize.BANNER, "pre", bannerListener);
        ad.loadAd(null);
        // Handed over at once from the cache, with no network round.
        assertEquals(asList("loaded"), heard);
        assertEquals("CHOCOLATE", ad.getWinningPartnerName());
        // Taking one ad leaves two of the three.
        assertEquals(2, LVDOBannerAd.getNumPrefetchedAds());

        // The cache is static, so clearing it keeps these ads from being taken by later tests.
        LVDOBannerAd.clearPrefetchCache();
        assertEquals(0, LVDOBannerAd.getNumPrefetchedAds());
    }

    @Test
    public void bannerImpressionIsLoggedOnceAndDestroyViewDropsTheListeners() throws Exception {
        LVDOBannerAd ad = new LVDOBannerAd(activity, LVDOAdSize.BANNER, "both", bannerListener);
        ad.loadAd(null);
        await(() -> loadedView != null, true);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The banner is attached under the activity's content and laid out before the scroll
        // checks.
        root.addView(loadedView);
        idle(true);
        ad.onScrollChanged();
        ad.onScrollChanged();
        // Two scroll events give one log line under the manager's tag, so the impression is logged
        // only once.
        assertEquals(1, ShadowLog.getLogsForTag("BannerMediationManager").size());
        await(() -> beacons.contains("INMOBI vi"), true);

        View action = loadedView.findViewById(R.id.adAction);
        action.performClick();
        ad.destroyView();
        idle(true);
        // After destroyView this second click is not heard, which leaves a single clicked in the
        // list.
        action.performClick();
        assertEquals(asList("loaded", "clicked"), heard);
        assertFalse(ad.isReady());
    }

    @Test
    public void interstitialLoadsShowsAndIsDismissed() throws Exception {
        // The priced house ad wins, so the house interstitial is loaded, shown and dismissed.
        InterstitialMediator mediator = new InterstitialMediator(activity, new LVDOInterstitialAd());
        mediator.loadAd(activity, null, "rich", interstitialListener);
        await(() -> heard.contains("loaded"), true);
        assertEquals("CHOCOLATE", mediator.getWinnerName());

        mediator.show();
        // Dismissing the latest dialog plays the part of the user closing the shown interstitial.
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> heard.contains("dismissed"), true);
        // An ad shows once: a second show does nothing.
        mediator.show();
        // The looper runs, so a second "shown" would be recorded if show acted again.
        idle(true);
        assertEquals(asList("loaded", "shown", "dismissed"), heard);
    }

    @Test
    public void interstitialWithoutFillFailsOnce() throws Exception {
        config("inter", "INMOBI:1500:2");
        // With InMobi as the only partner and set to no fill, the auction has no winner.
        InMobiSdk.setNoFill(true);
        InterstitialMediator mediator = new InterstitialMediator(activity, new LVDOInterstitialAd());
        mediator.loadAd(activity, null, "inter", interstitialListener);
        await(() -> !heard.isEmpty(), true);

        // Showing without a winner is released as NO_FILL too, but the app is not told again.
        mediator.show();
        // Lets anything the extra show posted run before the list is checked.
        idle(true);
        assertEquals(asList("failed NO_FILL"), heard);
    }

    /** Loads a banner through the manager and returns the winner's name ("" for none). */
    private String winner(String placement, LVDOAdRequest request, String excluded, boolean answerInMobi)
            throws Exception {
        // Cleared first, so heard reflects only this load.
        heard.clear();
        // A new manager per call, so an exclusion set for one load cannot carry over to the next.
        BannerMediationManager manager = new BannerMediationManager(activity, null);
        manager.setExcludedPartner(excluded);
        manager.loadAd(activity, request, LVDOAdSize.BANNER, placement, bannerListener);
        await(() -> !heard.isEmpty(), answerInMobi);
        return manager.getWinnerName();
    }

    /** Runs the main looper until done, at most 15 s; InMobi answers only when the clock moves. */
    private void await(BooleanSupplier done, boolean answerInMobi) throws InterruptedException {
        // The deadline is real time, independent of the looper clock, which may stand still.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // Checked before each round, so a hang fails with "timed out" instead of blocking the
            // run.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(answerInMobi);
            // The sleep gives network threads real time to answer between looper rounds.
            Thread.sleep(10);
        }
    }

    private void idle(boolean moveClock) {
        if (moveClock) {
            // idleFor advances the clock 100 ms and runs delayed tasks that fall due within it;
            // idle runs only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void config(String placement, String... partners) throws Exception {
        // Each placement gets its own uuid and a tracker URL that leads back to the /track route.
        StringBuilder xml = new StringBuilder("<mediation uuid=\"u-" + placement + "\" tracker=\"{server}/track\">");
        for (String partner : partners) {
            // Example: INMOBI:1500:2 splits into name INMOBI, adUnitId 1500 and yield 2.
            String[] p = partner.split(":");
            xml.append("<partner name=\"").append(p[0]).append("\" accountId=\"acc\" adUnitId=\"")
                    .append(p[1]).append("\" yield=\"").append(p[2]).append("\"/>");
        }
        write("config/" + placement + ".xml", xml.append("</mediation>").toString());
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
