/*
 * Keeps one UserPojo.Data and copies its name and email into the row's two TextViews. setUser
 * stores the user, raises the user bit and requests a rebind. executeBindings then reads and
 * clears the flags under the lock and writes both texts if either bit was set. The bound TextViews
 * come from binding tags rather than an id table, which is why sViewsWithIds is null.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.money.BR;
import com.elmelin.money.pojos.UserPojo;

/**
 * Binds a team member (UserPojo.Data) to adapter_user: name and email. Bit 1 marks a new user and
 * bit 2 a full rebind.
 */
public class AdapterUserBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private UserPojo.Data mUser;
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately narrows it to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView userEmail;
    @NonNull
    public final TextView userName;

    public AdapterUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        userEmail = (TextView) bindings[2];
        userEmail.setTag(null);
        userName = (TextView) bindings[1];
        userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // Any other id returns false, so a generic caller passing the wrong id sees the miss.
        if (BR.user == variableId) {
            setUser((UserPojo.Data) variable);
            return true;
        }
        return false;
    }

    public void setUser(@Nullable UserPojo.Data User) {
        mUser = User;
        synchronized (this) {
            // The OR keeps a pending full rebind: after construction the flags are 2, and setting
            // a user makes them 3.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Nullable
    public UserPojo.Data getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing inside the lock means a setUser made during the pass
            // raises a new bit and schedules another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        UserPojo.Data user = mUser;
        String userName1 = null;
        String userEmail1 = null;
        // The mask 3 covers both bits, so either a new user or an invalidateAll rewrites both
        // views.
        if ((dirtyFlags & 3) != 0) {
            // A null user sets both TextViews to null text rather than keeping the previous row's
            // values.
            if (user != null) {
                // read user.name
                userName1 = user.getName();
                // read user.email
                userEmail1 = user.getEmail();
            }
            TextViewBindingAdapter.setText(this.userEmail, userEmail1);
            TextViewBindingAdapter.setText(this.userName, userName1);
        }
    }
}
