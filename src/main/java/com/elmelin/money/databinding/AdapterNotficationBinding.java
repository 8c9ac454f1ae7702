/*
 * Shows one notification row: an item's text and created date go into two text views inside a
 * LinearLayout, and linNotification is only looked up by id. setNotification stores the item, sets
 * bit 1 in mDirtyFlags and schedules a rebind. executeBindings takes and clears the flags under
 * the lock and writes both text views whenever bit 1 or the full-refresh bit 2 is set. The static
 * inflate and bind methods check the root's layout tag before the constructor maps the views.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.money.BR;
import com.elmelin.money.R;
import com.elmelin.money.pojos.NotificationPojo;
import com.elmelin.money.pojos.NotificationPojo.Data;

public class AdapterNotficationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private Data mNotification;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows this to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout linNotification;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtNotificationTitle;

    static {
        sViewsWithIds.put(R.id.lin_notification, 3);
    }

    public AdapterNotficationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 4 slots: 0 is the root, 1 the date view, 2 the text view and 3
        // linNotification.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        linNotification = (LinearLayout) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Once the view is held in a field, the tag used to find it during mapping is no longer
        // needed.
        mboundView0.setTag(null);
        txtDate = (TextView) bindings[1];
        txtDate.setTag(null);
        txtNotificationTitle = (TextView) bindings[2];
        txtNotificationTitle.setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no item set both text views are given null text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full refresh and lies inside mask 3 in executeBindings.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.notification and returns false for any other id. A non-Data value fails at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.notification == variableId) {
            setNotification((NotificationPojo.Data) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setNotification(@Nullable Data Notification) {
        mNotification = Notification;
        synchronized (this) {
            // The OR keeps a pending refresh bit 2, so a full refresh queued earlier still
            // happens.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Nullable
    public Data getNotification() {
        return mNotification;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setNotification call during this pass re-marks bit
            // 1 and causes a new pass.
            mDirtyFlags = 0L;
        }
        Data notification = mNotification;
        String notificationCreatedDate = null;
        // Mask 3 is the item bit 1 plus the refresh bit 2. For example, after setNotification the
        // flags are 1, and 1 & 3 = 1, so both views are rewritten.
        long notificationDirtyFlags = dirtyFlags & 3;
        String notificationText = null;
        if (notificationDirtyFlags != 0) {
            // A null item leaves both strings null, which clears both views.
            if (notification != null) {
                // read notification.text
                notificationText = notification.getText();
                // read notification.created_date
                notificationCreatedDate = notification.getCreated_date();
            }
        }
        // Both fields share the single item bit, so any new item rewrites the date and the text
        // together.
        if (notificationDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.txtDate, notificationCreatedDate);
            TextViewBindingAdapter.setText(this.txtNotificationTitle, notificationText);
        }
    }

    @NonNull
    public static AdapterNotficationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNotficationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate builds the binding, and attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_notfication, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNotficationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNotficationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached and passed to bind, so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.adapter_notfication, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterNotficationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNotficationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/adapter_notfication_0" is accepted. Otherwise a
        // RuntimeException names the tag that was found.
        if (!"layout/adapter_notfication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AdapterNotficationBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int sLocalFieldId, Object mObjectChanged, int mFieldId) {
        // No observable fields are registered, because the constructor passes 0, so there is never
        // a change to handle.
        return false;
    }

}
