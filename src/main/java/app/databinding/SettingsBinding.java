/*
 * Provides typed references to nineteen child views of the activity_settings layout, whose root is
 * a RelativeLayout. The children are a button, dividers, icons, row containers, switches and text
 * views. The one-argument inflate forwards with no parent, and the three-argument form inflates
 * detached, attaches on request and calls bind. bind checks every ID in the order written and
 * returns a binding only when all were found. Otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogoutSettings;

  /**
   * divider, dividerDelete and dividerPushNotify are typed as plain View, so only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerDelete;

  @NonNull
  public final View dividerPushNotify;

  @NonNull
  public final ImageView icDeleteProfile;

  @NonNull
  public final ImageView icPushNotify;

  @NonNull
  public final ImageView icTouchId;

  /**
   * The row containers differ in type: itemDeleteProfile is a RelativeLayout, while itemPushNotify
   * and itemTouchId are ConstraintLayouts. The layout must use these classes or subclasses, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout itemDeleteProfile;

  @NonNull
  public final ConstraintLayout itemPushNotify;

  @NonNull
  public final ConstraintLayout itemTouchId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llProfileBottom;

  @NonNull
  public final RelativeLayout rlAnim;

  /**
   * swFingerprintAuth and swPushNotify are AppCompat SwitchCompat views. A layout using a
   * different switch class under these IDs fails in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat swFingerprintAuth;

  @NonNull
  public final SwitchCompat swPushNotify;

  @NonNull
  public final TextView tvDeleteProfile;

  @NonNull
  public final TextView tvInfoMenu;

  @NonNull
  public final TextView tvPushNotify;

  @NonNull
  public final TextView tvSettingsTitle;

  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogoutSettings,
      @NonNull View divider, @NonNull View dividerDelete, @NonNull View dividerPushNotify,
      @NonNull ImageView icDeleteProfile, @NonNull ImageView icPushNotify,
      @NonNull ImageView icTouchId, @NonNull RelativeLayout itemDeleteProfile,
      @NonNull ConstraintLayout itemPushNotify, @NonNull ConstraintLayout itemTouchId,
      @NonNull ImageView ivClose, @NonNull RelativeLayout llProfileBottom,
      @NonNull RelativeLayout rlAnim, @NonNull SwitchCompat swFingerprintAuth,
      @NonNull SwitchCompat swPushNotify, @NonNull TextView tvDeleteProfile,
      @NonNull TextView tvInfoMenu, @NonNull TextView tvPushNotify,
      @NonNull TextView tvSettingsTitle) {
    this.rootView = rootView;
    this.btnLogoutSettings = btnLogoutSettings;
    this.divider = divider;
    this.dividerDelete = dividerDelete;
    this.dividerPushNotify = dividerPushNotify;
    this.icDeleteProfile = icDeleteProfile;
    this.icPushNotify = icPushNotify;
    this.icTouchId = icTouchId;
    this.itemDeleteProfile = itemDeleteProfile;
    this.itemPushNotify = itemPushNotify;
    this.itemTouchId = itemTouchId;
    this.ivClose = ivClose;
    this.llProfileBottom = llProfileBottom;
    this.rlAnim = rlAnim;
    this.swFingerprintAuth = swFingerprintAuth;
    this.swPushNotify = swPushNotify;
    this.tvDeleteProfile = tvDeleteProfile;
    this.tvInfoMenu = tvInfoMenu;
    this.tvPushNotify = tvPushNotify;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, from btn_logout_settings through tv_settings_title.
      // The reported ID is therefore the alphabetically first one that is missing.
      id = R.id.btn_logout_settings;
      Button btnLogoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutSettings == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_delete;
      View dividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete == null) {
        break missingId;
      }

      id = R.id.divider_push_notify;
      View dividerPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (dividerPushNotify == null) {
        break missingId;
      }

      id = R.id.ic_delete_profile;
      ImageView icDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (icDeleteProfile == null) {
        break missingId;
      }

      id = R.id.ic_push_notify;
      ImageView icPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (icPushNotify == null) {
        break missingId;
      }

      id = R.id.ic_touch_id;
      ImageView icTouchId = ViewBindings.findChildViewById(rootView, id);
      if (icTouchId == null) {
        break missingId;
      }

      id = R.id.item_delete_profile;
      RelativeLayout itemDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteProfile == null) {
        break missingId;
      }

      id = R.id.item_push_notify;
      ConstraintLayout itemPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemPushNotify == null) {
        break missingId;
      }

      id = R.id.item_touch_id;
      ConstraintLayout itemTouchId = ViewBindings.findChildViewById(rootView, id);
      if (itemTouchId == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_profile_bottom;
      RelativeLayout llProfileBottom = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBottom == null) {
        break missingId;
      }

      id = R.id.rl_anim;
      RelativeLayout rlAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlAnim == null) {
        break missingId;
      }

      id = R.id.sw_fingerprint_auth;
      SwitchCompat swFingerprintAuth = ViewBindings.findChildViewById(rootView, id);
      if (swFingerprintAuth == null) {
        break missingId;
      }

      id = R.id.sw_push_notify;
      SwitchCompat swPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (swPushNotify == null) {
        break missingId;
      }

      id = R.id.tv_delete_profile;
      TextView tvDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteProfile == null) {
        break missingId;
      }

      id = R.id.tv_info_menu;
      TextView tvInfoMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMenu == null) {
        break missingId;
      }

      id = R.id.tv_push_notify;
      TextView tvPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotify == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A wrong root type is detected only here, after all
      // nineteen lookups succeed.
      return new SettingsBinding((RelativeLayout) rootView, btnLogoutSettings, divider, dividerDelete,
          dividerPushNotify, icDeleteProfile, icPushNotify, icTouchId, itemDeleteProfile,
          itemPushNotify, itemTouchId, ivClose, llProfileBottom, rlAnim, swFingerprintAuth,
          swPushNotify, tvDeleteProfile, tvInfoMenu, tvPushNotify, tvSettingsTitle);
    }
    // For a root missing both iv_close and sw_push_notify, the message names iv_close, because the
    // search breaks there first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
