/*
 * Wraps the root of the activity_thank_you layout in a binding that exposes no child views, since
 * no view ids are mapped. The static inflate and bind methods create or accept the root, check its
 * layout tag, and construct the binding. The constructor keeps only the root in its one-slot
 * array. No variables or observable fields are bound, so the flag methods only mark and clear a
 * pending rebind.
 */
package com.elmelin.money.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmelin.money.R;

public class ActivityThankYouBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Null because no view ids need slots; mapBindings then records only the root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so the binding reports pending bindings until the first executeBindings
   * call.
   */
  private long dirtyFlags = -1;

  public ActivityThankYouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // One slot is enough because only the root, in slot 0, is captured. It is cast to
    // LinearLayout, so a root of another type throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout marker on the root after mapping, so later calls to bind with this root
    // fail.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so the library can find it again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single bit 0x1 stands for the whole layout, since there are no variables with their
      // own flags.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and zeroing the flags together under the lock keeps an invalidation that arrives
      // during the pass from being lost.
      this.dirtyFlags = 0;
    }
  }
    @NonNull
    public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and attaches only when attachToRoot is true.
        return DataBindingUtil.<ActivityThankYouBinding>inflate(inflater, R.layout.activity_thank_you, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and uses bind, so the tag check also runs on this path.
        return bind(inflater.inflate(R.layout.activity_thank_you, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThankYouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThankYouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; any other tag, including
        // null, raises a RuntimeException.
        if (!"layout/activity_thank_you_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThankYouBinding(bindingComponent, view);
    }

}
