/*
 * Lists the users of one level, taken from the "level" intent extra, in a RecyclerView with a
 * banner ad and a back button. onCreate binds the adapter to the users list first.
 * loadUsersByLevel then posts the level to service 10014 and parses the reply with Gson. It either
 * appends the returned data to that list or shows the server's msg, or the error text, in a
 * dialog.
 */
package com.elmelin.money.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.adapters.UserAdapter;
import com.elmelin.money.databinding.ActivityUserByLevelBinding;
import com.elmelin.money.pojos.UserPojo;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class UserByLevelActivity extends AppCompatActivity {
    AppCompatActivity activity;
    ActivityUserByLevelBinding binding;
    UserAdapter userAdapter;
    /**
     * Passed to UserAdapter in onCreate; loadUsersByLevel adds to it and then notifies the
     * adapter, so the adapter must be set up before the request is made.
     */
    ArrayList<UserPojo.Data> users = new ArrayList<>();
    HashMap<String, String> map = new HashMap<>();
    private CallManager callManager;
    CustomLoader loader;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_user_by_level);
        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);
        Util.loadAdMobBANNER(activity, binding.adView);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.userList.setLayoutManager(new LinearLayoutManager(activity));
        userAdapter = new UserAdapter(activity, users);
        binding.userList.setAdapter(userAdapter);

        String level = getIntent().getStringExtra("level");
        loadUsersByLevel(level);
    }

    private void loadUsersByLevel(String level) {
        loader.show();
        map.clear();
        map.put("level", level);
        // The loader stays up until one of the two callbacks dismisses it.
        callManager.callService(10014, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                Log.d("response", response);
                loader.dismiss();
                UserPojo userPojo = gson.fromJson(response, UserPojo.class);
                // Any status other than "1" leaves the list empty and shows the server's msg.
                if (userPojo.getStatus().equals("1")) {
                    // Entries are appended rather than replacing earlier ones; the list starts
                    // empty and is loaded once, from onCreate.
                    users.addAll(userPojo.getData());
                    userAdapter.notifyDataSetChanged();
                } else {
                    Util.openGeneralDialog(activity, "Oops..!", userPojo.getMsg(), "Ok");
                }
            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                Util.openGeneralDialog(activity, "Oops..!", error, "Ok");
            }
        });
    }
}
