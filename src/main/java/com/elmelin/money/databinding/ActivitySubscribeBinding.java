/*
 * Gives typed access to the views of the activity_subscribe layout through final fields, so
 * callers can attach listeners and change images without lookups. The static inflate methods
 * either inflate through DataBindingUtil with a parent or inflate alone and call bind, which
 * checks the root's layout tag before constructing. The constructor has mapBindings fill a
 * sixteen-slot array from viewIdMap, with the root in slot 0, and casts each slot to its field.
 * The layout binds no variables, so the flag methods only report and clear a pending rebind.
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

public class ActivitySubscribeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Assigns the fifteen view ids to slots 1 to 15. These numbers must match the indices the
   * constructor reads, or fields get the wrong views.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.txt_header, 1);
    viewIdMap.put(R.id.name, 2);
    viewIdMap.put(R.id.line, 3);
    viewIdMap.put(R.id.lout_youtube, 4);
    viewIdMap.put(R.id.youtube_subscribe, 5);
    viewIdMap.put(R.id.youtubeCheck, 6);
    viewIdMap.put(R.id.facebook_like, 7);
    viewIdMap.put(R.id.facebookCheck, 8);
    viewIdMap.put(R.id.reward_video, 9);
    viewIdMap.put(R.id.videoCheck, 10);
    viewIdMap.put(R.id.share_whatsapp, 11);
    viewIdMap.put(R.id.whatsappCheck, 12);
    viewIdMap.put(R.id.share_telegram, 13);
    viewIdMap.put(R.id.telegramCheck, 14);
    viewIdMap.put(R.id.ad_frame, 15);
  }

  // views
  @NonNull
  public final FrameLayout adFrame;

  /**
   * Field order is alphabetical and differs from slot order, so each field must be matched through
   * its slot number, not its position.
   */
  @NonNull
  public final ImageView facebookCheck;

  @NonNull
  public final ImageView facebookLike;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout loutYoutube;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView name;

  @NonNull
  public final ImageView rewardVideo;

  @NonNull
  public final ImageView shareTelegram;

  @NonNull
  public final ImageView shareWhatsapp;

  @NonNull
  public final ImageView telegramCheck;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final ImageView videoCheck;

  @NonNull
  public final ImageView whatsappCheck;

  @NonNull
  public final ImageView youtubeCheck;

  @NonNull
  public final ImageView youtubeSubscribe;

  /**
   * All bits are set at the start, so hasPendingBindings returns true until the first
   * executeBindings runs.
   */
  private long dirtyFlags = -1;

  public ActivitySubscribeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing 0 means no observable fields are registered, so onFieldChange has nothing to react
    // to and returns false.
    super(bindingComponent, root, 0);
    // 16 slots equal the root plus fifteen ids. For example, R.id.youtubeCheck maps to 6, so
    // bindings[6] becomes youtubeCheck as an ImageView, while R.id.ad_frame maps to 15 and is cast
    // to FrameLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap);
    this.adFrame = (FrameLayout) bindings[15];
    this.facebookCheck = (ImageView) bindings[8];
    this.facebookLike = (ImageView) bindings[7];
    this.line = (View) bindings[3];
    this.loutYoutube = (RelativeLayout) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    // The layout marker on the root has served its purpose in bind and is cleared after mapping.
    this.rootLayout.setTag(null);
    this.name = (ImageView) bindings[2];
    this.rewardVideo = (ImageView) bindings[9];
    this.shareTelegram = (ImageView) bindings[13];
    this.shareWhatsapp = (ImageView) bindings[11];
    this.telegramCheck = (ImageView) bindings[14];
    this.txtHeader = (TextView) bindings[1];
    this.videoCheck = (ImageView) bindings[10];
    this.whatsappCheck = (ImageView) bindings[12];
    this.youtubeCheck = (ImageView) bindings[6];
    this.youtubeSubscribe = (ImageView) bindings[5];
    // Stores the binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Sets the single dirty bit and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Defers executeBindings to a later frame rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, including the initial -1, counts as pending.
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
      // The flags are copied and zeroed under the lock so an invalidation that arrives during the
      // pass is kept for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent and attaches only when attachToRoot is true.
        return DataBindingUtil.<ActivitySubscribeBinding>inflate(inflater, R.layout.activity_subscribe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result to bind, so the tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.activity_subscribe, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubscribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscribeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker, so a view from another layout or a
        // root already bound is refused.
        if (!"layout/activity_subscribe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubscribeBinding(bindingComponent, view);
    }

}
