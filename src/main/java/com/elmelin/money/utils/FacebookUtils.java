/*
 * The constructor registers one callback on the shared LoginManager, which passes success, cancel
 * or error to whichever FaceBookListener is set when it fires. The activity must hand every result
 * to onActivityResult, since that is the only way the CallbackManager receives the login outcome.
 * After a success, getUserDetails asks the Graph API for the signed-in user and passes the JSON
 * object to onUserInfo. The token tracker that initViews creates only logs changes, and
 * stopTrackingAccessToken ends it.
 */
package com.elmelin.money.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facebook login: initViews starts the login, the FaceBookListener hears its outcome and the user's
 * details (id, name, email).
 */
public class FacebookUtils {

    private final CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private FaceBookListener faceBookListener;

    public interface FaceBookListener {
        void onLoginSuccess(LoginResult loginResult);

        void onLoginCancel();

        void onLoginError(FacebookException e);

        void onUserInfo(JSONObject userDetail);

        void onFriendsInfo(JSONArray friends);
    }

    public FacebookUtils(Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        // Each callback reads the listener field when it fires, so the listener may be set after
        // construction; an event that arrives while it is null is dropped.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (faceBookListener != null) {
                    faceBookListener.onLoginSuccess(loginResult);
                }
            }

            @Override
            public void onCancel() {
                if (faceBookListener != null) {
                    faceBookListener.onLoginCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (faceBookListener != null) {
                    faceBookListener.onLoginError(error);
                }
            }
        });
    }

    public void setFaceBookListener(FaceBookListener faceBookListener) {
        this.faceBookListener = faceBookListener;
    }

    /** Starts the login; the view (none is passed) takes no part in it. */
    public void initViews(Activity activity, View view) {
        // Ends any tracker left from an earlier login, so repeated calls keep at most one tracker.
        stopTrackingAccessToken();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                Log.d("facebookutils", "access token changed: " + (currentAccessToken != null));
            }
        };
        // Only profile and email read permissions are requested; the email field that
        // getUserDetails asks for is returned only if the second one is granted.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void getUserDetails(AccessToken accessToken) {
        // The response's error state is not inspected; only the JSON object is passed on, as it
        // is.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if (faceBookListener != null) {
                faceBookListener.onUserInfo(object);
            }
        });
        Bundle parameters = new Bundle();
        // Without a fields parameter, the me request returns only a default set of fields; this
        // asks for id, name and email explicitly.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void stopTrackingAccessToken() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
            accessTokenTracker = null;
        }
    }

    /**
     * Logs out of the shared LoginManager only; a running token tracker is left as it is.
     */
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Must be called from the activity's onActivityResult with every result; without this, the
     * callbacks registered in the constructor never fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
