/*
 * Wraps the sign-in layout so callers reach both buttons as fields instead of through
 * findViewById. The constructor maps the root and the two ids into a three-slot array and casts
 * each slot. It then tags the root with this binding and schedules one bind pass that only clears
 * the dirty flag.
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
 * The sign-in screen with its Google and Facebook buttons.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // google goes to slot 1 and facebook to slot 2; the casts in the constructor use these
        // same indices, so the two must change together.
        sViewsWithIds.put(R.id.google, 1);
        sViewsWithIds.put(R.id.facebook, 2);
    }
    @NonNull
    public final Button facebook;
    @NonNull
    public final Button google;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        facebook = (Button) bindings[2];
        google = (Button) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's marker tag, which was needed only while mapBindings searched for it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses, and it means one pass is pending.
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
