/*
 * Shows the signed-in user's stored user_id as a referral code, with buttons that copy that code
 * to the clipboard, share the app and go back.
 */
package com.elmelin.money.activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityLevelEarnBinding;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;

public class LevelEarnActivity extends AppCompatActivity {

    ActivityLevelEarnBinding binding;
    StoreUserData storeUserData;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_level_earn);
        storeUserData = new StoreUserData(activity);

        // The same stored user_id is read again when copy is tapped, so the copied text matches
        // what is displayed unless storage changes in between.
        binding.referral.setText(storeUserData.getString("user_id"));
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.setClipboard(activity, storeUserData.getString("user_id"));
            }
        });

        binding.shareCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing goes through Util.shareApp with only the activity, so the referral code
                // itself is not passed to it.
                Util.shareApp(activity);
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
