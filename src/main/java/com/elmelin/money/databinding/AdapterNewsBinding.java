/*
 * Binds one news row: an item's title goes to a text view and an image string goes to an image
 * view, while the share, shareWhatsapp and readMore views are only looked up, never written. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates only the views whose inputs
 * changed. Bit 1 is the item, bit 2 the image and bit 4 a full refresh. Every static inflate and
 * bind path ends in the constructor once the root view's layout tag has been checked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.money.BR;
import com.elmelin.money.R;
import com.elmelin.money.adapters.ImageBindingAdapter;
import com.elmelin.money.pojos.NewsPojo;
import com.elmelin.money.pojos.NewsPojo.Rss.Channel.Item;

public class AdapterNewsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private Item mNews;
    @Nullable
    private String mImage;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 4 before
     * any bind pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView readMore;
    @NonNull
    public final ImageView share;
    @NonNull
    public final ImageView shareWhatsapp;

    static {
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.share_whatsapp, 4);
        sViewsWithIds.put(R.id.read_more, 5);
    }

    public AdapterNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 6 slots: 0 to 2 hold the tagged root, image and title views, and 3 to 5 hold
        // the id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        image = (ImageView) bindings[1];
        image.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        readMore = (TextView) bindings[5];
        share = (ImageView) bindings[3];
        shareWhatsapp = (ImageView) bindings[4];
        setRootTag(root);
        // Marks everything dirty so the first pass sets the title and image even if neither setter
        // is ever called; both then receive null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks used in executeBindings (5 and 6), so one pass
            // refreshes the title and the image.
            mDirtyFlags = 4L;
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
     * Dispatches on the BR id and returns false for any id this layout does not declare. A value
     * of the wrong type fails with a ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.news == variableId) {
            setNews((NewsPojo.Rss.Channel.Item) variable);
        } else if (BR.image == variableId) {
            setImage((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setNews(@Nullable Item News) {
        mNews = News;
        synchronized (this) {
            // The OR keeps any bits already pending, so an image change queued earlier is not
            // dropped.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    @Nullable
    public Item getNews() {
        return mNews;
    }

    public void setImage(@Nullable String Image) {
        mImage = Image;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Nullable
    public String getImage() {
        return mImage;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the same lock the setters use means a setter running
            // during this pass sets its bit again and triggers a new pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Item news = mNews;
        String image = mImage;
        // Mask 5 is the item bit 1 plus the refresh bit 4. For example, after only setImage the
        // flags are 2: 2 & 5 = 0, so the title is left alone, while 2 & 6 = 2 reloads the image.
        long newsDirtyFlags = dirtyFlags & 5;
        String newsTitle = null;
        if (newsDirtyFlags != 0) {
            // A null item leaves newsTitle null, so the title view is given null text.
            if (news != null) {
                // read news.title
                newsTitle = news.getTitle();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            ImageBindingAdapter.loadImage(this.image, image);
        }
        if (newsDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, newsTitle);
        }
    }

    @NonNull
    public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate inflates and binds in one step, and attaches to
        // root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and sent through bind, so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.adapter_news, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/adapter_news_0". Any other view, including one with
        // no tag, raises a RuntimeException naming the tag it found.
        if (!"layout/adapter_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AdapterNewsBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int sLocalFieldId, Object mObjectChanged, int mFieldId) {
        // The constructor registers 0 observed fields, so there is no field change to react to.
        return false;
    }

}
