/*
 * Exposes the how-it-works layout's back button, WebView and banner container as fields, set once
 * in the constructor from the id table. Nothing in the layout is bound to data, so setVariable
 * ignores every id and executeBindings only resets the dirty flag.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmelin.money.R;

/**
 * The how-it-works page in a WebView over a banner slot.
 */
public class ActivityHowToWorkBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view goes into the slot its id gets here, so the banner container, a LinearLayout,
        // ends up in slot 3.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.news_web, 2);
        sViewsWithIds.put(R.id.ad_view, 3);
    }
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final ImageView back;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WebView newsWeb;
    private long mDirtyFlags = -1L;

    public ActivityHowToWorkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids above at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        adView = (LinearLayout) bindings[3];
        back = (ImageView) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        newsWeb = (WebView) bindings[2];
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
        // Returns true for any id while storing nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind; hasPendingBindings reports false from here on
            // until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
}
