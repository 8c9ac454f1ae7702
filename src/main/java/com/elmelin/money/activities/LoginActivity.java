/*
 * Signs the user in through Google or Facebook, sends the resulting profile to the server, stores
 * the returned account fields and routes to the next screen. Each provider's listener fills the
 * shared map field with name, email, social_id and a one-letter type, signs out of the provider,
 * then calls login. login posts request 10001 behind a non-cancelable progress dialog and, on
 * success, chooses between the detail, subscription and main screens. onActivityResult hands
 * provider results to the matching helper.
 */
package com.elmelin.money.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityLoginBinding;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.FacebookUtils;
import com.elmelin.money.utils.GoogleUtils;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    StoreUserData storeUserData;
    CallManager callManager;
    /**
     * A new dialog is created on each login call, and it is dismissed in both callbacks before any
     * parsing or error dialog.
     */
    private Dialog progressDialog;

    private GoogleUtils googleUtils;
    private FacebookUtils facebookUtils;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        storeUserData = new StoreUserData(activity);
        googleUtils = new GoogleUtils(this);
        facebookUtils = new FacebookUtils(this);
        callManager = new CallManager(activity);

        binding.google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signing out before signing in drops any account left from an earlier attempt, so
                // each tap starts a fresh Google sign-in.
                googleUtils.signOut();
                googleUtils.signIn();
            }
        });

        binding.facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the Facebook flow; its outcome arrives through the FaceBookListener set
                // below.
                facebookUtils.initViews(LoginActivity.this, null);
            }
        });

        // Google Listener
        googleUtils.setGoogleListener(new GoogleUtils.GoogleListener() {
            @Override
            public void onLoginSuccess(GoogleSignInAccount acct) {
                try {
                    Log.d("googleutils", "onLoginSuccess : " + acct.getId() + " : " + acct.getDisplayName());
                    // The photo is stored only when Google returns one; otherwise any user_url
                    // saved earlier stays in storage.
                    if (acct.getPhotoUrl() != null) {
                        String photoUri = acct.getPhotoUrl().toString();
                        storeUserData.setString("user_url", photoUri);
                    }
                    // map is an instance field shared with the Facebook path, so it is cleared
                    // before refilling and only this attempt's entries are sent.
                    map.clear();
                    map.put("name", acct.getDisplayName());
                    map.put("email", acct.getEmail());
                    map.put("social_id", acct.getId());
                    map.put("type", "g");
                    // Google is signed out before the server call, so the next tap starts from a
                    // signed-out state; the server login uses only the values already placed in
                    // map.
                    googleUtils.signOut();
                    login(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Status status) {
                Log.d("googleutils", "onFailed : " + status.getStatusCode() + " : " + status.getStatusMessage());
            }

            @Override
            public void onConnectionFailed(int connectionStatusCode, String connectionMessage) {
                Log.d("googleutils", "onConnectionFailed : " + connectionStatusCode + " : " + connectionMessage);
            }
        });

        facebookUtils.setFaceBookListener(new FacebookUtils.FaceBookListener() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Log.d("facebookutils", "onLoginSuccess : " + loginResult.getAccessToken().getUserId());
                // A successful Facebook login does not reach the server yet; the profile is
                // requested with the access token and handled in onUserInfo.
                facebookUtils.getUserDetails(loginResult.getAccessToken());
            }

            @Override
            public void onLoginCancel() {
                // Logging out on cancel and on error resets the Facebook session so the next tap
                // starts over.
                facebookUtils.logout();
                Log.d("facebookutils", "onLoginCancel : ");
            }

            @Override
            public void onLoginError(FacebookException e) {
                Log.d("facebookutils", "onLoginError : " + e.getMessage());
                facebookUtils.logout();
            }

            @Override
            public void onUserInfo(JSONObject userDetail) {
                // A null or empty profile is ignored, leaving the user on this screen with no
                // message.
                if (userDetail != null && userDetail.length() > 0) {
                    Log.d("facebookutils", "onUserInfo : " + userDetail.toString());
                    try {
                        facebookUtils.stopTrackingAccessToken();
                        // The stored picture address is built from the Facebook id rather than
                        // taken from the profile.
                        String image = "https://graph.facebook.com/" + userDetail.getString("id") + "/picture?type=large";
                        storeUserData.setString("user_url", image);
                        map.clear();
                        map.put("name", userDetail.getString("name"));
                        // org.json getString throws when a key is absent, so a profile without
                        // email skips login entirely and only prints the stack trace.
                        map.put("email", userDetail.getString("email"));
                        map.put("social_id", userDetail.getString("id"));
                        map.put("type", "f");
                        facebookUtils.logout();
                        login(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFriendsInfo(JSONArray friends) {
                if (friends != null) {
                    Log.d("facebookutils", "onFriendsInfo : " + friends.toString());
                }
            }
        });
    }

    /**
     * Declared after onCreate but, as an instance field, initialized before onCreate runs, so the
     * listeners can use it.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Expects map to hold name, email, social_id and type, and passes that same map object to the
     * request.
     */
    private void login(HashMap<String, String> map) {
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.app_dialog_progress, null);
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(dialogLayout);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        callManager.callService(10001, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The dialog is closed first inside the try, so a later JSON error still
                    // leaves the screen usable, though no message is shown.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    // Status "1" means account data is present. All five fields are stored before
                    // routing, and a missing one throws before any screen is opened.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        storeUserData.setString("user_id", object.getString("user_id"));
                        storeUserData.setString("name", object.getString("name"));
                        storeUserData.setString("email", object.getString("email"));
                        storeUserData.setString("phone", object.getString("phone"));
                        storeUserData.setString("token", object.getString("token"));

                        // Routing: is_signup "1" goes to LoginDetailActivity; otherwise is_active
                        // "0" goes to SubscribeActivity and anything else goes to MainActivity.
                        // For example, is_signup "0" with is_active "1" opens MainActivity.
                        // finish() removes this screen so back does not return to login.
                        if (object.getString("is_signup").equals("1")) {
                            startActivity(new Intent(activity, LoginDetailActivity.class));
                            finish();
                        } else {
                            if (object.getString("is_active").equals("0")) {
                                startActivity(new Intent(activity, SubscribeActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(activity, MainActivity.class));
                                finish();
                            }
                        }

                    } else {
                        // Any other status shows the server's msg text in an error dialog and
                        // leaves the user here to try again.
                        CustomLoader.showErrorDialog(activity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Transport failures show the error string as CallManager passed it.
                CustomLoader.showErrorDialog(activity, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code picks the helper, so any other activity result started from this
        // screen also reaches facebookUtils.
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the Google sign-in request; everything else goes to Facebook
        if (requestCode == GoogleUtils.RC_SIGN_IN) {
            googleUtils.onActivityResult(requestCode, resultCode, data);
        } else {
            facebookUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
