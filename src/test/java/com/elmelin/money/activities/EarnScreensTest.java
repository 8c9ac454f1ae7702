package com.elmelin.money.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0);
        AndroidUtils.baseUrl = "http://localhost:" + server.getPort() + "/";
        userData = new StoreUserData(RuntimeEnvironment.getApplication());
        userId = signIn("Asha");
    }

    @After
    public void tearDown() {
        server.stop();
        AndroidUtils.baseUrl = null;
        System.clearProperty("stubs.admob.noFill");
        System.clearProperty("stubs.kiip.noPoptart");
    }

    private String signIn(String name) {
        String id = server.addUser(name, "token-" + name);
        userData.setString("token", "token-" + name);
        userData.setString("user_id", id);
        return id;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private void call(int code, String... keysAndValues) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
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
        return title == null || !dialog.isShowing() ? ""
                : title.getText() + " " + ((TextView) dialog.findViewById(R.id.message)).getText();
    }

    /** The Offer tab over a plain screen whose content is the frame_container. */
    private FragmentOfferBinding offer(AppCompatActivity activity) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frame_container);
        activity.setContentView(frame);
        OfferFragment fragment = new OfferFragment();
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
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Kiip".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void quizAnswersGetTheirDialogAndStartTheCooldown() throws Exception {
        AppCompatActivity activity = host();
        FragmentOfferBinding binding = offer(activity);
        for (boolean right : new boolean[]{true, false}) {
            binding.playQuiz.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Matcher m = Pattern.compile("(\\d+) ([+-]) (\\d+) = \\?")
                    .matcher(((TextView) activity.findViewById(R.id.txt_question)).getText());
            assertTrue(m.find());
            int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
            String answer = String.format("%.2f", (double) (m.group(2).equals("+") ? a + b : a - b));
            TextView one = activity.findViewById(R.id.btn_one), two = activity.findViewById(R.id.btn_two);
            assertEquals(View.INVISIBLE, one.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.VISIBLE, two.getVisibility());
            (one.getText().toString().equals(answer) == right ? one : two).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(right ? "Congratulation..! Right answer." : "Oops..! Wrong answer.", dialog());
            assertTrue(activity.findViewById(R.id.txt_question) == null);
            assertTrue(!userData.getString("quiz_time").isEmpty());
            userData.setString("quiz_time", "");
        }
    }
}
