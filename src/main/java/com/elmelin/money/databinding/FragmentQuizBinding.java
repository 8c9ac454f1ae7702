/*
 * Binds the fragment_quiz layout, exposing the question TextView and two Buttons while keeping the
 * root LinearLayout private. A static map assigns each view id a slot in the array that
 * mapBindings fills, and the constructor casts the slots into fields. The inflate overloads reach
 * the binding through DataBindingUtil.inflate or through bind. Bind rejects any root that lacks
 * this layout's tag. Nothing is bound from variables, so dirtyFlags only records a pending rebind.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.money.R;

public class FragmentQuizBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so txt_question, btn_one and btn_two take slots 1, 2 and 3, and
        // mapBindings is asked for 4 entries.
        viewIdMap.put(R.id.txt_question, 1);
        viewIdMap.put(R.id.btn_one, 2);
        viewIdMap.put(R.id.btn_two, 3);
    }

    @NonNull
    public final Button btnOne;
    @NonNull
    public final Button btnTwo;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView txtQuestion;
    /**
     * Starts as -1L, with all bits set, so the binding counts as pending from construction.
     */
    private long dirtyFlags = -1L;

    public FragmentQuizBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below rely on the layout giving each id the declared widget type and a
        // LinearLayout root; a mismatch raises ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.btnOne = (Button) bindings[2];
        this.btnTwo = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that bind checked. setRootTag then stores this binding on the root so
        // DataBindingUtil can find it.
        this.rootLayout.setTag(null);
        this.txtQuestion = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit under the lock before requestRebind schedules executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value is pending, whether the initial -1L or the 1L from invalidateAll.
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
            // Reads and clears the flags atomically with respect to invalidateAll, so
            // hasPendingBindings then returns false until the next invalidation.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate applies its layout params, and attaches the view
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentQuizBinding>inflate(inflater, R.layout.fragment_quiz, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the XML root's layout params are not applied. The inflated view
        // still passes through bind.
        return bind(inflater.inflate(R.layout.fragment_quiz, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuizBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal keeps a null tag from throwing NullPointerException; it
        // throws RuntimeException like any wrong tag.
        if (!"layout/fragment_quiz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuizBinding(bindingComponent, view);
    }
}
