/*
 * The constructor builds a GoogleApiClient that asks for the user's email and connects it at once;
 * signIn then launches the sign-in intent through the activity it holds. That activity must
 * forward its onActivityResult here, where a sign-in result becomes onLoginSuccess or onFailed.
 * The listener is read only when an event fires, so it may be set after construction, but a result
 * that arrives while it is null is dropped.
 */
package com.elmelin.money.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Google sign-in: the sign-in screen is started for request 9001, and its answer (the activity result)
 * is handed to the GoogleListener, as is a failed connection to Google Play services.
 */
public class GoogleUtils {

    /**
     * The request code that onActivityResult matches; a result with any other code is ignored.
     */
    public static final int RC_SIGN_IN = 9001;

    private final Activity activity;
    private final GoogleApiClient googleApiClient;
    private GoogleListener googleListener;

    public interface GoogleListener {
        void onLoginSuccess(GoogleSignInAccount account);

        void onFailed(Status status);

        void onConnectionFailed(int connectionStatusCode, String connectionMessage);
    }

    public GoogleUtils(Activity activity) {
        this.activity = activity;
        // DEFAULT_SIGN_IN gives the id and basic profile; requestEmail adds the email address to
        // the returned account.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .addOnConnectionFailedListener(result -> {
                    if (googleListener != null) {
                        googleListener.onConnectionFailed(result.getErrorCode(), result.getErrorMessage());
                    }
                })
                .build();
        googleApiClient.connect();
    }

    public void setGoogleListener(GoogleListener googleListener) {
        this.googleListener = googleListener;
    }

    public void signIn() {
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_SIGN_IN);
    }

    public void signOut() {
        // Skips the sign-out while the client is not connected, so a call made before the connect
        // started in the constructor completes has no effect.
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code belongs to some other screen of the activity and is
        // left alone; with no listener there is nowhere to report, so the intent is not even read.
        if (requestCode != RC_SIGN_IN || googleListener == null) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // A result counts as a login only when it exists, reports success and carries an account;
        // every other case goes to onFailed.
        if (result != null && result.isSuccess() && result.getSignInAccount() != null) {
            googleListener.onLoginSuccess(result.getSignInAccount());
        } else {
            // No answer at all (the screen was left): the sign-in was cancelled
            googleListener.onFailed(result == null ? Status.RESULT_CANCELED : result.getStatus());
        }
    }
}
