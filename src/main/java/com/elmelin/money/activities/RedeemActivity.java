/*
 * Lets the user request a payout: three icon tabs pick the method, and a form takes a destination
 * (a number or an address) and an amount. Switching tabs clears the destination field and changes
 * its label and hint. Submitting first checks that both fields are non-empty. It then posts
 * number, amount and the tab index as "method" to service 10005 and shows the server's message in
 * a dialog.
 */
package com.elmelin.money.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.TabEntity;
import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityRedeemBinding;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends AppCompatActivity {

    ActivityRedeemBinding binding;
    CallManager callManager;
    AppCompatActivity activity;
    /**
     * The titles are empty, so the tabs show icons only; index i of tabTitles and tabIcons builds
     * tab i.
     */
    private final String[] tabTitles = {"", "", ""};
    private final Integer[] tabIcons = {R.drawable.paytm, R.drawable.paypal, R.drawable.bitcoin};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    CustomLoader loader;
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = RedeemActivity.this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_redeem);

        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);

        // This order fixes the tab index sent as "method": 0, 1 and 2 follow the order of
        // tabIcons.
        tabEntities.add(new TabEntity(tabTitles[0], tabIcons[0], tabIcons[0]));
        tabEntities.add(new TabEntity(tabTitles[1], tabIcons[1], tabIcons[1]));
        tabEntities.add(new TabEntity(tabTitles[2], tabIcons[2], tabIcons[2]));

        binding.redeemTab.setTabData(tabEntities);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.redeemTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing the field keeps a value typed for one method from being submitted under
                // another.
                binding.number.setText("");
                if (position == 0) {
                    binding.msg.setText("Send to Paytm");
                    binding.number.setHint("Enter Paytm Number");
                } else if (position == 1) {
                    binding.msg.setText("Send to Paypal");
                    binding.number.setHint("Enter Paypal Address");
                } else {
                    binding.msg.setText("Send to Bitcoin Wallet");
                    binding.number.setHint("Enter Bitcoin Wallet Address");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The destination is checked first, so when both fields are blank only the
                // destination message appears, worded for the current tab.
                if (binding.number.getText().toString().trim().isEmpty()) {
                    if (binding.redeemTab.getCurrentTab() == 0) {
                        Util.openGeneralDialog(activity, "Oops..!", "You forgot to enter Paytm number1", "Ok");
                    } else if (binding.redeemTab.getCurrentTab() == 1) {
                        Util.openGeneralDialog(activity, "Oops..!", "You forgot to enter Paypal address1", "Ok");
                    } else {
                        Util.openGeneralDialog(activity, "Oops..!", "You forgot to enter Bitcoin wallet address1", "Ok");
                    }
                } else if (binding.amount.getText().toString().trim().isEmpty()) {
                    Util.openGeneralDialog(activity, "Oops..!", "You forgot to enter ammount.", "Ok");
                } else {

                    loader.show();
                    // map is a shared field reused for each submit, so clearing it removes values
                    // from an earlier request.
                    map.clear();

                    map.put("number", binding.number.getText().toString().trim());
                    map.put("amount", binding.amount.getText().toString().trim());
                    // method is the tab index as text, e.g. the third tab sends "2".
                    map.put("method", String.valueOf(binding.redeemTab.getCurrentTab()));

                    callManager.callService(10005, map, CallType.POST, new ResponseListner() {
                        @Override
                        public void onSuccess(String data) {
                            loader.dismiss();
                            try {
                                JSONObject object = new JSONObject(data);
                                // Status "1" shows msg under a success title; any other status
                                // shows the same msg under an error title, and a missing field
                                // throws JSONException, so no dialog appears.
                                if (object.getString("status").equals("1")) {
                                    Util.openGeneralDialog(activity, "Congratulation..!", object.getString("msg"), "Ok");
                                } else {
                                    Util.openGeneralDialog(activity, "Oops..!", object.getString("msg"), "Ok");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String data) {
                            loader.dismiss();
                            // The failure text is shown as it arrives, in the same dialog style as
                            // the validation errors.
                            Util.openGeneralDialog(activity, "Oops..!", data, "Ok");
                        }
                    });

                }
            }
        });
    }
}
