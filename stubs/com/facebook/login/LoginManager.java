// Stand-in for com.facebook.login.LoginManager (Facebook SDK; its services can't be had here): a login
// shows no screen; on the main looper it signs in the account whose id the system property
// stubs.facebook.id names (a fresh token with the asked permissions, made current), or reports a
// cancelled login when none is set.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String id = System.getProperty("stubs.facebook.id");
            if (id == null) {
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), id, permissions);
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
