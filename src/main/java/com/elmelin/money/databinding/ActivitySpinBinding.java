/*
 * Gives typed access to the views of the activity_spin layout through final fields. The static
 * methods inflate the layout or take an existing root, confirm its layout tag in bind, and
 * construct the binding. The constructor collects six id-marked views and the root into one array
 * through viewIdMap and casts each slot to its field. No variables are bound, so the flag methods
 * only record whether a rebind pass is still due.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elmelin.money.R;

public class ActivitySpinBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Gives each view id a fixed array slot from 1 to 6. Slot 0 belongs to the root, so the
   * constructor's array size of 7 covers all of them.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.title, 1);
    viewIdMap.put(R.id.back, 2);
    viewIdMap.put(R.id.line, 3);
    viewIdMap.put(R.id.spin, 4);
    viewIdMap.put(R.id.spin_wheel, 5);
    viewIdMap.put(R.id.spin_win, 6);
  }

  // views
  @NonNull
  public final ImageView back;

  @NonNull
  public final View line;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout spin;

  @NonNull
  public final ImageView spinWheel;

  @NonNull
  public final ImageView spinWin;

  @NonNull
  public final RelativeLayout title;

  /**
   * Starts with all bits set, so the binding counts as pending until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1;

  public ActivitySpinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each slot is cast to the type its field declares. For example, R.id.spin_wheel maps to 5 and
    // becomes an ImageView, so a different view type there fails with ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
    this.back = (ImageView) bindings[2];
    this.line = (View) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the layout marker from the root once mapping is done, so passing this root to bind
    // again throws.
    this.rootLayout.setTag(null);
    this.spin = (RelativeLayout) bindings[4];
    this.spinWheel = (ImageView) bindings[5];
    this.spinWin = (ImageView) bindings[6];
    this.title = (RelativeLayout) bindings[1];
    // Attaches this binding to the root view so the library can look it up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One flag bit is enough because this layout binds no expressions.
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
      // Takes and resets the flags inside the lock that invalidateAll also holds; with no
      // expressions, nothing else needs updating.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attachToRoot are passed to DataBindingUtil, which attaches the inflated
        // view only when attachToRoot is true.
        return DataBindingUtil.<ActivitySpinBinding>inflate(inflater, R.layout.activity_spin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then uses bind, so the tag check runs here as
        // well.
        return bind(inflater.inflate(R.layout.activity_spin, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySpinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other view, or a null
        // tag, raises a RuntimeException that shows the tag.
        if (!"layout/activity_spin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySpinBinding(bindingComponent, view);
    }

}
