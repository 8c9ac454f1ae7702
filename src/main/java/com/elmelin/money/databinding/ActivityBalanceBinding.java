/*
 * Holds typed references to the wallet layout's views, found once in the constructor from the id
 * table and never looked up again. The layout binds no variables, so the dirty flag only records
 * whether the first pass has run. The constructor's invalidateAll sets the flag, and
 * executeBindings clears it without touching any view.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elmelin.money.R;

/**
 * The wallet screen: balance, cash-out button, and the transaction and redeem lists in tabs over a pager.
 */
public class ActivityBalanceBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.balance, 2);
        sViewsWithIds.put(R.id.cashout, 3);
        sViewsWithIds.put(R.id.wallet_tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager_wallet, 5);
    }
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView balance;
    @NonNull
    public final Button cashout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager viewPagerWallet;
    @NonNull
    public final SlidingTabLayout walletTabLayout;
    /**
     * Starts with all bits set and is replaced by 1 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 6 slots: one for the root plus one for each of the five ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        back = (ImageView) bindings[1];
        balance = (TextView) bindings[2];
        cashout = (Button) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag the layout placed on the root, which was needed only to find it.
        mboundView0.setTag(null);
        viewPagerWallet = (ViewPager) bindings[5];
        walletTabLayout = (SlidingTabLayout) bindings[4];
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
