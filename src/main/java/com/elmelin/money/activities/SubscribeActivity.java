/*
 * Runs a set of social tasks (YouTube, Facebook, Telegram, WhatsApp share and a rewarded video)
 * and activates the user once any two of them are done. Each task has a done flag and adds to the
 * shared completedCount only once. Taps set most flags straight away. The green checks are
 * painted, and activateUser called at a count of 2, by onResume, the delayed runnables, the share
 * callback and the ad listener. activateUser posts is_active=1 to service 10008 and, on status
 * "1", opens MainActivity and finishes.
 */
package com.elmelin.money.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivitySubscribeBinding;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeActivity extends AppCompatActivity implements View.OnClickListener {
    AppCompatActivity activity;
    ActivitySubscribeBinding binding;
    /**
     * Number of distinct tasks finished, with each done flag adding to it at most once; 2 or more
     * triggers activation. Example: tapping YouTube and then WhatsApp gives 2, so the next
     * onResume sends the request.
     */
    int completedCount = 0;
    String youtubeUrl = "https://www.youtube.com/channel/UCexamplechannel000000000";
    String facebookUrl = "https://www.facebook.com/Example-App-000000000000000/?ti=as";
    String telegramUrl ="t.me/exampleapp";
    /**
     * One flag per task, checked before completedCount is raised, so repeated taps or callbacks
     * never count a task twice.
     */
    boolean youtubeDone, telegramDone, facebookDone,whatsappDone,videoDone;
    /** Set while the activation request (10008) is on its way. */
    private boolean activating;
    /**
     * Created on each tap of the matching button and cleared in onResume, which cancels the
     * pending 15-second runnable when the user comes back.
     */
    Handler youtubeHandler,telegramHandler,facebookHandler;
    Runnable youtubeRunnable,telegramRunnable,facebookRunnable;
    StoreUserData userData;
    /**
     * Request parameters for activateUser; cleared before each call so only is_active is sent.
     */
    HashMap<String, String> map = new HashMap<>();
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    CustomLoader loader;
    CallManager callManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = SubscribeActivity.this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_subscribe);
        userData = new StoreUserData(activity);
        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Results reach this callback only because onActivityResult forwards them to
        // callbackManager. A successful share counts the Facebook task if it is not already done;
        // cancel and error only show a toast and count nothing.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                if (!facebookDone) {
                    facebookDone = true;
                    completedCount++;
                    binding.facebookCheck.setImageResource(R.drawable.green_check);
                    if (completedCount >= 2) {
                        activateUser();
                    }
                }

                Log.e("Result facebook Share ", result + "");
            }

            @Override
            public void onCancel() {
                Log.e("Result facebook ", "OnCancel");
                Toast.makeText(activity, "you have not Share Link", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(activity, "Something went wrong Please try again", Toast.LENGTH_SHORT).show();
                Log.e("Result facebook Error ", error.getMessage() + "");
            }
        });
        binding.youtubeSubscribe.setOnClickListener(this);
        binding.facebookLike.setOnClickListener(this);
        binding.rewardVideo.setOnClickListener(this);
        binding.shareWhatsapp.setOnClickListener(this);
        binding.shareTelegram.setOnClickListener(this);

        // Runs 15 seconds after a YouTube tap unless onResume cancels it first. The tap itself
        // already sets youtubeDone, so this body acts only if the flag is still false and
        // otherwise does nothing.
        youtubeRunnable = new Runnable() {
            @Override
            public void run() {
                if (!youtubeDone) {
                    youtubeDone = true;
                    completedCount++;
                    binding.youtubeCheck.setImageResource(R.drawable.green_check);
                    if (completedCount >= 2)
                        activateUser();
                }
            }
        };
        telegramRunnable = new Runnable() {
            @Override
            public void run() {
                if (!telegramDone) {
                    telegramDone = true;
                    completedCount++;
                    binding.telegramCheck.setImageResource(R.drawable.green_check);
                    if (completedCount >= 2)
                        activateUser();
                }
            }
        };
        facebookRunnable = new Runnable() {
            @Override
            public void run() {
                if (!facebookDone) {
                    facebookDone = true;
                    completedCount++;
                    binding.facebookCheck.setImageResource(R.drawable.green_check);
                    if (completedCount >= 2)
                        activateUser();
                }
            }
        };

        // Ad loading errors are caught so they cannot stop the screen from opening.
        try {
            Util.loadNativeAdAdMob(activity, 2, binding.adFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the loader and requests a rewarded video, keeping the loader up until the ad loads or
     * fails. The video task is counted as soon as the ad loads, before it is watched. onRewarded
     * repeats the same guarded step, so that second call finds videoDone set and adds nothing.
     */
    private void loadRewardedVideo() {
        loader.show();
        final RewardedVideoAd rewardedVideoAd =
                MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.loadAd(activity.getString(R.string.reward_video),
                new AdRequest.Builder().build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // showing the ad when video is loaded
                loader.dismiss();
                rewardedVideoAd.show();
                if (!videoDone) {
                    videoDone = true;
                    completedCount++;
                    binding.videoCheck.setImageResource(R.drawable.green_check);
                    if (completedCount >= 2)
                        activateUser();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("VIDEO", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("VIDEO", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("VIDEO", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d("VIDEO", "onRewarded");
                if (!videoDone) {
                    videoDone = true;
                    completedCount++;
                    binding.videoCheck.setImageResource(R.drawable.green_check);
                    if (completedCount >= 2)
                        activateUser();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("VIDEO", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d("VIDEO", "onRewardedVideoAdFailedToLoad=" + i);
                loader.dismiss();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("VIDEO", "onRewardedVideoCompleted");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three link taps schedule a 15-second runnable, open the link and set their done flag
        // at once, so their green check is painted later in onResume. No branch here calls
        // activateUser itself; onResume does that when the user returns.
        switch (v.getId()) {
            case R.id.youtube_subscribe:
                youtubeHandler = new Handler();
                youtubeHandler.postDelayed(youtubeRunnable, 15000);
                // setPackage limits the intent to the YouTube app instead of letting the system
                // pick a handler.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl))
                        .setPackage("com.google.android.youtube"));
                if (!youtubeDone) {
                    youtubeDone = true;
                    completedCount++;
                }
                break;
            case R.id.facebook_like:
                facebookHandler = new Handler();
                facebookHandler.postDelayed(facebookRunnable, 15000);
                // No package is set here, so any app that handles this URL can open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                if (!facebookDone) {
                    facebookDone = true;
                    completedCount++;
                }
                break;
            case R.id.share_telegram:
                telegramHandler = new Handler();
                telegramHandler.postDelayed(telegramRunnable, 15000);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl)).setPackage("org.telegram.messenger"));
                if (!telegramDone) {
                    telegramDone = true;
                    completedCount++;
                }
                break;
            case R.id.reward_video:
                loadRewardedVideo();
                break;
            case R.id.share_whatsapp:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");

                // The referral code is the stored user_id, followed by the Play Store link built
                // from this app's own package name.
                String shareMessage = "Honey Money You can earn lot of money every day by using this amazing application and stay updated with news and current affair as well.\n\n" +
                        "Join my team by using my referral code on signup : " + userData.getString("user_id") +
                        "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                try {
                    activity.startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
                // The share counts even when WhatsApp is missing and only the toast is shown.
                if (!whatsappDone) {
                    whatsappDone = true;
                    completedCount++;
                }
                break;
        }
    }

    /**
     * Both callbacks clear activating. If the server answers with any status other than "1", it
     * shows msg in an error dialog. After that, or after a failure, the next onResume with
     * completedCount at 2 or more sends the request again.
     */
    private void activateUser() {
        // One request at a time: onResume asks once for each finished task.
        if (activating) {
            return;
        }
        activating = true;
        loader.show();
        map.clear();
        map.put("is_active", "1");
        callManager.callService(10008, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                activating = false;
                loader.dismiss();
                Log.d("Response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        startActivity(new Intent(SubscribeActivity.this, MainActivity.class));
                        finish();
                    } else {
                        CustomLoader.showErrorDialog(activity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                activating = false;
                loader.dismiss();
                Log.d("Response", error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what lets the Facebook share callback registered in onCreate receive
        // its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Runs when the user comes back from the opened app. It cancels any pending task
        // runnables, paints checks for finished tasks and asks for activation once at least two
        // are done. The video check is not repainted here, since the ad listener sets it.
        super.onResume();
        if (youtubeHandler != null) {
            youtubeHandler.removeCallbacks(youtubeRunnable);
            youtubeHandler = null;
        }
        if (youtubeDone) {
            binding.youtubeCheck.setImageResource(R.drawable.green_check);
            if (completedCount >= 2)
                activateUser();
        }

        // WhatsApp has no timer, so its check appears only here, after the share screen returns.
        if (whatsappDone) {
            binding.whatsappCheck.setImageResource(R.drawable.green_check);
            if (completedCount >= 2)
                activateUser();
        }
        if (telegramHandler != null) {
            telegramHandler.removeCallbacks(telegramRunnable);
            telegramHandler = null;
        }
        if (telegramDone) {
            binding.telegramCheck.setImageResource(R.drawable.green_check);
            if (completedCount >= 2)
                activateUser();
        }

        if (facebookHandler != null) {
            facebookHandler.removeCallbacks(facebookRunnable);
            facebookHandler = null;
        }
        if (facebookDone) {
            binding.facebookCheck.setImageResource(R.drawable.green_check);
            if (completedCount >= 2)
                activateUser();
        }

    }
}
