/*
 * Resolves and keeps the views of the home layout: a LinearLayout root holding a SlidingTabLayout
 * and a ViewPager, each found once through its id. The constructor maps the tree into a three-slot
 * array, takes the views out by slot, tags the root with this binding and requests a first pass.
 * That pass only clears the dirty flag, since nothing is bound by expression.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.elmelin.money.R;

/**
 * The home tab: news category tabs over a pager of news lists.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the id table after the root at 0: the tab strip at 1, the pager at 2.
        sViewsWithIds.put(R.id.home_tab, 1);
        sViewsWithIds.put(R.id.home_pager, 2);
    }
    @NonNull
    public final ViewPager homePager;
    @NonNull
    public final SlidingTabLayout homeTab;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Each cast must match the element type in the layout, or construction throws
        // ClassCastException.
        homePager = (ViewPager) bindings[2];
        homeTab = (SlidingTabLayout) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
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
