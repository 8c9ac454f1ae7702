/*
 * Finds the two Buttons of a layout under a LinearLayout root once and keeps them in public
 * fields, so listeners can be attached to them. The constructor maps a three-slot array, casts
 * each slot, registers the binding on its root and requests a pass. The pass has no expressions to
 * run and only clears the dirty flag.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elmelin.money.R;

/**
 * The rate-us request with its rate and later buttons.
 */
public class RateDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // rate at 1, later at 2, root at 0.
        sViewsWithIds.put(R.id.rate, 1);
        sViewsWithIds.put(R.id.later, 2);
    }
    @NonNull
    public final Button later;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button rate;
    private long mDirtyFlags = -1L;

    public RateDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Read by slot, so the field order here does not matter; a cast that does not match the
        // layout element throws ClassCastException.
        later = (Button) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        rate = (Button) bindings[1];
        // Tags the root so DataBindingUtil can return this binding for it.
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
        // No observed fields were registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
