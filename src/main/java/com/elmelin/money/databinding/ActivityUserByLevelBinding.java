/*
 * Gives typed access to the views of the activity_user_by_level layout, including its RecyclerView
 * list, through final fields. The static inflate methods create the root, and bind checks its
 * layout tag before constructing. The constructor uses viewIdMap to put six id-marked views and
 * the root into one array and casts each slot to its field. The layout binds no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * pending-rebind flag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.money.R;

public class ActivityUserByLevelBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Gives the six view ids slots 1 to 6, which the constructor reads back by those numbers. Slot 0
   * is the root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.title, 1);
    viewIdMap.put(R.id.back, 2);
    viewIdMap.put(R.id.txt_header, 3);
    viewIdMap.put(R.id.line, 4);
    viewIdMap.put(R.id.user_list, 5);
    viewIdMap.put(R.id.adView, 6);
  }

  // views
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View line;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final RecyclerView userList;

  /**
   * Starting at -1 means every bit is set, so a rebind counts as pending before invalidateAll has
   * run.
   */
  private long dirtyFlags = -1;

  public ActivityUserByLevelBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 0 registers no observable fields, so onFieldChange is left with nothing to handle.
    super(bindingComponent, root, 0);
    // The array size of 7 is the root plus six ids. For example, R.id.user_list maps to 5, so
    // bindings[5] is cast to RecyclerView, and R.id.adView maps to 6 and is cast to LinearLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
    this.adView = (LinearLayout) bindings[6];
    this.back = (ImageView) bindings[2];
    this.line = (View) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's marker tag is cleared after mapping, so bind refuses this root afterward.
    this.rootLayout.setTag(null);
    this.title = (RelativeLayout) bindings[1];
    this.txtHeader = (TextView) bindings[3];
    this.userList = (RecyclerView) bindings[5];
    // Stores the binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Sets the dirty bit and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The base class runs executeBindings on a later frame rather than on this call.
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
      // The flags are taken and reset in one locked step, so an invalidation made during the pass
      // survives for the next one.
      this.dirtyFlags = 0;
    }
  }
    @NonNull
    public static ActivityUserByLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserByLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent and attaches only when attachToRoot is true.
        return DataBindingUtil.<ActivityUserByLevelBinding>inflate(inflater, R.layout.activity_user_by_level, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserByLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserByLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_user_by_level, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserByLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserByLevelBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag, such as a root already bound, causes a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_user_by_level_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserByLevelBinding(bindingComponent, view);
    }

}
