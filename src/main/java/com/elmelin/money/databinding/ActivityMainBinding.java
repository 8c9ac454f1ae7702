/*
 * Connects the main screen layout to typed view fields. A static table maps four view ids to array
 * slots. The constructor takes those views and the root out of the inflated tree, and the static
 * inflate and bind helpers are the ways to build an instance. The layout has no binding variables,
 * so the dirty-flag cycle only sets one pending bit in invalidateAll and clears it in
 * executeBindings.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.elmelin.money.R;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The values are indexes into the array that mapBindings returns. Slot 0 is the root, so the
     * ids start at 1, and the count of 5 in the constructor covers slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.mainPager, 2);
        sViewsWithIds.put(R.id.tabLayout_main, 3);
        sViewsWithIds.put(R.id.frame_container, 4);
    }
    // views
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View line;
    @NonNull
    public final ViewPager mainPager;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayoutMain;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1;
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.frameContainer = (android.widget.FrameLayout) bindings[4];
        this.line = (android.view.View) bindings[1];
        this.mainPager = (android.support.v4.view.ViewPager) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has already been checked by bind and read by mapBindings, so it is
        // cleared here, and setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.tabLayoutMain = (com.flyco.tablayout.CommonTabLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // This file reads and writes dirtyFlags only under this lock, so a rebind requested from
        // another thread sees a consistent value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // unused
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bit in one locked step. With no variables there is
            // nothing else to apply, and afterwards hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check applies on
        // this path too.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry the tag layout/activity_main_0. Any other view,
        // including one whose tag is null, fails here with a RuntimeException instead of failing
        // on a cast inside the constructor.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
