/*
 * Shows the stored wallet balance and a two-tab pager, and opens RedeemActivity from the cash-out
 * button. The first tab lists transactions and the second lists redeems. All setup happens once in
 * onCreate: the layout is bound, and the two fragments are put in a list in the same order as the
 * tab titles. That list and the titles then go to the pager adapter and the tab strip, so tab i
 * shows fragment i.
 */
package com.elmelin.money.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elmelin.money.R;
import com.elmelin.money.adapters.InnerPagerAdapter;
import com.elmelin.money.databinding.ActivityBalanceBinding;
import com.elmelin.money.fragments.RedeemListFragment;
import com.elmelin.money.fragments.TransactionListFragment;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.StoreUserData;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;

public class BalanceActivity extends AppCompatActivity {

    ActivityBalanceBinding balanceBinding;
    Activity activity;

    StoreUserData storeUserData;
    CallManager callManager;
    CustomLoader loader;
    InnerPagerAdapter pagerAdapter;
    RedeemListFragment redeemFragment;
    TransactionListFragment transactionFragment;

    /**
     * Titles are matched to fragments by index, so this order must stay in step with the order in
     * which fragments are added below.
     */
    private final String[] tabTitles = {"Transaction", "Redeem"};
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        balanceBinding = DataBindingUtil.setContentView(activity, R.layout.activity_balance);

        storeUserData = new StoreUserData(activity);
        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);
        redeemFragment = new RedeemListFragment();
        transactionFragment = new TransactionListFragment();
        // The list is rebuilt from empty so that index 0 is the transaction list and index 1 the
        // redeem list, matching tabTitles.
        fragments.clear();
        fragments.add(transactionFragment);
        fragments.add(redeemFragment);

        pagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        balanceBinding.viewPagerWallet.setAdapter(pagerAdapter);
        balanceBinding.walletTabLayout.setViewPager(balanceBinding.viewPagerWallet, tabTitles);

        balanceBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // An empty stored balance is shown as 0; any other stored string is shown unchanged, with
        // no number formatting.
        if (storeUserData.getString("current_balance").isEmpty()) {
            balanceBinding.balance.setText("0");
        } else {
            balanceBinding.balance.setText(storeUserData.getString("current_balance"));
        }

        balanceBinding.cashout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, RedeemActivity.class));
            }
        });
    }
}
