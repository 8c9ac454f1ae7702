/*
 * Lets the exit dialog's code reach its yes and no buttons as fields, set once in the constructor
 * from the id table. The layout has no data, so the binding's only state is a dirty bit that
 * invalidateAll sets and executeBindings clears.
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
 * The exit question with its yes and no buttons.
 */
public class ExitDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // yes is slot 1 and no is slot 2; the constructor casts by these indices.
        sViewsWithIds.put(R.id.yes, 1);
        sViewsWithIds.put(R.id.no, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button no;
    @NonNull
    public final Button yes;
    private long mDirtyFlags = -1L;

    public ExitDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, then the two buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        no = (Button) bindings[2];
        yes = (Button) bindings[1];
        // Lets DataBindingUtil.getBinding return this binding when it is given the dialog's root
        // view.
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
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
