/*
 * Drives sign-in under Robolectric against a local API server: splash routing, Google and Facebook
 * sign-in, the phone and referral step, and the sign-up task screen. Google results are injected
 * by answering the sign-in request with a built intent, while Facebook account data is set through
 * stubs.facebook.* system properties that tearDown clears along with the Facebook login state.
 * next() and dialogMessage() poll the main looper up to a deadline, since server replies arrive on
 * background threads. Stored user data persists within a test, so activities built later see what
 * earlier ones saved.
 */
package com.elmelin.money.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elmelin.money.utils.AndroidUtils;
import com.elmelin.money.utils.StoreUserData;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiServer server;
    private StoreUserData userData;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0);
        // The base URL is static and shared by all app requests, so it is set before any activity
        // is built.
        AndroidUtils.baseUrl = "http://localhost:" + server.getPort() + "/";
        userData = new StoreUserData(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        AndroidUtils.baseUrl = null;
        for (String field : new String[]{"id", "name", "email"}) {
            System.clearProperty("stubs.facebook." + field);
        }
        // Logs out the shared LoginManager so one test's Facebook login cannot carry into the
        // next.
        LoginManager.getInstance().logOut();
    }

    /** The class name of the next activity the screen starts, waiting a bounded time for the server. */
    private static String next(Activity activity) throws InterruptedException {
        return next(activity, 10000);
    }

    /**
     * Peeks without consuming until a launch is recorded or millis pass, then pops it; null means
     * nothing was started in time.
     */
    private static String next(Activity activity, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Waits up to 10 s only while no dialog exists; once any dialog has appeared the loop ends at
     * once, so later calls read whichever dialog is latest right then.
     */
    private static String dialogMessage() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the Google button and answers the sign-in screen (request 9001) with the given result. */
    private static LoginActivity googleSignIn(Intent result) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.google.performClick();
        // The tap must start the sign-in screen for result with request code 9001.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        // Pops the same launch from the plain started-activity queue too, so a later next() does
        // not return it.
        shadowOf(login).getNextStartedActivity();
        // RESULT_OK is sent even for a failed sign-in; the failure travels in the result's status
        // extra.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        return login;
    }

    /**
     * Builds an account with the given id and name and an email made from the lowercased name; the
     * result intent carries it under the googleSignInAccount extra.
     */
    private static Intent account(String id, String name) throws Exception {
        // The library's own JSON form of an account (what it stores for a signed-in user)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"displayName\":\"" + name
                + "\",\"email\":\"" + name.toLowerCase() + "@example.com\",\"expirationTime\":\"0\","
                + "\"grantedScopes\":[],\"obfuscatedIdentifier\":\"" + id + "\"}");
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Test
    public void splashOpensLoginOnAFreshInstallAndMainOnceLoggedIn() throws Exception {
        // A new SplashActivity is built for each check; only the stored is_loged_in flag differs.
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        userData.setBoolean("is_loged_in", true);
        assertEquals(MainActivity.class.getName(),
                next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void googleSignInRoutesNewActiveAndInactiveUsers() throws Exception {
        // A first Google sign-in goes to the phone step and saves the account's name and email.
        assertEquals(LoginDetailActivity.class.getName(), next(googleSignIn(account("g-77", "Asha"))));
        assertEquals("Asha", userData.getString("name"));
        assertEquals("asha@example.com", userData.getString("email"));

        LoginDetailActivity detail = Robolectric.buildActivity(LoginDetailActivity.class).setup().get();
        detail.binding.number.setText("9876543210");
        detail.binding.btnNext.performClick();
        // After the phone step the same account signs in to the subscribe screen, so the server
        // keeps the registered but not yet active user.
        assertEquals(SubscribeActivity.class.getName(), next(detail));
        assertEquals(SubscribeActivity.class.getName(), next(googleSignIn(account("g-77", "Asha"))));

        // the stand-in's seeded users signed in with Google as "seed-<token>"
        String id = server.addUser("Ravi", "tok");
        // An existing active user goes straight to main, and the server's id for that user is
        // stored.
        assertEquals(MainActivity.class.getName(), next(googleSignIn(account("seed-tok", "Ravi"))));
        assertEquals(id, userData.getString("user_id"));
    }

    @Test
    public void failedGoogleSignInSendsNothing() throws Exception {
        // A result holding only a failure status must show no dialog and start nothing.
        LoginActivity login = googleSignIn(new Intent().putExtra("googleSignInStatus", new Status(12501)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void facebookSignInSendsTheAccountAsANewUser() throws Exception {
        // Set before the activity is built so the Facebook login can return this account.
        System.setProperty("stubs.facebook.id", "fb-9");
        System.setProperty("stubs.facebook.name", "Meera");
        System.setProperty("stubs.facebook.email", "meera@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.facebook.performClick();
        assertEquals(LoginDetailActivity.class.getName(), next(login));
        assertEquals("Meera", userData.getString("name"));
        assertEquals("meera@example.com", userData.getString("email"));
        // The stored photo URL is built from the Facebook account id.
        assertEquals("https://graph.facebook.com/fb-9/picture?type=large", userData.getString("user_url"));
    }

    @Test
    public void facebookSignInWithNoAccountIsCancelledAndSendsNothing() {
        // No account properties are set, so the click must end with no dialog and no launch.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.facebook.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneStepRefusesABlankOrWrongLengthNumber() throws Exception {
        LoginDetailActivity detail = Robolectric.buildActivity(LoginDetailActivity.class).setup().get();
        // A blank number gives its own message; 9 and 14 digits get the validity message, while 10
        // digits and a 13-character number with a +91 prefix pass in other tests.
        detail.binding.btnNext.performClick();
        assertEquals("Please enter mobile number", dialogMessage());
        for (String number : new String[]{"987654321", "98765432101234"}) {
            detail.binding.number.setText(number);
            detail.binding.btnNext.performClick();
            assertEquals("Please enter valid mobile number", dialogMessage());
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void phoneStepWithAReferralCodeIsCheckedByTheServer() throws Exception {
        // The first user's id is the valid referral code; the stored token makes requests as the
        // second user.
        String referrer = server.addUser("Ravi", "tok-1");
        server.addUser("Asha", "tok-2");
        userData.setString("token", "tok-2");
        LoginDetailActivity detail = Robolectric.buildActivity(LoginDetailActivity.class).setup().get();
        detail.binding.number.setText("+919876543210");
        detail.binding.referral.setText("999999");
        detail.binding.btnNext.performClick();
        // An unknown code such as 999999 is refused with the server's message.
        assertEquals("Invalid referral code.", dialogMessage());

        detail.binding.referral.setText(referrer);
        detail.binding.btnNext.performClick();
        assertEquals(SubscribeActivity.class.getName(), next(detail));
        // The number is stored exactly as typed, prefix included.
        assertEquals("+919876543210", userData.getString("phone"));
    }

    @Test
    public void twoFinishedSignUpTasksActivateTheUser() throws Exception {
        // Signs in a new Google user so the task screen has an account to activate.
        next(googleSignIn(account("g-5", "Asha")));
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        subscribe.binding.shareTelegram.performClick();
        // The first share task must open an intent aimed at its messaging app's package.
        assertEquals("org.telegram.messenger", shadowOf(subscribe).getNextStartedActivity().getPackage());
        subscribe.binding.rewardVideo.performClick();
        // With the share and reward video tasks done, the screen opens main.
        assertEquals(MainActivity.class.getName(), next(subscribe));

        // Back on the screen with two tasks done, the user is activated once.
        ActivityController<SubscribeActivity> again = Robolectric.buildActivity(SubscribeActivity.class).setup();
        again.get().binding.shareTelegram.performClick();
        again.get().binding.shareWhatsapp.performClick();
        shadowOf(again.get()).getNextStartedActivity();
        shadowOf(again.get()).getNextStartedActivity();
        // Pausing and resuming with two tasks done triggers the activation check.
        again.pause().resume();
        assertEquals(MainActivity.class.getName(), next(again.get()));
        // A one-second wait must find no second launch, so main opens only once.
        assertNull(next(again.get(), 1000));
    }
}
