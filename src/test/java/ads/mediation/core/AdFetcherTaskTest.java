/*
 * Drives AdFetcherTask against a local AdServer rooted in a fresh temporary folder, along two
 * paths: load() for HTML banners and execute() for VAST documents. For load(), the outcome reaches
 * a recording proxy as listener calls. For execute(), it reaches a Player subclass that captures
 * what doAfterFetchAd receives. Each test writes the files it needs before fetching, then pumps
 * the Robolectric main looper through waitFor until a callback arrives, so events and Player
 * fields are read only after waitFor returns. The server is started before and stopped after every
 * test.
 */
package ads.mediation.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import ads.mediation.standin.AdServer;

import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MVDOMediaPlayer;
import com.elmelia.ads.lw.MVDOVastXmlParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdFetcherTaskTest {

    /**
     * A new folder per test, so files one test writes are never seen by another; the server is
     * started on its root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AdServer server;
    private Activity activity;
    /** What the AdLoadListener and AdPriorityListener heard, e.g. "onBannerLoadAdFailed NO_FILL". */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed and every URL is built from getUrl(), so no test depends on a fixed
        // port.
        server = new AdServer(folder.getRoot(), 0).start();
        // setup() takes the activity through create, start and resume, giving the banner and
        // player a live context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void houseAdShowsInBannerWithPriorityAndPrice() throws Exception {
        // Long enough that multi-byte characters straddle the fetcher's 8192-byte reads.
        String html = "<div id=\"house\">" + "€".repeat(9000) + "</div>";
        // The 16-byte opening tag puts the three-byte characters at offset 16, and 8192 - 16 =
        // 8176 = 3 × 2725 + 1, so a full first read ends one byte into a character.
        write("ads/b1.html", html);
        // The properties beside the HTML are expected to reach the priority listener before the
        // success callback, in the order asserted below.
        write("ads/b1.properties", "priority=3\nprice=1.25\n");

        ElmeliaBanner banner = loadBanner("/ad/b1");

        // Whole-list equality also proves that success is reported once and that no failure was
        // heard.
        assertEquals(asList("setPriorityLevel 3", "setPrice 1.25", "onBannerLoadAdSuccess"), events);
        // The HTML is compared whole, so a character split at a read boundary would show up as a
        // mismatch.
        WebView webView = (WebView) banner.getChildAt(0);
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void errorAdIsReportedOnceWithItsMappedCode() throws Exception {
        // Only an errorCode property is written for these ads and no HTML; /ad/empty has no files
        // at all.
        write("ads/bad.properties", "errorCode=201\n");
        write("ads/broken.properties", "errorCode=500\n");

        // Each case pairs a request path with the error name the listener must hear.
        String[][] cases = {{"/ad/bad", "INVALID_REQUEST"}, {"/ad/empty", "NO_FILL"}, {"/ad/broken", "INTERNAL_ERROR"}};
        for (String[] c : cases) {
            // Cleared per case, so each assertion sees only that load's callbacks and can prove a
            // single report.
            events.clear();
            loadBanner(c[0]);
            // The path is the assertion message, so a failure names its case.
            assertEquals(c[0], asList("onBannerLoadAdFailed " + c[1]), events);
        }
    }

    @Test
    public void noNetworkIsReportedAsNetworkError() throws Exception {
        write("ads/b1.html", "<div>Hello</div>");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline; the HTML does exist, so the expected
        // NETWORK_ERROR can come only from the missing connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        loadBanner("/ad/b1");

        assertEquals(asList("onBannerLoadAdFailed NETWORK_ERROR"), events);
    }

    @Test
    public void vastWrappersAreFollowedAndMergedIntoTheFirstDocument() throws Exception {
        // A chain of two wrappers ending in an inline ad: w1 points at w2, and w2 points at in.
        write("vast/w1.xml", vast("w1", "w2"));
        write("vast/w2.xml", vast("w2", "in"));
        write("vast/in.xml", vast("in", null));

        Player player = execute("/vast/w1");

        MVDOVastXmlParser result = player.result;
        // The merged result keeps the first document's kind, so it is still a wrapper even though
        // its media file comes from the inline ad.
        assertTrue(result.isWrapper());
        assertEquals(url("/media/in.mp4"), result.getMediaFileUrl());
        // Impression and error URLs pile up in fetch order, outermost first, one from each
        // document.
        assertEquals(urls("/imp/", "w1", "w2", "in"), result.getTrackingUrls());
        assertEquals(urls("/err/", "w1", "w2", "in"), result.getErrorUrls());
        // Each tracking entry is flattened to "event url", e.g. "start <server>/start/w1", so the
        // order of all three can be compared at once.
        List<String> starts = new ArrayList<String>();
        for (MVDOVastXmlParser.Tracking t : result.getTrackings()) {
            starts.add(t.getEvent() + " " + t.getUrl());
        }
        assertEquals(asList("start " + url("/start/w1"), "start " + url("/start/w2"), "start " + url("/start/in")), starts);
        // The player itself was handed the inline media URL, so the merged result reached
        // playback.
        assertEquals(url("/media/in.mp4"), shadowOf(player).getVideoURIString());
    }

    @Test
    public void atMostFiveWrappersAreFollowed() throws Exception {
        // A wrapper that points at itself, so only the follow limit can end the chain.
        write("vast/loop.xml", vast("loop", "loop"));

        Player player = execute("/vast/loop");

        // Six impressions: one from the first document plus one from each of the five followed
        // wrappers.
        assertEquals(6, player.result.getTrackingUrls().size());
    }

    @Test
    public void errorResponseOrBrokenXmlHandsThePlayerNothing() throws Exception {
        // The Ad element is never closed, so the XML cannot parse.
        write("vast/broken.xml", "<VAST version=\"3.0\"><Ad></VAST>");

        // /ad/empty has no file behind it, so the VAST path meets an error response instead of a
        // document.
        for (String path : asList("/ad/empty", "/vast/broken")) {
            Player player = execute(path);
            assertNull(path, player.result);
            // Nothing was delivered, and the player is expected to hide itself.
            assertEquals(View.GONE, player.getVisibility());
        }
    }

    /**
     * Builds one proxy that implements both listener interfaces, so priority, price and load
     * callbacks all land in events in the order they are made.
     */
    private ElmeliaBanner loadBanner(String path) throws Exception {
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdLoadListener.class, AdPriorityListener.class}, (proxy, method, args) -> {
                    String event = method.getName();
                    for (Object arg : args) {
                        // View arguments are left out of the text, so a call to setPrice with 1.25
                        // records "setPrice 1.25", and a call whose only argument is a View
                        // records just the method name.
                        event += arg instanceof View ? "" : " " + arg;
                    }
                    events.add(event);
                    return null;
                });
        ElmeliaBanner banner = new ElmeliaBanner(activity, (AdLoadListener) listener);
        new AdFetcherTask(activity, banner, (AdLoadListener) listener, (AdPriorityListener) listener)
                .load(server.getUrl() + path);
        // Stops on success or on any failure. The string test matches onBannerLoadAdFailed
        // whatever code follows, so one helper serves both kinds of test.
        waitFor(() -> events.contains("onBannerLoadAdSuccess") || events.toString().contains("Failed"));
        return banner;
    }

    /**
     * No listener is involved here: the outcome arrives only through the Player override.
     */
    private Player execute(String path) throws Exception {
        Player player = new Player(activity);
        new AdFetcherTask(activity, player).execute(server.getUrl() + path);
        waitFor(() -> player.delivered);
        return player;
    }

    /** Lets the main looper run (clock included) until the condition holds, for at most 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 ms sleep gives the fetch's background work real time. idleFor moves the looper
        // clock 50 ms, so that posted and delayed tasks also run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One last idle runs whatever the ending callback posted, such as the player's own
        // handling, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Creates the ads/ or vast/ subfolder the path names; its result is not checked, since the
        // folder may already exist.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String url(String path) {
        return server.getUrl() + path;
    }

    private List<String> urls(String prefix, String... names) {
        List<String> urls = new ArrayList<String>();
        for (String name : names) {
            urls.add(url(prefix + name));
        }
        return urls;
    }

    /** A VAST document: a wrapper pointing at next, or (next null) an inline ad with a media file. */
    private static String vast(String name, String next) {
        String type = next == null ? "InLine" : "Wrapper";
        // {server} is left in the text; the url() comparisons in the tests expect the fetched
        // result to hold the server's real URL in its place.
        return "<VAST version=\"3.0\"><Ad><" + type + ">"
                + "<Error><![CDATA[{server}/err/" + name + "]]></Error>"
                + "<Impression>{server}/imp/" + name + "</Impression>"
                + (next == null ? "" : "<VASTAdTagURI>{server}/vast/" + next + "</VASTAdTagURI>")
                + "<Creatives><Creative><Linear><TrackingEvents>"
                + "<Tracking event=\"start\">{server}/start/" + name + "</Tracking></TrackingEvents>"
                + (next == null ? "<MediaFiles><MediaFile type=\"video/mp4\">{server}/media/" + name
                + ".mp4</MediaFile></MediaFiles>" : "")
                + "</Linear></Creative></Creatives></" + type + "></Ad></VAST>";
    }

    /**
     * Records what the fetch delivered, then lets the real player carry on, so its visibility and
     * video URI can be asserted as well.
     */
    static class Player extends MVDOMediaPlayer {
        /**
         * volatile, so that waitFor's polling sees a write made on another thread.
         */
        volatile boolean delivered;
        MVDOVastXmlParser result;

        Player(Context context) {
            super(context);
        }

        @Override
        public void doAfterFetchAd(MVDOVastXmlParser parser, LVDOConstants.LVDOErrorCode errorCode) {
            // Set before delivered, so result is already in place once the volatile flag reads
            // true.
            result = parser;
            delivered = true;
            super.doAfterFetchAd(parser, errorCode);
        }
    }
}
