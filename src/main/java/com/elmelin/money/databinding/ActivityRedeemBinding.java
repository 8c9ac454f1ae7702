/*
 * Gives typed access to the views of the activity_redeem layout through final fields, so callers
 * need no view lookups. The static inflate and bind methods produce or accept a root view, check
 * its layout tag, and run the constructor. The constructor uses viewIdMap to gather nine id-marked
 * views plus the root into one array and casts each slot to its field. The layout has no
 * variables, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * just clears that flag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.elmelin.money.R;

public class ActivityRedeemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is reserved
   * for the root, so the nine ids take slots 1 to 9.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.title, 1);
    viewIdMap.put(R.id.back, 2);
    viewIdMap.put(R.id.txt_header, 3);
    viewIdMap.put(R.id.line, 4);
    viewIdMap.put(R.id.redeem_tab, 5);
    viewIdMap.put(R.id.msg, 6);
    viewIdMap.put(R.id.number, 7);
    viewIdMap.put(R.id.amount, 8);
    viewIdMap.put(R.id.btn_submit, 9);
  }

  // views
  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final View line;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final EditText number;

  @NonNull
  public final CommonTabLayout redeemTab;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtHeader;

  /**
   * Bit 0x1 marks a pending rebind. The starting value -1 sets every bit, so hasPendingBindings
   * reports true even before invalidateAll runs.
   */
  private long dirtyFlags = -1;

  public ActivityRedeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means the base class tracks no observable fields, which fits onFieldChange always
    // returning false.
    super(bindingComponent, root, 0);
    // Size 10 is the root plus the nine mapped ids. For example, R.id.amount maps to 8, so
    // bindings[8] is cast to EditText; a layout whose view in that slot has another type throws
    // ClassCastException here.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
    this.amount = (EditText) bindings[8];
    this.back = (ImageView) bindings[2];
    this.btnSubmit = (RelativeLayout) bindings[9];
    this.line = (View) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag held the layout marker that bind checks, and it is cleared once the views are
    // mapped.
    this.rootLayout.setTag(null);
    this.msg = (TextView) bindings[6];
    this.number = (EditText) bindings[7];
    this.redeemTab = (CommonTabLayout) bindings[5];
    this.title = (RelativeLayout) bindings[1];
    this.txtHeader = (TextView) bindings[3];
    // Records this binding on the root view so the library can find it later from that view.
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Asks the base class to run executeBindings on a later frame rather than at once.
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
      // Reads and clears the flags under the same lock as invalidateAll, so a concurrent
      // invalidation is either consumed now or left for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and attaches it only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityRedeemBinding>inflate(inflater, R.layout.activity_redeem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_redeem, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRedeemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRedeemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a root that was
        // already bound, whose plain tag the constructor set to null.
        if (!"layout/activity_redeem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedeemBinding(bindingComponent, view);
    }

}
