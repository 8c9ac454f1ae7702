/*
 * Collects a mobile number and an optional referral code, checks the number's length, and posts
 * both to the server through CallManager. The click handler fills the shared request map, and the
 * listener reads the JSON reply. A status of "1" saves the phone in StoreUserData and moves on to
 * SubscribeActivity. Any other status, an unreadable reply or a failed call shows an error dialog
 * instead.
 */
package com.elmelin.money.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityLoginDetailBinding;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDetailActivity extends AppCompatActivity {
    ActivityLoginDetailBinding binding;
    Activity activity;
    StoreUserData storeUserData;
    CallManager callManager;
    /**
     * Request body reused on every tap. It is cleared before each send so that a referral from an
     * earlier tap is not sent again when the field is now blank.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding= DataBindingUtil.setContentView(activity,R.layout.activity_login_detail);
        storeUserData=new StoreUserData(activity);
        callManager=new CallManager(activity);

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.number.getText().toString().trim().isEmpty()){
                    CustomLoader.showErrorDialog(activity,"Please enter mobile number");
                }
                else if (binding.number.getText().toString().trim().length()<10 || binding.number.getText().toString().trim().length()>13){
                    CustomLoader.showErrorDialog(activity,"Please enter valid mobile number");
                }
                else {
                    map.clear();
                    map.put("phone",binding.number.getText().toString().trim());
                    // "refer_by" is added only when the referral field still has text after
                    // trimming.
                    if (!binding.referral.getText().toString().trim().isEmpty()){
                        map.put("refer_by",binding.referral.getText().toString().trim());
                    }
                    callManager.callService(10002, map, CallType.POST, new ResponseListner() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d("response",response);
                            try {
                                JSONObject object=new JSONObject(response);
                                // getString throws JSONException when "status" is absent, which
                                // lands in the catch below with a generic message; a missing "msg"
                                // goes the same way.
                                if (object.getString("status").equals("1")){
                                    storeUserData.setString("phone",binding.number.getText().toString().trim());
                                    // The phone is read from the field again at reply time and
                                    // stored before SubscribeActivity opens; finish() takes this
                                    // screen off the back stack.
                                    startActivity(new Intent(LoginDetailActivity.this,SubscribeActivity.class));
                                    finish();
                                }
                                else {
                                    CustomLoader.showErrorDialog(activity,object.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                CustomLoader.showErrorDialog(activity, "Failed to get data from server.");
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            Log.d("response",error);
                            CustomLoader.showErrorDialog(activity,error);

                        }
                    });
                }
            }
        });
    }
}
