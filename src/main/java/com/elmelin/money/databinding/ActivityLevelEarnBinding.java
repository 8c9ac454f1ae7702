/*
 * Gives the invite screen typed access to its back icon, referral text and two buttons, each cast
 * from the slot the id table assigns. The layout has no variables or observed fields, so
 * requestRebind only schedules a pass that clears the dirty flag. executeBindings writes to no
 * view, so the referral TextView shows only what is set on it through its field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.money.R;

/**
 * The invite screen: the referral code with copy and share buttons.
 */
public class ActivityLevelEarnBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.referral, 2);
        sViewsWithIds.put(R.id.copy, 3);
        sViewsWithIds.put(R.id.share_code, 4);
    }
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button copy;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView referral;
    @NonNull
    public final Button shareCode;
    private long mDirtyFlags = -1L;

    public ActivityLevelEarnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root, back, referral, copy and share_code, at indices 0 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        back = (ImageView) bindings[1];
        copy = (Button) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        referral = (TextView) bindings[2];
        shareCode = (Button) bindings[4];
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // binding.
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
        // True only between an invalidateAll and the next executeBindings.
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
        // No observable objects are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
