/*
 * Binds the views of the fragment_notification layout to typed fields, so callers reach the back
 * and name images, the header text, the line view and the notification RecyclerView directly. A
 * static map gives each view id a slot in the array that mapBindings fills, and the constructor
 * casts each slot into its field. The inflate overloads either go through DataBindingUtil or
 * inflate without a parent and then call bind. Bind checks the root tag before it constructs the
 * binding. No variables are bound, and dirtyFlags only records whether a rebind is pending.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.money.R;

public class FragmentNotificationBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 holds the root,
        // so these five ids take slots 1 to 5, and the constructor passes an array length of 6.
        viewIdMap.put(R.id.name, 1);
        viewIdMap.put(R.id.back, 2);
        viewIdMap.put(R.id.txt_header, 3);
        viewIdMap.put(R.id.line, 4);
        viewIdMap.put(R.id.rec_notification, 5);
    }

    @NonNull
    public final ImageView back;

    @NonNull
    public final View line;
    @NonNull
    public final ImageView name;

    @NonNull
    public final RecyclerView recNotification;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts as -1L, with every bit set, so a rebind already counts as pending before the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and places each view in its slot by viewIdMap. The casts below
        // rely on each slot holding the view type the layout declares; any other type raises
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.back = (ImageView) bindings[2];
        this.line = (View) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then stores this binding on the root
        // so DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        this.name = (ImageView) bindings[1];
        this.recNotification = (RecyclerView) bindings[5];
        this.txtHeader = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit under the lock, then asks the base class to schedule
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both the initial -1L and the 1L set by invalidateAll
            // report pending until executeBindings zeroes the flags.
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
            // Reads and resets the flags under the same lock that invalidateAll uses, so an
            // invalidate from another thread lands either before or after the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate lets the parent's layout params apply, and with attachToRoot
        // true it also adds the view to root.
        return DataBindingUtil.<FragmentNotificationBinding>inflate(inflater, R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_notification, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check compares from the literal side, so a null tag also fails and throws
        // RuntimeException rather than NullPointerException.
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationBinding(bindingComponent, view);
    }
}
