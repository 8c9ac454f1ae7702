/*
 * Exercises the app's earning screens: the Offer tab, wallet, redeem, network, how-it-works and
 * referral screens. They run against a local ApiServer, with AndroidUtils.baseUrl pointed at it
 * and one user signed in through StoreUserData. Server data is seeded with call, which posts
 * through the app's own CallManager and waits for success, so records exist before a screen asks
 * for them. Screens are built with Robolectric, clicked, then read back through their bindings and
 * the shared dialog layout that dialog() reads. waitFor drives the main looper until a condition
 * holds.
 */
package com.elmelin.money.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelin.money.R;
import com.elmelin.money.databinding.FragmentOfferBinding;
import com.elmelin.money.fragments.OfferFragment;
import com.elmelin.money.utils.AndroidUtils;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {

    private ApiServer server;
    private StoreUserData userData;
    /**
     * Id of the first signed-in user, which the referral and network tests expect to see.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        // Port 0, and the base URL is built from the port the server reports.
        server = new ApiServer(0);
        AndroidUtils.baseUrl = "http://localhost:" + server.getPort() + "/";
        userData = new StoreUserData(RuntimeEnvironment.getApplication());
        userId = signIn("Asha");
    }

    @After
    public void tearDown() {
        server.stop();
        // baseUrl and these system properties are static state; clearing them keeps one test's
        // server or switches from reaching the next.
        AndroidUtils.baseUrl = null;
        System.clearProperty("stubs.admob.noFill");
        System.clearProperty("stubs.kiip.noPoptart");
    }

    /**
     * Registers a user and stores its token and id, so later calls are made as that user; signing
     * in again replaces both.
     */
    private String signIn(String name) {
        String id = server.addUser(name, "token-" + name);
        userData.setString("token", "token-" + name);
        userData.setString("user_id", id);
        return id;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // Idles the looper and sleeps 10 ms per round, for at most 10 s of real time.
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final check fails the test if the deadline passed first.
        assertTrue(condition.call());
    }

    /**
     * Arguments alternate key and value, so call(c, "title", "Bonus 1", "amount", "2") posts title
     * and amount.
     */
    private void call(int code, String... keysAndValues) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A one-element array, so the anonymous listener can set it.
        boolean[] done = {false};
        new CallManager(RuntimeEnvironment.getApplication()).callService(code, params, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String data) {
                done[0] = true;
            }

            @Override
            public void onFailed(String error) {
            }
        });
        waitFor(() -> done[0]);
    }

    /** Title and message of the latest general dialog, or "" until one shows. */
    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(R.id.title);
        // The dialog must be showing and use the layout with title and message; anything else
        // reads as "", which keeps waitFor polling.
        return title == null || !dialog.isShowing() ? ""
                : title.getText() + " " + ((TextView) dialog.findViewById(R.id.message)).getText();
    }

    /** The Offer tab over a plain screen whose content is the frame_container. */
    private FragmentOfferBinding offer(AppCompatActivity activity) {
        // The fragment is added to a container with this id, so a plain frame is given it.
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frame_container);
        activity.setContentView(frame);
        OfferFragment fragment = new OfferFragment();
        // commitNow, so the fragment's view exists before its binding is fetched.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commitNow();
        return DataBindingUtil.getBinding(fragment.getView());
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void watchingTheVideoCreditsTheBonus() throws Exception {
        offer(host()).watchVideo.performClick();
        waitFor(() -> dialog().equals("Congratulation..! 2 coins added to your wallet."));
    }

    @Test
    public void noVideoOrNoPoptartGetsItsDialog() throws Exception {
        // Set before the click that should see it; tearDown clears it again.
        System.setProperty("stubs.admob.noFill", "true");
        FragmentOfferBinding binding = offer(host());
        binding.watchVideo.performClick();
        waitFor(() -> dialog().startsWith("Oops..! No reward video available"));

        System.setProperty("stubs.kiip.noPoptart", "true");
        binding.kiip.performClick();
        waitFor(() -> dialog().startsWith("No Mili Box..!"));
    }

    @Test
    public void kiipBoxShowsAPoptart() throws Exception {
        offer(host()).kiip.performClick();
        // The dialog's title identifies the poptart.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Kiip".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void quizAnswersGetTheirDialogAndStartTheCooldown() throws Exception {
        AppCompatActivity activity = host();
        FragmentOfferBinding binding = offer(activity);
        // One round answered right, then one answered wrong.
        for (boolean right : new boolean[]{true, false}) {
            binding.playQuiz.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The question is read off the screen, e.g. "7 - 9 = ?", giving the answer "-2.00",
            // the two-decimal form the choice buttons are compared in.
            Matcher m = Pattern.compile("(\\d+) ([+-]) (\\d+) = \\?")
                    .matcher(((TextView) activity.findViewById(R.id.txt_question)).getText());
            assertTrue(m.find());
            int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
            String answer = String.format("%.2f", (double) (m.group(2).equals("+") ? a + b : a - b));
            // When right is true, the click below picks the button whose text equals the answer;
            // when false, it picks the other.
            TextView one = activity.findViewById(R.id.btn_one), two = activity.findViewById(R.id.btn_two);
            assertEquals(View.INVISIBLE, one.getVisibility());
            // The choices start hidden, and three seconds of looper time bring the second one into
            // view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.VISIBLE, two.getVisibility());
            (one.getText().toString().equals(answer) == right ? one : two).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(right ? "Congratulation..! Right answer." : "Oops..! Wrong answer.", dialog());
            // The question view is gone once an answer is given.
            assertTrue(activity.findViewById(R.id.txt_question) == null);
            // quiz_time holds the cooldown; it is blanked so the next round can play.
            assertTrue(!userData.getString("quiz_time").isEmpty());
            userData.setString("quiz_time", "");
        }
    }

    /** The text of the view id in the list's first row, or "" until that row is laid out. */
    private static String firstRow(RecyclerView list, int id) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, hence ""
        // meanwhile.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The list's last row, bound afresh; "" while it is the progress row. */
    private static String lastRow(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int last = adapter.getItemCount() - 1;
        // A new holder is bound for the last position instead of looking for a laid-out row, which
        // may be off screen; the progress row has no such text view.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(row, last);
        TextView text = row.itemView.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    /** Scrolls the list to its end, and waits for the next page to follow the rows shown. */
    private static void nextPage(RecyclerView list, String lastRow) throws Exception {
        // Up then down always ends in a downward scroll to the end, whether the list was at its
        // top or bottom.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        // 11 items while loading: ten rows plus the progress row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Moves the clock 3 s, so any delayed step of the load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> lastRow(list, R.id.txt_email).equals(lastRow));
        // Still 11 once loaded: the eleventh record replaced the progress row, and no further page
        // was added.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void walletListsTheServersRecordsPageByPage() throws Exception {
        // Eleven records of each kind, one more than a page of ten, so each list has exactly two
        // pages.
        for (int i = 1; i <= 11; i++) {
            call(10003, "title", "Bonus " + i, "amount", "2");
        }
        for (int i = 10; i <= 20; i++) {
            call(10005, "number", "98765432" + i, "amount", "1", "method", "0");
        }
        // The balance shown is the stored value, not one fetched from the server.
        userData.setString("current_balance", "11");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        assertEquals("11", activity.balanceBinding.balance.getText().toString());
        RecyclerView transactions = activity.findViewById(R.id.rec_transaction);
        RecyclerView redeems = activity.findViewById(R.id.rec_redeem);
        // Newest first: each list's first row is the last record seeded, Bonus 11 and 9876543220.
        waitFor(() -> transactions.getAdapter().getItemCount() == 10 && firstRow(transactions, R.id.txt_email).equals("Bonus 11")
                && redeems.getAdapter().getItemCount() == 10 && firstRow(redeems, R.id.txt_email).equals("9876543220"));

        nextPage(transactions, "Bonus 1");
        nextPage(redeems, "9876543210");
        // Each tab shown again starts from its first page, and its next page follows that.
        ViewPager tabs = activity.findViewById(R.id.view_pager_wallet);
        tabs.setCurrentItem(1);
        // Back on this tab, the list holds only the first page of ten again.
        waitFor(() -> redeems.getAdapter().getItemCount() == 10);
        nextPage(redeems, "9876543210");
        tabs.setCurrentItem(0);
        waitFor(() -> transactions.getAdapter().getItemCount() == 10);
        nextPage(transactions, "Bonus 1");

        activity.balanceBinding.cashout.performClick();
        // Cashout opens the redeem screen.
        assertEquals(RedeemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletListsThatFailToLoadDropTheirLoadersAndSaySo() throws Exception {
        // With the server stopped, every list request fails.
        server.stop();
        Robolectric.buildActivity(BalanceActivity.class).setup();
        waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && message.getText().toString().equals("Failed to get data from server.");
        });
        // No progress dialog may still be showing once the error is shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View shown = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertFalse(dialog.isShowing() && shown instanceof ProgressBar);
        }
    }

    @Test
    public void redeemTabsChangeTheFormAndBlankFieldsAreRefused() {
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        activity.binding.number.setText("9876543210");
        activity.binding.redeemTab.getChildAt(1).performClick();
        // Switching tabs clears what was typed for the previous method.
        assertEquals("", activity.binding.number.getText().toString());
        assertEquals("Send to Paypal", activity.binding.msg.getText().toString());
        assertEquals("Enter Paypal Address", activity.binding.number.getHint().toString());
        activity.binding.redeemTab.getChildAt(2).performClick();
        assertEquals("Enter Bitcoin Wallet Address", activity.binding.number.getHint().toString());

        // An empty address is refused first; the amount is checked only once an address is given.
        activity.binding.btnSubmit.performClick();
        assertEquals("Oops..! You forgot to enter Bitcoin wallet address1", dialog());
        activity.binding.number.setText("wallet-1");
        activity.binding.btnSubmit.performClick();
        assertEquals("Oops..! You forgot to enter ammount.", dialog());
    }

    @Test
    public void redeemWithinTheBalanceIsAcceptedAndAboveRefused() throws Exception {
        // Seeds one record; the test then expects 5 to be refused and 1.5 accepted against the
        // balance that record leaves.
        call(10003, "title", "Video Bonus", "amount", "2");
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        activity.binding.number.setText("9876543210");
        activity.binding.amount.setText("5");
        activity.binding.btnSubmit.performClick();
        waitFor(() -> dialog().equals("Oops..! Insufficient balance."));
        activity.binding.amount.setText("");
        activity.binding.amount.getText().append("1.5"); // typed: goes through the field's input filter
        assertEquals("1.5", activity.binding.amount.getText().toString());
        activity.binding.btnSubmit.performClick();
        waitFor(() -> dialog().equals("Congratulation..! Your redeem request is submitted."));
    }

    @Test
    public void networkShowsTheLevelsAndOpensTheirMembers() throws Exception {
        // Builds a referral chain in which the second user is referred by the first and the third
        // by the second.
        signIn("Ben");
        call(10002, "phone", "9876543210", "refer_by", userId);
        call(10003, "title", "Video Bonus", "amount", "2");
        String ben = userData.getString("user_id");
        signIn("Cara");
        call(10002, "phone", "9876543211", "refer_by", ben);
        // Only the token goes back to the first user; user_id stays the last one signed in.
        userData.setString("token", "token-Asha");

        NetworkActivity activity = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        // Level 8 being set marks the network data as arrived.
        waitFor(() -> activity.binding.getLevel8() != null);
        assertEquals("2", activity.binding.network.getText().toString());
        assertEquals("2", activity.binding.expEarning.getText().toString());
        assertEquals("1", activity.binding.getLevel2().getTotal());
        assertEquals("0", activity.binding.getLevel8().getTotal());

        activity.binding.loutLv2.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A level's click starts the member list with the level as a string extra, and that intent
        // builds the next screen.
        assertEquals("2", intent.getStringExtra("level"));
        UserByLevelActivity members = Robolectric.buildActivity(UserByLevelActivity.class, intent).setup().get();
        waitFor(() -> members.binding.userList.getAdapter().getItemCount() == 1
                && firstRow(members.binding.userList, R.id.user_name).equals("Cara"));
    }

    @Test
    public void howItWorksLoadsThePageFromTheServer() throws Exception {
        HowToWorkActivity activity = Robolectric.buildActivity(HowToWorkActivity.class).setup().get();
        // The page URL is the server's how-it-works path, built from the same port as the base
        // URL.
        waitFor(() -> ("http://localhost:" + server.getPort() + "/how-it-works").equals(shadowOf(activity.binding.newsWeb).getLastLoadedUrl()));
    }

    @Test
    public void referralCodeShowsCopiesAndShares() {
        LevelEarnActivity activity = Robolectric.buildActivity(LevelEarnActivity.class).setup().get();
        assertEquals(userId, activity.binding.referral.getText().toString());
        activity.binding.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.shareCode.performClick();
        // Sharing goes through a chooser, whose wrapped intent carries the text with the code.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(userId));
    }
}
