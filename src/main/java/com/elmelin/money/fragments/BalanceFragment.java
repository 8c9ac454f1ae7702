/*
 * Inflates the balance layout, puts a transaction page and a redeem page in a pager linked to a
 * tab strip, writes the stored balance and makes the cashout button open RedeemActivity. Later,
 * each time the tab becomes visible, the balance is written again and the page the pager shows is
 * told it is visible.
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.money.R;
import com.elmelin.money.activities.RedeemActivity;
import com.elmelin.money.adapters.InnerPagerAdapter;
import com.elmelin.money.databinding.ActivityBalanceBinding;
import com.elmelin.money.utils.StoreUserData;

import java.util.ArrayList;

/**
 * The Wallet tab: what BalanceActivity shows, on its layout; a tab has no back.
 */
public class BalanceFragment extends Fragment {
    ActivityBalanceBinding balanceBinding;
    Activity activity;
    StoreUserData storeUserData;

    /**
     * Titles pair with pages by index: "Transaction" with TransactionListFragment at 0, "Redeem"
     * with RedeemListFragment at 1.
     */
    private final String[] tabTitles = {"Transaction", "Redeem"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public BalanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        balanceBinding = DataBindingUtil.inflate(inflater, R.layout.activity_balance, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        // Cleared first because onCreateView can run again on the same instance, which would
        // otherwise append a second pair of pages.
        fragments.clear();
        fragments.add(new TransactionListFragment());
        fragments.add(new RedeemListFragment());
        // The child fragment manager makes the inner pages belong to this fragment rather than to
        // the activity.
        balanceBinding.viewPagerWallet.setAdapter(new InnerPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        balanceBinding.walletTabLayout.setViewPager(balanceBinding.viewPagerWallet, tabTitles);

        balanceBinding.back.setVisibility(View.GONE);
        showBalance();

        balanceBinding.cashout.setOnClickListener(view -> startActivity(new Intent(activity, RedeemActivity.class)));
        return balanceBinding.getRoot();
    }

    /** Each time the tab comes into view: the stored balance again, and the list on the current inner page reloads. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while the binding is still null, so nothing is
        // touched then.
        if (isVisibleToUser && balanceBinding != null) {
            showBalance();
            // Only the page at the pager's current index is told it is visible; the other page is
            // left as it is.
            fragments.get(balanceBinding.viewPagerWallet.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    private void showBalance() {
        // An empty stored balance shows 0 instead of a blank field; otherwise the stored text is
        // shown unchanged.
        if (storeUserData.getString("current_balance").isEmpty()) {
            balanceBinding.balance.setText("0");
        } else {
            balanceBinding.balance.setText(storeUserData.getString("current_balance"));
        }
    }
}
