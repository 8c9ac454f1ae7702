/*
 * Offers three ways to earn on one screen: a Kiip reward moment, a rewarded video whose reward is
 * posted to the server as a bonus, and a generated arithmetic quiz. The Kiip, video and bonus
 * paths show the shared loader while they wait, and dismiss it in their success and failure
 * callbacks. After a quiz answer the fragment sends a local "start_timer" broadcast. Its own
 * receiver, registered in onCreateView and unregistered in onDestroyView, stores the current time
 * under "quiz_time" and runs a one-hour countdown whose finish clears that key. A native AdMob ad
 * is also loaded into the ad frame.
 */
package com.elmelin.money.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.elmelin.money.R;
import com.elmelin.money.databinding.FragmentOfferBinding;
import com.elmelin.money.pojos.QuizPojo;
import com.elmelin.money.utils.BaseFragment1;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.Constant;
import com.elmelin.money.utils.KiipHelper;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.HashMap;
import java.util.Random;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferFragment extends BaseFragment1 {

    StoreUserData storeUserData;
    CustomLoader loader;
    CallManager callManager;
    AppCompatActivity activity;
    FragmentOfferBinding binding;
    private CountDownTimer timer;
    /**
     * One hour in milliseconds (60 × 60 × 1000), the length of the quiz countdown.
     */
    private final long timerDuration = 3600000L;
    long quizStartTime = 0;
    /**
     * Request parameters shared by the server calls, cleared before each call so no keys carry
     * over.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Reacts only to "start_timer", which the quiz result listener in showQuiz sends. It saves the
     * start time as a millisecond string, then runs the full hour countdown.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("start_timer")) {
                storeUserData.setString("quiz_time", "" + System.currentTimeMillis());
                startTimer(timerDuration);
            }
        }
    };

    public OfferFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer, container, false);
        activity = (AppCompatActivity) getActivity();
        loader = new CustomLoader(activity, false);

        storeUserData = new StoreUserData(activity);
        callManager = new CallManager(activity);
        // Registration is tied to the view lifecycle and matched by the unregister in
        // onDestroyView, so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, new IntentFilter("start_timer"));

        binding.playQuiz.setOnClickListener(v -> showQuiz());

        binding.watchVideo.setOnClickListener(v -> {
            showRewardVideo();

        });

        binding.kiip.setOnClickListener(v -> {
            saveKiipMoment(Constant.KIIP_MOMENT, true);

        });

        // Any exception from loading the ad is caught and printed, so the view is still returned
        // when the ad fails.
        try {
            Util.loadNativeAdAdMob(activity, 2, binding.adFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * Sets the Kiip user id from the stored "user_id", then saves the moment with a value of 1.0.
     * The callback dismisses the loader in both outcomes. A returned poptart is shown only when
     * shouldShowPoptart is true, and no poptart brings up a retry dialog. The Kiip button calls
     * this with Constant.KIIP_MOMENT and true.
     */
    public void saveKiipMoment(final String moment, final boolean shouldShowPoptart) {
        try {
            loader.show();
            Double d = 1.0;
            String playerId = "" + storeUserData.getString("user_id");
            Kiip.getInstance().setUserId(playerId);
            Kiip.Callback kiipCallback =
                    new Kiip.Callback() {
                        @Override
                        public void onFailed(Kiip manager, Exception error) {
                            // An error occured
                            loader.dismiss();

                        }

                        @Override
                        public void onFinished(Kiip manager, Poptart poptart) {
                            loader.dismiss();
                            if (poptart != null) {
                                if (shouldShowPoptart) {
                                    showPoptart(poptart);
                                }
                            } else {
                                Util.openGeneralDialog(activity, "No Mili Box..!",
                                        "Please Try after few second !!",
                                        "Ok");
                            }
                        }
                    };

            if (d == null) {
                Kiip.getInstance().saveMoment(moment, kiipCallback);
            } else {
                Kiip.getInstance().saveMoment(moment, d, kiipCallback);
            }
        } catch (
                NumberFormatException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Takes the shared rewarded video instance and starts loading the ad unit named in resources.
     * On load it dismisses the loader and plays the video at once. On failure it dismisses the
     * loader and shows a dialog. The other callbacks only log, except onRewarded, which credits a
     * bonus of 2 through addVideoBonus.
     */
    private void showRewardVideo() {
        loader.show();
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.loadAd(activity.getString(R.string.reward_video), new AdRequest.Builder().build());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                loader.dismiss();
                rewardedVideoAd.show();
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
                addVideoBonus(2);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("VIDEO", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d("VIDEO", "onRewardedVideoAdFailedToLoad=" + i);
                loader.dismiss();
                Util.openGeneralDialog(activity, "Oops..!", "No reward video available." +
                        " Please try after some time.", "Ok");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("VIDEO", "onRewardedVideoCompleted");
            }
        });
    }

    /**
     * Posts service 10003 with title "Video Bonus" and the amount as a string; balance 2 sends
     * "amount"="2". A status of "0" shows the server's message as a failure, and any other status
     * shows it as a success. A malformed response is only printed, after the loader is already
     * dismissed.
     */
    private void addVideoBonus(int balance) {
        loader.show();
        map.clear();
        map.put("title", "Video Bonus");
        map.put("amount", String.valueOf(balance));
        callManager.callService(10003, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String result) {
                loader.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("status").equals("0")) {
                        Util.openGeneralDialog(activity, "Oops..!",
                                object.getString("msg"), "Ok");
                    } else {
                        Util.openGeneralDialog(activity, "Congratulation..!",
                                object.getString("msg"), "Ok");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, error);
            }
        });
    }

    /**
     * Shows a quiz over the main screen with a question of two numbers; the answer gets its dialog
     * and starts the quiz cooldown.
     */
    private void showQuiz() {
        Random random = new Random();
        QuizPojo question = new QuizPojo();
        // Each operand is a whole number from 1 to 50, stored as a double.
        question.setVal1((double) (random.nextInt(50) + 1));
        question.setVal2((double) (random.nextInt(50) + 1));
        // Addition and subtraction are equally likely.
        question.setSign(random.nextBoolean() ? "+" : "-");
        // The right answer can be negative when subtracting, for example 12 - 30 gives -18.
        question.setRightAns(question.getSign().equals("+") ? question.getVal1() + question.getVal2()
                : question.getVal1() - question.getVal2());
        // The wrong answer is the right one plus 1 to 9, so it always differs from it. For
        // example, -18 with nextInt giving 4 becomes -18 + 4 + 1 = -13.
        question.setWrongAns(question.getRightAns() + random.nextInt(9) + 1);
        QuizFragment quizFragment = new QuizFragment();
        quizFragment.setQuestion(question);
        // The option-shown callback only logs here.
        quizFragment.setShowOption(isShow -> Log.d("QUIZ", "options shown: " + isShow));
        // The result closes the quiz by popping the back stack, shows the outcome, and broadcasts
        // "start_timer", which this fragment's receiver turns into the one-hour countdown.
        quizFragment.setListner(result -> {
            activity.getSupportFragmentManager().popBackStack();
            Util.openGeneralDialog(activity, result ? "Congratulation..!" : "Oops..!",
                    result ? "Right answer." : "Wrong answer.", "Ok");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("start_timer"));
        });
        // The quiz is added over frame_container and put on the back stack so popBackStack in the
        // listener removes it. commitAllowingStateLoss lets the commit go ahead even after the
        // activity state is saved.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, quizFragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Ticks once a second. Each call creates and starts a new timer and replaces the reference in
     * the timer field.
     */
    private void startTimer(long timerDuration) {
        timer = new CountDownTimer(timerDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("onTick", "onTick :- " + millisUntilFinished);
                // Splits the remaining time for the log only. For example, 3,599,000 ms gives 59
                // minutes, leaving 59,000 ms, which is 59 seconds, so the log reads "59:59".
                long millis = millisUntilFinished;
                long minutes = millis / (60 * 1000);
                millis = millis - minutes * (60 * 1000);
                long seconds = millis / 1000;
                Log.d("TIME **** ", minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                // When the hour ends, "quiz_time" is set back to an empty string.
                StoreUserData storeUserData = new StoreUserData(getActivity());
                storeUserData.setString("quiz_time", "");
            }
        }.start();
    }

    @Override
    public void onStartSession(KiipHelper helper, Poptart reward, Exception e) {
    }

    @Override
    public void onEndSession(KiipHelper helper, Exception e) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the activity saved in onCreateView to undo the registration made there.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver);

    }
}
