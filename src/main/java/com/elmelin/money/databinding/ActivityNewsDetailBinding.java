/*
 * Binds the news detail layout to typed view fields: a title RelativeLayout with a back image and
 * timer text, a WebView, a ScrollView, the news image, title and description text views, and an ad
 * area. There are no binding variables. The static table maps ten view ids to array slots, the
 * constructor reads those slots after mapBindings walks the inflated tree, and the dirty-flag
 * cycle only sets and clears one refresh bit. Instances come from the static inflate and bind
 * helpers, which check the root's layout tag first.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelin.money.R;

public class ActivityNewsDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values 1 to 10 are slot indexes in the array from mapBindings, with slot 0 taken by the
     * root. The count of 11 passed in the constructor covers slots 0 to 10, so a new id needs both
     * a new index and a larger count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.txt_timer, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.nest_scrollview, 5);
        sViewsWithIds.put(R.id.image_news, 6);
        sViewsWithIds.put(R.id.news_title, 7);
        sViewsWithIds.put(R.id.news_description, 8);
        sViewsWithIds.put(R.id.ad_frame, 9);
        sViewsWithIds.put(R.id.ad_view, 10);
    }
    // views
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView imageNews;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ScrollView nestScrollview;
    @NonNull
    public final TextView newsDescription;
    @NonNull
    public final TextView newsTitle;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final TextView txtTimer;
    @NonNull
    public final WebView webView;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1;
    public ActivityNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.adFrame = (android.widget.FrameLayout) bindings[9];
        this.adView = (android.widget.LinearLayout) bindings[10];
        this.back = (android.widget.ImageView) bindings[2];
        this.imageNews = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // After mapBindings has read the root's tag, the tag is cleared, and setRootTag links the
        // root to this binding.
        this.rootLayout.setTag(null);
        this.nestScrollview = (android.widget.ScrollView) bindings[5];
        this.newsDescription = (android.widget.TextView) bindings[8];
        this.newsTitle = (android.widget.TextView) bindings[7];
        this.title = (android.widget.RelativeLayout) bindings[1];
        this.txtTimer = (android.widget.TextView) bindings[3];
        this.webView = (android.webkit.WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so any nonzero value means a rebind is
                // pending.
                dirtyFlags = 0x1L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // unused
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the pending bit under the lock is the whole rebind here. Afterwards
        // hasPendingBindings reports false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, R.layout.activity_news_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root through bind, so the tag check below also
        // guards this path.
        return bind(inflater.inflate(R.layout.activity_news_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag layout/activity_news_detail_0, such as the root of another layout
        // or a view with no tag, is rejected with a RuntimeException before any view is cast.
        if (!"layout/activity_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
