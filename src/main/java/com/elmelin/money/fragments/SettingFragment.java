/*
 * Builds the profile and settings screen from values saved in StoreUserData: name, email, phone,
 * the user id shown as the referral code, the profile picture and the last known balance. Most
 * buttons open other activities, the store listing, a mail chooser or the notification fragment.
 * Logout calls clearData on the store, opens the login screen and finishes the host activity.
 * Whenever the fragment becomes visible it waits half a second, then fetches the balance from
 * service 10004 and updates both the text and the saved "current_balance".
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.activities.BalanceActivity;
import com.elmelin.money.activities.HowToWorkActivity;
import com.elmelin.money.activities.LevelEarnActivity;
import com.elmelin.money.activities.LoginActivity;
import com.elmelin.money.activities.NetworkActivity;
import com.elmelin.money.databinding.FragmentSettingBinding;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;
import com.squareup.picasso.Picasso;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends Fragment {
    StoreUserData storeUserData;
    CustomLoader loader;
    CallManager callManager;
    Activity activity;
    FragmentSettingBinding binding;

    Gson gson = new Gson();

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);

        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);

        binding.networkMore.setOnClickListener(view -> {
            startActivity(new Intent(activity, NetworkActivity.class));
        });

        binding.balanceMore.setOnClickListener(view -> {
            startActivity(new Intent(activity, BalanceActivity.class));
        });

        binding.inviteMore.setOnClickListener(view -> {
            startActivity(new Intent(activity, LevelEarnActivity.class));
        });

        // The arrow forwards its tap to inviteMore, so both open LevelEarnActivity.
        binding.inviteArrow.setOnClickListener(view -> {
            binding.inviteMore.performClick();
        });

        // The login screen is started before the current activity finishes, so the user lands on
        // login rather than leaving the app.
        binding.iconLogout.setOnClickListener(view -> {
            storeUserData.clearData(activity);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        });

        binding.userName.setText(storeUserData.getString("name"));
        binding.userEmail.setText(storeUserData.getString("email"));
        binding.userNumber.setText(storeUserData.getString("phone"));
        // The user id doubles as the referral code; the copy and share buttons below use it.
        binding.referral.setText(storeUserData.getString("user_id"));

        // A picture is loaded only for a non-null, non-empty URL. Otherwise the layout's default
        // image stays, and while loading the user placeholder is shown.
        if (storeUserData.getString("user_url") != null) {
            if (!storeUserData.getString("user_url").equals("")) {
                Picasso.get()
                        .load(storeUserData.getString("user_url"))
                        .placeholder(R.drawable.user)
                        .into(binding.userProfile);
            }
        }

        binding.copy.setOnClickListener(view -> {
            Util.setClipboard(activity, storeUserData.getString("user_id"));
        });

        // An empty saved balance is shown as "0" until the fetch returns.
        if (storeUserData.getString("current_balance").isEmpty())
            binding.balance.setText("0");
        else
            binding.balance.setText(storeUserData.getString("current_balance"));

        //Share app invitation code
        binding.shareCode.setOnClickListener(view -> {
            Util.shareApp(activity);
        });

        binding.howToWork.setOnClickListener(view -> {
            startActivity(new Intent(activity, HowToWorkActivity.class));
        });

        // Update and rate both open this app's store listing, built from the package name.
        binding.update.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        });

        binding.rateUs.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        });

        binding.feedback.setOnClickListener(view -> {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that can send mail.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
            startActivity(Intent.createChooser(intent, "Chooser Title"));
        });

        binding.notification.setOnClickListener(view -> {
            showFragment(new NotificationFragment());
        });

        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The fetch runs half a second after each time the fragment becomes visible, so every
            // switch to this tab refreshes the balance.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchBalance();
                }
            }, 500);
        }
    }

    private void fetchBalance() {
        // The balance request sends an empty parameter map.
        callManager.callService(10004, new HashMap<>(), CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String result) {
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status "1" carries the balance at data.balance, which is both displayed and
                    // saved. Any other status shows the server's message. A malformed response
                    // shows a generic error.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        binding.balance.setText("" + object.getString("balance"));
                        storeUserData.setString("current_balance", object.getString("balance"));
                    } else {
                        CustomLoader.showErrorDialog(activity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLoader.showErrorDialog(activity, "Failed to retrieve data.");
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
     * Adds the fragment over frame_container, tagged with its class name and put on the back stack
     * so Back removes it. commitAllowingStateLoss lets the commit go ahead even after the activity
     * state is saved.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_container, fragment, fragment.getClass().getName());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
