/*
 * Keeps a TextView and two Buttons of a layout under a LinearLayout root, each found once by id,
 * so their text and clicks can be handled. Construction maps a four-slot array, copies slots 1 to
 * 3 and the root into fields, tags the root and invalidates. executeBindings then clears the dirty
 * flag without touching any view.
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
import android.widget.TextView;

import com.elmelin.money.R;

/**
 * The update offer: what is new, an update button, and a cancel button that a forced update hides.
 */
public class UpdateDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // description 1, update 2, cancel 3; slot 0 is the root, which has no entry.
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.update, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }
    @NonNull
    public final Button cancel;
    @NonNull
    public final TextView description;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button update;
    /**
     * Every bit set until invalidateAll narrows it to 1; any non-zero value means a pass is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public UpdateDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // cancel reads slot 3 though it is declared first, since fields are matched by slot, not
        // by order.
        cancel = (Button) bindings[3];
        description = (TextView) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        update = (Button) bindings[2];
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
        // Any id is accepted and its value dropped; there are no variables.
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
