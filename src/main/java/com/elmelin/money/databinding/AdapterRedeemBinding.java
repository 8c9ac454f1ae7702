/*
 * Renders one redeem row: an item's number, created date, amount with a "Rs. " prefix, and a
 * status word fill four text views, and linTop is only looked up by id. setRedeem stores the item,
 * sets bit 1 and schedules a rebind. executeBindings takes and clears the flags under the lock,
 * derives the four strings, and writes them when bit 1 or the full-refresh bit 2 is set. A status
 * of "1" shows "Success"; anything else shows "Pending", including a null item or a null status.
 * Instances come from inflate or bind, after the root's layout tag is checked.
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
import com.elmelin.money.pojos.RedeemPojo;
import com.elmelin.money.pojos.RedeemPojo.Data;

public class AdapterRedeemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private Data mRedeem;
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
    @NonNull
    public final TextView txtStatus;

    static {
        sViewsWithIds.put(R.id.lin_top, 5);
    }

    public AdapterRedeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 6 slots: 0 is the root, 1 the number view (txtEmail), 2 the date, 3 the
        // amount, 4 the status and 5 linTop.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        allCoinListAmountTv = (TextView) bindings[3];
        allCoinListAmountTv.setTag(null);
        allCoinListDateTv = (TextView) bindings[2];
        allCoinListDateTv.setTag(null);
        linTop = (LinearLayout) bindings[5];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        txtEmail = (TextView) bindings[1];
        txtEmail.setTag(null);
        txtStatus = (TextView) bindings[4];
        txtStatus.setTag(null);
        setRootTag(root);
        // The first pass runs even without setRedeem, and shows "Rs. null" and "Pending" with the
        // other views empty.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * Handles only BR.redeem and returns false for any other id. A value of another type fails at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.redeem == variableId) {
            setRedeem((RedeemPojo.Data) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setRedeem(@Nullable Data Redeem) {
        mRedeem = Redeem;
        synchronized (this) {
            // The OR keeps a pending full refresh from invalidateAll.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.redeem);
        super.requestRebind();
    }

    @Nullable
    public Data getRedeem() {
        return mRedeem;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside the lock lets a setRedeem call during the pass
            // re-mark bit 1 for another pass.
            mDirtyFlags = 0L;
        }
        Data redeem = mRedeem;
        String redeemAmount1 = null;
        String concat = null;
        String redeemCreatedDate1;
        String redeemNumber1;
        String redeemStatusText;
        // Mask 3 covers the item bit 1 and the refresh bit 2.
        long redeemDirtyFlags = dirtyFlags & 3;
        if (redeemDirtyFlags != 0) {
            boolean redeemRedeemStatusEqualsIgnoreCase = false;
            String redeemRedeemStatus;
            if (redeem != null) {
                // read redeem.number
                redeemNumber1 = redeem.getNumber();
                // read redeem.amount
                redeemAmount1 = redeem.getAmount();
                // read redeem.created_date
                redeemCreatedDate1 = redeem.getCreatedDate();
                // read redeem.status
                redeemRedeemStatus = redeem.getStatus();
            } else {
                // With no item, status, number and date stay null, and redeemAmount1 keeps its
                // initial null.
                redeemRedeemStatus = null;
                redeemNumber1 = null;
                redeemCreatedDate1 = null;
            }
            // Java string concatenation turns a null amount into "Rs. null". An amount of "250"
            // gives "Rs. 250".
            concat = "Rs. " + redeemAmount1;
            if (redeemRedeemStatus != null) {
                // A null status skips the comparison and stays false. For example, status "1"
                // gives true and "Success", while "0" or "2" give false and "Pending".
                redeemRedeemStatusEqualsIgnoreCase = redeemRedeemStatus.equalsIgnoreCase("1");
            }
            if (redeemDirtyFlags != 0) {
                if (redeemRedeemStatusEqualsIgnoreCase) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            redeemStatusText = redeemRedeemStatusEqualsIgnoreCase ? "Success" : "Pending";
        } else {
            redeemStatusText = null;
            redeemNumber1 = null;
            redeemCreatedDate1 = null;
        }
        // Bits 4 and 8 fall outside mask 3, so the four views are written only when bit 1 or 2 was
        // set.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.allCoinListAmountTv, concat);
            TextViewBindingAdapter.setText(this.allCoinListDateTv, redeemCreatedDate1);
            // txtEmail shows the redeem number, not an email field.
            TextViewBindingAdapter.setText(this.txtEmail, redeemNumber1);
            TextViewBindingAdapter.setText(this.txtStatus, redeemStatusText);
        }
    }

    @NonNull
    public static AdapterRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate does the inflation and binding, and attaches to
        // root only if attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_redeem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the detached view goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.adapter_redeem, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterRedeemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterRedeemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root must be tagged "layout/adapter_redeem_0". Any other tag, or none, raises a
        // RuntimeException quoting the tag.
        if (!"layout/adapter_redeem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AdapterRedeemBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int sLocalFieldId, Object mObjectChanged, int mFieldId) {
        // The constructor registers 0 observed fields, so no field change ever arrives here.
        return false;
    }

}
