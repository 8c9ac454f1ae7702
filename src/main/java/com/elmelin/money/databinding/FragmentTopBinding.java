/*
 * Wraps a layout of a RelativeLayout root and one RecyclerView, looking both up once by slot and
 * exposing the list as recTop. The constructor maps, tags and invalidates in that order, so the
 * binding is attached to its root before the first rebind is requested. That rebind only resets
 * the dirty flag.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elmelin.money.R;

/**
 * The list of top news.
 */
public class FragmentTopBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rec_top, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recTop;
    /**
     * -1 sets every bit, keeping the binding dirty from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 2: the root and rec_top.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        recTop = (RecyclerView) bindings[1];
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
        // Reports every variable id as handled without storing anything; the class has no
        // variables.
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
