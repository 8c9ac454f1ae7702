/*
 * Binds the sign-up detail layout's two text fields and its next button to fields, once, in the
 * constructor. No variables are declared, so setVariable accepts and drops any value and
 * onFieldChange never requests a rebind. The single dirty bit is set by invalidateAll and cleared
 * by executeBindings.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elmelin.money.R;

/**
 * The sign-up step that asks for the phone number and an optional referral code.
 */
public class ActivityLoginDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // number, referral and btn_next take slots 1 to 3, which the constructor's casts rely on.
        sViewsWithIds.put(R.id.number, 1);
        sViewsWithIds.put(R.id.referral, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }
    @NonNull
    public final Button btnNext;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText number;
    @NonNull
    public final EditText referral;
    private long mDirtyFlags = -1L;

    public ActivityLoginDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids; each id must exist in the layout for its field to
        // be filled.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        btnNext = (Button) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        number = (EditText) bindings[1];
        referral = (EditText) bindings[2];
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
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
        // There is nothing to bind, so the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
