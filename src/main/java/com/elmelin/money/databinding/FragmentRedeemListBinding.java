/*
 * Binds the fragment_redeem_list layout, exposing linWalletFragment and the recRedeem RecyclerView
 * while keeping the root RelativeLayout private. mapBindings fills an array sized for the root
 * plus the two mapped ids, and the constructor casts each slot into its field. The inflate
 * overloads reach the binding through DataBindingUtil.inflate or through bind. Bind refuses any
 * root without this layout's tag. No variables are bound, so dirtyFlags only shows whether a
 * rebind is pending.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelin.money.R;

public class FragmentRedeemListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 holds the root, so lin_walletFragment takes slot 1 and rec_redeem slot 2, giving
        // an array length of 3.
        viewIdMap.put(R.id.lin_walletFragment, 1);
        viewIdMap.put(R.id.rec_redeem, 2);
    }

    @NonNull
    public final LinearLayout linWalletFragment;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recRedeem;
    /**
     * Set to -1L, so a rebind is pending from construction; only executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentRedeemListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below expect a LinearLayout, a RelativeLayout root and a RecyclerView in those
        // slots; a different type in the layout raises ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.linWalletFragment = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind matched, and setRootTag then links this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.recRedeem = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then requestRebind schedules
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flags, such as -1L or 1L, mean a rebind is still pending.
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
            // Takes and zeroes the flags in one synchronized block shared with invalidateAll.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRedeemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRedeemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate applies root's layout params, and adds the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentRedeemListBinding>inflate(inflater, R.layout.fragment_redeem_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRedeemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRedeemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the XML root's layout params are dropped, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_redeem_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRedeemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRedeemListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails the comparison and throws RuntimeException, just as a tag from another
        // layout does.
        if (!"layout/fragment_redeem_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRedeemListBinding(bindingComponent, view);
    }
}
