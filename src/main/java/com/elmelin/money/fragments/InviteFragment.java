/*
 * Shows the stored user id as the referral code, copies that id to the clipboard from the copy
 * button, and shares the app from the share button.
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityLevelEarnBinding;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;

/**
 * The Invite tab: what LevelEarnActivity shows, on its layout; a tab has no back.
 */
public class InviteFragment extends Fragment {
    ActivityLevelEarnBinding binding;
    StoreUserData storeUserData;
    Activity activity;

    public InviteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_level_earn, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        binding.back.setVisibility(View.GONE);
        // The copy listener reads the id again at click time rather than reusing this value, so
        // the stored value at that moment is what gets copied.
        binding.referral.setText(storeUserData.getString("user_id"));
        binding.copy.setOnClickListener(view -> Util.setClipboard(activity, storeUserData.getString("user_id")));
        binding.shareCode.setOnClickListener(view -> Util.shareApp(activity));
        return binding.getRoot();
    }
}
