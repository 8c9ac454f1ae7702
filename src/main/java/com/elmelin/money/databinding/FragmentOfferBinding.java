/*
 * Binds the views of the fragment_offer layout to typed fields: the header text, the line view,
 * and the ImageViews and FrameLayout kept in the layout. A static id-to-slot map drives
 * mapBindings, and the constructor casts each slot of the resulting array into its field. The
 * inflate overloads either delegate to DataBindingUtil or inflate without a parent and pass the
 * view to bind. Bind accepts only a root tagged for this layout. No variables or observable fields
 * are bound, so dirtyFlags only marks a pending rebind.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.money.R;

public class FragmentOfferBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 holds the root, so these eight ids take slots 1 to 8, which is why mapBindings is
        // asked for 9 entries. For example, ad_frame lands in slot 8 and is read as adFrame.
        viewIdMap.put(R.id.name, 1);
        viewIdMap.put(R.id.txt_header, 2);
        viewIdMap.put(R.id.line, 3);
        viewIdMap.put(R.id.play_spin, 4);
        viewIdMap.put(R.id.play_quiz, 5);
        viewIdMap.put(R.id.watch_video, 6);
        viewIdMap.put(R.id.kiip, 7);
        viewIdMap.put(R.id.ad_frame, 8);
    }

    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final ImageView kiip;

    @NonNull
    public final View line;
    @NonNull
    public final ImageView name;

    @NonNull
    public final ImageView playQuiz;
    @NonNull
    public final ImageView playSpin;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final ImageView watchVideo;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts as -1L, with all bits set, so hasPendingBindings is true from construction onward
     * until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type that the layout gives that id. A layout change
        // that alters a type breaks the constructor with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.adFrame = (FrameLayout) bindings[8];
        this.kiip = (ImageView) bindings[7];
        this.line = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag that bind verified. setRootTag then ties this binding to the root view for
        // later lookup through DataBindingUtil.
        this.rootLayout.setTag(null);
        this.name = (ImageView) bindings[1];
        this.playQuiz = (ImageView) bindings[5];
        this.playSpin = (ImageView) bindings[4];
        this.txtHeader = (TextView) bindings[2];
        this.watchVideo = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit under the lock; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero flags, whether the initial -1L or the 1L set by
            // invalidateAll.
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
            // Copies and clears the flags in one synchronized step, so hasPendingBindings reports
            // false afterwards unless another invalidateAll follows.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout against root so the parent's layout params
        // apply, and also add the view to root when attachToRoot is true.
        return DataBindingUtil.<FragmentOfferBinding>inflate(inflater, R.layout.fragment_offer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the inflater ignores layout params on the XML root. The view then
        // goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_offer, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because the literal is the receiver, a null tag fails the check and throws
        // RuntimeException like any wrong tag.
        if (!"layout/fragment_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfferBinding(bindingComponent, view);
    }
}
