/*
 * Renders one transaction row: an item's title, created date and amount with a "Rs. " prefix go
 * into three text views inside a LinearLayout, and linTop is only looked up by id. setTransaction
 * stores the item, sets bit 1 in mDirtyFlags and schedules a rebind. executeBindings takes and
 * clears the flags under the lock and rewrites all three views whenever bit 1 or the full-refresh
 * bit 2 is present. The static inflate and bind methods reach the constructor only after the root
 * view's layout tag matches.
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
import com.elmelin.money.pojos.TransactionPojo;
import com.elmelin.money.pojos.TransactionPojo.Data;

public class AdapterTransactionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private Data mTransaction;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView allCoinListAmountTv;
    @NonNull
    public final TextView allCoinListDateTv;
    @NonNull
    public final LinearLayout linTop;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtEmail;

    static {
        sViewsWithIds.put(R.id.lin_top, 4);
    }

    public AdapterTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 5 slots: 0 is the root, 1 the title view (txtEmail), 2 the date, 3 the amount
        // and 4 linTop.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        allCoinListAmountTv = (TextView) bindings[3];
        allCoinListAmountTv.setTag(null);
        allCoinListDateTv = (TextView) bindings[2];
        allCoinListDateTv.setTag(null);
        linTop = (LinearLayout) bindings[4];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        txtEmail = (TextView) bindings[1];
        txtEmail.setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no transaction set the amount view reads "Rs. null" and the
        // others are empty.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full refresh and lies inside mask 3 used by executeBindings.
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
     * Only BR.transaction is accepted; any other id returns false. A value of another type fails
     * at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.transaction == variableId) {
            setTransaction((TransactionPojo.Data) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setTransaction(@Nullable Data Transaction) {
        mTransaction = Transaction;
        synchronized (this) {
            // The OR preserves a refresh bit that is already pending.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.transaction);
        super.requestRebind();
    }

    @Nullable
    public Data getTransaction() {
        return mTransaction;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setTransaction call during this pass sets bit 1
            // again and triggers another pass.
            mDirtyFlags = 0L;
        }
        Data transaction = mTransaction;
        String transactionTitle2;
        String transactionAmount = null;
        String transactionCreatedDate1 = null;
        String concat = null;
        // Mask 3 is the item bit 1 plus the refresh bit 2. For example, flags of 1 after
        // setTransaction give 1 & 3 = 1, so all three views update.
        long transactionDirtyFlags = dirtyFlags & 3;
        if (transactionDirtyFlags != 0) {
            if (transaction != null) {
                // read transaction.created_date
                transactionCreatedDate1 = transaction.getCreatedDate();
                // read transaction.title
                transactionTitle2 = transaction.getTitle();
                // read transaction.amount
                transactionAmount = transaction.getAmount();
            } else {
                // With no item, the title, amount and date all stay null.
                transactionTitle2 = null;
            }
            // String concatenation turns a null amount into "Rs. null". An amount of "75" gives
            // "Rs. 75".
            concat = "Rs. " + transactionAmount;

        } else {
            transactionTitle2 = null;
        }
        if (transactionDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.allCoinListAmountTv, concat);
            TextViewBindingAdapter.setText(this.allCoinListDateTv, transactionCreatedDate1);
            // txtEmail displays the transaction title.
            TextViewBindingAdapter.setText(this.txtEmail, transactionTitle2);
        }
    }

    @NonNull
    public static AdapterTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate inflates and binds, and attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_transaction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the detached view is passed through bind, so its tag is checked.
        return bind(inflater.inflate(R.layout.adapter_transaction, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTransactionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/adapter_transaction_0", including an untagged one, raises a
        // RuntimeException that quotes the tag found.
        if (!"layout/adapter_transaction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AdapterTransactionBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int sLocalFieldId, Object mObjectChanged, int mFieldId) {
        // The constructor passes 0 observed fields, so nothing is watched and the method always
        // reports no change.
        return false;
    }

}
