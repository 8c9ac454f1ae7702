/*
 * Tests CallManager against a local ApiServer on a free port, with AndroidUtils.baseUrl pointed at
 * it and set back to null afterwards. send builds a parameter map from alternating key and value
 * strings, uses GET only for code 10011, and polls the main looper until the listener records a
 * success or a failure, or 10 s pass. call parses the success body as JSON, and login saves the
 * returned token in StoreUserData for later calls. The tests check that a credit raises the
 * balance, that a refused token still arrives through onSuccess, and that an error response, an
 * unreadable body and an absent server each reach onFailed exactly once.
 */
package com.elmelin.money.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {

    private ApiServer server;
    private StoreUserData userData;

    /**
     * Keeps the last success body and counts failures, so a test can tell one onFailed from
     * several.
     */
    private static class Listener implements ResponseListner {
        String success;
        int failures;

        @Override
        public void onSuccess(String data) {
            success = data;
        }

        @Override
        public void onFailed(String error) {
            failures++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0);
        AndroidUtils.baseUrl = "http://localhost:" + server.getPort() + "/";
        userData = new StoreUserData(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        AndroidUtils.baseUrl = null;
    }

    private Listener send(int code, String... keysAndValues) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        // Arguments pair up as key then value; an odd count throws when reading the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Listener listener = new Listener();
        new CallManager(RuntimeEnvironment.getApplication())
                .callService(code, params, code == 10011 ? CallType.GET : CallType.POST, listener);
        long deadline = System.currentTimeMillis() + 10000;
        while (listener.success == null && listener.failures == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop runs any callback posted behind the first one, so a second
        // onFailed would show up in failures.
        shadowOf(Looper.getMainLooper()).idle();
        return listener;
    }

    private JSONObject call(int code, String... keysAndValues) throws Exception {
        // Used only for calls expected to succeed, since it parses the success body.
        return new JSONObject(send(code, keysAndValues).success);
    }

    private JSONObject login(String socialId) throws Exception {
        // Type "g" with a new social id signs up a user, so is_signup is "1"; the returned token
        // is saved so later calls send it.
        JSONObject data = call(10001, "name", "Asha", "email", "asha@example.com", "social_id", socialId, "type", "g")
                .getJSONObject("data");
        userData.setString("token", data.getString("token"));
        return data;
    }

    @Test
    public void loginThenCoinCreditRaisesTheBalance() throws Exception {
        JSONObject user = login("g-1");
        assertEquals("1", user.getString("is_signup"));
        assertEquals("0", user.getString("is_active"));

        // A new user starts at "0"; after crediting 2 and then 0.10, the balance must read "2.10",
        // with two decimals.
        assertEquals("0", call(10004).getJSONObject("data").getString("balance"));
        assertEquals("1", call(10003, "title", "Video Bonus", "amount", "2").getString("status"));
        assertEquals("1", call(10003, "title", "News Bonus", "amount", "0.10").getString("status"));
        assertEquals("2.10", call(10004).getJSONObject("data").getString("balance"));
    }

    @Test
    public void unknownTokenIsRefusedThroughOnSuccess() throws Exception {
        // A token the server doesn't know still comes back as a success body, with status "0" and
        // a non-empty msg.
        userData.setString("token", "nobody");
        JSONObject reply = call(10004);
        assertEquals("0", reply.getString("status"));
        assertFalse(reply.getString("msg").isEmpty());
    }

    @Test
    public void errorResponseAndUnreachableServerCallOnFailedOnce() throws Exception {
        // Code 10010 must end in exactly one onFailed and no success.
        Listener notServed = send(10010);
        assertNull(notServed.success);
        assertEquals(1, notServed.failures);

        HttpServer plain = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        plain.createContext("/", exchange -> {
            // Answers 200 with the non-JSON body "ok", so the reply arrives but cannot be parsed,
            // and it must count as one failure.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        plain.start();
        AndroidUtils.baseUrl = "http://localhost:" + plain.getAddress().getPort() + "/";
        Listener unreadable = send(10004);
        plain.stop(0);
        assertEquals(1, unreadable.failures);

        // baseUrl still names the plain server stopped above, so this call finds nothing
        // listening.
        server.stop();
        Listener unreachable = send(10004);
        assertNull(unreachable.success);
        assertEquals(1, unreachable.failures);
    }
}
