/*
 * Exercises the main screen under Robolectric against a local API server started fresh for each
 * test, with a signed-in user's token, id, profile and photo URL stored before launch and the
 * static base URL reset afterwards. Each test launches the activity through start(), which hooks
 * fragment lifecycle callbacks to point any fragment's url field at the local server and to count
 * the views created per fragment class, then drains the main looper. waitFor polls a condition
 * while idling the looper, so replies from background network threads can be posted and run. Small
 * helpers find a showing dialog by a child view id, open the settings page, read text views and
 * pop the next started activity.
 */
package com.elmelin.money.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelin.money.R;
import com.elmelin.money.fragments.NotificationFragment;
import com.elmelin.money.fragments.SettingFragment;
import com.elmelin.money.utils.AndroidUtils;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.Constant;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.flyco.tablayout.CommonTabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Created per test on an ephemeral port and stopped in tearDown.
     */
    private ApiServer server;
    private StoreUserData userData;
    private String userId;
    /**
     * Keyed by fragment simple class name; JUnit builds a new test instance per method, so counts
     * start empty in every test.
     */
    private final HashMap<String, Integer> viewsMade = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = new ApiServer(0);
        // The base URL is static and read by the app's request code, so it must be set before any
        // activity starts; tearDown nulls it so one test's server address cannot reach the next
        // test.
        AndroidUtils.baseUrl = "http://localhost:" + server.getPort() + "/";
        userData = new StoreUserData(RuntimeEnvironment.getApplication());
        // The returned id doubles as the referral code that later assertions expect on screen and
        // on the clipboard.
        userId = server.addUser("Asha", "token-1");
        userData.setString("token", "token-1");
        userData.setString("user_id", userId);
        userData.setString("name", "Asha");
        userData.setString("email", "asha@example.com");
        userData.setString("phone", "9876543210");
        // Points the profile photo at the local server as well.
        userData.setString("user_url", AndroidUtils.baseUrl + "photo.png");
        // Starts the manifest's PicassoProvider, as the system does when the app starts.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.elmelin.money.com.squareup.picasso").close();
    }

    @After
    public void tearDown() {
        server.stop();
        AndroidUtils.baseUrl = null;
        // Removes the config file path that startWithRemoteConfig may have set, so later tests
        // launch with no config file.
        System.clearProperty("stubs.remoteconfig.file");
    }

    /**
     * Checks every 10 ms for up to 10000 ms, idling the main looper each round; the closing assert
     * fails the test if the deadline passed with the condition still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first dialog still showing whose layout holds the given view id, or null;
     * dialogs are told apart by their views, not by order.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The news pages fetch their feeds from this machine (a missing page) instead of the BBC.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
                try {
                    // getDeclaredField only searches the fragment's own class; fragments without a
                    // url field throw and are skipped by the empty catch.
                    Field url = fragment.getClass().getDeclaredField("url");
                    url.setAccessible(true);
                    url.set(fragment, AndroidUtils.baseUrl + "feed");
                } catch (ReflectiveOperationException notNews) {
                }
            }

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
                // merge stores 1 on the first view and adds 1 on each later one, so a page whose
                // view is destroyed and rebuilt counts 2.
                viewsMade.merge(fragment.getClass().getSimpleName(), 1, Integer::sum);
            }
        }, true);
        // setup() drives create, start, resume and makes the window visible; the idle then runs
        // anything those steps posted.
        MainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The tests below expect FirebaseRemoteConfig to serve these four keys; version "2" must open
     * the update dialog while "1", equal to the app's, must not.
     */
    private MainActivity startWithRemoteConfig(String versionCode) throws Exception {
        File config = File.createTempFile("remote", ".properties");
        config.deleteOnExit();
        Files.writeString(config.toPath(), "VersionCode=" + versionCode
                + "\nDescription=Faster wallet\nlink=http://localhost/app\nisForceUpdate=false\n");
        System.setProperty("stubs.remoteconfig.file", config.getPath());
        return start();
    }

    @Test
    public void opensFiveIconTabsOverFivePagesKeptTogetherAndFetchesTheDate() throws Exception {
        // Constant.DATE is static and survives between tests, so it is emptied first; otherwise
        // the final wait could pass on a date fetched earlier.
        Constant.DATE = "";
        userData.setString("current_balance", "12.50");
        MainActivity activity = start();
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout_main);
        ViewPager pager = activity.findViewById(R.id.mainPager);

        assertEquals(5, tabs.getChildCount());
        assertEquals(5, pager.getAdapter().getCount());
        // Index 1 of getCompoundDrawables is the top drawable, so tab 3 must show an icon with no
        // text.
        assertEquals("", ((TextView) tabs.getChildAt(3)).getText().toString());
        assertNotNull(((TextView) tabs.getChildAt(3)).getCompoundDrawables()[1]);
        // Nested pagers: seven news pages under home and two pages under the wallet.
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.home_pager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager_wallet)).getAdapter().getCount());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 2 shows the stored balance as saved, and page 3 shows the user id as the referral
        // code.
        assertEquals("12.50", text(pages.getItem(2).getView(), R.id.balance));
        assertEquals(userId, text(pages.getItem(3).getView(), R.id.referral));

        // Checks the sync both ways: a tab click moves the pager, and a pager change moves the
        // tab.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        assertEquals(4, tabs.getCurrentTab());

        // The fetched date must arrive as four, two and two digits joined by hyphens.
        waitFor(() -> Constant.DATE.matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void failedRequestsLeaveNoLoaderShowingOnceTheDateArrives() throws Exception {
        Constant.DATE = "";
        String served = AndroidUtils.baseUrl;
        // Counts only GET requests, taken here as date attempts.
        AtomicInteger dateTries = new AtomicInteger();
        // Answers every request with an error; the second date try points the app back at the server.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            // On the second GET the base URL is switched back, so that request still fails but the
            // next attempt reaches the real server.
            if ("GET".equals(exchange.getRequestMethod()) && dateTries.incrementAndGet() == 2) {
                AndroidUtils.baseUrl = served;
            }
            // Length -1 sends the 500 headers with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Set before start() so every request the launch makes hits the failing server first.
        AndroidUtils.baseUrl = "http://localhost:" + failing.getAddress().getPort() + "/";
        start();
        waitFor(() -> Constant.DATE.matches("\\d{4}-\\d{2}-\\d{2}"));
        // Zero delay stops the server at once without waiting for open exchanges.
        failing.stop(0);
        // Covers every dialog ever shown: none may still be showing with a ProgressBar as its
        // content root, so each loader opened for a failed request must have been dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View shown = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertFalse(dialog.isShowing() && shown instanceof ProgressBar);
        }
    }

    @Test
    public void newsPagesVisitedAgainKeepTheirViewsSoEachFeedIsFetchedOnce() {
        MainActivity activity = start();
        ViewPager home = activity.findViewById(R.id.home_pager);
        // Selects pages 1 to 6 and then 0 (7 % 7), touching all seven and returning to the first.
        for (int page = 1; page <= 7; page++) {
            home.setCurrentItem(page % 7);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (String news : new String[]{"TopFragment", "WorldFragment", "BusinessFragment", "PoliticsFragment",
                "EducationFragment", "EntertainmentFragment", "TechnologyFragment"}) {
            // The page name is the assertion message, so a failure names the page whose view was
            // rebuilt.
            assertEquals(news, Integer.valueOf(1), viewsMade.get(news));
        }
    }

    @Test
    public void newerVersionCodeOpensTheUpdateDialog() throws Exception {
        MainActivity activity = startWithRemoteConfig("2");
        Dialog dialog = shownDialogWith(R.id.description);
        assertNotNull(dialog);
        assertEquals("Faster wallet", ((TextView) dialog.findViewById(R.id.description)).getText().toString());

        // The update button must start an activity whose data is the configured link.
        dialog.findViewById(R.id.update).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/app", link.getDataString());
    }

    @Test
    public void equalVersionCodeOpensNoUpdateDialog() throws Exception {
        startWithRemoteConfig("1");
        // The config was loaded, yet no dialog shows, so the dialog depends on the version
        // comparison and not merely on the config being present.
        assertEquals("Faster wallet", FirebaseRemoteConfig.getInstance().getString("Description"));
        assertNull(shownDialogWith(R.id.description));
    }

    @Test
    public void rateDialogOnEveryThirdStartAndBackOpensTheExitDialog() throws Exception {
        // Each pass launches a new activity on the same stored data and idles three seconds of
        // looper time for any delayed dialog; the rate dialog must show only on the third pass.
        for (int start = 1; start <= 3; start++) {
            start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(start == 3, shownDialogWith(R.id.rate) != null);
        }
        // After the third start the stored start counter is expected back at 0.
        assertEquals(0, userData.getInt("rateus_dialog"));

        MainActivity activity = start();
        activity.onBackPressed();
        // Back must show a dialog with a yes button; if none shows, the lookup is null and the
        // test fails there.
        shownDialogWith(R.id.yes).findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Selects page index 4 and returns the view of the first SettingFragment among the manager's
     * fragments, or null if none is attached.
     */
    private static View settings(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(4);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) return fragment.getView();
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one recorded launch, so consecutive calls check launches in the order
     * they happened.
     */
    private static String nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsShowsTheProfileRefreshesTheBalanceAndCopiesAndSharesTheCode() throws Exception {
        // The cached balance is shown first; the server's figure for this user must then replace
        // it, both on screen and in storage.
        userData.setString("current_balance", "7");
        MainActivity activity = start();
        View settings = settings(activity);
        assertEquals("Asha", text(settings, R.id.user_name));
        assertEquals("asha@example.com", text(settings, R.id.user_email));
        assertEquals("9876543210", text(settings, R.id.user_number));
        assertEquals(userId, text(settings, R.id.referral));
        assertEquals("7", text(settings, R.id.balance));

        // Advances the main looper's clock one second so any delayed balance refresh can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(settings, R.id.balance).equals("0"));
        assertEquals("0", userData.getString("current_balance"));

        settings.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        settings.findViewById(R.id.share_code).performClick();
        // Share opens a chooser, so the real share intent is read from its EXTRA_INTENT extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(userId));
    }

    @Test
    public void settingsOpensNetworkWalletInviteAndHowItWorks() {
        MainActivity activity = start();
        View settings = settings(activity);
        settings.findViewById(R.id.network_more).performClick();
        assertEquals(NetworkActivity.class.getName(), nextStarted(activity));
        settings.findViewById(R.id.balance_more).performClick();
        assertEquals(BalanceActivity.class.getName(), nextStarted(activity));
        settings.findViewById(R.id.invite_arrow).performClick();
        assertEquals(LevelEarnActivity.class.getName(), nextStarted(activity));
        settings.findViewById(R.id.how_to_work).performClick();
        assertEquals(HowToWorkActivity.class.getName(), nextStarted(activity));
    }

    /**
     * Posts a credit of 2 titled Video Bonus straight through CallManager with call code 10003 and
     * waits for onSuccess; a failure leaves the flag false and waitFor fails after ten seconds.
     */
    private static void creditVideoBonus() throws InterruptedException {
        // A one-element array because the anonymous listener can only capture effectively final
        // locals.
        boolean[] credited = {false};
        HashMap<String, String> credit = new HashMap<>();
        credit.put("title", "Video Bonus");
        credit.put("amount", "2");
        new CallManager(RuntimeEnvironment.getApplication()).callService(10003, credit, CallType.POST, new ResponseListner() {
            public void onSuccess(String response) {
                credited[0] = true;
            }

            public void onFailed(String error) {
            }
        });
        waitFor(() -> credited[0]);
    }

    @Test
    public void walletTabShowsWhatWasEarnedAfterTheMainScreenOpened() throws Exception {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.mainPager);
        RecyclerView transactions = activity.findViewById(R.id.rec_transaction);
        // Two credits of 2 made after the screen opened must reach the settings page as a balance
        // of 4.
        creditVideoBonus();
        creditVideoBonus();
        View settings = settings(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(settings, R.id.balance).equals("4"));

        pager.setCurrentItem(2);
        View wallet = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The wallet must show the same 4 and list both credits.
        waitFor(() -> text(wallet, R.id.balance).equals("4") && transactions.getAdapter().getItemCount() == 2);
    }

    @Test
    public void notificationsListTheServersAndBackClosesThem() throws Exception {
        // Credited before launch so the notification exists when the list first loads.
        creditVideoBonus();

        MainActivity activity = start();
        settings(activity).findViewById(R.id.notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment notifications = activity.getSupportFragmentManager().findFragmentByTag(NotificationFragment.class.getName());
        RecyclerView list = notifications.getView().findViewById(R.id.rec_notification);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Fixed measure and layout make the RecyclerView bind its children; without them
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The row joins the credit's title and amount.
        assertEquals("Video Bonus: 2 credited.", text(list.getChildAt(0), R.id.txt_notification_title));

        // Back must remove the notification fragment, so the lookup by its tag returns null.
        notifications.getView().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NotificationFragment.class.getName()));
    }

    @Test
    public void logoutClearsTheStoredDataAndReturnsToLogin() {
        MainActivity activity = start();
        settings(activity).findViewById(R.id.icon_logout).performClick();
        // Logout stores an empty token, opens login and finishes the main screen.
        assertEquals("", userData.getString("token"));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewsItemReadToItsBonusResetsTheNewsFlag() throws Exception {
        MainActivity activity = start();
        Intent read = new Intent(activity, NewsDetailActivity.class);
        // Request code 110 with RESULT_OK plays the result of a news item read to its bonus; the
        // server's news flag for this user must then turn "0".
        activity.startActivityForResult(read, 110);
        shadowOf(activity).receiveResult(read, android.app.Activity.RESULT_OK, null);
        waitFor(() -> "0".equals(server.newsFlag(userId)));
    }
}
