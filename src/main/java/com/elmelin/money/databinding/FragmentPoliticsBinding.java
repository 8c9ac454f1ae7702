/*
 * Binds the fragment_politics layout, exposing its single RecyclerView as recPolitics and keeping
 * the root RelativeLayout privately. mapBindings fills an array sized for the root plus one mapped
 * id, and the constructor casts the two slots into fields. The inflate overloads end in either
 * DataBindingUtil.inflate or bind. Bind constructs the binding only when the root carries this
 * layout's tag. There are no bound variables; dirtyFlags only tracks whether a rebind is pending.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elmelin.money.R;

public class FragmentPoliticsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The single id takes slot 1 because slot 0 is held for the root, so the array length
        // passed to mapBindings is 2.
        viewIdMap.put(R.id.rec_politics, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recPolitics;
    /**
     * Initialised to -1L so that a rebind reads as pending from the start; only executeBindings
     * sets it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentPoliticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Both casts below assume the layout's root is a RelativeLayout and that rec_politics is a
        // RecyclerView; any other type raises ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind matched, then setRootTag attaches this binding to the root for
        // DataBindingUtil lookups.
        this.rootLayout.setTag(null);
        this.recPolitics = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit and asks the base class to schedule executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, covering both -1L and 1L.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags under the lock shared with invalidateAll and
            // hasPendingBindings.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPoliticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPoliticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate applies root's layout params, and adds the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentPoliticsBinding>inflate(inflater, R.layout.fragment_politics, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPoliticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPoliticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are dropped, and then reuses
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_politics, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPoliticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPoliticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this comparison and throws RuntimeException, the same as a tag from
        // another layout.
        if (!"layout/fragment_politics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPoliticsBinding(bindingComponent, view);
    }
}
