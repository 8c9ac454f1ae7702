/*
 * Drives the news list fragment and its detail screen end to end under Robolectric, against two
 * local HTTP servers. One server serves a two-item RSS feed and 7×5 PNG thumbnails; the other is
 * an ApiServer that the app's CallManager reaches through AndroidUtils.baseUrl. setUp also stores
 * a user id and token for that server, and tearDown stops both servers and clears the static base
 * URL. Each test adds a BusinessFragment to a bare activity with showFeed, then polls with await,
 * which pumps the main looper until a condition holds. The tests then check list rows, share
 * intents, the loading dialog and the timed coin credit on the detail screen.
 */
package com.elmelin.money.fragments.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.money.R;
import com.elmelin.money.activities.NewsDetailActivity;
import com.elmelin.money.utils.AndroidUtils;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private HttpServer feed;
    private ApiServer api;
    private String base;
    /**
     * Paths the feed server has received; it is a copy-on-write list because the server thread
     * adds to it while the test thread reads it.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Acquiring and closing a client for this authority makes Robolectric create that content
        // provider before any fragment loads an image.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.elmelin.money.com.squareup.picasso").close();
        // Port 0 binds a free port, and base is read back from the bound address, so every URL in
        // the feed points at this server.
        feed = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        base = "http://localhost:" + feed.getAddress().getPort() + "/";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        String item = "<item><title>%s story</title><description>%s description</description>"
                + "<link>http://localhost/%s</link><media:thumbnail width=\"7\" height=\"5\" url=\"" + base + "%s.png\"/></item>";
        String rss = "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
                + String.format(item, "First", "First", "1", "1") + String.format(item, "Second", "Second", "2", "2")
                + "</channel></rss>";
        feed.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = path.endsWith(".png") ? png.toByteArray() : rss.getBytes(StandardCharsets.UTF_8);
            // Only /feed.xml and .png paths get 200; any other path gets 404 with the RSS as its
            // body, which is how "missing.xml" makes the fetch fail.
            exchange.sendResponseHeaders(path.equals("/feed.xml") || path.endsWith(".png") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        feed.start();
        api = new ApiServer(0);
        // Every API call from the app reads this static URL, so it must be set before any screen
        // talks to the server.
        AndroidUtils.baseUrl = "http://localhost:" + api.getPort() + "/";
        StoreUserData userData = new StoreUserData(RuntimeEnvironment.getApplication());
        // The user id comes from the server, so the stored token "tok-1" belongs to a user the
        // server knows.
        userData.setString("user_id", api.addUser("Asha", "tok-1"));
        userData.setString("token", "tok-1");
    }

    @After
    public void tearDown() {
        feed.stop(0);
        api.stop();
        AndroidUtils.baseUrl = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s of wall time. Each round runs due main-looper tasks, then sleeps 10
        // ms so that background threads can post their results. On timeout, the final assert fails
        // the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    // Picasso hands decoded images over in batches 200 ms apart on the simulated clock, so this moves it.
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Each poll advances the simulated clock by 200 ms before checking, and width 7 matches
        // only the served PNG.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return imageWidth(view) == 7;
        });
    }

    private BusinessFragment showFeed(AppCompatActivity host, String path) {
        BusinessFragment fragment = new BusinessFragment();
        fragment.url = base + path;
        // commitNow runs the fragment's lifecycle at once, so binding and adapter exist when this
        // returns. url must therefore be set first, and the loading dialog is already showing
        // afterwards.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int imageWidth(ImageView view) {
        // Returns -1 while no drawable is set, so waiting for width 7 also waits for the first
        // drawable.
        return view.getDrawable() == null ? -1 : view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void feedItemsAreListedWithTitleAndImage() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = showFeed(host, "feed.xml").binding.recBusiness;

        await(() -> list.getChildCount() == 2);
        awaitImage(list.getChildAt(1).findViewById(R.id.image));
        // The title is read by position as the row's second child; row 0 is the feed's first item.
        assertEquals("First story", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        assertTrue(requested.contains("/1.png"));

        // The plain share button starts a chooser whose wrapped intent carries the item link as
        // EXTRA_TEXT.
        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals("http://localhost/1", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // The second button sends the same link to one fixed package, with no chooser.
        list.getChildAt(0).findViewById(R.id.share_whatsapp).performClick();
        Intent whatsapp = shadowOf(host).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("http://localhost/1", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void viewLeftEarlyDropsItsLoaderAndViewMadeAgainShowsEachStoryOnce() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        BusinessFragment fragment = showFeed(host, "feed.xml");
        // Detaching right away destroys the view before the feed arrives, and the loading dialog
        // must already be gone.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The new view must load the feed again and end with exactly two stories.
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        await(() -> fragment.adapter.getItemCount() == 2);

        // A second detach and attach after the data is in must not add the items again, so the
        // count stays at 2.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, fragment.adapter.getItemCount());
    }

    @Test
    public void failedFetchLeavesListEmptyAndLoaderGone() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        BusinessFragment fragment = showFeed(host, "missing.xml");
        // The dialog shows as soon as the fetch starts; after the 404 it must close with the
        // adapter still empty.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void readNewsCreditsBonusAfter15SecondsAndSetsResultOk() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = showFeed(host, "feed.xml").binding.recBusiness;
        await(() -> list.getChildCount() == 2);
        awaitImage(list.getChildAt(1).findViewById(R.id.image));
        // Read more on the second row starts the detail screen for a result, with request code 110
        // and the thumbnail URL as the "image" extra.
        list.getChildAt(1).findViewById(R.id.read_more).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(110, started.requestCode);
        assertEquals(base + "2.png", started.intent.getStringExtra("image"));

        // Built from the captured intent, so the detail screen receives the same extras the list
        // sent.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started.intent).setup().get();
        assertEquals("Second story", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());
        assertEquals("Second description", ((TextView) detail.findViewById(R.id.news_description)).getText().toString());
        // Picasso shows the image from its memory cache at once, so the 15 s countdown has not moved yet.
        assertEquals(7, imageWidth(detail.findViewById(R.id.image_news)));
        // 14 simulated seconds set no result; the next second reaches 15 s, where the credit
        // request goes to the API server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(shadowOf(detail).getResultCode() == Activity.RESULT_OK);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The toast appears only once the credit call returns, so the test waits for it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("0.10 coins added to your wallet.", ShadowToast.getTextOfLatestToast());
        String[] balance = new String[1];
        // Reads the balance through the app's own CallManager. Both callbacks store the reply, so
        // a failure also ends the wait and shows up in the assert message.
        new CallManager(detail).callService(10004, new HashMap<>(), CallType.POST, new ResponseListner() {
            public void onSuccess(String data) { balance[0] = data; }
            public void onFailed(String data) { balance[0] = data; }
        });
        await(() -> balance[0] != null);
        assertTrue(balance[0], balance[0].contains("\"balance\":\"0.10\""));

        // Back finishes the screen, and the result set when the credit landed is what the host
        // receives.
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // A screen left before its countdown ends earns nothing.
        ActivityController<NewsDetailActivity> left = Robolectric.buildActivity(NewsDetailActivity.class, started.intent).setup();
        left.get().findViewById(R.id.back).performClick();
        // Runs the rest of the lifecycle and then 15 simulated seconds, so a countdown still
        // pending would fire now.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(shadowOf(left.get()).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void detailScreenSavesKiipMomentAndShowsPoptart() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = showFeed(host, "feed.xml").binding.recBusiness;
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.read_more).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();

        // Setting up the detail screen, with no clicks, must show an alert dialog; it arrives
        // asynchronously, so the test waits for it.
        Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog poptart = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kiip", shadowOf(poptart).getTitle().toString());
        assertTrue(shadowOf(poptart).getMessage().toString().contains("daily_reward"));
    }
}
