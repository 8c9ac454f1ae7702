/*
 * Keeps typed references to the eighteen id-bearing views of the account layout under its
 * ScrollView root, so the fragment can set text and listeners without searching the tree. The id
 * table gives each view a slot, mapBindings fills a nineteen-entry array by that table, and the
 * constructor copies every slot into its field, tags the root and schedules a first pass. That
 * pass evaluates no expressions and only clears the dirty flag; setVariable and onFieldChange have
 * nothing to act on.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelin.money.R;

/**
 * The account tab: profile, referral code, balance and the links to the other screens.
 */
public class FragmentSettingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_profile, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.user_email, 3);
        sViewsWithIds.put(R.id.user_number, 4);
        sViewsWithIds.put(R.id.referral, 5);
        sViewsWithIds.put(R.id.copy, 6);
        sViewsWithIds.put(R.id.share_code, 7);
        sViewsWithIds.put(R.id.balance, 8);
        sViewsWithIds.put(R.id.balance_more, 9);
        sViewsWithIds.put(R.id.network_more, 10);
        sViewsWithIds.put(R.id.invite_more, 11);
        sViewsWithIds.put(R.id.invite_arrow, 12);
        sViewsWithIds.put(R.id.how_to_work, 13);
        sViewsWithIds.put(R.id.update, 14);
        sViewsWithIds.put(R.id.rate_us, 15);
        sViewsWithIds.put(R.id.feedback, 16);
        sViewsWithIds.put(R.id.notification, 17);
        sViewsWithIds.put(R.id.icon_logout, 18);
    }
    @NonNull
    public final TextView balance;
    @NonNull
    public final TextView balanceMore;
    @NonNull
    public final Button copy;
    @NonNull
    public final TextView feedback;
    @NonNull
    public final TextView howToWork;
    @NonNull
    public final TextView iconLogout;
    @NonNull
    public final TextView inviteArrow;
    @NonNull
    public final TextView inviteMore;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView networkMore;
    @NonNull
    public final TextView notification;
    @NonNull
    public final TextView rateUs;
    @NonNull
    public final TextView referral;
    @NonNull
    public final Button shareCode;
    @NonNull
    public final TextView update;
    @NonNull
    public final TextView userEmail;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userNumber;
    @NonNull
    public final ImageView userProfile;
    /**
     * Starts with every bit set so all bindings count as dirty; invalidateAll then sets it to 1,
     * the only bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is the root plus the 18 ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Fields are read by slot, not in table order: R.id.balance was put at 8, so bindings[8]
        // becomes balance, cast to TextView to match its layout element.
        balance = (TextView) bindings[8];
        balanceMore = (TextView) bindings[9];
        copy = (Button) bindings[6];
        feedback = (TextView) bindings[16];
        howToWork = (TextView) bindings[13];
        iconLogout = (TextView) bindings[18];
        inviteArrow = (TextView) bindings[12];
        inviteMore = (TextView) bindings[11];
        // The root has no entry in the id table and is read from slot 0.
        mboundView0 = (ScrollView) bindings[0];
        // Removes the tag the library read while mapping the root.
        mboundView0.setTag(null);
        networkMore = (TextView) bindings[10];
        notification = (TextView) bindings[17];
        rateUs = (TextView) bindings[15];
        referral = (TextView) bindings[5];
        shareCode = (Button) bindings[7];
        update = (TextView) bindings[14];
        userEmail = (TextView) bindings[3];
        userName = (TextView) bindings[2];
        userNumber = (TextView) bindings[4];
        userProfile = (ImageView) bindings[1];
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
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
