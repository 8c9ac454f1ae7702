/*
 * Exposes two TextViews and a Button of a dialog layout under a LinearLayout root, each looked up
 * once by slot. mapBindings fills a four-entry array from the id table, and the constructor copies
 * the slots into typed fields, tags the root with this binding and requests a first pass. That
 * pass only resets the dirty flag.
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
 * A message dialog: title, message and one button.
 */
public class GeneralDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the table: title 1, message 2, button 3, with the root at 0.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
    @NonNull
    public final Button button;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;
    private long mDirtyFlags = -1L;

    public GeneralDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus three ids; a new id needs this count raised so its slot fits in the
        // array.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are filled by slot: bindings[3] is the Button, and bindings[1] and bindings[2]
        // are the TextViews.
        button = (Button) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        message = (TextView) bindings[2];
        title = (TextView) bindings[1];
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
        // Returns true for any id while storing nothing, since the binding has no variables.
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
