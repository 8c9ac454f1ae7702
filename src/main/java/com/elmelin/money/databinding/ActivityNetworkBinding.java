/*
 * Binds the network screen layout to up to eight Team objects, one per level, and writes each
 * Team's total and earning into a pair of text views. Each setLevel method stores its Team, sets
 * its own dirty bit under the lock and asks for a rebind. executeBindings later takes and clears
 * the bits, recomputes strings only for levels whose bit or the full-refresh bit 0x100 is set, and
 * pushes them to the matching views. Views found by id are exposed as public fields, and the
 * static inflate and bind helpers build instances after checking the layout tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.money.BR;
import com.elmelin.money.R;
import com.elmelin.money.pojos.NetworkPojo.Data.Team;

public class ActivityNetworkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 17 to 26 hold the views found by id, slots 1 to 16 hold the sixteen level text
        // views that executeBindings writes to, and slot 0 is the root. That is why mapBindings is
        // asked for 27 slots.
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.back, 18);
        sViewsWithIds.put(R.id.txt_header, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.network, 21);
        sViewsWithIds.put(R.id.exp_earning, 22);
        sViewsWithIds.put(R.id.lout_lv_1, 23);
        sViewsWithIds.put(R.id.lout_lv_2, 24);
        sViewsWithIds.put(R.id.ad_frame, 25);
        sViewsWithIds.put(R.id.ad_view, 26);
    }
    // views
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView expEarning;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout loutLv1;
    @NonNull
    public final LinearLayout loutLv2;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The sixteen level text views are private, so in this class their text is set only by
     * executeBindings.
     */
    @NonNull
    private final TextView level1Total;
    @NonNull
    private final TextView level5Earning;
    @NonNull
    private final TextView level6Total;
    @NonNull
    private final TextView level6Earning;
    @NonNull
    private final TextView level7Total;
    @NonNull
    private final TextView level7Earning;
    @NonNull
    private final TextView level8Total;
    @NonNull
    private final TextView level8Earning;
    @NonNull
    private final TextView level1Earning;
    @NonNull
    private final TextView level2Total;
    @NonNull
    private final TextView level2Earning;
    @NonNull
    private final TextView level3Total;
    @NonNull
    private final TextView level3Earning;
    @NonNull
    private final TextView level4Total;
    @NonNull
    private final TextView level4Earning;
    @NonNull
    private final TextView level5Total;
    @NonNull
    public final TextView network;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final TextView txtHeader;
    // variables
    @Nullable
    private Team mLevel2;
    /**
     * Each mLevel field holds the Team last passed to its setter. Null is allowed and makes that
     * level show a null total and the earning text null Rs.
     */
    @Nullable
    private Team mLevel1;
    @Nullable
    private Team mLevel8;
    @Nullable
    private Team mLevel7;
    @Nullable
    private Team mLevel6;
    @Nullable
    private Team mLevel5;
    @Nullable
    private Team mLevel4;
    @Nullable
    private Team mLevel3;

    /**
     * Bits 0x1 to 0x80 each mark one level, in the order of the flag mapping at the end of the
     * class, and 0x100 marks a full refresh. The starting value of all ones is replaced by 0x100
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public ActivityNetworkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.adFrame = (android.widget.FrameLayout) bindings[25];
        this.adView = (android.widget.LinearLayout) bindings[26];
        this.back = (android.widget.ImageView) bindings[18];
        this.expEarning = (android.widget.TextView) bindings[22];
        this.line = (android.view.View) bindings[20];
        this.loutLv1 = (android.widget.LinearLayout) bindings[23];
        this.loutLv2 = (android.widget.LinearLayout) bindings[24];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once mapBindings has located the root and each level text view, their tags are cleared,
        // and setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        this.level1Total = (android.widget.TextView) bindings[1];
        this.level1Total.setTag(null);
        this.level5Earning = (android.widget.TextView) bindings[10];
        this.level5Earning.setTag(null);
        this.level6Total = (android.widget.TextView) bindings[11];
        this.level6Total.setTag(null);
        this.level6Earning = (android.widget.TextView) bindings[12];
        this.level6Earning.setTag(null);
        this.level7Total = (android.widget.TextView) bindings[13];
        this.level7Total.setTag(null);
        this.level7Earning = (android.widget.TextView) bindings[14];
        this.level7Earning.setTag(null);
        this.level8Total = (android.widget.TextView) bindings[15];
        this.level8Total.setTag(null);
        this.level8Earning = (android.widget.TextView) bindings[16];
        this.level8Earning.setTag(null);
        this.level1Earning = (android.widget.TextView) bindings[2];
        this.level1Earning.setTag(null);
        this.level2Total = (android.widget.TextView) bindings[3];
        this.level2Total.setTag(null);
        this.level2Earning = (android.widget.TextView) bindings[4];
        this.level2Earning.setTag(null);
        this.level3Total = (android.widget.TextView) bindings[5];
        this.level3Total.setTag(null);
        this.level3Earning = (android.widget.TextView) bindings[6];
        this.level3Earning.setTag(null);
        this.level4Total = (android.widget.TextView) bindings[7];
        this.level4Total.setTag(null);
        this.level4Earning = (android.widget.TextView) bindings[8];
        this.level4Earning.setTag(null);
        this.level5Total = (android.widget.TextView) bindings[9];
        this.level5Total.setTag(null);
        this.network = (android.widget.TextView) bindings[21];
        this.title = (android.widget.RelativeLayout) bindings[17];
        this.txtHeader = (android.widget.TextView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, yet every mask tested in executeBindings
                // includes 0x100, so all eight levels are recomputed. For example, 0x100 & 0x102
                // is nonzero, which refreshes level 1.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes a variable id to the matching setter and returns false for an id that matches no
     * level, so the caller can tell the value was not taken. A non-null value that is not a Team
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // ids of the level2 .. level8 and level3 binding variables
        boolean variableSet = true;
        if (BR.level2 == variableId) {
            setLevel2((Team) variable);
        }
        else if (BR.level1 == variableId) {
            setLevel1((Team) variable);
        }
        else if (BR.level8 == variableId) {
            setLevel8((Team) variable);
        }
        else if (BR.level7 == variableId) {
            setLevel7((Team) variable);
        }
        else if (BR.level6 == variableId) {
            setLevel6((Team) variable);
        }
        else if (BR.level5 == variableId) {
            setLevel5((Team) variable);
        }
        else if (BR.level4 == variableId) {
            setLevel4((Team) variable);
        }
        else if (BR.level3 == variableId) {
            setLevel3((Team) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the Team before setting bit 0x1, so the rebind it requests reads the new value.
     * notifyPropertyChanged then tells listeners about the level2 property, and the other seven
     * setters follow the same steps with their own bit.
     */
    public void setLevel2(@Nullable Team Level2) {
        this.mLevel2 = Level2;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.level2);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel2() {
        return mLevel2;
    }
    /**
     * Bit 0x2 is tested with mask 0x102 in executeBindings, and it drives level1Total and
     * level1Earning.
     */
    public void setLevel1(@Nullable Team Level1) {
        this.mLevel1 = Level1;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.level1);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel1() {
        return mLevel1;
    }
    /**
     * Bit 0x4 belongs to level 8 even though that is the third bit. Bits follow the flag mapping,
     * not the level number, so adding a level needs its own unused bit and a matching mask in each
     * test.
     */
    public void setLevel8(@Nullable Team Level8) {
        this.mLevel8 = Level8;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.level8);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel8() {
        return mLevel8;
    }
    public void setLevel7(@Nullable Team Level7) {
        this.mLevel7 = Level7;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.level7);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel7() {
        return mLevel7;
    }
    public void setLevel6(@Nullable Team Level6) {
        this.mLevel6 = Level6;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.level6);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel6() {
        return mLevel6;
    }
    public void setLevel5(@Nullable Team Level5) {
        this.mLevel5 = Level5;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.level5);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel5() {
        return mLevel5;
    }
    public void setLevel4(@Nullable Team Level4) {
        this.mLevel4 = Level4;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.level4);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel4() {
        return mLevel4;
    }
    /**
     * Uses the highest level bit, 0x80, which executeBindings matches with mask 0x180.
     */
    public void setLevel3(@Nullable Team Level3) {
        this.mLevel3 = Level3;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.level3);
        super.requestRebind();
    }
    @Nullable
    public Team getLevel3() {
        return mLevel3;
    }

    /**
     * Reports no change for any field, so a level's views refresh only after its setter or
     * invalidateAll marks it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copies and clears dirtyFlags under the lock, so a setter that runs during the rest of
        // this method leaves a fresh bit for the next rebind instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each Team field is read once into a local, so both strings for a level come from the
        // same object even if a setter runs meanwhile.
        Team level2 = mLevel2;
        Team level1 = mLevel1;
        Team level8 = mLevel8;
        Team level7 = mLevel7;
        Team level6 = mLevel6;
        Team level5 = mLevel5;
        Team level4 = mLevel4;
        Team level3 = mLevel3;
        // Strings start as null. A level whose bit is clear keeps these nulls, but its views are
        // also skipped below, so its old text stays on screen.
        java.lang.String level2TotalValue = null;
        java.lang.String level2EarningText = null;
        java.lang.String level1TotalValue = null;
        java.lang.String level1EarningText = null;
        java.lang.String level8TotalValue = null;
        java.lang.String level8EarningText = null;
        java.lang.String level7TotalValue = null;
        java.lang.String level7EarningText = null;
        java.lang.String level6TotalValue = null;
        java.lang.String level6EarningText = null;
        java.lang.String level5TotalValue = null;
        java.lang.String level5EarningText = null;
        java.lang.String level4TotalValue = null;
        java.lang.String level4EarningText = null;
        java.lang.String level3TotalValue = null;
        java.lang.String level3EarningText = null;

        // Mask 0x101 pairs level 2's bit with the full-refresh bit. With dirtyFlags at 0x1 after
        // setLevel2, 0x1 & 0x101 is 0x1, so level 2 is recomputed, while 0x1 & 0x102 is 0, so
        // level 1 is left alone.
        if ((dirtyFlags & 0x101L) != 0) {
                java.lang.String level2EarningValue = null;
                // A null Team leaves both values null. The earning text is still built, and Java
                // string concatenation turns the null into the word null, giving null Rs.
                if (level2 != null) {
                    // read level2.earning
                    level2EarningValue = level2.getEarning();
                    // read level2.total
                    level2TotalValue = level2.getTotal();
                }
                // read (level2.earning) + (" Rs.")
                level2EarningText = (level2EarningValue) + (" Rs.");
        }
        // Level 1 uses bit 0x2. The same shape repeats for each level with the bit given in the
        // flag mapping.
        if ((dirtyFlags & 0x102L) != 0) {
                java.lang.String level1EarningValue = null;
                if (level1 != null) {
                    // read level1.earning
                    level1EarningValue = level1.getEarning();
                    // read level1.total
                    level1TotalValue = level1.getTotal();
                }
                // read (level1.earning) + (" Rs.")
                level1EarningText = (level1EarningValue) + (" Rs.");
        }
        if ((dirtyFlags & 0x104L) != 0) {
                java.lang.String level8EarningValue = null;
                if (level8 != null) {
                    // read level8.total
                    level8TotalValue = level8.getTotal();
                    // read level8.earning
                    level8EarningValue = level8.getEarning();
                }
                // read (level8.earning) + (" Rs.")
                level8EarningText = (level8EarningValue) + (" Rs.");
        }
        if ((dirtyFlags & 0x108L) != 0) {
                java.lang.String level7EarningValue = null;
                if (level7 != null) {
                    // read level7.total
                    level7TotalValue = level7.getTotal();
                    // read level7.earning
                    level7EarningValue = level7.getEarning();
                }
                // read (level7.earning) + (" Rs.")
                level7EarningText = (level7EarningValue) + (" Rs.");
        }
        if ((dirtyFlags & 0x110L) != 0) {
                java.lang.String level6EarningValue = null;
                if (level6 != null) {
                    // read level6.earning
                    level6EarningValue = level6.getEarning();
                    // read level6.total
                    level6TotalValue = level6.getTotal();
                }
                // read (level6.earning) + (" Rs.")
                level6EarningText = (level6EarningValue) + (" Rs.");
        }
        if ((dirtyFlags & 0x120L) != 0) {
                java.lang.String level5EarningValue = null;
                if (level5 != null) {
                    // read level5.total
                    level5TotalValue = level5.getTotal();
                    // read level5.earning
                    level5EarningValue = level5.getEarning();
                }
                // read (level5.earning) + (" Rs.")
                level5EarningText = (level5EarningValue) + (" Rs.");
        }
        if ((dirtyFlags & 0x140L) != 0) {
                java.lang.String level4EarningValue = null;
                if (level4 != null) {
                    // read level4.earning
                    level4EarningValue = level4.getEarning();
                    // read level4.total
                    level4TotalValue = level4.getTotal();
                }
                // read (level4.earning) + (" Rs.")
                level4EarningText = (level4EarningValue) + (" Rs.");
        }
        if ((dirtyFlags & 0x180L) != 0) {
                java.lang.String level3EarningValue = null;
                if (level3 != null) {
                    // read level3.earning
                    level3EarningValue = level3.getEarning();
                    // read level3.total
                    level3TotalValue = level3.getTotal();
                }
                // read (level3.earning) + (" Rs.")
                level3EarningText = (level3EarningValue) + (" Rs.");
        }
        // Views are written in a separate pass that uses the same masks as the computations, so a
        // level's two text views change only when its strings were just recomputed. Each block
        // touches only its own views, so the order of the blocks does not change the result.
        if ((dirtyFlags & 0x102L) != 0) {
            // The total is shown unchanged, while the earning view gets the string with the Rs.
            // suffix added.
            TextViewBindingAdapter.setText(this.level1Total, level1TotalValue);
            TextViewBindingAdapter.setText(this.level1Earning, level1EarningText);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.level5Earning, level5EarningText);
            TextViewBindingAdapter.setText(this.level5Total, level5TotalValue);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(this.level6Total, level6TotalValue);
            TextViewBindingAdapter.setText(this.level6Earning, level6EarningText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.level7Total, level7TotalValue);
            TextViewBindingAdapter.setText(this.level7Earning, level7EarningText);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.level8Total, level8TotalValue);
            TextViewBindingAdapter.setText(this.level8Earning, level8EarningText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.level2Total, level2TotalValue);
            TextViewBindingAdapter.setText(this.level2Earning, level2EarningText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.level3Total, level3TotalValue);
            TextViewBindingAdapter.setText(this.level3Earning, level3EarningText);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.level4Total, level4TotalValue);
            TextViewBindingAdapter.setText(this.level4Earning, level4EarningText);
        }
    }
    /**
     * Uses the default component from DataBindingUtil. The four-argument form inflates
     * R.layout.activity_network and lets DataBindingUtil build the binding for it.
     */
    @NonNull
    public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNetworkBinding>inflate(inflater, R.layout.activity_network, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and without attaching returns the layout's own root, which bind
        // then checks by tag.
        return bind(inflater.inflate(R.layout.activity_network, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetworkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_network_0 is accepted. Any other tag, null included,
        // throws before the constructor could cast views from a different layout.
        if (!"layout/activity_network_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNetworkBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): level2
        flag 1 (0x2L): level1
        flag 2 (0x4L): level8
        flag 3 (0x8L): level7
        flag 4 (0x10L): level6
        flag 5 (0x20L): level5
        flag 6 (0x40L): level4
        flag 7 (0x80L): level3
        flag 8 (0x100L): null
    flag mapping end*/

}
